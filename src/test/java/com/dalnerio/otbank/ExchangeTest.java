/*
 * Drives the coin-exchange screens under Robolectric and checks the quote, the checks made on
 * submit, and the exchange record list. Each test logs in a fresh user with
 * TestSupport.loggedInUser and builds activities directly. It then feeds them input and waits for
 * their asynchronous replies with TestSupport.waitFor and waitForToast. Records are set up and
 * balances read outside the UI through user.post calls named by endpoint. The asserted figures
 * rest on the user holding 1000 EOC, on an EOC price of 0.52 and on an ETH price of 203.18, as the
 * screen itself shows.
 */
package com.dalnerio.otbank;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.dalnerio.otbank.ui.CoinDetailsActivity;
import com.dalnerio.otbank.ui.ExchangeActivity;
import com.dalnerio.otbank.ui.ExchangeRecordActivity;
import com.dalnerio.otbank.utils.SharedPreferencesUtils;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Coin exchange and exchange records against the stand-in (EOC "1" exchanges with ETH "2"). */
@RunWith(RobolectricTestRunner.class)
public class ExchangeTest {

    static {
        // The static block runs once, when the class is loaded, so TestSupport.startServer is
        // called before any test in this class.
        TestSupport.startServer();
    }

    /**
     * The cast is unchecked, so the view must be a TextView or a subclass of it such as EditText.
     */
    private static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    /**
     * Setup alone does not mean the coin pair has loaded. Waiting until the second coin label
     * reads ETH keeps the later asserts from seeing a half-filled screen.
     */
    private static ExchangeActivity openExchange(Intent intent) {
        ExchangeActivity exchange = Robolectric.buildActivity(ExchangeActivity.class, intent).setup().get();
        TestSupport.waitFor("exchange pair", () -> "ETH".equals(text(exchange.findViewById(R.id.exchange_coin2))));
        return exchange;
    }

    @Test
    public void exchangeFromCoinDetailsMovesBalancesAndOpensRecords() throws Exception {
        TestSupport.User user = TestSupport.loggedInUser();
        Intent details = new Intent(RuntimeEnvironment.getApplication(), CoinDetailsActivity.class)
                .putExtra("coinId", "1").putExtra("coinName", "EOC").putExtra("coinBalance", "1000").putExtra("coinMoney", "520.00");
        CoinDetailsActivity coin = Robolectric.buildActivity(CoinDetailsActivity.class, details).setup().get();
        TestSupport.click(coin.findViewById(R.id.coindetails_btn_exchange));
        // The exchange screen is built from the intent that the details screen started, so it
        // receives exactly the extras the details screen forwards.
        ExchangeActivity ex = openExchange(shadowOf(coin).getNextStartedActivity());

        assertEquals("EOC", text(ex.findViewById(R.id.exchange_coin1)));
        assertEquals("1000", text(ex.findViewById(R.id.exchange_coin1_et)));
        assertEquals("0", text(ex.findViewById(R.id.exchange_coin2_et)));
        assertEquals(ex.getString(R.string.exchange_charge) + ":0.5% （vip:0.2%）", text(ex.findViewById(R.id.exchange_charge)));
        assertEquals("EOC（$）0.52", text(ex.findViewById(R.id.exchange_coin1_tv)));
        assertEquals("ETH（$）203.18", text(ex.findViewById(R.id.exchange_coin2_tv)));
        // The total matches the balance in ETH less the 0.5% charge: 1000 × 0.52 / 203.18 ≈
        // 2.5593070, and × 0.995 ≈ 2.54651048.
        assertEquals(ex.getString(R.string.exchange_total_lable) + "2.54651048ETH", text(ex.findViewById(R.id.exchange_total_num)));

        EditText amount = ex.findViewById(R.id.exchange_num_et);
        TextView quote = ex.findViewById(R.id.exchange_num);
        String quoteLabel = ex.getString(R.string.charge_number_lable) + ":";
        // An amount above the 1000 balance is refused with a toast, and the field is set back to
        // the balance. The quote then shows the full total.
        amount.setText("2000");
        TestSupport.waitForToast(ex.getString(R.string.has_exceeded_the_maximum_convertible_quantity));
        assertEquals("1000", amount.getText().toString());
        TestSupport.waitFor("quote of the balance", () -> (quoteLabel + "2.54651048ETH").equals(text(quote)));
        amount.setText("100");
        // The same rule gives 100 × 0.52 / 203.18 × 0.995 ≈ 0.254651048, shown to eight places as
        // 0.25465105.
        TestSupport.waitFor("quote", () -> (quoteLabel + "0.25465105ETH").equals(text(quote)));

        ((EditText) ex.findViewById(R.id.exchange_password)).setText(user.trader);
        TestSupport.gatedClick(ex.findViewById(R.id.exchange_submit));
        // The screen finishing is the sign that the exchange went through. It then starts the
        // record list, which is checked next.
        TestSupport.waitFor("exchange done", ex::isFinishing);
        assertEquals(ExchangeRecordActivity.class.getName(), shadowOf(ex).getNextStartedActivity().getComponent().getClassName());
        // The balances are read back from the backend: 1000 − 100 = 900 EOC are left, and the
        // quoted ETH amount was received.
        JSONObject balances = user.post("ExchangeCoin", "currency_id", "1").getJSONObject("data");
        assertEquals("900", balances.getString("one_num"));
        assertEquals("0.25465105", balances.getString("two_num"));
    }

    @Test
    public void submitNeedsAmountAndRightPassword() throws Exception {
        TestSupport.User user = TestSupport.loggedInUser();
        ExchangeActivity ex = openExchange(new Intent(RuntimeEnvironment.getApplication(), ExchangeActivity.class).putExtra("coinId", "1"));
        View submit = ex.findViewById(R.id.exchange_submit);

        // Each click tests one check, in the order the screen applies them: an empty amount, a
        // missing password, a malformed amount, and last the server's password check.
        TestSupport.gatedClick(submit);
        TestSupport.waitForToast(ex.getString(R.string.please_enter_the_amount_of_currency_to_be_converted));
        EditText amount = ex.findViewById(R.id.exchange_num_et);
        amount.setText("10");
        TestSupport.gatedClick(submit);
        TestSupport.waitForToast(ex.getString(R.string.password_et));
        ((EditText) ex.findViewById(R.id.exchange_password)).setText(user.trader + "x");
        // "." passes the empty check but is not a number, so the format toast shows before the
        // wrong password ever reaches the server.
        amount.setText(".");
        TestSupport.gatedClick(submit);
        TestSupport.waitForToast(ex.getString(R.string.coin_number_input_et));
        amount.setText("10");
        TestSupport.gatedClick(submit);
        // This text comes back from the server, not from a string resource, so it is matched
        // literally.
        TestSupport.waitForToast("Wrong trade password");
        // A refused password leaves the screen open with nothing started and the EOC balance still
        // at 1000.
        assertFalse(ex.isFinishing());
        assertNull(shadowOf(ex).getNextStartedActivity());
        assertEquals("1000", user.post("ExchangeCoin", "currency_id", "1").getJSONObject("data").getString("one_num"));
    }

    /**
     * Opens the coin popup from a label and picks one entry by its id. The popup is returned so
     * the caller can check that picking closed it.
     */
    private static PopupWindow pickCoin(View label, int coin) throws InterruptedException {
        TestSupport.click(label);
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        TestSupport.gatedClick(popup.getContentView().findViewById(coin));
        return popup;
    }

    @Test
    public void recordsPageOnScrollAndFilterByCoins() throws Exception {
        TestSupport.User user = TestSupport.loggedInUser();
        // Eleven exchanges of 1 EOC to ETH, plus one of 0.1 BTC to EOC, give twelve records. That
        // is two more than the first page of ten.
        for (int i = 0; i < 11; i++) {
            user.post("DoExchange", "payment_num", "1", "pay_password", user.trader, "currency_one_id", "1", "currency_two_id", "2");
        }
        user.post("DoExchange", "payment_num", "0.1", "pay_password", user.trader, "currency_one_id", "3", "currency_two_id", "1");
        ExchangeRecordActivity rec = Robolectric.buildActivity(ExchangeRecordActivity.class).setup().get();
        RecyclerView list = rec.findViewById(R.id.extend_rv);
        TestSupport.waitFor("first page", () -> list.getAdapter().getItemCount() == 10 && list.getChildCount() > 0);
        // Records come newest first, so row 0 is the BTC exchange made last.
        View newest = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("BTC", text(newest.findViewById(R.id.item_extend_record_name)));
        assertEquals("EOC", text(newest.findViewById(R.id.item_extend_record_name2)));
        assertEquals("0.1BTC", text(newest.findViewById(R.id.item_extend_record_money)));
        assertTrue(text(newest.findViewById(R.id.item_extend_record_date)).matches("\\d\\d\\.\\d\\d\\.\\d{4} \\d\\d:\\d\\d"));

        // Scrolling to the last row of the first page, then running the main looper for two
        // seconds, lets the scroll finish and asks for the next page. That brings the count to 12.
        list.smoothScrollToPosition(9);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        TestSupport.waitFor("second page", () -> list.getAdapter().getItemCount() == 12);
        user.post("DoExchange", "payment_num", "2", "pay_password", user.trader, "currency_one_id", "1", "currency_two_id", "2");
        SwipeRefreshLayout refresh = rec.findViewById(R.id.exchange_swiprefresh);
        ((SwipeRefreshLayout.OnRefreshListener) ReflectionHelpers.getField(refresh, "mListener")).onRefresh();
        list.scrollToPosition(0);
        // After the reload only the first page of ten is held, with the new 2 EOC exchange on top.
        TestSupport.waitFor("the new exchange on top", () -> list.getAdapter().getItemCount() == 10 && list.findViewHolderForAdapterPosition(0) != null
                && "2EOC".equals(text(list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.item_extend_record_money))));
        // A refresh that the server refuses empties the list, and the list is told so.
        SharedPreferencesUtils.getInstance().addShared("token", "expired");
        ((SwipeRefreshLayout.OnRefreshListener) ReflectionHelpers.getField(refresh, "mListener")).onRefresh();
        TestSupport.waitForToast("Please log in first");
        // The scroll makes the list lay itself out again, so a child count of 0 shows that the
        // adapter was told its data was emptied.
        list.scrollBy(0, 300);
        assertEquals(0, list.getChildCount());
        // The real token is put back so that the filter searches below are accepted.
        SharedPreferencesUtils.getInstance().addShared("token", user.token);

        TextView from = rec.findViewById(R.id.extend_record_name);
        TextView to = rec.findViewById(R.id.extend_record_name2);
        View search = rec.findViewById(R.id.extend_record_search);
        View noData = rec.findViewById(R.id.exchange_record_nodata);
        // Picking BTC as the source coin and searching finds only the one BTC-to-EOC record.
        PopupWindow popup = pickCoin(from, R.id.btc);
        assertFalse(popup.isShowing());
        assertEquals("BTC", text(from));
        TestSupport.click(search);
        TestSupport.waitFor("BTC records", () -> list.getAdapter().getItemCount() == 1);

        // imageView6 swaps the two labels: the empty target label becomes the source, and BTC
        // moves to the target.
        TestSupport.click(rec.findViewById(R.id.imageView6));
        assertEquals("", text(from));
        assertEquals("BTC", text(to));
        TestSupport.click(search);
        // No record goes to BTC, so the search shows the empty notice instead of rows.
        TestSupport.waitFor("no records to BTC", () -> noData.getVisibility() == View.VISIBLE);

        pickCoin(to, R.id.eoc);
        assertEquals("EOC", text(to));
        TestSupport.click(search);
        // With the source left empty, the search matches on the target alone. It finds the
        // BTC-to-EOC record and hides the notice again.
        TestSupport.waitFor("records to EOC", () -> list.getAdapter().getItemCount() == 1 && noData.getVisibility() == View.GONE);
    }
}
