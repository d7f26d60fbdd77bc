// Stand-in for androidx.fragment (served only as an AAR, which a Maven build cannot use): only the members called.
package androidx.fragment.app;

import android.app.Dialog;
import android.os.Bundle;

/** A fragment that shows a dialog while it is added. */
public class DialogFragment extends Fragment {

    private Dialog dialog;

    /** The dialog to show; a subclass makes it. */
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new Dialog(getContext());
    }

    /** Adds the fragment under the tag and shows its dialog. */
    public void show(FragmentManager manager, String tag) {
        manager.add(this, tag);
        // Shown at once; androidx waits for the transaction commit.
        dialog = onCreateDialog(null);
        dialog.show();
    }

    /** Hides the dialog and removes the fragment. */
    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
        if (manager != null) {
            manager.remove(this);
        }
    }
}
