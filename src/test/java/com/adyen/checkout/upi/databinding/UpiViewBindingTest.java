/*
 * Checks under Robolectric that the UPI view binding, inflated into a given parent, uses that
 * parent as its root and wires each field to the view with the matching resource id. A bare
 * LinearLayout on the application context serves as the parent. The ids are then compared one
 * field at a time, so a field bound to the wrong view fails even when both views exist.
 */
package com.adyen.checkout.upi.databinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.adyen.checkout.upi.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class UpiViewBindingTest {

    @Test
    public void inflateIntoParentBindsEachViewByItsId() {
        Context context = RuntimeEnvironment.getApplication();
        LinearLayout parent = new LinearLayout(context);

        // Inflating with a parent makes the binding's root that same parent, which assertSame
        // checks by identity rather than equality.
        UpiViewBinding binding = UpiViewBinding.inflate(LayoutInflater.from(context), parent);

        assertSame(parent, binding.getRoot());
        // Each check compares a generated id with the id of the view the binding found.
        assertEquals(R.id.textView_modeSelection, binding.textViewModeSelection.getId());
        assertEquals(R.id.toggleButton_choice, binding.toggleButtonChoice.getId());
        assertEquals(R.id.button_intent, binding.buttonIntent.getId());
        assertEquals(R.id.button_vpa, binding.buttonVpa.getId());
        assertEquals(R.id.button_qrCode, binding.buttonQrCode.getId());
        assertEquals(R.id.textInputLayout_vpa, binding.textInputLayoutVpa.getId());
        assertEquals(R.id.editText_vpa, binding.editTextVpa.getId());
        assertEquals(R.id.recyclerView_upiIntent, binding.recyclerViewUpiIntent.getId());
        assertEquals(R.id.textView_qrCodeDescription, binding.textViewQrCodeDescription.getId());
    }
}
