/*
 * Drives MainActivity's quotation tab under Robolectric against the local server started in the
 * static block. The test opens the tab and waits for five rows. It checks each row's sign, icon
 * and color, and checks that the header and the highlighted row follow the selection, first ETH
 * and then the tapped BTC row. It then fires the pull-to-refresh listener directly and counts
 * quotation requests in the server log to prove a reload happened. The helpers only read view
 * state; assertHeader also reads the main field, so it works only after the test has built the
 * activity.
 */
package com.dalnerio.otbank;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalnerio.otbank.ui.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/** The quotation tab of MainActivity, through FGQuoPresenter and the stand-in's Quotation. */
@RunWith(RobolectricTestRunner.class)
public class QuotationTest {

    static {
        // A static initializer runs once when the class loads, so the server is up before any test
        // builds the activity that asks it for quotations.
        TestSupport.startServer();
    }

    /**
     * Null until the test method assigns it; assertHeader dereferences it.
     */
    private MainActivity main;

    private String text(View parent, int id) {
        // Throws ClassCastException if the id is not a TextView and NullPointerException if the id
        // is absent under parent.
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    private int resId(Drawable drawable) {
        // The Robolectric shadow remembers the resource the drawable was inflated from, so an icon
        // can be compared with an R.drawable constant.
        return shadowOf(drawable).getCreatedFromResId();
    }

    private int background(View view) {
        // Works only for plain color backgrounds; any other drawable type throws
        // ClassCastException.
        return ((ColorDrawable) view.getBackground()).getColor();
    }

    private View row(RecyclerView list, int position) {
        // findViewHolderForAdapterPosition returns null for rows not laid out, which is why the
        // test waits for more than two children before reading rows 0 to 2.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * The header percent has no sign: the ETH row shows "-1.20" while the header expects "1.20",
     * with direction carried only by icon and color.
     */
    private void assertHeader(String name, String price, String percent, int icon, int color, int label) {
        View root = main.getWindow().getDecorView();
        assertEquals(name, text(root, R.id.quotation_eth_lable));
        assertEquals(price, text(root, R.id.question_count));
        assertEquals(percent, text(root, R.id.eth_quotation));
        assertEquals(main.getColor(color), ((TextView) main.findViewById(R.id.eth_quotation)).getCurrentTextColor());
        assertEquals(icon, resId(((ImageView) main.findViewById(R.id.quotation_eth_state)).getDrawable()));
        assertEquals(main.getString(label), text(root, R.id.quotation_yitaifang_lable));
    }

    private static long quotationRequests() throws Exception {
        // Counts every matching log line since the server started, so only a rise between two
        // readings shows a new request.
        return Files.readAllLines(TestSupport.SERVER_LOG.toPath(), StandardCharsets.UTF_8).stream()
                .filter(line -> line.contains("/api/Quotation")).count();
    }

    @Test
    public void listSelectsEthThenTappedCoinAndReloadsOnPull() throws Exception {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestSupport.click(main.findViewById(R.id.main_img2));
        RecyclerView list = main.findViewById(R.id.fg_quo_rv);
        // Five items in the adapter are not enough on their own; the rows must also be attached,
        // or row() would get null holders.
        TestSupport.waitFor("quotation rows", () -> list.getAdapter().getItemCount() == 5 && list.getChildCount() > 2);

        // Rows in the stand-in's order EOC, ETH, BTC, XRP, LTC: the sign and icon come from the flag.
        View eoc = row(list, 0);
        assertEquals("EOC", text(eoc, R.id.item_quo_name));
        assertEquals("0.52", text(eoc, R.id.item_quo_price));
        assertEquals("+2.35", text(eoc, R.id.item_quo_state));
        // Index 2 of getCompoundDrawables is the right-hand drawable (left, top, right, bottom).
        assertEquals(R.drawable.icon_quo_state_up, resId(((TextView) eoc.findViewById(R.id.item_quo_state)).getCompoundDrawables()[2]));
        View eth = row(list, 1);
        assertEquals("-1.20", text(eth, R.id.item_quo_state));
        assertEquals(R.drawable.icon_quo_state_down, resId(((TextView) eth.findViewById(R.id.item_quo_state)).getCompoundDrawables()[2]));
        assertEquals(main.getColor(R.color.quotation_down), ((TextView) eth.findViewById(R.id.item_quo_state)).getCurrentTextColor());

        // With no tap yet, the header describes ETH, row 1, and that row carries the highlight
        // color.
        assertHeader("ETH", "203.18", "1.20", R.drawable.icon_quo_state_down, R.color.quotation_down, R.string.quotation_eth_lable);
        assertEquals(main.getColor(R.color.quotation_list_eth_bg), background(eth));

        View btc = row(list, 2);
        TestSupport.click(btc);
        assertHeader("BTC", "3650.40", "0.85", R.drawable.icon_quo_state_up, R.color.quotation_up, R.string.quotation_btc_lable);
        assertEquals(main.getColor(R.color.quotation_list_eth_bg), background(btc));
        // Tapping BTC moves the highlight, so the earlier ETH row falls back to the ordinary
        // background.
        assertEquals(main.getColor(R.color.quotation_list_other_bg), background(eth));

        // The count is taken before the refresh so earlier loads are not mistaken for the reload.
        long before = quotationRequests();
        SwipeRefreshLayout refresh = main.findViewById(R.id.fg_quo_sw);
        // mListener is a private field of SwipeRefreshLayout; reading it by reflection calls the
        // app's listener without simulating a drag.
        java.lang.reflect.Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(refresh)).onRefresh();
        // Checked right after onRefresh returns, so the spinner must not be left showing.
        assertFalse(refresh.isRefreshing());
        TestSupport.waitFor("reload", () -> {
            try {
                return quotationRequests() > before;
            } catch (Exception e) {
                // The Supplier-style lambda cannot throw the checked IOException from reading the
                // log, so it is rethrown unchecked.
                throw new IllegalStateException(e);
            }
        });
    }
}
