/*
 * Exercises the wallet's own keys: creating a wallet and backing up its mnemonic, importing by
 * mnemonic, keystore or private key, and exporting the key and keystore. The key work is done by
 * pages in WebViews and its replies come later, so most waits allow 60 seconds, and buttons behind
 * CustomUtils.isClickAllowed are tapped through gatedTapShows, which sleeps past the 500 ms window
 * first. Results are checked in the walletAddr, privateKey, walletName and walletId preferences,
 * in the wallet.db row of a created wallet, and in the shortened address MainActivity shows. The
 * constants describe one account, so the mnemonic import, the keystore import, the private-key
 * import and the export must all come out at the same ADDRESS and KEY.
 */
package com.dalnerio.otbank;

import android.Manifest;
import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.webkit.WebView;
import android.widget.TextView;

import com.dalnerio.otbank.ui.CreateWalletActivity;
import com.dalnerio.otbank.ui.ExportResActivity;
import com.dalnerio.otbank.ui.ExportWalletActivity;
import com.dalnerio.otbank.ui.ImportWalletActivity;
import com.dalnerio.otbank.ui.MainActivity;
import com.dalnerio.otbank.ui.MnemonicActivity;
import com.dalnerio.otbank.ui.MnemonicNextActivity;
import com.dalnerio.otbank.ui.MnemonnicResActivity;
import com.dalnerio.otbank.ui.PayActivity;
import com.dalnerio.otbank.utils.SharedPreferencesUtils;
import com.dalnerio.otbank.weight.taglayout.FlowTagLayout;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import static com.dalnerio.otbank.TestSupport.next;
import static com.dalnerio.otbank.TestSupport.open;
import static com.dalnerio.otbank.TestSupport.submitPassword;
import static com.dalnerio.otbank.TestSupport.text;
import static com.dalnerio.otbank.TestSupport.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The wallet's own keys through the pages in assets: create and back up, import, export. */
@RunWith(RobolectricTestRunner.class)
public class WalletTest {

    static {
        // Starting the server also starts the chain, whose address the wallet pages are given.
        TestSupport.startServer();
    }

    // a standard test mnemonic, its first account and that key's keystore under "ks-pass"
    private static final String MNEMONIC = "test test test test test test test test test test test junk";
    /**
     * Every import and the export must resolve to this address, mixed case included.
     */
    private static final String ADDRESS = "0xf39Fd6e51aad88F6F4ce6aB8827279cffFb92266";
    /**
     * Compared exactly, 0x prefix included; importByPrivateKey types it without the prefix and
     * still expects this stored form.
     */
    private static final String KEY = "0xac0974bec39a17e36ba4a6b4d238ff944bacb478cbed5efcae784d7bf4f2ff80";
    /**
     * Its kdf is scrypt with n 131072, which is why the keystore checks allow 60 seconds.
     */
    private static final String KEYSTORE = "{\"address\":\"f39fd6e51aad88f6f4ce6ab8827279cfffb92266\","
            + "\"id\":\"a853d2d4-0683-4733-8e71-cf8e1c0d1adb\",\"version\":3,\"Crypto\":{\"cipher\":\"aes-128-ctr\","
            + "\"cipherparams\":{\"iv\":\"b9e927d940e00d905d841ea20673fb7f\"},"
            + "\"ciphertext\":\"d1bff39fda665345cc669e47fe2b243fe5e3c9fc1ce845f2c3bf0782f214e714\",\"kdf\":\"scrypt\","
            + "\"kdfparams\":{\"salt\":\"86f9dd71e68faf2f37f69c8cf17bcadffd7cb9570cb39e98dbae3d3e86b1cab6\","
            + "\"n\":131072,\"dklen\":32,\"p\":1,\"r\":8},\"mac\":\"e379b678d389225e732008c0bff33419f0f66f70d5bcbb10ae25dce4a4f1778a\"}}";

    /**
     * Read after each flow to check what the screens stored.
     */
    private final SharedPreferencesUtils share = SharedPreferencesUtils.getInstance();

    /**
     * Up to 60 s, since some of these toasts only come once a page has answered.
     */
    private static void tapShows(Activity activity, int id, String toast) {
        TestSupport.click(activity.findViewById(id));
        TestSupport.waitFor("toast " + toast, 60, () -> toast.equals(ShadowToast.getTextOfLatestToast()));
    }

    /**
     * Resolves the string resource on the screen itself before comparing.
     */
    private static void tapShows(Activity activity, int id, int toast) {
        tapShows(activity, id, activity.getString(toast));
    }

    /** For buttons that take one tap in 500 ms (CustomUtils.isClickAllowed). */
    private static void gatedTapShows(Activity activity, int id, int toast) throws InterruptedException {
        // 510 ms clears the 500 ms window of isClickAllowed, so the tap is not dropped as too soon
        // after the last one.
        Thread.sleep(510);
        tapShows(activity, id, toast);
    }

    /** Taps the shuffled words of the backup screen in the given order. */
    private static void pick(MnemonicNextActivity backup, List<String> words) {
        // flow_layout2 holds the shuffled words to choose from; the chosen ones show in
        // flow_layout.
        FlowTagLayout shown = backup.findViewById(R.id.flow_layout2);
        // Indexes already tapped are skipped, so a word that appears twice taps two different
        // views.
        List<Integer> taken = new ArrayList<>();
        for (String word : words) {
            for (int i = 0; i < shown.getChildCount(); i++) {
                if (!taken.contains(i) && word.equals(((TextView) shown.getChildAt(i)).getText().toString())) {
                    taken.add(i);
                    TestSupport.click(shown.getChildAt(i));
                    // Only the first untapped match is tapped; a word with no untapped match is
                    // passed over without a tap.
                    break;
                }
            }
        }
    }

    /** The import screen on the tab of the given position. */
    private static ImportWalletActivity importTab(int position) {
        ImportWalletActivity screen = open(ImportWalletActivity.class, null);
        ((ViewPager) screen.findViewById(R.id.improt_viewpager)).setCurrentItem(position);
        // Idling lets the page change take effect before the test looks up that tab's fields.
        shadowOf(Looper.getMainLooper()).idle();
        return screen;
    }

    /** The success toast, then MainActivity a second later. */
    private static Intent imported(ImportWalletActivity screen) {
        TestSupport.waitFor("import", 60, () -> screen.getString(R.string.importwallet_import_success).equals(ShadowToast.getTextOfLatestToast()));
        // MainActivity is started a second after the success toast, so the clock is moved on
        // before the screen is checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(screen.isFinishing());
        return next(screen, MainActivity.class);
    }

    /** After a successful import: the prefs, then MainActivity with the wallet's short address. */
    private void assertImported(ImportWalletActivity screen, String type, String name) {
        MainActivity main = open(MainActivity.class, imported(screen));
        assertEquals(ADDRESS, share.getShared("walletAddr"));
        assertEquals(KEY, share.getShared("privateKey"));
        assertEquals(name, share.getShared("walletName"));
        // walletId holds the import kind: MN-Wallet, KS-Wallet or PK-Wallet.
        assertEquals(type, share.getShared("walletId"));
        // The short form is the first 6 characters, "...", then the last 6: "0xf39F" + "..." +
        // "b92266".
        assertEquals("0xf39F...b92266", text(main, R.id.fg_main_wallet_addr));
        assertEquals(name, text(main, R.id.fg_main_wallet_name));
    }

    @Test
    public void createdWalletIsBackedUpAndBecomesTheWallet() throws Exception {
        CreateWalletActivity create = open(CreateWalletActivity.class, null);
        // Each tap fails on the first missing or wrong input in turn: name, password,
        // confirmation, mismatch, agreement; only the last tap succeeds.
        gatedTapShows(create, R.id.create_sub, R.string.wallet_name_et);
        type(create, R.id.create_et_1, "savings");
        gatedTapShows(create, R.id.create_sub, R.string.password_et);
        type(create, R.id.create_et_2, "pw123456");
        gatedTapShows(create, R.id.create_sub, R.string.password_confirm_et);
        type(create, R.id.create_et_3, "pw654321");
        gatedTapShows(create, R.id.create_sub, R.string.two_inconsistent_password_input);
        type(create, R.id.create_et_3, "pw123456");
        gatedTapShows(create, R.id.create_sub, R.string.check_service_privacy_provisions);
        create.findViewById(R.id.create_cb).performClick();
        gatedTapShows(create, R.id.create_sub, R.string.create_success);

        Intent shown = next(create, MnemonicActivity.class);
        String address = shown.getStringExtra("walletAddr");
        String words = shown.getStringExtra("mnemonic");
        assertEquals(12, words.split(" ").length);
        // Flags 0 opens the file read-write; the row for the new address must hold the typed name,
        // the shown words and the password as typed.
        try (SQLiteDatabase db = SQLiteDatabase.openDatabase(create.getDatabasePath("wallet.db").getPath(), null, 0);
             Cursor row = db.rawQuery("SELECT NAME, MNEMONIC, PASSWORD FROM WALLET_MODEL WHERE ADDRESS = ?", new String[]{address})) {
            assertTrue(row.moveToFirst());
            assertEquals(Arrays.asList("savings", words, "pw123456"), Arrays.asList(row.getString(0), row.getString(1), row.getString(2)));
        }
        MnemonicActivity mnemonic = open(MnemonicActivity.class, shown);
        // The words reach the TextView only after the page returns them.
        TestSupport.waitFor("the words", 60, () -> words.equals(text(mnemonic, R.id.mnemonic_tv)));
        TestSupport.click(mnemonic.findViewById(R.id.mnemonic_next));
        Intent check = next(mnemonic, MnemonicNextActivity.class);

        // Reversed, the twelve words are out of order unless they read the same both ways, so this
        // backup must be refused.
        List<String> reversed = new ArrayList<>(Arrays.asList(words.split(" ")));
        Collections.reverse(reversed);
        MnemonicNextActivity wrong = open(MnemonicNextActivity.class, check);
        pick(wrong, reversed);
        gatedTapShows(wrong, R.id.mnemonic_btn, R.string.auxiliaries_input_error);
        // A refused backup starts no screen.
        assertTrue(shadowOf(wrong).getNextStartedActivity() == null);

        // A fresh screen from the same intent, so the wrong attempt's picks do not carry over.
        MnemonicNextActivity backup = open(MnemonicNextActivity.class, check);
        pick(backup, Arrays.asList(words.split(" ")));
        gatedTapShows(backup, R.id.mnemonic_btn, R.string.backup_completed);
        MnemonnicResActivity done = open(MnemonnicResActivity.class, next(backup, MnemonnicResActivity.class));
        assertEquals(address, share.getShared("walletAddr"));
        assertEquals("savings", share.getShared("walletName"));
        assertEquals(shown.getStringExtra("privateKey"), share.getShared("privateKey"));
        // A completed backup finishes the create, mnemonic and backup screens.
        assertTrue(create.isFinishing() && mnemonic.isFinishing() && backup.isFinishing());
        assertEquals(address, text(done, R.id.mnemonnicres_addr));
        TestSupport.click(done.findViewById(R.id.mnemonnicres_btn));
        MainActivity main = open(MainActivity.class, next(done, MainActivity.class));
        // substring(36) of the 42-character address keeps its last 6 characters.
        assertEquals(address.substring(0, 6) + "..." + address.substring(36), text(main, R.id.fg_main_wallet_addr));
    }

    @Test
    public void backupTakesARepeatedWordTwice() {
        // The phrase "a b a" repeats a word, which pick must tap twice on different views.
        MnemonicNextActivity backup = open(MnemonicNextActivity.class, new Intent().putExtra("walletName", "w").putExtra("walletAddr", "0xab")
                .putExtra("mnemonic", "a b a").putExtra("password", "p").putExtra("privateKey", "0x01"));
        pick(backup, Arrays.asList("a", "b", "a"));
        // All three picks land in flow_layout, the repeated word included.
        assertEquals(3, ((FlowTagLayout) backup.findViewById(R.id.flow_layout)).getChildCount());
    }

    /** MnemonnicResActivity and PayResultActivity reach these screens through their static fields while they are open. */
    @Test
    public void closedWalletScreensAreLetGo() {
        // The extras these wallet screens read; PayActivity gets its coin extras added to the same
        // intent below.
        Intent wallet = new Intent().putExtra("walletName", "w").putExtra("walletAddr", "0xab").putExtra("mnemonic", "a b c")
                .putExtra("password", "p").putExtra("privateKey", "0x01");
        // Each screen is built and destroyed; the asserts below expect its static field to be null
        // again afterwards.
        Robolectric.buildActivity(CreateWalletActivity.class).setup().pause().stop().destroy();
        ActivityController<MnemonicActivity> mnemonic = Robolectric.buildActivity(MnemonicActivity.class, wallet).setup();
        // Its page is let end first: the page's end asks for the words through the bound WebView.
        WebView page = mnemonic.get().findViewById(R.id.mnemonic_wv);
        TestSupport.waitFor("export page", () -> shadowOf(page).getLastLoadedUrl().startsWith("javascript:"));
        mnemonic.pause().stop().destroy();
        Robolectric.buildActivity(MnemonicNextActivity.class, wallet).setup().pause().stop().destroy();
        // putExtra changes the wallet intent itself, adding the coin id and name that PayActivity
        // reads.
        Robolectric.buildActivity(PayActivity.class, wallet.putExtra("coinId", "ETH").putExtra("coinName", "ETH")).setup().pause().stop().destroy();
        assertNull(CreateWalletActivity.activity);
        assertNull(MnemonicActivity.mnemonicActivity);
        assertNull(MnemonicNextActivity.mnemonicNextActivity);
        assertNull(PayActivity.payActivity);
    }

    @Test
    public void importByMnemonic() throws Exception {
        ImportWalletActivity screen = importTab(0);
        // Local checks come in order: words, name, password, match, agreement; the three-word
        // phrase then passes them all and is refused by the page as "invalid mnemonic length".
        tapShows(screen, R.id.import_mn_btn, R.string.mnemonic_word_cannot_be_empty);
        type(screen, R.id.import_mn_et1, "test test junk");
        tapShows(screen, R.id.import_mn_btn, R.string.wallet_name_et);
        type(screen, R.id.import_mn_name, "words");
        tapShows(screen, R.id.import_mn_btn, R.string.password_cannot_be_empty);
        type(screen, R.id.import_mn_et2, "pw-mn");
        tapShows(screen, R.id.import_mn_btn, R.string.inconsistent_password_input);
        type(screen, R.id.import_mn_et3, "pw-mn");
        tapShows(screen, R.id.import_mn_btn, R.string.check_service_privacy_provisions);
        screen.findViewById(R.id.import_mn_checkbox).performClick();
        tapShows(screen, R.id.import_mn_btn, "invalid mnemonic length");
        type(screen, R.id.import_mn_et1, MNEMONIC);
        TestSupport.click(screen.findViewById(R.id.import_mn_btn));
        assertImported(screen, "MN-Wallet", "words");
    }

    @Test
    public void importByKeystore() throws Exception {
        // Tab 1 is the keystore form; its checks run content, password, name, agreement, and a
        // wrong password is refused only when the page tries to decrypt.
        ImportWalletActivity screen = importTab(1);
        tapShows(screen, R.id.import_ks_btn, R.string.content_cannot_be_empty);
        type(screen, R.id.import_ks_et1, KEYSTORE);
        tapShows(screen, R.id.import_ks_btn, R.string.password_cannot_be_empty);
        type(screen, R.id.import_ks_et2, "wrong-pass");
        tapShows(screen, R.id.import_ks_btn, R.string.please_enter_the_name_of_your_wallet);
        type(screen, R.id.import_ks_name, "stored");
        tapShows(screen, R.id.import_ks_btn, R.string.check_service_privacy_provisions);
        screen.findViewById(R.id.import_ks_checkbox).performClick();
        tapShows(screen, R.id.import_ks_btn, "incorrect password");
        type(screen, R.id.import_ks_et2, "ks-pass");
        TestSupport.click(screen.findViewById(R.id.import_ks_btn));
        assertImported(screen, "KS-Wallet", "stored");
    }

    @Test
    public void importByPrivateKey() throws Exception {
        // Tab 2 is the private-key form; its checks run key, name, password, match, agreement, and
        // no wrong-input case reaches the page.
        ImportWalletActivity screen = importTab(2);
        tapShows(screen, R.id.import_pk_btn, R.string.content_cannot_be_empty);
        type(screen, R.id.import_pk_et1, KEY.substring(2));
        tapShows(screen, R.id.import_pk_btn, R.string.please_enter_the_name_of_your_wallet);
        type(screen, R.id.import_pk_name, "keyed");
        tapShows(screen, R.id.import_pk_btn, R.string.password_cannot_be_empty);
        type(screen, R.id.import_pk_et2, "pw-pk");
        tapShows(screen, R.id.import_pk_btn, R.string.inconsistent_password_input);
        type(screen, R.id.import_pk_et3, "pw-pk");
        tapShows(screen, R.id.import_pk_btn, R.string.check_service_privacy_provisions);
        screen.findViewById(R.id.import_pk_checkbox).performClick();
        TestSupport.click(screen.findViewById(R.id.import_pk_btn));
        // the page is called 3 s after the tap
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertImported(screen, "PK-Wallet", "keyed");
    }

    @Test
    public void exportShowsTheKeyAndKeystoreForThePassword() throws Exception {
        ImportWalletActivity setUp = open(ImportWalletActivity.class, null);
        // Feeds the import's callback directly with the test mnemonic, the password and the wallet
        // name the export checks use, skipping the form.
        setUp.onMnCallBack("pw-export", MNEMONIC, "", "spending");
        imported(setUp);

        ExportWalletActivity export = open(ExportWalletActivity.class, null);
        assertEquals(ADDRESS, text(export, R.id.export_wallet_addr));
        TestSupport.click(export.findViewById(R.id.export_key));
        submitPassword("wrong-pass");
        // Moves the clock on so delayed work runs before the 60 s wait for the refusal.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        TestSupport.waitFor("refusal", 60, () -> "incorrect password".equals(ShadowToast.getTextOfLatestToast()));
        TestSupport.click(export.findViewById(R.id.export_key));
        submitPassword("pw-export");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        ExportResActivity key = open(ExportResActivity.class, next(export, ExportResActivity.class));
        assertEquals(KEY, text(key, R.id.export_res_key));
        assertEquals("spending", text(key, R.id.export_res_uname));
        // The copy button puts the key on the clipboard, checked on the next lines.
        tapShows(key, R.id.export_res_btn2, R.string.copy_success);
        ClipboardManager clip = (ClipboardManager) key.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(KEY, clip.getPrimaryClip().getItemAt(0).getText().toString());
        // Storage permissions are granted so the save button writes its PNG instead of stopping.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        // the PNG itself is checked: Robolectric's image decoder can't read it back for the gallery
        TestSupport.click(key.findViewById(R.id.export_res_btn1));
        // Exactly one non-empty file is expected in the OTBank folder of external storage.
        File[] saved = new File(Environment.getExternalStorageDirectory(), "OTBank").listFiles();
        assertTrue(saved.length == 1 && saved[0].length() > 0);

        TestSupport.click(export.findViewById(R.id.export_keystore));
        submitPassword("pw-export");
        String later = export.getString(R.string.later_on) + "...";
        // The progress dialog's text starts with later_on followed by "..." while the keystore is
        // built, which takes seconds.
        TestSupport.waitFor("progress", 60, () -> {
            TextView progress = ShadowDialog.getLatestDialog().findViewById(R.id.custom_dialog_tv);
            return progress != null && progress.getText().toString().startsWith(later);
        });
        Intent keystore = next(export, ExportResActivity.class);
        assertEquals("KeyStore", keystore.getStringExtra("type"));
        // The keystore stores the address in lower case without 0x, so ADDRESS is cut and lowered
        // to match.
        assertEquals(ADDRESS.substring(2).toLowerCase(), new JSONObject(keystore.getStringExtra("key")).getString("address"));
    }
}
