/*
 * Tests the VIP application screen, its result screen and the event sign-up screen against the
 * stub backend, each with a fresh logged-in account. The VIP test takes the apply button through
 * its local checks (no quota chosen, blank password), a password the server refuses, then a
 * successful application that locks the EOC balance, and a cancellation that puts it back. The
 * event test fills the three fields one at a time, each tap naming the next empty field, then
 * opens the screen again to find the sign-up shown and every field locked.
 */
package com.dalnerio.otbank;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.dalnerio.otbank.ui.EventRegistrationActivity;
import com.dalnerio.otbank.ui.VipActivity;
import com.dalnerio.otbank.ui.VipResultActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static com.dalnerio.otbank.TestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class VipEventTest {

    static {
        // Runs when the class loads, so the server and chain addresses are set before any screen
        // reads them.
        TestSupport.startServer();
    }

    /** Taps the apply button and submits the password dialog it opens. */
    private static Dialog applyWith(VipActivity vip, String password) {
        // The dialog is taken from ShadowDialog.getLatestDialog, so this relies on the apply tap
        // having opened a new password dialog; otherwise an older one would be filled.
        TestSupport.click(vip.findViewById(R.id.vip_apply_btn));
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.dialog_password_et)).setText(password);
        // Returns the dialog so a caller can check whether it stayed open after a refused
        // password.
        TestSupport.click(dialog.findViewById(R.id.dialog_password_submit));
        return dialog;
    }

    @Test
    public void vipApplicationWithAQuotaAndItsCancellation() throws Exception {
        TestSupport.User user = TestSupport.loggedInUser();
        VipActivity vip = Robolectric.buildActivity(VipActivity.class).setup().get();
        View root = vip.getWindow().getDecorView();
        // All four values come from server replies, so the wait holds until the rules, the 1000
        // balance, the 5000 quota label and the apply_vip_enter button text have all arrived.
        TestSupport.waitFor("rules, balance, quotas and state", () -> text(root, R.id.vip_rule).startsWith("VIP: lock 1000 EOC")
                && "1000".equals(text(root, R.id.vip_eoc_ye)) && "5000".equals(text(root, R.id.vip_5000))
                && vip.getString(R.string.apply_vip_enter).equals(text(root, R.id.vip_apply_btn)));
        assertEquals("EOC" + vip.getString(R.string.exchange_balance_lable), text(root, R.id.vip_eoc_ye_lable));
        assertEquals("1000", text(root, R.id.vip_1000));
        assertEquals(vip.getString(R.string.apply_vip_applicationquota), text(root, R.id.vip_apply));

        // The quota check happens on the tap itself, so the toast can be read right after the
        // click without waiting.
        TestSupport.click(vip.findViewById(R.id.vip_apply_btn));
        assertEquals(vip.getString(R.string.please_choose_the_application_quota), ShadowToast.getTextOfLatestToast());
        TestSupport.click(vip.findViewById(R.id.vip_1000));
        // A single space counts as no password: the toast is please_input_right and the dialog
        // stays open.
        assertTrue(applyWith(vip, " ").isShowing());
        assertEquals(vip.getString(R.string.please_input_right), ShadowToast.getTextOfLatestToast());
        applyWith(vip, "wrong");
        TestSupport.waitForToast("Wrong trade password");
        applyWith(vip, user.trader);
        TestSupport.waitForToast("Application submitted");
        // After the application the button turns into cancellation_of_application and the balance
        // reads 0, the 1000 EOC that the rules lock.
        TestSupport.waitFor("the pending state", () -> vip.getString(R.string.ordinary_vip_application).equals(text(root, R.id.vip_apply))
                && vip.getString(R.string.cancellation_of_application).equals(text(root, R.id.vip_apply_btn))
                && "0".equals(text(root, R.id.vip_eoc_ye)));

        TestSupport.click(vip.findViewById(R.id.vip_apply_btn));
        TestSupport.waitForToast("Cancelled");
        TestSupport.waitFor("the state before", () -> vip.getString(R.string.apply_vip_applicationquota).equals(text(root, R.id.vip_apply))
                && vip.getString(R.string.apply_vip_enter).equals(text(root, R.id.vip_apply_btn))
                && "1000".equals(text(root, R.id.vip_eoc_ye)));
        // Cancelling also clears the chosen quota, so a new tap asks for one again.
        TestSupport.click(vip.findViewById(R.id.vip_apply_btn));
        assertEquals(vip.getString(R.string.please_choose_the_application_quota), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void vipResultCompleteCloses() {
        // The result screen needs no server reply; its complete button only finishes it.
        VipResultActivity result = Robolectric.buildActivity(VipResultActivity.class).setup().get();
        TestSupport.click(result.findViewById(R.id.vip_result_complete));
        assertTrue(result.isFinishing());
    }

    @Test
    public void eventSignUpNeedsEveryFieldThenLocksThem() throws Exception {
        TestSupport.loggedInUser();
        EventRegistrationActivity event = Robolectric.buildActivity(EventRegistrationActivity.class).setup().get();
        View root = event.getWindow().getDecorView();
        TextView enter = event.findViewById(R.id.eventregistration_enter_btn);
        // Waits for the fee line, the eventregistration_bmje label followed by ":100EOC", which
        // marks the event as loaded.
        TestSupport.waitFor("the event", () -> (event.getString(R.string.eventregistration_bmje) + ":100EOC")
                .equals(text(root, R.id.eventregistration_5000)));
        assertTrue(text(root, R.id.eventregistration_ruls).contains("Annual members' meeting"));
        assertEquals(event.getString(R.string.eventregistration_sign_up), enter.getText().toString());

        int[] fields = {R.id.eventregistration_fullname, R.id.eventregistration_contact_information, R.id.eventregistration_passbook};
        int[] messages = {R.string.eventregistration_fullname_not_empty, R.string.eventregistration_contact_information,
                R.string.eventregistration_passbook_not_empty};
        String[] values = {"Ann Lee", "5550100", "PB-42"};
        // Each pass taps with one more field filled, so the toasts come in field order: name,
        // contact, passbook; they appear on the tap itself, so no wait is needed.
        for (int i = 0; i < fields.length; i++) {
            TestSupport.click(enter);
            assertEquals(event.getString(messages[i]), ShadowToast.getTextOfLatestToast());
            ((EditText) event.findViewById(fields[i])).setText(values[i]);
        }
        TestSupport.click(enter);
        // After the server accepts, the screen closes itself.
        TestSupport.waitForToast("Signed up");
        assertTrue(event.isFinishing());

        // A new instance has to learn of the sign-up from the server: the button reads
        // eventregistration_enrolment and is disabled, and every field holds the sent value and is
        // disabled.
        EventRegistrationActivity again = Robolectric.buildActivity(EventRegistrationActivity.class).setup().get();
        TextView enrolled = again.findViewById(R.id.eventregistration_enter_btn);
        TestSupport.waitFor("the sign-up", () -> again.getString(R.string.eventregistration_enrolment).equals(enrolled.getText().toString()));
        assertFalse(enrolled.isEnabled());
        for (int i = 0; i < fields.length; i++) {
            EditText field = again.findViewById(fields[i]);
            assertEquals(values[i], field.getText().toString());
            assertFalse(field.isEnabled());
        }
    }
}
