/*
 * Inflates two generated view bindings from the app's layouts, which shows the resources and
 * binding classes are wired together: one binding attaches to a parent, the other stands alone.
 */
package com.tordania.common.databinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Application;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The app's resources reach the code through R: a binding's layout inflates and binds. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BindingLayoutTest {
    @Test
    public void layoutInflatesAndBindsItsViews() {
        LayoutInflater inflater = LayoutInflater.from(RuntimeEnvironment.getApplication());
        FrameLayout parent = new FrameLayout(RuntimeEnvironment.getApplication());
        // With attachToParent true, the binding's root is added as the parent's first child.
        CommonToolbarRecyclerViewLayoutBinding binding =
                CommonToolbarRecyclerViewLayoutBinding.inflate(inflater, parent, true);
        assertEquals(binding.getRoot(), parent.getChildAt(0));
        // The parentless inflate still binds the named view field.
        ActionbarBottomShadowViewBinding shadow = ActionbarBottomShadowViewBinding.inflate(inflater);
        assertNotNull(shadow.bottomShadowLayout);
    }
}
