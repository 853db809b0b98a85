/*
 * Tests opening and stopping one coin's mining pool, and paging through pool records, under
 * Robolectric. Each test logs in a fresh user through TestSupport and, where needed, sets up pool
 * entries with OpenPool and QuitPool posts. It then builds the screens and waits on their
 * asynchronous loads. Row content is read by asking the adapter for views, so the checks do not
 * depend on which rows the list has laid out.
 */
package com.dalnerio.otbank;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.dalnerio.otbank.ui.CoinDetailsActivity;
import com.dalnerio.otbank.ui.OpenPoolActivity;
import com.dalnerio.otbank.ui.PoolHistoryActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import static com.dalnerio.otbank.TestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PoolTest {

    static {
        TestSupport.startServer();
    }

    /**
     * Row dates read as a four-digit year, month and day, then hours, minutes and seconds,
     * separated by dashes, a space and colons.
     */
    static final String DATE_TIME = "\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d";

    /**
     * Passing null as the recycled view makes the adapter build a fresh row view for that
     * position.
     */
    private static String rowText(ListView list, int row, int id) {
        return text(list.getAdapter().getView(row, null, list), id);
    }

    @Test
    public void openAndStopThePoolOfACoin() throws Exception {
        TestSupport.User user = TestSupport.loggedInUser();
        CoinDetailsActivity details = Robolectric.buildActivity(CoinDetailsActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CoinDetailsActivity.class).putExtra("coinId", "1")
                        .putExtra("coinName", "EOC").putExtra("coinBalance", "1000").putExtra("coinMoney", "520.00")).setup().get();
        TestSupport.click(details.findViewById(R.id.coindetails_btn_pool));
        OpenPoolActivity pool = Robolectric.buildActivity(OpenPoolActivity.class, shadowOf(details).getNextStartedActivity()).setup().get();
        View root = pool.getWindow().getDecorView();
        ListView list = pool.findViewById(R.id.pool_lv);
        // A fresh pool is empty: the total reads 0 and the empty notice shows.
        TestSupport.waitFor("the empty pool", () -> "0".equals(text(root, R.id.open_pool_total))
                && pool.findViewById(R.id.pool_tv_layout).getVisibility() == View.VISIBLE);
        // Stopping an empty pool is refused with a toast, without any dialog.
        TestSupport.click(pool.findViewById(R.id.open_pool_stop));
        assertEquals(pool.getString(R.string.unstoppable_mine_pool), ShadowToast.getTextOfLatestToast());

        TestSupport.click(pool.findViewById(R.id.open_pool_start));
        Dialog open = ShadowDialog.getLatestDialog();
        View form = open.getWindow().getDecorView();
        // The open dialog shows the full 1000 balance, and the all button copies it into the
        // amount.
        assertEquals("1000", text(form, R.id.open_pool_total_dialog));
        TestSupport.click(form.findViewById(R.id.open_pool_all));
        EditText amount = form.findViewById(R.id.open_pool_et1);
        EditText password = form.findViewById(R.id.open_pool_et2);
        assertEquals("1000", amount.getText().toString());
        // With the password still empty, submitting is refused before anything is sent.
        TestSupport.click(form.findViewById(R.id.open_pool_btn1));
        assertEquals(pool.getString(R.string.please_input_right), ShadowToast.getTextOfLatestToast());
        amount.setText("100");
        password.setText("wrong");
        TestSupport.click(form.findViewById(R.id.open_pool_btn1));
        // A wrong password keeps the dialog open, so the user can try again.
        TestSupport.waitForToast("Wrong trade password");
        assertTrue(open.isShowing());
        password.setText(user.trader);
        TestSupport.click(form.findViewById(R.id.open_pool_btn1));
        TestSupport.waitForToast("The pool is open");
        assertFalse(open.isShowing());
        // 100 are now in the pool, and one +100 row appears. The EOC balance drops to 1000 − 100 =
        // 900, read from the first coin in CoinList.
        TestSupport.waitFor("the open pool", () -> "100".equals(text(root, R.id.open_pool_total)) && list.getCount() == 1);
        assertEquals("+100", rowText(list, 0, R.id.item_pds_list_money));
        assertTrue(rowText(list, 0, R.id.item_pds_list_date).matches(DATE_TIME));
        assertEquals("900", user.post("CoinList").getJSONArray("data").getJSONObject(0).getString("num"));

        TestSupport.click(pool.findViewById(R.id.open_pool_stop));
        // Stopping takes a confirm dialog and then a password prompt. Each is reached as the
        // latest dialog.
        TestSupport.click(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        View prompt = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        ((EditText) prompt.findViewById(R.id.dialog_password_et)).setText(user.trader);
        TestSupport.click(prompt.findViewById(R.id.dialog_password_submit));
        TestSupport.waitForToast("The pool is stopped");
        // After stopping, the total is 0 and a second row appears. Rows are newest first, so row 0
        // is the −100.
        TestSupport.waitFor("the stopped pool", () -> "0".equals(text(root, R.id.open_pool_total)) && list.getCount() == 2);
        assertEquals("-100", rowText(list, 0, R.id.item_pds_list_money));

        TestSupport.click(pool.findViewById(R.id.open_pool));
        assertEquals(PoolHistoryActivity.class.getName(), shadowOf(pool).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void poolHistoryLoadsTheNextPageAtTheEnd() throws Exception {
        TestSupport.User user = TestSupport.loggedInUser();
        // Eleven opens of 1 EOC and one quit give twelve history rows, two more than a page of
        // ten.
        for (int i = 0; i < 11; i++) {
            user.post("OpenPool", "type", "1", "num", "1", "pay_password", user.trader);
        }
        user.post("QuitPool", "type", "1", "pay_password", user.trader);
        PoolHistoryActivity history = Robolectric.buildActivity(PoolHistoryActivity.class).setup().get();
        ListView list = history.findViewById(R.id.pool_history_lv);
        TestSupport.waitFor("the first page", () -> list.getCount() == 10);
        // The quit returns all eleven coins at once, shown as −11EOC on the newest row.
        assertEquals("-11EOC", rowText(list, 0, R.id.item_poolhistory_money));
        assertEquals(history.getString(R.string.close_success), rowText(list, 0, R.id.item_poolhistory_detail));
        assertTrue(rowText(list, 0, R.id.item_poolhistory_date).matches(DATE_TIME));
        assertEquals("+1EOC", rowText(list, 1, R.id.item_poolhistory_money));
        assertEquals(history.getString(R.string.startup_success), rowText(list, 1, R.id.item_poolhistory_detail));

        // Selecting the last row of the first page asks for the next page.
        list.setSelection(9);
        TestSupport.waitFor("the second page", () -> list.getCount() == 12);

        // The pool screen's own record list pages the same way, from ten rows to twelve.
        OpenPoolActivity pool = Robolectric.buildActivity(OpenPoolActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                OpenPoolActivity.class).putExtra("coinId", "1").putExtra("coinName", "EOC").putExtra("coinNum", "989")).setup().get();
        ListView records = pool.findViewById(R.id.pool_lv);
        TestSupport.waitFor("the pool's first page", () -> records.getCount() == 10);
        records.setSelection(9);
        TestSupport.waitFor("the pool's second page", () -> records.getCount() == 12);
    }

    @Test
    public void poolHistoryHidesTheEmptyNoticeWhenARefreshBringsRows() throws Exception {
        TestSupport.User user = TestSupport.loggedInUser();
        PoolHistoryActivity history = Robolectric.buildActivity(PoolHistoryActivity.class).setup().get();
        View noData = history.findViewById(R.id.pool_history_tv);
        TestSupport.waitFor("the empty notice", () -> noData.getVisibility() == View.VISIBLE);
        user.post("OpenPool", "type", "1", "num", "1", "pay_password", user.trader);
        SwipeRefreshLayout refresh = history.findViewById(R.id.pool_history_sw);
        ((SwipeRefreshLayout.OnRefreshListener) ReflectionHelpers.getField(refresh, "mListener")).onRefresh();
        ListView list = history.findViewById(R.id.pool_history_lv);
        TestSupport.waitFor("the row", () -> list.getCount() == 1);
        // A refresh that brings rows must hide the empty notice again.
        assertEquals(View.GONE, noData.getVisibility());
    }
}
