/*
 * Gives typed access to the views of the upi_view layout. inflate adds the layout to a given
 * parent and then hands that parent to bind, so the parent becomes the root. bind can also be
 * called directly on an already inflated view. It looks up nine required views by id beneath the
 * given view. It either returns a binding holding all of them or throws a NullPointerException
 * naming the first id it could not find.
 */
package com.adyen.checkout.upi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.adyen.checkout.ui.core.internal.ui.view.AdyenTextInputEditText;
import com.adyen.checkout.upi.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonToggleGroup;
import com.google.android.material.textfield.TextInputLayout;

import java.util.Objects;

/**
 * A view binding class for the checkout upi view.
 */
public final class UpiViewBinding implements ViewBinding {

    /**
     * Returned by getRoot. It is whatever view was passed to bind, so after inflate it is the
     * caller's parent, not a view created from the layout.
     */
    @NonNull
    private final View rootView;

    /**
     * Each public field below is the view bind found under the matching id. Each is set once in
     * the constructor and is never null.
     */
    @NonNull
    public final MaterialButton buttonIntent;

    @NonNull
    public final MaterialButton buttonQrCode;

    @NonNull
    public final MaterialButton buttonVpa;

    @NonNull
    public final AdyenTextInputEditText editTextVpa;

    @NonNull
    public final RecyclerView recyclerViewUpiIntent;

    @NonNull
    public final TextInputLayout textInputLayoutVpa;

    @NonNull
    public final TextView textViewModeSelection;

    @NonNull
    public final TextView textViewQrCodeDescription;

    /**
     * Looked up last in bind, so its id is reported missing only when every other lookup
     * succeeded.
     */
    @NonNull
    public final MaterialButtonToggleGroup toggleButtonChoice;

    /**
     * Private, so instances come only from bind, after every view has been checked for null.
     */
    private UpiViewBinding(
            @NonNull View rootView,
            @NonNull MaterialButton buttonIntent,
            @NonNull MaterialButton buttonQrCode,
            @NonNull MaterialButton buttonVpa,
            @NonNull AdyenTextInputEditText editTextVpa,
            @NonNull RecyclerView recyclerViewUpiIntent,
            @NonNull TextInputLayout textInputLayoutVpa,
            @NonNull TextView textViewModeSelection,
            @NonNull TextView textViewQrCodeDescription,
            @NonNull MaterialButtonToggleGroup toggleButtonChoice
    ) {
        this.rootView = rootView;
        this.buttonIntent = buttonIntent;
        this.buttonQrCode = buttonQrCode;
        this.buttonVpa = buttonVpa;
        this.editTextVpa = editTextVpa;
        this.recyclerViewUpiIntent = recyclerViewUpiIntent;
        this.textInputLayoutVpa = textInputLayoutVpa;
        this.textViewModeSelection = textViewModeSelection;
        this.textViewQrCodeDescription = textViewQrCodeDescription;
        this.toggleButtonChoice = toggleButtonChoice;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    /**
     * Inflate a new instance of UpiViewBinding.
     *
     * @param inflater An LayoutInflater instance
     * @param parent   The parent view
     * @return A new instance of UpiViewBinding.
     */
    @NonNull
    public static UpiViewBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // The parent is required because the layout is attached to it and bind then searches it. A
        // null parent fails here with the message "parent" rather than inside the inflater.
        Objects.requireNonNull(parent, "parent");

        // The two-argument LayoutInflater.inflate attaches the inflated views to a non-null parent
        // and returns that parent, so the result is not needed here.
        inflater.inflate(R.layout.upi_view, parent);
        // Searching the parent finds the views that were just added under it.
        return bind(parent);
    }

    /**
     * Bind to a provided view.
     *
     * @param view The view you wish to bind to.
     * @return A new instance of the UpiViewBinding.
     */
    @NonNull
    public static UpiViewBinding bind(@NonNull View view) {

        // viewId is reassigned before each lookup so that missingId receives the id that just
        // failed. The checks run in field order, so if both button_qrCode and button_vpa are
        // absent, the error names button_qrCode.
        int viewId;
        viewId = R.id.button_intent;
        // ViewBindings.findChildViewById searches below view and yields null when no view has that
        // id; the check that follows turns null into an exception.
        MaterialButton buttonIntent = ViewBindings.findChildViewById(view, viewId);
        if (buttonIntent == null) {
            throw missingId(view, viewId);
        }

        viewId = R.id.button_qrCode;
        MaterialButton buttonQrCode = ViewBindings.findChildViewById(view, viewId);
        if (buttonQrCode == null) {
            throw missingId(view, viewId);
        }

        viewId = R.id.button_vpa;
        MaterialButton buttonVpa = ViewBindings.findChildViewById(view, viewId);
        if (buttonVpa == null) {
            throw missingId(view, viewId);
        }


        viewId = R.id.editText_vpa;
        AdyenTextInputEditText editTextVpa = ViewBindings.findChildViewById(view, viewId);
        if (editTextVpa == null) {
            throw missingId(view, viewId);
        }

        viewId = R.id.recyclerView_upiIntent;
        RecyclerView recyclerViewUpiIntent = ViewBindings.findChildViewById(view, viewId);
        if (recyclerViewUpiIntent == null) {
            throw missingId(view, viewId);
        }


        viewId = R.id.textInputLayout_vpa;
        TextInputLayout textInputLayoutVpa = ViewBindings.findChildViewById(view, viewId);
        if (textInputLayoutVpa == null) {
            throw missingId(view, viewId);
        }

        viewId = R.id.textView_modeSelection;
        TextView textViewModeSelection = ViewBindings.findChildViewById(view, viewId);
        if (textViewModeSelection == null) {
            throw missingId(view, viewId);
        }

        viewId = R.id.textView_qrCodeDescription;
        TextView textViewQrCodeDescription = ViewBindings.findChildViewById(view, viewId);
        if (textViewQrCodeDescription == null) {
            throw missingId(view, viewId);
        }

        viewId = R.id.toggleButton_choice;
        MaterialButtonToggleGroup toggleButtonChoice = ViewBindings.findChildViewById(view, viewId);
        if (toggleButtonChoice == null) {
            throw missingId(view, viewId);
        }


        // Reached only when all nine lookups succeeded. The searched view itself becomes the root.
        return new UpiViewBinding(view, buttonIntent, buttonQrCode, buttonVpa,
                editTextVpa, recyclerViewUpiIntent, textInputLayoutVpa, textViewModeSelection,
                textViewQrCodeDescription, toggleButtonChoice);
    }

    /**
     * Returns the exception instead of throwing it, so each call site can write throw
     * missingId(...). The message carries the full resource name of the id as given by
     * Resources.getResourceName.
     */
    private static NullPointerException missingId(View view, int viewId) {
        String resourceName = view.getResources().getResourceName(viewId);
        return new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
