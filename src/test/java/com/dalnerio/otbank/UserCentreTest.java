/*
 * Drives the user-centre tab of MainActivity and the screens it opens against the stub backend,
 * checking both what is shown and what is stored in the shared preferences. Each test usually
 * makes a fresh logged-in account with TestSupport.loggedInUser, reaches the tab through centre(),
 * then polls with TestSupport.waitFor for replies that arrive off the main thread. Pages that
 * CustomWebViewActivity shows are checked through page(), which returns the HTML last loaded into
 * its WebView rather than a URL. The last test forces an old installed version code so that
 * MainActivity offers the server's release at start.
 */
package com.dalnerio.otbank;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.dalnerio.otbank.ui.AboutUsActivity;
import com.dalnerio.otbank.ui.ContactUsActivity;
import com.dalnerio.otbank.ui.CreateWalletActivity;
import com.dalnerio.otbank.ui.CustomWebViewActivity;
import com.dalnerio.otbank.ui.HelpCenterActivity;
import com.dalnerio.otbank.ui.ImportWalletActivity;
import com.dalnerio.otbank.ui.LoginActivity;
import com.dalnerio.otbank.ui.MainActivity;
import com.dalnerio.otbank.ui.NoticeActivity;
import com.dalnerio.otbank.ui.RegistStepTwoActivity;
import com.dalnerio.otbank.ui.SettingActivity;
import com.dalnerio.otbank.utils.SharedPreferencesUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

import static com.dalnerio.otbank.TestSupport.next;
import static com.dalnerio.otbank.TestSupport.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The user-centre tab, the sign-in dialog, notices, help and agreement pages, and the update check. */
@RunWith(RobolectricTestRunner.class)
public class UserCentreTest {

    static {
        // Runs once when the class loads, before any test builds an activity, so "otbank.server"
        // and "otbank.rpc" are already set when the app reads them; when another test class has
        // already started the server, the call returns at once.
        TestSupport.startServer();
    }

    /**
     * Branches on the type because Dialog and Activity each declare their own findViewById; any
     * other object throws ClassCastException, and an id that is not found gives a
     * NullPointerException.
     */
    private static String text(Object in, int id) {
        View view = in instanceof Dialog ? ((Dialog) in).findViewById(id) : ((Activity) in).findViewById(id);
        return ((TextView) view).getText().toString();
    }

    /**
     * Builds MainActivity through its whole start-up, then taps main_img4 to reach the user-centre
     * tab; the controller is returned rather than the activity so a test can pause and resume it
     * to make the tab reload.
     */
    private static ActivityController<MainActivity> centre() {
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        TestSupport.click(main.get().findViewById(R.id.main_img4));
        return main;
    }

    /** Opens CustomWebViewActivity as the intent asks and returns the HTML it shows. */
    private static String page(Intent intent) {
        // open runs the full lifecycle, but the HTML arrives later, so the wait polls the WebView
        // shadow until loadData has been recorded; the result is the data string that was loaded,
        // not a URL.
        WebView view = open(CustomWebViewActivity.class, intent).findViewById(R.id.custom_wv);
        TestSupport.waitFor("page", () -> shadowOf(view).getLastLoadData() != null);
        return shadowOf(view).getLastLoadData().data;
    }

    @Test
    public void userCentreShowsTheAccountAndLogsOut() throws Exception {
        TestSupport.User user = TestSupport.loggedInUser();
        // Reads this user's invite code from the Extend reply; the next call registers a second
        // account with it, which is what the test expects to show as one star (starMark 1).
        String invite = user.post("Extend").getJSONObject("data").getString("invite_code");
        TestSupport.post("Register", "phone", "p" + System.nanoTime() + "@test.local", "pass", "a", "pass2", "a",
                "trader", "b", "trader2", "b", "referee", invite);
        ActivityController<MainActivity> controller = centre();
        MainActivity main = controller.get();
        View stars = main.findViewById(R.id.starBar);
        // starMark is a field of the star bar read by reflection; the wait also needs the notice
        // teaser text, and both must hold at the same poll.
        TestSupport.waitFor("user centre", () -> (float) ReflectionHelpers.getField(stars, "starMark") == 1f
                && text(main, R.id.fg_ucenter_notice_tv).equals("New coins for exchange"));
        assertEquals(user.email, text(main, R.id.fg_ucenter_uname));
        assertEquals(View.VISIBLE, main.findViewById(R.id.textView11).getVisibility());
        assertEquals(View.VISIBLE, main.findViewById(R.id.fg_ucenter_eventregistration).getVisibility());
        assertEquals(R.drawable.icon_personalhomepage_vip_normal,
                shadowOf(((ImageView) main.findViewById(R.id.ucenter_vip_icon)).getDrawable()).getCreatedFromResId());

        // Logging out should toast logout_success and start LoginActivity, then clear the stored
        // login as checked below.
        TestSupport.click(main.findViewById(R.id.fg_ucenter_logout));
        assertEquals(main.getString(R.string.logout_success), ShadowToast.getTextOfLatestToast());
        next(main, LoginActivity.class);
        SharedPreferencesUtils share = SharedPreferencesUtils.getInstance();
        // userId, token and userName all read "-1" after logout, while shareName still holds the
        // email.
        assertEquals("-1 -1 -1", share.getShared("userId") + " " + share.getShared("token") + " " + share.getShared("userName"));
        assertEquals(user.email, share.getShared("shareName"));
        // Pausing and resuming makes the tab read the cleared preferences again, so the name shows
        // not_login and the stars drop to 0.
        controller.pause().resume();
        assertEquals(main.getString(R.string.not_login), text(main, R.id.fg_ucenter_uname));
        assertEquals(0f, (float) ReflectionHelpers.getField(stars, "starMark"), 0f);
        // While logged out, tapping the name opens LoginActivity; once a new account is stored and
        // the tab resumed, the same tap starts nothing.
        TestSupport.click(main.findViewById(R.id.fg_ucenter_uname));
        next(main, LoginActivity.class);
        TestSupport.loggedInUser();
        controller.pause().resume();
        main.findViewById(R.id.fg_ucenter_uname).performClick();
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void dailySignInTakesTheTextedCode() throws Exception {
        TestSupport.loggedInUser();
        MainActivity main = centre().get();
        TextView sign = main.findViewById(R.id.fg_ucenter_qiandao);
        TestSupport.click(sign);
        Dialog dialog = ShadowDialog.getLatestDialog();
        View getCode = dialog.findViewById(R.id.sign_getcode);
        TestSupport.click(getCode);
        // With the phone field empty the get-code button only shows phone_not_empty and sends
        // nothing.
        TestSupport.waitForToast(main.getString(R.string.phone_not_empty));
        // The remainder keeps at most 8 digits, so each run uses a different number; for example
        // nanoTime 123456789012 gives 56789012 and the mobile 13956789012, and a remainder with
        // leading zeros gives a shorter number.
        String mobile = "139" + System.nanoTime() % 100000000;
        ((EditText) dialog.findViewById(R.id.sign_et1)).setText(mobile);
        TestSupport.click(getCode);
        TestSupport.waitForToast("The code has been sent");
        assertFalse(getCode.isEnabled());
        // The stub server logs each SMS; the greedy ".* " removes everything up to the last space,
        // leaving only the code.
        String code = TestSupport.lastLogLine("SMS to +86" + mobile + ":").replaceAll(".* ", "");
        ((EditText) dialog.findViewById(R.id.sign_et2)).setText(code.equals("100000") ? "100001" : "100000");
        TestSupport.click(dialog.findViewById(R.id.sign_btn1));
        TestSupport.waitForToast("Wrong verification code");

        // The fields are filled through the earlier dialog reference, so this relies on the tap
        // showing the same Dialog again.
        TestSupport.click(sign);
        ((EditText) dialog.findViewById(R.id.sign_et1)).setText(mobile);
        ((EditText) dialog.findViewById(R.id.sign_et2)).setText(code);
        TestSupport.click(dialog.findViewById(R.id.sign_btn1));
        TestSupport.waitFor("sign-in", () -> !sign.isEnabled());
        assertEquals(main.getString(R.string.already_sign), sign.getText().toString());
        // Moving the looper clock on 61 s lets the get-code countdown finish, which re-enables the
        // button.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertTrue(getCode.isEnabled());
        // A new MainActivity has to load the signed-in state from the server, since nothing is
        // carried over from the first instance.
        TextView later = centre().get().findViewById(R.id.fg_ucenter_qiandao);
        TestSupport.waitFor("signed state", () -> !later.isEnabled());
        assertEquals(main.getString(R.string.already_sign), later.getText().toString());
    }

    @Test
    public void noticesAndHelpArticlesOpenAsPages() throws Exception {
        TestSupport.loggedInUser();
        MainActivity main = centre().get();
        // Waits for the notice teaser so the notice data has arrived before the tap.
        TestSupport.waitFor("notice", () -> text(main, R.id.fg_ucenter_notice_tv).length() > 0);
        TestSupport.click(main.findViewById(R.id.fg_ucenter_notice));
        NoticeActivity notices = open(NoticeActivity.class, next(main, NoticeActivity.class));
        RecyclerView rows = notices.findViewById(R.id.notice_rv);
        // Both counts are needed: the adapter may hold three items before the RecyclerView has
        // laid out three child rows, and getChildAt below needs the laid-out row.
        TestSupport.waitFor("notices", () -> rows.getAdapter().getItemCount() == 3 && rows.getChildCount() == 3);
        TestSupport.click(rows.getChildAt(1).findViewById(R.id.item_notic_rl));
        Intent notice = next(notices, CustomWebViewActivity.class);
        assertEquals("Mining pool upgrade", notice.getStringExtra("title"));
        assertEquals("The pool now pays every day.", page(notice));

        TestSupport.click(main.findViewById(R.id.fg_ucenter_help));
        HelpCenterActivity help = open(HelpCenterActivity.class, next(main, HelpCenterActivity.class));
        ListView list = help.findViewById(R.id.help_center_lv);
        // The help list loads 10 articles first; selecting the last one, position 9, makes it
        // fetch the next page, which brings the total to 12.
        TestSupport.waitFor("first page", () -> list.getCount() == 10);
        list.setSelection(9);
        TestSupport.waitFor("second page", () -> list.getCount() == 12);
        // Selecting the new last item and running the clock for a second must not add anything, so
        // the count stays 12 once the server has no more articles.
        list.setSelection(11);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(12, list.getCount());
        // Position 10 is the first article of the second page.
        list.performItemClick(null, 10, 10);
        Intent article = next(help, CustomWebViewActivity.class);
        assertEquals("How do I contact support?", article.getStringExtra("title"));
        assertEquals("<p>Use 'Contact us' in the user centre.</p>", page(article));
    }

    @Test
    public void agreementsOpenAsPages() {
        // Each screen pairs with the link id at the same index; RegistStepTwoActivity is given an
        // email extra, and the two wallet screens expect the wallet agreement while the third
        // expects the registration agreement.
        Activity[] screens = {open(CreateWalletActivity.class, null), open(ImportWalletActivity.class, null),
                open(RegistStepTwoActivity.class, new Intent().putExtra("email", "a@b.c"))};
        int[] links = {R.id.create_agree, R.id.import_mn_agree, R.id.regist_service_privacy_btn};
        for (int i = 0; i < screens.length; i++) {
            TestSupport.click(screens[i].findViewById(links[i]));
            String html = page(next(screens[i], CustomWebViewActivity.class));
            assertTrue(html, html.startsWith(i < 2 ? "<h3>Wallet service agreement" : "<h3>Registration agreement"));
        }
    }

    @Test
    public void contactFallsBackToItsScreenAndAboutShowsTheVersion() throws Exception {
        TestSupport.loggedInUser();
        MainActivity main = centre().get();
        TestSupport.click(main.findViewById(R.id.fg_ucenter_contact));
        // The test expects the contact tap to toast "int failure" first and then open
        // ContactUsActivity instead.
        TestSupport.waitForToast("int failure");
        open(ContactUsActivity.class, next(main, ContactUsActivity.class));
        SettingActivity settings = open(SettingActivity.class, null);
        TestSupport.click(settings.findViewById(R.id.setting_aboutus));
        AboutUsActivity about = open(AboutUsActivity.class, next(settings, AboutUsActivity.class));
        // About shows the current_version label followed by " V1.0".
        assertEquals(about.getString(R.string.current_version) + " V1.0", text(about, R.id.aboutus_version));
    }

    @Test
    public void aNewerReleaseOnTheServerOffersTheUpdate() {
        // Setting the installed versionCode to 0 makes any release on the stub server newer, so
        // MainActivity shows the update dialog when it starts.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .getInternalMutablePackageInfo(RuntimeEnvironment.getApplication().getPackageName()).versionCode = 0;
        MainActivity main = open(MainActivity.class, null);
        TestSupport.waitFor("update dialog", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The title is the update_app_title_lable text followed by the server's release version,
        // 1.
        assertEquals(main.getString(R.string.update_app_title_lable) + "1", text(dialog, R.id.update_title));
        assertEquals("Bug fixes", text(dialog, R.id.update_message));
        // Confirming starts ACTION_VIEW on the APK link and dismisses the dialog, both checked
        // below.
        TestSupport.click(dialog.findViewById(R.id.update_enter_btn));
        Intent view = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(Uri.parse("http://127.0.0.1/otbank.apk"), view.getData());
        assertFalse(dialog.isShowing());
    }
}
