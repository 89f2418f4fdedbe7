/*
 * Robolectric tests for video consultation: a request is applied for on ApplyVideoConsultActivity,
 * then appears at the top of VideoConsultListActivity and opens in VideoConsultStatusActivity,
 * where it is cancelled. The list is built before the apply screen and kept open, so its reload on
 * the apply event and its row after cancelling can be checked. A second test points Retrofit at a
 * closed local port to check that a failed apply hides its loading dialog. The find helper reaches
 * views inside the time picker dialog, which have no ids to look up.
 */
package com.tordania.fz_main.consult.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tordania.common.network.RetrofitManager;
import com.tordania.fz_main.R;
import com.tordania.testing.Accounts;
import com.tordania.testing.AppState;
import com.tordania.testing.Ui;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Calendar;

/** Video consultation: apply, see the request in the list and its status, cancel it. */
@RunWith(RobolectricTestRunner.class)
public class VideoConsultListActivityTest {

    @Before
    public void freshInstall() {
        AppState.fresh();
    }

    @Test
    public void applySeeStatusAndCancel() {
        Application app = RuntimeEnvironment.getApplication();
        Accounts.logIn(app);

        VideoConsultListActivity list = Robolectric.buildActivity(VideoConsultListActivity.class).setup().get();
        RecyclerView rows = list.findViewById(R.id.recycler_view);
        // The count before applying lets the test expect exactly one new row, whatever the account
        // already had.
        int before = rows.getAdapter().getItemCount();

        ApplyVideoConsultActivity apply = Robolectric.buildActivity(ApplyVideoConsultActivity.class).setup().get();
        // a time one year on, picked on the time wheels
        TextView videoTime = apply.findViewById(R.id.tv_video_time);
        videoTime.performClick();
        // The picker's widgets sit under the dialog's content view, which find searches.
        ViewGroup picker = (ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content);
        // The first NumberPicker found depth-first is taken to be the year wheel.
        NumberPicker year = find(picker, NumberPicker.class);
        year.setValue(year.getValue() + 1);
        // The first Button found is expected to be the one that confirms the picked time and
        // writes it into the text view.
        find(picker, Button.class).performClick();
        String picked = videoTime.getText().toString();
        // Moving the wheel one step up should give next year as the start of the shown time.
        assertTrue(picked.startsWith(String.valueOf(Calendar.getInstance().get(Calendar.YEAR) + 1)));
        ((EditText) apply.findViewById(R.id.et_reason)).setText("血压偏高想咨询用药");
        apply.findViewById(R.id.btn_submit).performClick();
        Ui.until(apply::isFinishing);

        // the list reloads on the apply event: the new request comes first, waiting for review
        Ui.until(() -> rows.getAdapter().getItemCount() == before + 1);
        // The list is measured and laid out so that its rows exist as child views.
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 1080, 1920);
        View row = rows.getChildAt(0);
        assertTrue(Ui.texts(row).contains(app.getString(R.string.apply_desc_s, "血压偏高想咨询用药")));
        // A fresh request is expected to show the awaiting-review status.
        assertEquals(app.getString(R.string.to_be_reviewed), ((TextView) row.findViewById(R.id.tv_status)).getText().toString());

        row.performClick();
        Intent open = shadowOf(app).getNextStartedActivity();
        assertEquals(VideoConsultStatusActivity.class.getName(), open.getComponent().getClassName());
        VideoConsultStatusActivity status = Robolectric.buildActivity(VideoConsultStatusActivity.class, open).setup().get();
        TextView statusText = status.findViewById(R.id.tv_status);
        Ui.until(() -> statusText.getText().length() > 0);
        assertEquals(app.getString(R.string.to_be_reviewed), statusText.getText().toString());
        assertEquals("血压偏高想咨询用药", ((TextView) status.findViewById(R.id.tv_reason)).getText().toString());
        // The status screen may show the time in a longer form, so only its start is compared with
        // the picked text.
        assertTrue(((TextView) status.findViewById(R.id.tv_video_time)).getText().toString().startsWith(picked));
        assertEquals(View.VISIBLE, status.findViewById(R.id.btn_cancel).getVisibility());

        // cancelling shows the cancelled state here and marks the same row in the list
        status.findViewById(R.id.btn_cancel).performClick();
        Ui.until(() -> app.getString(R.string.canceled).equals(statusText.getText().toString()));
        assertEquals(View.GONE, status.findViewById(R.id.btn_cancel).getVisibility());
        // Laying out again rebinds the list rows so the row now shows the status after cancelling.
        rows.layout(0, 0, 1080, 1920);
        assertEquals(app.getString(R.string.canceled),
                ((TextView) rows.getChildAt(0).findViewById(R.id.tv_status)).getText().toString());
    }

    @Test
    public void anApplyThatCannotReachTheServerEndsItsLoading() {
        Accounts.logIn(RuntimeEnvironment.getApplication());
        // the network drops before the request is sent
        RetrofitManager.getInstance().changeBaseUrl("http://127.0.0.1:1/");
        ApplyVideoConsultActivity apply = Robolectric.buildActivity(ApplyVideoConsultActivity.class).setup().get();
        apply.findViewById(R.id.btn_submit).performClick();
        assertTrue(apply.loadingDialog.isShowing());
        Ui.until(() -> !apply.loadingDialog.isShowing());
    }

    /**
     * Searches depth-first, checking a view before its children, and returns the first view of the
     * given type, or null when none matches.
     */
    private static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
