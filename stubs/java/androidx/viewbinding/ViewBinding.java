// Stand-in for androidx.databinding:viewbinding (not served by any registry here): the one interface
// that every generated *Binding class implements.
package androidx.viewbinding;

import android.view.View;

import androidx.annotation.NonNull;

public interface ViewBinding {
    @NonNull
    View getRoot();
}
