/*
 * Checks MainActivity's bank tab against the backend. A payer sends 5 of currency 1 to a second
 * user's wallet address, so the second user's latest record is a receipt. The test then builds
 * MainActivity for the second user, opens the third tab and waits for the coin list, the total and
 * the record. It then pays out from that user and pauses and resumes the activity, so the tab
 * reloads with the payment as the latest record. Finally it taps the first coin, the menu and the
 * record, and checks which screen each starts and with what extras.
 */
package com.dalnerio.otbank;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.dalnerio.otbank.ui.CoinDetailsActivity;
import com.dalnerio.otbank.ui.MainActivity;
import com.dalnerio.otbank.ui.PoolHistoryActivity;
import com.dalnerio.otbank.ui.TranRecordActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import static com.dalnerio.otbank.TestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class BankTest {

    static {
        TestSupport.startServer();
    }

    @Test
    public void bankTabShowsCoinsTotalLatestRecordAndOpensItsScreens() throws Exception {
        TestSupport.User payer = TestSupport.loggedInUser();
        TestSupport.User user = TestSupport.loggedInUser();
        // The receiving address comes from the backend for currency 1, the coin shown first in the
        // list.
        String address = user.post("GetWalletAddr", "currency_id", "1").getJSONObject("data").getString("address");
        payer.post("doPay", "currency_id", "1", "pay_num", "5", "pay_password", payer.trader, "address", address);

        // setup drives the activity to resumed, so the tab's loading runs as it would on a device.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        View root = main.getWindow().getDecorView();
        TestSupport.click(main.findViewById(R.id.main_img3));
        RecyclerView coins = main.findViewById(R.id.fg_bank_rv);
        View record = main.findViewById(R.id.fg_bank_record);
        // The tab loads asynchronously, so the test waits until all of these hold together: five
        // coins in the adapter, at least one row laid out, a total of 1005 and the record shown.
        TestSupport.waitFor("coins, total and the receipt", () -> coins.getAdapter().getItemCount() == 5 && coins.getChildCount() > 0
                && "1005".equals(text(root, R.id.fg_bank_total)) && record.getVisibility() == View.VISIBLE);
        assertEquals(main.getString(R.string.tran_record_tab_receivables_success), text(root, R.id.fg_bank_rec_state));
        assertEquals("+5EOC", text(root, R.id.fg_bank_rec_res));
        assertEquals("EOC", text(coins.getChildAt(0), R.id.item_fg_main_name));
        assertEquals("$ 522.60", text(coins.getChildAt(0), R.id.item_fg_main_money));

        // a payment becomes the latest record when the tab comes back
        user.post("doPay", "currency_id", "3", "pay_num", "0.1", "pay_password", user.trader, "address", "0xab");
        // Pausing and resuming the activity makes the tab load again, which picks up the new
        // payment.
        controller.pause().resume();
        TestSupport.waitFor("the payment", () -> "-0.1BTC".equals(text(root, R.id.fg_bank_rec_res))
                && "1003".equals(text(root, R.id.fg_bank_total)) && "1003".equals(text(coins.getChildAt(0), R.id.item_fg_main_num)));
        assertEquals(main.getString(R.string.tran_record_tab_pay_success), text(root, R.id.fg_bank_rec_state));

        // Tapping the first coin's row starts CoinDetailsActivity, passing id, name, balance and
        // money as string extras from the reloaded data.
        TestSupport.click(coins.getChildAt(0).findViewById(R.id.item_fg_main_cl));
        Intent details = shadowOf(main).getNextStartedActivity();
        assertEquals(CoinDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals("1", details.getStringExtra("coinId"));
        assertEquals("EOC", details.getStringExtra("coinName"));
        assertEquals("1003", details.getStringExtra("coinBalance"));
        assertEquals("521.56", details.getStringExtra("coinMoney"));
        TestSupport.click(main.findViewById(R.id.fg_bank_menu));
        assertEquals(PoolHistoryActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        TestSupport.click(record);
        assertEquals(TranRecordActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }
}
