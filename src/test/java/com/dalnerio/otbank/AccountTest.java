/*
 * Drives the account screens under Robolectric the way a user would. Each test opens an activity
 * with TestSupport.open, types into fields and taps buttons, then waits for a toast, an error text
 * or the screen finishing. It then checks two things: what the screen stored through
 * SharedPreferencesUtils, and what the backend answers through TestSupport.post. Most tests create
 * an account with TestSupport.loggedInUser and then call clearUserShared, so the flow starts
 * logged out while the account still exists. exportedKey gives a check that does not go through
 * the screens: which password pairs still log in and export the key shows whether a change took
 * effect.
 */
package com.dalnerio.otbank;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.dalnerio.otbank.ui.AlterPwdActivity;
import com.dalnerio.otbank.ui.ExportKeyStoredActivity;
import com.dalnerio.otbank.ui.ExportWalletActivity;
import com.dalnerio.otbank.ui.ExportResActivity;
import com.dalnerio.otbank.ui.ForgetPwdActivity;
import com.dalnerio.otbank.ui.LanguageSettingsActivity;
import com.dalnerio.otbank.ui.LoginActivity;
import com.dalnerio.otbank.ui.MainActivity;
import com.dalnerio.otbank.ui.MemoryWordsActivity;
import com.dalnerio.otbank.ui.MemoryWordsActivity2;
import com.dalnerio.otbank.ui.RegistStepOneActivity;
import com.dalnerio.otbank.ui.RegistStepTwoActivity;
import com.dalnerio.otbank.ui.RegisterResActivity;
import com.dalnerio.otbank.ui.SettingActivity;
import com.dalnerio.otbank.ui.fragment.FragmentLogin;
import com.dalnerio.otbank.ui.fragment.FragmentRegister;
import com.dalnerio.otbank.utils.SharedPreferencesUtils;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;

import static com.dalnerio.otbank.TestSupport.open;
import static com.dalnerio.otbank.TestSupport.text;
import static com.dalnerio.otbank.TestSupport.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Login, registration, passwords, settings and language, as a user goes through them. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {

    static {
        // Runs once when the class loads, before any test, so every screen's network call has
        // TestSupport's server to reach.
        TestSupport.startServer();
    }

    /**
     * This is the same instance the screens write to, so reads here see what a screen stored, and
     * clearUserShared logs out without touching the account on the backend.
     */
    private final SharedPreferencesUtils share = SharedPreferencesUtils.getInstance();

    /**
     * Takes the intent that from started for type (via TestSupport.next) and opens type with it,
     * so extras such as key or uname reach the new screen.
     */
    private static <T extends Activity> T next(Activity from, Class<T> type) {
        return open(type, TestSupport.next(from, type));
    }

    private static void gatedTap(Activity activity, int id) throws InterruptedException {
        TestSupport.gatedClick(activity.findViewById(id));
    }

    /**
     * Resets the toast record first, so the wait can only match a toast raised by this tap and not
     * one left from an earlier step. toast is either a string resource id, resolved against
     * activity so the localized text is awaited, or literal text such as a server message like
     * "Wrong old password".
     */
    private static void tapShows(Activity activity, int id, Object toast) throws InterruptedException {
        ShadowToast.reset();
        gatedTap(activity, id);
        TestSupport.waitForToast(toast instanceof Integer ? activity.getString((Integer) toast) : (String) toast);
    }

    /** Logs in at the stand-in and exports the key with the trade password: null when either fails. */
    private static String exportedKey(String email, String pass, String trader) throws Exception {
        // A successful login's data carries id and token. A failed login has no data object, so
        // optJSONObject gives null and the method returns null instead of throwing.
        JSONObject login = TestSupport.post("Login", "phone", email, "pass", pass).optJSONObject("data");
        if (login == null) {
            return null;
        }
        // A wrong trade password likewise leaves data absent and yields null. Callers rely on this
        // null to prove that an old password no longer works.
        JSONObject data = TestSupport.post("ExportKeyStore", "pay_password", trader, "id", login.getString("id"),
                "token", login.getString("token")).optJSONObject("data");
        return data == null ? null : data.getString("private_key");
    }

    @Test
    public void loginStoresTheUserAndOpensMain() throws Exception {
        TestSupport.User user = TestSupport.loggedInUser();
        share.clearUserShared();
        LoginActivity login = open(LoginActivity.class, null);
        type(login, R.id.login_username, user.email);
        // With only the username typed the tap is refused locally with input_error; the next two
        // attempts reach the server.
        tapShows(login, R.id.login_btn, R.string.input_error);
        type(login, R.id.login_pwd, "wrong");
        gatedTap(login, R.id.login_btn);
        TestSupport.waitFor("error", () -> text(login, R.id.fg_login_error).equals("Wrong account or password"));
        type(login, R.id.login_pwd, user.pass);
        gatedTap(login, R.id.login_btn);
        // A successful login finishes the login screen, and only then is the started MainActivity
        // opened.
        TestSupport.waitFor("login", login::isFinishing);
        next(login, MainActivity.class);
        assertEquals(user.id, share.getShared("userId"));
        assertEquals(user.email, share.getShared("userName"));
        assertEquals(user.email, share.getShared("shareName"));
        // Copies the token the screen stored into user, so the SigninInfo call below is made with
        // the session this login created; code 1 shows the backend accepts it.
        user.token = share.getShared("token");
        assertEquals(1, user.post("SigninInfo").getInt("code"));
    }

    /** Nothing in the app hosts these two pages: they run in LoginActivity, their callback's implementer. */
    @Test
    public void loginAndRegisterPagesWorkInTheirHost() throws Exception {
        // The account must exist for the login half below; clearing the stored user makes the host
        // start logged out.
        TestSupport.User user = TestSupport.loggedInUser();
        share.clearUserShared();
        LoginActivity host = open(LoginActivity.class, null);
        FragmentRegister register = new FragmentRegister();
        // commitNow attaches the fragment synchronously, so getView on the next line returns its
        // views instead of null.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, register).commitNow();
        android.view.View page = register.getView();
        ((EditText) page.findViewById(R.id.fg_register_email)).setText("page" + System.nanoTime() + "@test.local");
        // The submit button starts disabled; ticking fg_register_cb enables it, and a submit with
        // only the email filled gives input_error.
        assertTrue(!page.findViewById(R.id.fg_register_submit).isEnabled());
        page.findViewById(R.id.fg_register_cb).performClick();
        TestSupport.gatedClick(page.findViewById(R.id.fg_register_submit));
        // The local check's toast is read directly after gatedClick, with no wait, unlike the
        // server replies awaited below.
        assertEquals(host.getString(R.string.input_error), ShadowToast.getTextOfLatestToast());
        // Both the login and the pay password and their confirmations get the same value, so the
        // form's match checks pass.
        for (int id : new int[]{R.id.fg_register_pwd, R.id.fg_register_repwd, R.id.fg_register_paypwd, R.id.fg_register_repaypwd}) {
            ((EditText) page.findViewById(id)).setText("secret1");
        }
        ((EditText) page.findViewById(R.id.fg_register_code)).setText("OTBANK");
        // OTBANK is the same invite code the two-step registration below succeeds with.
        TestSupport.gatedClick(page.findViewById(R.id.fg_register_submit));
        TestSupport.waitForToast("Registration success");
        // Registration hands the new private key to RegisterResActivity as the key extra, which
        // must be 0x-prefixed.
        assertTrue(next(host, RegisterResActivity.class).getIntent().getStringExtra("key").startsWith("0x"));

        FragmentLogin login = new FragmentLogin();
        // replace removes the register page from android.R.id.content, so the ids looked up below
        // resolve only in the login page.
        host.getSupportFragmentManager().beginTransaction().replace(android.R.id.content, login).commitNow();
        // The login page reuses the register layout's ids: fg_register_code takes the account and
        // fg_register_email the password, as the values typed below show.
        page = login.getView();
        ((EditText) page.findViewById(R.id.fg_register_code)).setText(user.email);
        ((EditText) page.findViewById(R.id.fg_register_email)).setText("wrong");
        TestSupport.gatedClick(page.findViewById(R.id.fg_register_submit));
        TextView error = page.findViewById(R.id.fg_login_error);
        TestSupport.waitFor("error", () -> error.getText().toString().equals("Wrong account or password"));
        ((EditText) page.findViewById(R.id.fg_register_email)).setText(user.pass);
        TestSupport.gatedClick(page.findViewById(R.id.fg_register_submit));
        TestSupport.waitFor("login", host::isFinishing);
        next(host, MainActivity.class);
        assertEquals(user.id, share.getShared("userId"));
        // The login page logs under the tag doLogin-----, and no line logged there may contain the
        // session token that is now stored.
        for (ShadowLog.LogItem line : ShadowLog.getLogsForTag("doLogin-----")) {
            assertFalse(line.msg, line.msg.contains(share.getShared("token")));
        }
    }

    @Test
    public void registerInTwoStepsShowsTheKeyToCopyAndSave() throws Exception {
        // nanoTime makes the email unique on each run, so registration never meets an existing
        // account.
        String email = "new" + System.nanoTime() + "@test.local";
        RegistStepOneActivity one = open(RegistStepOneActivity.class, null);
        // Each tap with one more field filled brings up the next check's message in turn: empty
        // email, empty password, empty confirmation, then mismatch.
        tapShows(one, R.id.regist_nextstep, R.string.email_not_empty);
        type(one, R.id.regist_email, email);
        tapShows(one, R.id.regist_nextstep, R.string.login_pwd_not_empty);
        type(one, R.id.regist_login_pwd, "pw1");
        tapShows(one, R.id.regist_nextstep, R.string.login_enter_pwd_not_empty);
        type(one, R.id.regist_enter_login_pwd, "pw2");
        tapShows(one, R.id.regist_nextstep, R.string.two_inconsistent_password_input);
        type(one, R.id.regist_enter_login_pwd, "pw1");
        gatedTap(one, R.id.regist_nextstep);
        Activity two = next(one, RegistStepTwoActivity.class);
        // Step two validates in the same one-field-at-a-time order: trade password, confirmation,
        // mismatch, invite code, then the unticked terms checkbox.
        tapShows(two, R.id.regist_btn, R.string.transaction_pwd_not_empty);
        type(two, R.id.regist_transaction_pwd, "tp1");
        tapShows(two, R.id.regist_btn, R.string.confirm_tran_pwd_not_empty);
        type(two, R.id.regist_enter_transaction_pwd, "tp2");
        tapShows(two, R.id.regist_btn, R.string.two_inconsistent_password_input);
        type(two, R.id.regist_enter_transaction_pwd, "tp1");
        tapShows(two, R.id.regist_btn, R.string.yaoqingma_not_empty);
        type(two, R.id.regist_invite_code, "OTBANK");
        tapShows(two, R.id.regist_btn, R.string.check_regist_servie);
        two.findViewById(R.id.regist_service_clause_checkbox).performClick();
        tapShows(two, R.id.regist_btn, "Registration success");

        RegisterResActivity result = next(two, RegisterResActivity.class);
        String key = text(result, R.id.register_res_key);
        assertEquals(email, text(result, R.id.register_res_uname));
        // Cross-checks the key shown on screen against the backend: logging in with pw1 and
        // exporting with tp1 must return the same key.
        assertEquals(key, exportedKey(email, "pw1", "tp1"));
        tapShows(result, R.id.register_res_btn2, R.string.copy_success);
        ClipboardManager clip = (ClipboardManager) result.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(key, clip.getPrimaryClip().getItemAt(0).getText().toString());
        // Storage permissions are granted before the save tap, so writing the image is not held up
        // waiting for them.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        // Robolectric's stand-in image decoder can't read the file back for the gallery, so the
        // gallery step fails here (save_fail, where a phone shows save_success): the PNG itself is checked.
        gatedTap(result, R.id.register_res_btn1);
        // Exactly one non-empty PNG must be in the OTBank folder of external storage. If the
        // folder was never made, listFiles gives null and the test fails at saved.length.
        File[] saved = new File(Environment.getExternalStorageDirectory(), "OTBank").listFiles();
        assertTrue(saved.length == 1 && saved[0].getName().endsWith(".png") && saved[0].length() > 0);
    }

    @Test
    public void forgottenPasswordsAreResetWithThePrivateKey() throws Exception {
        TestSupport.User user = TestSupport.loggedInUser();
        share.clearUserShared();
        LoginActivity login = open(LoginActivity.class, null);
        gatedTap(login, R.id.login_forget_pwd_btn);
        ForgetPwdActivity forget = next(login, ForgetPwdActivity.class);
        // With every field empty the submit is refused locally with input_not_empty.
        tapShows(forget, R.id.forget_pwd_sub, R.string.input_not_empty);
        // 0x00 has the right prefix but is not the account's key, so the server answers Wrong
        // private key.
        type(forget, R.id.forget_key, "0x00");
        type(forget, R.id.forget_pwd_new, "new123");
        type(forget, R.id.forget_pwd_confirm, "new123");
        tapShows(forget, R.id.forget_pwd_sub, "Wrong private key");
        type(forget, R.id.forget_key, user.privateKey);
        // Runs row 1 and then row 0, resetting first the trade password and then the login
        // password, both to new123, each chosen from the pop-up list opened by forget_pwd_type.
        for (int row = 1; row >= 0; row--) {
            TestSupport.click(forget.findViewById(R.id.forget_pwd_type));
            ListView types = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()
                    .getContentView().findViewById(R.id.pop_lv);
            // 510 ms is just over the half-second gap CustomUtils.isClickAllowed needs between
            // taps (see CoreUtilsTest), counted from the tap that opened the list.
            Thread.sleep(510);
            types.performItemClick(null, row, row);
            // The type label reads pwd_type followed by the chosen type: row 0 gives login_pwd and
            // row 1 gives regist_transaction_pwd_hint.
            assertEquals(forget.getString(R.string.pwd_type)
                    + forget.getString(row == 0 ? R.string.login_pwd : R.string.regist_transaction_pwd_hint), text(forget, R.id.forget_pwd_type));
            tapShows(forget, R.id.forget_pwd_sub, "Password reset");
        }
        // Advances the main looper one second, so the screen's finish after the last reset has run
        // by the time of the check.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(forget.isFinishing());
        // Both passwords are now new123, and replacing either one with its old value makes the
        // export fail.
        assertEquals(user.privateKey, exportedKey(user.email, "new123", "new123"));
        assertNull(exportedKey(user.email, user.pass, "new123"));
        assertNull(exportedKey(user.email, "new123", user.trader));
    }

    @Test
    public void settingsChangeTheLoginPassword() throws Exception {
        TestSupport.User user = TestSupport.loggedInUser();
        SettingActivity settings = open(SettingActivity.class, null);
        TestSupport.click(settings.findViewById(R.id.setting_alter_pwd));
        AlterPwdActivity alter = next(settings, AlterPwdActivity.class);
        type(alter, R.id.alter_pwd_old, "wrong");
        // Only the old password is filled, so the submit is refused locally before any password
        // rules are checked.
        tapShows(alter, R.id.alter_pwd_sub, R.string.input_not_empty);
        type(alter, R.id.alter_pwd_new, "new123");
        type(alter, R.id.alter_pwd_confirm, "new124");
        tapShows(alter, R.id.alter_pwd_sub, R.string.two_inconsistent_password_input);
        type(alter, R.id.alter_pwd_confirm, "new123");
        // New and confirmation now match, so the request reaches the server, which rejects the
        // wrong old password.
        tapShows(alter, R.id.alter_pwd_sub, "Wrong old password");
        type(alter, R.id.alter_pwd_old, user.pass);
        tapShows(alter, R.id.alter_pwd_sub, "Password changed");
        // By the time tapShows has seen the success toast, the screen is already finishing.
        assertTrue(alter.isFinishing());
        // Only the login password changed: new123 with the unchanged trade password still exports
        // the key, and the old login password no longer logs in.
        assertEquals(user.privateKey, exportedKey(user.email, "new123", user.trader));
        assertNull(exportedKey(user.email, user.pass, user.trader));
    }

    @Test
    public void exportingTheKeyNeedsTheTradePassword() throws Exception {
        TestSupport.User user = TestSupport.loggedInUser();
        SettingActivity settings = open(SettingActivity.class, null);
        // Tests both entry points together: the password dialog on SettingActivity and the field
        // on ExportKeyStoredActivity, which is opened directly.
        ExportKeyStoredActivity screen = open(ExportKeyStoredActivity.class, null);
        // The first round uses a wrong password and the second the real one, each entered on both
        // entry points.
        for (String pass : new String[]{"wrong", user.trader}) {
            // Reset on each round so shownToastCount counts only this round's toasts.
            ShadowToast.reset();
            TestSupport.click(settings.findViewById(R.id.setting_export_keystore));
            Dialog dialog = ShadowDialog.getLatestDialog();
            type(dialog, R.id.dialog_password_et, pass);
            TestSupport.click(dialog.findViewById(R.id.dialog_password_submit));
            type(screen, R.id.export_keystore_pwd, pass);
            gatedTap(screen, R.id.export_keystore_next);
            // A wrong password must give exactly two toasts, one per entry point, the latest
            // reading Wrong trade password. The right one must finish both screens.
            TestSupport.waitFor("replies", pass.equals(user.trader) ? () -> settings.isFinishing() && screen.isFinishing()
                    : () -> ShadowToast.shownToastCount() == 2 && "Wrong trade password".equals(ShadowToast.getTextOfLatestToast()));
        }
        // Each screen started its own ExportResActivity, and both must show the account's key and
        // email.
        for (Activity from : new Activity[]{settings, screen}) {
            ExportResActivity result = next(from, ExportResActivity.class);
            assertEquals(user.privateKey, text(result, R.id.export_res_key));
            assertEquals(user.email, text(result, R.id.export_res_uname));
        }
    }

    @Test
    public void passwordDialogsCloseWithTheirScreen() {
        // setup runs create, start and resume. Destroying the screen while its trade-password
        // dialog is showing must dismiss the dialog.
        ActivityController<SettingActivity> settings = Robolectric.buildActivity(SettingActivity.class).setup();
        TestSupport.click(settings.get().findViewById(R.id.setting_export_keystore));
        Dialog trade = ShadowDialog.getLatestDialog();
        settings.pause().stop().destroy();
        assertFalse(trade.isShowing());
        // The same rule applies to the dialog that ExportWalletActivity's export_key button opens.
        ActivityController<ExportWalletActivity> export = Robolectric.buildActivity(ExportWalletActivity.class).setup();
        TestSupport.click(export.get().findViewById(R.id.export_key));
        Dialog wallet = ShadowDialog.getLatestDialog();
        export.pause().stop().destroy();
        assertFalse(wallet.isShowing());
    }

    @Test
    public void eachLanguageRestartsMainInIt() {
        // rows, codes and labels line up by index: the row tapped, the code stored under language,
        // and main's total label in that language.
        int[] rows = {R.id.language_settings_en, R.id.language_settings_jp, R.id.language_settings_kor,
                R.id.language_settings_simplified_chinese};
        String[] codes = {"en", "ja", "ko", "zh"};
        String[] labels = {"Total assets ($)", "総資産($)", "총 자산($)", "总资产($)"};
        for (int i = 0; i < rows.length; i++) {
            LanguageSettingsActivity languages = open(LanguageSettingsActivity.class, null);
            // From the second round on, the row chosen in the previous round carries a right-hand
            // compound drawable (index 2), which marks the current language.
            if (i > 0) {
                assertNotNull(((TextView) languages.findViewById(rows[i - 1])).getCompoundDrawables()[2]);
            }
            TestSupport.click(languages.findViewById(rows[i]));
            assertEquals(codes[i], share.getShared("language"));
            // Choosing a language restarts MainActivity with exactly NEW_TASK and CLEAR_TASK, so
            // the old back stack is dropped.
            Intent restart = shadowOf(languages).getNextStartedActivity();
            assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, restart.getFlags());
            MainActivity main = open(MainActivity.class, restart);
            assertEquals(labels[i], text(main, R.id.fg_main_total_lbl));
        }
    }

    @Test
    public void memoryWordsPickedInOrderShowTheKey() throws Exception {
        TestSupport.User user = TestSupport.loggedInUser();
        MemoryWordsActivity words = open(MemoryWordsActivity.class, new Intent().putExtra("uname", user.email));
        // The phrase loads asynchronously, so the test waits until memory_words has text before
        // moving on.
        TestSupport.waitFor("words", () -> text(words, R.id.memory_words).length() > 0);
        gatedTap(words, R.id.memory_words_next);
        MemoryWordsActivity2 confirm = next(words, MemoryWordsActivity2.class);
        // Submitting with no words picked is refused with the order message.
        tapShows(confirm, R.id.memory_words_submit, "The words are not in the right order");
        android.view.ViewGroup shuffled = confirm.findViewById(R.id.flow_layout2);
        java.util.List<Integer> taken = new java.util.ArrayList<>();
        // For each word of the phrase in order, the test clicks the first shuffled child not yet
        // taken that shows that word. taken keeps a repeated word, as in "a b a", from clicking
        // the same child twice.
        for (String word : text(words, R.id.memory_words).trim().split(" ")) {
            for (int i = 0; i < shuffled.getChildCount(); i++) {
                if (!taken.contains(i) && word.equals(((TextView) shuffled.getChildAt(i)).getText().toString())) {
                    taken.add(i);
                    TestSupport.click(shuffled.getChildAt(i));
                    break;
                }
            }
        }
        tapShows(confirm, R.id.memory_words_submit, "Backup confirmed");
        RegisterResActivity result = next(confirm, RegisterResActivity.class);
        assertEquals(user.privateKey, text(result, R.id.register_res_key));
        assertEquals(user.email, text(result, R.id.register_res_uname));
        // Confirming the backup also stores the private key under key.
        assertEquals(user.privateKey, share.getShared("key"));
    }

    @Test
    public void memoryWordsTakeARepeatedWordTwice() {
        // The phrase "a b a " repeats a word and ends in a space. Clicking every shuffled child
        // must move all three words into flow_layout, so the second a is accepted and no empty
        // word appears.
        MemoryWordsActivity2 confirm = open(MemoryWordsActivity2.class, new Intent().putExtra("uname", "a@b.c").putExtra("mnemonic", "a b a "));
        android.view.ViewGroup shuffled = confirm.findViewById(R.id.flow_layout2);
        for (int i = 0; i < shuffled.getChildCount(); i++) {
            TestSupport.click(shuffled.getChildAt(i));
        }
        assertEquals(3, ((android.view.ViewGroup) confirm.findViewById(R.id.flow_layout)).getChildCount());
    }
}
