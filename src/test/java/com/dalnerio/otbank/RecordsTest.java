/*
 * Checks TranRecordActivity's three ViewPager tabs (all records, payments and receipts) against
 * records created through the server API. It also checks paging when the list is scrolled, the
 * empty notice, and TranDetailsActivity's expand checkbox. Each data test first creates logged-in
 * users through TestSupport and then builds the activity. The activity loads over the network, so
 * the helpers wait for an exact row count before reading rows. tab() and money() return whatever
 * the pager and list hold at that moment.
 */
package com.dalnerio.otbank;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.dalnerio.otbank.ui.TranDetailsActivity;
import com.dalnerio.otbank.ui.TranRecordActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import static com.dalnerio.otbank.TestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/** The transaction records: three tabs, paging as the list is scrolled, and the empty notice. */
@RunWith(RobolectricTestRunner.class)
public class RecordsTest {

    static {
        TestSupport.startServer();
    }

    /**
     * Returns the view of the fragment the adapter gives for position; it is null if that fragment
     * has not built its view yet.
     */
    private static View tab(TranRecordActivity records, int position) {
        ViewPager pager = records.findViewById(R.id.tran_record_viewpager);
        Fragment fragment = ((FragmentPagerAdapter) pager.getAdapter()).getItem(position);
        return fragment.getView();
    }

    private static RecyclerView list(View tab, int rows) {
        RecyclerView list = tab.findViewById(R.id.tran_record_rv);
        // Waits for exactly rows items, so a list that ends with more or fewer keeps waiting until
        // waitFor gives up.
        TestSupport.waitFor(rows + " rows", () -> list.getAdapter().getItemCount() == rows);
        return list;
    }

    private static String money(RecyclerView list, int position) {
        // Throws NullPointerException if the row is not currently laid out.
        View row = list.findViewHolderForAdapterPosition(position).itemView;
        return ((TextView) row.findViewById(R.id.item_tran_record_money)).getText().toString();
    }

    @Test
    public void tabsShowPaymentsAndReceiptsAndLoadTheNextPageAtTheEnd() throws Exception {
        TestSupport.User other = TestSupport.loggedInUser();
        TestSupport.User user = TestSupport.loggedInUser();
        String otherAddress = other.post("GetWalletAddr", "currency_id", "4").getJSONObject("data").getString("address");
        // The single exchange is created before the payments, so it is the oldest record and ends
        // up last, at position 12.
        user.post("DoExchange", "payment_num", "1", "pay_password", user.trader, "currency_one_id", "1", "currency_two_id", "2");
        // Amounts 1 to 11 make the newest payment "-11", which lets tests check the order.
        for (int i = 1; i <= 11; i++) {
            user.post("doPay", "currency_id", "4", "pay_password", user.trader, "pay_num", String.valueOf(i), "address", otherAddress);
        }
        String ownAddress = user.post("GetWalletAddr", "currency_id", "4").getJSONObject("data").getString("address");
        // The receipt of 50 is created last, so it heads the combined list.
        other.post("doPay", "currency_id", "4", "pay_password", other.trader, "pay_num", "50", "address", ownAddress);

        TranRecordActivity records = Robolectric.buildActivity(TranRecordActivity.class).setup().get();
        // 13 records exist (1 exchange, 11 payments, 1 receipt), but the first page holds 10.
        RecyclerView all = list(tab(records, 0), 10);
        assertEquals("+50", money(all, 0));
        assertEquals("-11", money(all, 1));
        all.smoothScrollToPosition(9);
        // Advancing the main looper's clock lets the smooth scroll reach the end and fire the
        // next-page request.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        list(tab(records, 0), 13);
        // A row that showed a payment, bound again to the exchange, keeps no payment text.
        RecyclerView.ViewHolder row = all.getAdapter().createViewHolder(all, 0);
        all.getAdapter().bindViewHolder(row, 1);
        assertFalse(text(row.itemView, R.id.tran_des).isEmpty());
        all.getAdapter().bindViewHolder(row, 12);
        assertEquals("", text(row.itemView, R.id.tran_des));

        // The payments tab also pages: 10 of the 11 payments, newest first.
        RecyclerView pay = list(tab(records, 1), 10);
        assertEquals("-11", money(pay, 0));
        ((ViewPager) records.findViewById(R.id.tran_record_viewpager)).setCurrentItem(2);
        // Idling after the page switch lets the third tab create its view and start loading.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView receive = list(tab(records, 2), 1);
        assertEquals("+50", money(receive, 0));
    }

    @Test
    public void noRecordsShowTheNotice() throws Exception {
        // Only the login matters here; the new account has no records at all.
        TestSupport.loggedInUser();
        TranRecordActivity records = Robolectric.buildActivity(TranRecordActivity.class).setup().get();
        View notice = tab(records, 0).findViewById(R.id.tran_record_nodata);
        TestSupport.waitFor("no-data notice", () -> notice.getVisibility() == View.VISIBLE);
    }

    @Test
    public void tranDetailsCheckboxTogglesTheDetails() {
        // Built with no extras; only the checkbox toggle is exercised.
        TranDetailsActivity details = Robolectric.buildActivity(TranDetailsActivity.class).setup().get();
        CheckBox more = details.findViewById(R.id.tran_details_ck);
        // The first click shows the details block and the second hides it with GONE, not
        // INVISIBLE.
        more.performClick();
        assertEquals(View.VISIBLE, details.findViewById(R.id.tran_details_cl).getVisibility());
        more.performClick();
        assertEquals(View.GONE, details.findViewById(R.id.tran_details_cl).getVisibility());
    }
}
