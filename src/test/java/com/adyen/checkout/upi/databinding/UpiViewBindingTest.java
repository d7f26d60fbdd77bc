package com.adyen.checkout.upi.databinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class UpiViewBindingTest {

    @Test
    public void inflateIntoParentBindsAllNineViews() {
        Context context = RuntimeEnvironment.getApplication();
        LinearLayout parent = new LinearLayout(context);

        UpiViewBinding binding = UpiViewBinding.inflate(LayoutInflater.from(context), parent);

        assertSame(parent, binding.getRoot());
        assertSame(parent, binding.textViewModeSelection.getParent());
        assertSame(binding.toggleButtonChoice, binding.buttonIntent.getParent());
        assertSame(binding.toggleButtonChoice, binding.buttonVpa.getParent());
        assertSame(binding.toggleButtonChoice, binding.buttonQrCode.getParent());
        assertSame(binding.textInputLayoutVpa, binding.editTextVpa.getParent());
        assertSame(parent, binding.recyclerViewUpiIntent.getParent());
        assertSame(parent, binding.textViewQrCodeDescription.getParent());
        assertEquals(5, parent.getChildCount());
    }
}
