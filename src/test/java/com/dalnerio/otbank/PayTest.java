/*
 * Tests the coin details screen, paying a coin to another user, the receive screen with its QR
 * code, and the address book, all under Robolectric. Each test logs in users through TestSupport
 * and opens screens with TestSupport.open. It follows the intents each screen starts with
 * TestSupport.next and waits on asynchronous replies. Addresses and balances are read straight
 * from the backend through user.post. Activity results are not passed on automatically between
 * separately built activities, so they are handed back with receiveResult. The figures rest on
 * users starting with 1000 EOC and 5 LTC.
 */
package com.dalnerio.otbank;

import android.Manifest;
import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import com.dalnerio.otbank.ui.AddWalletAddrActivity;
import com.dalnerio.otbank.ui.CoinDetailsActivity;
import com.dalnerio.otbank.ui.ContactsActivity;
import com.dalnerio.otbank.ui.ExchangeActivity;
import com.dalnerio.otbank.ui.MainActivity;
import com.dalnerio.otbank.ui.OpenPoolActivity;
import com.dalnerio.otbank.ui.PayActivity;
import com.dalnerio.otbank.ui.PayNumActivity;
import com.dalnerio.otbank.ui.PayResultActivity;
import com.dalnerio.otbank.ui.ReceiveActivity;
import com.dalnerio.otbank.utils.SharedPreferencesUtils;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.yzq.zxinglibrary.android.CaptureActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.Collections;

import static com.dalnerio.otbank.TestSupport.next;
import static com.dalnerio.otbank.TestSupport.open;
import static com.dalnerio.otbank.TestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Coin details, paying a non-ETH coin, receiving and the address book, against the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class PayTest {

    static {
        TestSupport.startServer();
    }

    /**
     * Asks GetWalletAddr for the user's wallet on one coin and returns its address field.
     */
    private static String address(TestSupport.User user, String coinId) throws Exception {
        return user.post("GetWalletAddr", "currency_id", coinId).getJSONObject("data").getString("address");
    }

    /**
     * Makes the same call as address but returns the wallet's balance field instead.
     */
    private static String balance(TestSupport.User user, String coinId) throws Exception {
        return user.post("GetWalletAddr", "currency_id", coinId).getJSONObject("data").getString("num");
    }

    /** The title bar's right icon (MyTitleBar's third child). */
    private static View rightIcon(Activity activity, int titleBarId) {
        return ((ViewGroup) activity.findViewById(titleBarId)).getChildAt(2);
    }

    /**
     * Presses next on the amount screen, then hands the password to TestSupport.submitPassword to
     * enter in the prompt that follows.
     */
    private static void submitPassword(PayNumActivity num, String password) throws InterruptedException {
        TestSupport.gatedClick(num.findViewById(R.id.pay_num_next));
        TestSupport.submitPassword(password);
    }

    @Test
    public void coinDetailsShowTheCoinAndOpenItsScreens() throws Exception {
        TestSupport.User other = TestSupport.loggedInUser();
        TestSupport.User user = TestSupport.loggedInUser();
        // The screens act for the second user logged in, as the 988 below shows. Paying 10 EOC
        // plus the 2 EOC fee leaves 1000 − 10 − 2 = 988.
        user.post("doPay", "currency_id", "1", "pay_password", user.trader, "pay_num", "10", "address", address(other, "1"));
        // A stored wallet address makes the main screen show the wallet. Its ETH card starts the
        // details screen with coinId "ETH".
        SharedPreferencesUtils.getInstance().addShared("walletAddr", "0x1234567890abcdef1234567890abcdef12345678");
        MainActivity main = open(MainActivity.class, null);
        TestSupport.click(main.findViewById(R.id.fg_main_cl));
        Intent eth = next(main, CoinDetailsActivity.class);
        assertEquals("ETH", eth.getStringExtra("coinId"));

        TestSupport.click(main.findViewById(R.id.main_img3));
        RecyclerView coins = main.findViewById(R.id.fg_bank_rv);
        // The bank tab lists five coins, and row 0 is EOC, whose details are opened here.
        TestSupport.waitFor("coin list", () -> coins.getAdapter().getItemCount() == 5 && coins.getChildCount() > 0);
        TestSupport.click(coins.getChildAt(0).findViewById(R.id.item_fg_main_cl));
        CoinDetailsActivity details = open(CoinDetailsActivity.class, next(main, CoinDetailsActivity.class));
        assertEquals("988", text(details, R.id.coindetails_balance));
        // The value shown is 988 × 0.52 = 513.76.
        assertEquals("$ 513.76", text(details, R.id.coindetails_money));
        RecyclerView records = details.findViewById(R.id.coindetails_rv);
        TestSupport.waitFor("records", () -> records.getChildCount() == 1);
        // The record list holds only the payment, shown as −10 without the fee.
        assertEquals("-10", text(details, R.id.item_coin_details_money));

        // Each button passes on the coin's id, name or balance in the extras of the screen it
        // starts.
        TestSupport.click(details.findViewById(R.id.coindetails_btn_pay));
        Intent pay = next(details, PayActivity.class);
        assertEquals("1", pay.getStringExtra("coinId"));
        assertEquals("EOC", pay.getStringExtra("coinName"));
        assertEquals("988", pay.getStringExtra("coinNum"));
        TestSupport.click(details.findViewById(R.id.coindetails_btn_receive));
        assertEquals("EOC", next(details, ReceiveActivity.class).getStringExtra("coinName"));
        TestSupport.click(details.findViewById(R.id.coindetails_btn_pool));
        assertEquals("988", next(details, OpenPoolActivity.class).getStringExtra("coinNum"));
        TestSupport.click(details.findViewById(R.id.coindetails_btn_exchange));
        assertEquals("1", next(details, ExchangeActivity.class).getStringExtra("coinId"));
    }

    @Test
    public void payingMovesTheCoinToTheOtherUser() throws Exception {
        TestSupport.User other = TestSupport.loggedInUser();
        TestSupport.User user = TestSupport.loggedInUser();
        // Pays LTC from a balance of 5. The screen's own address must load before it is used.
        PayActivity pay = open(PayActivity.class, new Intent().putExtra("coinId", "5").putExtra("coinName", "LTC").putExtra("coinNum", "5"));
        TestSupport.waitFor("own address", () -> text(pay, R.id.pay_address).startsWith("ltc"));
        // Pressing next with no target address is refused with a toast.
        TestSupport.click(pay.findViewById(R.id.pay_next));
        TestSupport.waitForToast(pay.getString(R.string.transfer_address_cannot_be_empty));

        // Camera and storage are granted first, so the scan icon starts the capture screen instead
        // of asking for permissions.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE);
        TestSupport.click(rightIcon(pay, R.id.pay_title_bar));
        Intent toScan = next(pay, CaptureActivity.class);
        // The capture screen is built from the intent it was started with. Its result code and
        // intent are later passed back to the pay screen by hand.
        ActivityController<CaptureActivity> scan = Robolectric.buildActivity(CaptureActivity.class, toScan).setup();
        // the stand-in's field and OK button
        ViewGroup root = (ViewGroup) ((ViewGroup) scan.get().findViewById(android.R.id.content)).getChildAt(0);
        ((EditText) root.getChildAt(0)).setText(address(other, "5"));
        // Clicking the second child confirms the typed address as the scan result.
        TestSupport.click(root.getChildAt(1));
        shadowOf(pay).receiveResult(toScan, shadowOf(scan.get()).getResultCode(), shadowOf(scan.get()).getResultIntent());
        assertEquals(address(other, "5"), text(pay, R.id.pay_to_address));

        TestSupport.click(pay.findViewById(R.id.pay_next));
        PayNumActivity num = open(PayNumActivity.class, next(pay, PayNumActivity.class));
        // The fee is charged in EOC, not LTC: 2 EOC, or 1 EOC at vip rate.
        TestSupport.waitFor("fee", () -> text(num, R.id.pay_num_gas).contains("2 EOC(vip 1 EOC)"));
        TestSupport.click(num.findViewById(R.id.pay_num_next));
        TestSupport.waitForToast(num.getString(R.string.please_enter_the_amount_of_payment));
        ((EditText) num.findViewById(R.id.pay_num_money)).setText("1.5");
        // The estimate follows the typed amount: 1.5 LTC ≈ 321.06 CNY.
        TestSupport.waitFor("CNY estimate", () -> text(num, R.id.pay_num_cny).equals("≈ 321.06 CNY"));

        // A wrong password leaves the screen open. The right one finishes it and starts the result
        // screen.
        submitPassword(num, "wrong");
        TestSupport.waitForToast("Wrong trade password");
        submitPassword(num, user.trader);
        TestSupport.waitFor("payment", num::isFinishing);
        PayResultActivity result = open(PayResultActivity.class, next(num, PayResultActivity.class));
        assertEquals("1.5LTC", text(result, R.id.pay_result_num));
        // Completing closes the pay screen behind it and opens the coin's details.
        TestSupport.click(result.findViewById(R.id.pay_result_complete));
        assertTrue(pay.isFinishing());
        CoinDetailsActivity details = open(CoinDetailsActivity.class, next(result, CoinDetailsActivity.class));
        // 5 − 1.5 = 3.5 LTC are left, shown with a value of $108.57.
        TestSupport.waitFor("balance and value", () -> text(details, R.id.coindetails_balance).equals("3.5")
                && text(details, R.id.coindetails_money).equals("$ 108.57"));
        // The other user gains 1.5 LTC (5 + 1.5 = 6.5). The 2 EOC fee comes out of this user's
        // EOC: 1000 − 2 = 998.
        assertEquals("6.5", balance(other, "5"));
        assertEquals("998", balance(user, "1"));
    }

    @Test
    public void receiveShowsTheAddressAsAQrCodeAndCopiesIt() throws Exception {
        TestSupport.User user = TestSupport.loggedInUser();
        ReceiveActivity receive = open(ReceiveActivity.class, new Intent().putExtra("coinId", "4").putExtra("coinName", "XRP"));
        String address = address(user, "4");
        TestSupport.waitFor("address", () -> text(receive, R.id.receive_address).equals(address));
        // For XRP the screen also shows an extra tip and the user's id.
        assertEquals(View.VISIBLE, receive.findViewById(R.id.xrp_tip_layout).getVisibility());
        assertEquals(user.id, text(receive, R.id.user_num));

        ImageView qr = receive.findViewById(R.id.receive_qrcode);
        // The drawable is expected to be a BitmapDrawable. Its pixels are copied row by row into
        // an ARGB array for the ZXing reader.
        Bitmap bitmap = ((BitmapDrawable) qr.getDrawable()).getBitmap();
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int[] pixels = new int[w * h];
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        // the whole bitmap is the code: read it as such, as the finder-pattern search misses a few codes with a one-module margin
        assertEquals(address, new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(w, h, pixels))),
                Collections.singletonMap(DecodeHintType.PURE_BARCODE, Boolean.TRUE)).getText());

        // Tapping the code copies the address to the clipboard and confirms with a toast.
        TestSupport.click(qr);
        TestSupport.waitForToast(receive.getString(R.string.copy_success));
        ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(address, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void contactsAreAddedPickedAndDeleted() throws Exception {
        TestSupport.loggedInUser();
        PayActivity pay = open(PayActivity.class, new Intent().putExtra("coinId", "1").putExtra("coinName", "EOC").putExtra("coinNum", "1000"));
        // The contact button starts the address book for the current coin id.
        TestSupport.click(pay.findViewById(R.id.pay_contact));
        Intent toContacts = next(pay, ContactsActivity.class);
        assertEquals("1", toContacts.getStringExtra("coinId"));
        ActivityController<ContactsActivity> controller = Robolectric.buildActivity(ContactsActivity.class, toContacts).setup();
        ContactsActivity contacts = controller.get();

        TestSupport.click(rightIcon(contacts, R.id.contacts_title_bar));
        AddWalletAddrActivity add = open(AddWalletAddrActivity.class, next(contacts, AddWalletAddrActivity.class));
        ((EditText) add.findViewById(R.id.addwalletaddr_address)).setText("eoc-friend");
        // Submitting with only an address is refused. The name and the EOC type are then added.
        TestSupport.click(add.findViewById(R.id.addwalletaddr_sub));
        TestSupport.waitForToast(add.getString(R.string.input_not_empty));
        ((EditText) add.findViewById(R.id.addwalletaddr_name)).setText("Friend");
        add.findViewById(R.id.addwalletaddr_eoc).performClick();
        TestSupport.click(add.findViewById(R.id.addwalletaddr_sub));
        TestSupport.waitFor("added", add::isFinishing);

        // The contacts screen is paused and resumed, as on coming back from the add screen, and
        // the new contact then appears.
        controller.pause().resume();
        ListView list = contacts.findViewById(R.id.contacts_lv);
        TestSupport.waitFor("contact listed", () -> list.getAdapter().getCount() == 1);
        // populateItems lays out the list's rows, so their views can be found by id.
        shadowOf(list).populateItems();
        assertEquals("Friend", text(contacts, R.id.item_contacts_tv1));
        // Picking a row finishes the address book with the address as its result. The result is
        // then passed into the pay screen by hand.
        shadowOf(list).performItemClick(0);
        assertTrue(contacts.isFinishing());
        shadowOf(pay).receiveResult(toContacts, shadowOf(contacts).getResultCode(), shadowOf(contacts).getResultIntent());
        assertEquals("eoc-friend", text(pay, R.id.pay_to_address));

        // A fresh address book loads the same stored contact from the backend.
        ContactsActivity again = open(ContactsActivity.class, new Intent().putExtra("coinId", "1"));
        ListView list2 = again.findViewById(R.id.contacts_lv);
        TestSupport.waitFor("contact listed", () -> list2.getAdapter().getCount() == 1);
        shadowOf(list2).populateItems();
        // A long press asks for confirmation, and the positive button deletes the contact.
        list2.getOnItemLongClickListener().onItemLongClick(list2, list2.getChildAt(0), 0, 0);
        TestSupport.click(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        TestSupport.waitFor("contact deleted", () -> list2.getAdapter().getCount() == 0);
    }
}
