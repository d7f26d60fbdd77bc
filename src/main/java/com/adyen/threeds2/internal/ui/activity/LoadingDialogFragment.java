package com.adyen.threeds2.internal.ui.activity;

import android.app.Dialog;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;

import com.adyen.threeds2.R;

/**
 * A dialog with a progress indicator, shown while a challenge message is on its way. The
 * cardholder cannot dismiss it; the controller hides it.
 */
public final class LoadingDialogFragment extends DialogFragment {

    static LoadingDialogFragment createInstance() {
        return new LoadingDialogFragment();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getContext());
        dialog.setContentView(R.layout.a3ds2_dialog_loading);
        // Not cancelable, so the back key cannot close it while a message is pending.
        dialog.setCancelable(false);
        return dialog;
    }
}
