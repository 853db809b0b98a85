/*
 * Tests the promotion screens (ExtendActivity, BusinessActivity, CandyLogsActivity and
 * ProfitListActivity) against data created through the server API before each activity is built.
 * invite() registers partner accounts with the user's invite code and logs in the first partner so
 * the tests can act as that partner. The list tests scroll RecyclerViews to load later pages, and
 * they fire SwipeRefreshLayout listeners through reflection to check that a refresh clears the
 * list. Every wait polls, because the replies arrive asynchronously while the main looper is
 * idled.
 */
package com.dalnerio.otbank;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.dalnerio.otbank.ui.BusinessActivity;
import com.dalnerio.otbank.ui.CandyLogsActivity;
import com.dalnerio.otbank.ui.CustomWebViewActivity;
import com.dalnerio.otbank.ui.ExtendActivity;
import com.dalnerio.otbank.ui.ProfitListActivity;
import com.dalnerio.otbank.utils.SharedPreferencesUtils;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;

import static com.dalnerio.otbank.TestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Promotion: the invite code, the partners it brings, their candy and the earnings. */
@RunWith(RobolectricTestRunner.class)
public class TeamTest {

    static {
        // Started when the class loads, before any test registers accounts.
        TestSupport.startServer();
    }

    /** Registers count accounts with the user's invite code; the first one is logged in and returned. */
    private static TestSupport.User invite(TestSupport.User user, int count) throws Exception {
        // The code comes from the Extend endpoint, called as user.
        String code = user.post("Extend").getJSONObject("data").getString("invite_code");
        // This User only supplies the password and trade password shared by all registrations; its
        // email, id and token are filled in below.
        TestSupport.User first = new TestSupport.User();
        for (int i = 0; i < count; i++) {
            // nanoTime keeps each email unique, so the accounts never collide with earlier runs or
            // tests.
            String email = "partner" + System.nanoTime() + "@test.local";
            TestSupport.post("Register", "phone", email, "pass", first.pass, "pass2", first.pass,
                    "trader", first.trader, "trader2", first.trader, "referee", code);
            // Only the first registered email is kept, since that account is the one logged in.
            first.email = i == 0 ? email : first.email;
        }
        // The token stored on the returned User lets later posts act as the first partner.
        JSONObject data = TestSupport.post("Login", "phone", first.email, "pass", first.pass).getJSONObject("data");
        first.id = data.getString("id");
        first.token = data.getString("token");
        return first;
    }

    /** Scrolls the list to its last row as a user would, then waits for the next page. */
    private static void scrollToEndAndWait(RecyclerView list, int rows) {
        list.smoothScrollToPosition(list.getAdapter().getItemCount() - 1);
        // Up to 20 steps of 100 ms simulated main-looper time, about 2 seconds, stopping early
        // once the count matches; waitFor then covers a reply that arrives later in real time.
        for (int i = 0; i < 20 && list.getAdapter().getItemCount() != rows; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        TestSupport.waitFor(rows + " rows", () -> list.getAdapter().getItemCount() == rows);
    }

    @Test
    public void extendShowsTheInviteCodeItsQrAndTheSite() throws Exception {
        TestSupport.User user = TestSupport.loggedInUser();
        String code = user.post("Extend").getJSONObject("data").getString("invite_code");
        ExtendActivity extend = Robolectric.buildActivity(ExtendActivity.class).setup().get();
        ImageView qr = extend.findViewById(R.id.extend_img);
        // Both the code text and a bitmap QR must be present, since they can be set at different
        // times.
        TestSupport.waitFor("the code and its QR", () -> code.equals(text(extend.getWindow().getDecorView(), R.id.extend_code))
                && qr.getDrawable() instanceof BitmapDrawable);
        // The QR bitmap is generated 500 pixels wide.
        assertEquals(500, ((BitmapDrawable) qr.getDrawable()).getBitmap().getWidth());

        ClipboardManager clipboard = (ClipboardManager) extend.getSystemService(Context.CLIPBOARD_SERVICE);
        for (View tapped : new View[]{qr, extend.findViewById(R.id.extend_code)}) {
            // The clipboard is cleared before each tap, so the check proves that this tap copied
            // the code.
            clipboard.setPrimaryClip(android.content.ClipData.newPlainText(null, ""));
            TestSupport.click(tapped);
            assertEquals(extend.getString(R.string.copy_success), ShadowToast.getTextOfLatestToast());
            assertEquals(code, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        }
        TestSupport.click(extend.findViewById(R.id.extend_link));
        Intent site = shadowOf(extend).getNextStartedActivity();
        assertEquals(CustomWebViewActivity.class.getName(), site.getComponent().getClassName());
        assertEquals("http://127.0.0.1/", site.getStringExtra("linkUrl"));
        assertEquals(extend.getString(R.string.visit_official_website), site.getStringExtra("title"));
        // The site link opens CustomWebViewActivity with URL, title and aid extras.
        assertEquals("9", site.getStringExtra("aid"));
    }

    @Test
    public void businessListsThePartnersPageByPage() throws Exception {
        TestSupport.User user = TestSupport.loggedInUser();
        // 21 partners fill two pages of 10 plus a third page of 1.
        TestSupport.User partner = invite(user, 21);
        // Only this partner opens a pool, for 50, so the total opening count is 1.
        partner.post("OpenPool", "type", "1", "num", "50", "pay_password", partner.trader);
        BusinessActivity business = Robolectric.buildActivity(BusinessActivity.class).setup().get();
        RecyclerView list = business.findViewById(R.id.business_rv);
        TestSupport.waitFor("the first page", () -> list.getAdapter().getItemCount() == 10 && list.getChildCount() > 1);
        assertEquals(business.getString(R.string.open_pool_total_lable) + "1", text(business.getWindow().getDecorView(), R.id.business_totalopening));
        // Child 0 is the top row on screen, the partner who opened a pool.
        View opened = list.getChildAt(0);
        assertEquals(partner.email, text(opened, R.id.item_business_name));
        assertEquals(business.getString(R.string.already_opened), text(opened, R.id.item_business_status));
        assertEquals(business.getString(R.string.ibank_amount_of_money) + "：50", text(opened, R.id.item_business_money));
        assertEquals(new SimpleDateFormat("yyyy-MM-dd").format(new Date()), text(opened, R.id.item_business_date));
        assertEquals(business.getString(R.string.total_performance) + ":950", text(opened, R.id.item_business_totalperformance));
        assertEquals(View.VISIBLE, opened.findViewById(R.id.item_business_grade).getVisibility());
        View closed = list.getChildAt(1);
        assertEquals(business.getString(R.string.not_opened), text(closed, R.id.item_business_status));
        // A partner with no pool shows 0.0000 and an empty date.
        assertEquals(business.getString(R.string.ibank_amount_of_money) + "：0.0000", text(closed, R.id.item_business_money));
        assertEquals("", text(closed, R.id.item_business_date));

        // At the end the finger moves the list a little while the next page loads: that page alone comes.
        list.scrollBy(0, 100000);
        // Small moves at the end of the list while the second page loads must not request it
        // again.
        for (int i = 0; i < 3; i++) {
            list.scrollBy(0, -5);
            list.scrollBy(0, 5);
        }
        TestSupport.waitFor("the second page", () -> list.getAdapter().getItemCount() == 20);
        // The extra half second and idle give any duplicate request time to land before checking
        // that the count stayed at 20.
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(20, list.getAdapter().getItemCount());
        scrollToEndAndWait(list, 21);

        // A pull to refresh empties the list at once; moving it before the reply finds no old rows.
        SwipeRefreshLayout refresh = business.findViewById(R.id.business_sw);
        ((SwipeRefreshLayout.OnRefreshListener) ReflectionHelpers.getField(refresh, "mListener")).onRefresh();
        // The scroll comes before the reply, so it runs against the list emptied at once by the
        // refresh.
        list.scrollBy(0, -300);
        TestSupport.waitFor("the first page again", () -> list.getAdapter().getItemCount() == 10);
    }

    @Test
    public void candyLogsListTheRewardsPageByPage() throws Exception {
        TestSupport.User user = TestSupport.loggedInUser();
        // 11 partners give 11 candy records: one page of 10, then 1 more.
        invite(user, 11);
        CandyLogsActivity candy = Robolectric.buildActivity(CandyLogsActivity.class).setup().get();
        RecyclerView list = candy.findViewById(R.id.candy_rv);
        TestSupport.waitFor("the first page", () -> list.getAdapter().getItemCount() == 10 && list.getChildCount() > 0);
        assertEquals("recommend", text(list.getChildAt(0), R.id.item_candy_name));
        assertEquals("20", text(list.getChildAt(0), R.id.item_candy_money));
        // The date uses the same date-time pattern that PoolTest checks.
        assertTrue(text(list.getChildAt(0), R.id.item_candy_date).matches(PoolTest.DATE_TIME));

        scrollToEndAndWait(list, 11);
        // A refresh that the server refuses empties the list, and the list is told so.
        SharedPreferencesUtils.getInstance().addShared("token", "expired");
        SwipeRefreshLayout refresh = candy.findViewById(R.id.candy_sw);
        ((SwipeRefreshLayout.OnRefreshListener) ReflectionHelpers.getField(refresh, "mListener")).onRefresh();
        TestSupport.waitForToast("Please log in first");
        list.scrollBy(0, -300);
        // Zero children after scrolling means the adapter was emptied and the list was notified of
        // it.
        assertEquals(0, list.getChildCount());
        TestSupport.click(candy.findViewById(R.id.candy_back_btn));
        // The back button finishes the activity.
        assertTrue(candy.isFinishing());
    }

    @Test
    public void profitListShowsTheEarnings() throws Exception {
        TestSupport.User user = TestSupport.loggedInUser();
        // The user's own pool of 200 and one partner's pool of 100 feed the earnings figures.
        user.post("OpenPool", "type", "1", "num", "200", "pay_password", user.trader);
        invite(user, 1).post("OpenPool", "type", "EOC", "num", "100", "pay_password", user.trader);
        ProfitListActivity profit = Robolectric.buildActivity(ProfitListActivity.class).setup().get();
        View root = profit.getWindow().getDecorView();
        // The other fields are asserted without waiting, so they must already be set once this
        // total appears.
        TestSupport.waitFor("the earnings", () -> "20.63".equals(text(root, R.id.profit_list_allearns)));
        assertEquals("（" + profit.getString(R.string.eoc_real_time_price) + "0.52）", text(root, R.id.profit_list_price));
        assertEquals(profit.getString(R.string.today_value) + "104", text(root, R.id.profit_list_numvalue));
        assertEquals("（" + profit.getString(R.string.partner_value) + "：1)", text(root, R.id.profit_list_numallvalue));
        assertEquals("0.6", text(root, R.id.profit_list_earns));
        assertEquals("0.03", text(root, R.id.profit_list_starearns));
        assertEquals("20", text(root, R.id.profit_list_recommend));
        assertEquals("0", text(root, R.id.profit_list_backfee));
    }
}
