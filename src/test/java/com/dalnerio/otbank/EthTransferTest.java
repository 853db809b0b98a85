/*
 * Runs the ETH paths against a local Ethereum node, reached through TestSupport.rpc JSON-RPC
 * calls, and against the backend through TestSupport.post. hex makes random addresses and keys,
 * fund sends ether from the node's first account, and balance reads an address back in wei, so
 * each test sets up and checks chain state around the screens. One test funds an address and
 * checks its balance and dollar value on the main and coin screens. The other imports a wallet,
 * funds it and walks the pay flow from main to the result screen, then checks both balances on the
 * chain.
 */
package com.dalnerio.otbank;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.dalnerio.otbank.ui.CoinDetailsActivity;
import com.dalnerio.otbank.ui.ImportWalletActivity;
import com.dalnerio.otbank.ui.MainActivity;
import com.dalnerio.otbank.ui.PayActivity;
import com.dalnerio.otbank.ui.PayNextActivity;
import com.dalnerio.otbank.ui.PayNumActivity;
import com.dalnerio.otbank.ui.PayResultActivity;
import com.dalnerio.otbank.utils.SharedPreferencesUtils;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.math.RoundingMode;
import java.security.SecureRandom;
import java.time.Duration;

import static com.dalnerio.otbank.TestSupport.next;
import static com.dalnerio.otbank.TestSupport.open;
import static com.dalnerio.otbank.TestSupport.submitPassword;
import static com.dalnerio.otbank.TestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** ETH on the chain (ganache): the balance on the main screen and a transfer from the wallet. */
@RunWith(RobolectricTestRunner.class)
public class EthTransferTest {

    static {
        TestSupport.startServer();
    }

    private final SharedPreferencesUtils share = SharedPreferencesUtils.getInstance();

    /**
     * Random bytes as 0x-prefixed lowercase hex, padded to two characters per byte: 20 bytes give
     * a 42-character address, 32 a private key. The padding keeps leading zero bytes that
     * BigInteger would otherwise drop.
     */
    private static String hex(int bytes) {
        byte[] random = new byte[bytes];
        new SecureRandom().nextBytes(random);
        return "0x" + String.format("%0" + bytes * 2 + "x", new BigInteger(1, random));
    }

    /**
     * Exact ether-to-wei conversion: "1.5" moves 18 places to 1500000000000000000 with no
     * rounding.
     */
    private static BigInteger wei(String ether) {
        return new BigDecimal(ether).movePointRight(18).toBigInteger();
    }

    /** Sends ETH to the address from one of ganache's own accounts. */
    private static void fund(String address, String ether) throws Exception {
        // The node signs eth_sendTransaction for its own first account; the value goes as a hex
        // wei quantity, as JSON-RPC expects.
        String bank = ((JSONArray) TestSupport.rpc("eth_accounts")).getString(0);
        TestSupport.rpc("eth_sendTransaction", new JSONObject().put("from", bank).put("to", address)
                .put("value", "0x" + wei(ether).toString(16)));
    }

    private static BigInteger balance(String address) throws Exception {
        // eth_getBalance answers a 0x-prefixed hex quantity; substring(2) drops the prefix before
        // parsing base 16.
        return new BigInteger(((String) TestSupport.rpc("eth_getBalance", address, "latest")).substring(2), 16);
    }

    @Test
    public void mainScreenShowsTheChainBalanceAtTheEthPrice() throws Exception {
        String address = hex(20);
        fund(address, "1.5");
        // Storing walletAddr is what makes the main screen read this address's balance.
        share.addShared("walletAddr", address);
        MainActivity main = open(MainActivity.class, null);
        // The chain read can be slow, so the wait allows up to 60 s; the balance shows to 4
        // places, 1.5 as 1.5000.
        TestSupport.waitFor("balance", 60, () -> "1.5000".equals(text(main, R.id.fg_main_num)));
        String price = TestSupport.post("GetETHInfo").getJSONObject("data").getString("price");
        // Expected value is price times 1.5, cut to 4 places with FLOOR: a price of 2000.12345
        // would give 3000.185175, shown as 3000.1851.
        String value = new BigDecimal(price).multiply(new BigDecimal("1.5")).setScale(4, RoundingMode.FLOOR).toPlainString();
        assertEquals("$ " + value, text(main, R.id.fg_main_money));
        assertEquals(value, text(main, R.id.fg_main_total));
        // The address is shortened to its first 6 characters and its last 6 (from index 36 of 42).
        assertEquals(address.substring(0, 6) + "..." + address.substring(36), text(main, R.id.fg_main_wallet_addr));

        TestSupport.click(main.findViewById(R.id.fg_main_cl));
        CoinDetailsActivity details = open(CoinDetailsActivity.class, next(main, CoinDetailsActivity.class));
        assertEquals("1.5000", text(details, R.id.coindetails_balance));
        assertEquals("$ " + value, text(details, R.id.coindetails_money));
    }

    /** The wallet needs no account: no user is logged in. */
    @Test
    public void payingEthSendsItOnTheChain() throws Exception {
        ImportWalletActivity setUp = open(ImportWalletActivity.class, null);
        // Calls the import callback directly with the pay password pay-pass and a fresh random
        // key, without going through the import form.
        setUp.onPkCallBack("pay-pass", hex(32), "", "payer");
        // Idles the looper so the import's posted work runs, waits for the success toast, then
        // idles one more second so MainActivity has been started.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        TestSupport.waitFor("wallet", 60, () -> setUp.getString(R.string.importwallet_import_success).equals(ShadowToast.getTextOfLatestToast()));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Intent toMain = next(setUp, MainActivity.class);
        // The import stored the new wallet's address, which is then funded with 2 ETH.
        String from = share.getShared("walletAddr");
        fund(from, "2");
        String to = hex(20);

        // the user's way: the main screen's ETH row, then pay on the coin's screen
        MainActivity main = open(MainActivity.class, toMain);
        TestSupport.click(main.findViewById(R.id.fg_main_cl));
        CoinDetailsActivity coin = open(CoinDetailsActivity.class, next(main, CoinDetailsActivity.class));
        TestSupport.click(coin.findViewById(R.id.coindetails_btn_pay));
        PayActivity pay = open(PayActivity.class, next(coin, PayActivity.class));
        assertEquals(from, text(pay, R.id.pay_address));
        ((EditText) pay.findViewById(R.id.pay_to_address)).setText(to);
        // next hands on the balance that the page has read from the chain by then
        Intent[] amountScreen = new Intent[1];
        // pay_next is clicked again on each poll until the started intent carries coinNum 2.0;
        // clicks made before the chain read finished carry an older value.
        TestSupport.waitFor("balance", 60, () -> {
            TestSupport.click(pay.findViewById(R.id.pay_next));
            amountScreen[0] = shadowOf(pay).getNextStartedActivity();
            return "2.0".equals(amountScreen[0].getStringExtra("coinNum"));
        });
        PayNumActivity amount = open(PayNumActivity.class, amountScreen[0]);
        assertEquals(amount.getString(R.string.exchange_balance_lable) + " 2.0ETH", text(amount, R.id.pay_num_number));
        ((EditText) amount.findViewById(R.id.pay_num_money)).setText("0.5");
        TestSupport.gatedClick(amount.findViewById(R.id.pay_num_next));

        PayNextActivity confirm = open(PayNextActivity.class, next(amount, PayNextActivity.class));
        // The fee is waited for because the confirm screen reads it from the chain; 0.00042 is
        // also what the payer's balance loses below.
        TestSupport.waitFor("gas", () -> "0.00042000".equals(text(confirm, R.id.pay_next_gas)));
        TestSupport.click(confirm.findViewById(R.id.pay_next_submit));
        submitPassword("wrong-pass");
        // The wrong password is refused with this toast and sends nothing, so the second submit
        // below is the only transfer.
        TestSupport.waitFor("refusal", 60, () -> "incorrect password".equals(ShadowToast.getTextOfLatestToast()));
        TestSupport.click(confirm.findViewById(R.id.pay_next_submit));
        submitPassword("pay-pass");
        PayResultActivity result = open(PayResultActivity.class, next(confirm, PayResultActivity.class));
        assertEquals(to, text(result, R.id.pay_result_address));
        assertEquals(wei("0.5"), balance(to));
        // The payer loses the 0.5 sent plus the 0.00042 fee: 2 − 0.5 − 0.00042 = 1.49958.
        assertEquals(wei("1.5").subtract(wei("0.00042")), balance(from));

        TestSupport.click(result.findViewById(R.id.pay_result_complete));
        CoinDetailsActivity details = open(CoinDetailsActivity.class, next(result, CoinDetailsActivity.class));
        String price = TestSupport.post("GetETHInfo").getJSONObject("data").getString("price");
        // 1.49958 shows as 1.4995 at 4 places, and the dollar value is worked from that shown
        // balance.
        String value = new BigDecimal(price).multiply(new BigDecimal("1.4995")).setScale(4, RoundingMode.FLOOR).toPlainString();
        TestSupport.waitFor("balance and value", 60, () -> "1.4995".equals(text(details, R.id.coindetails_balance))
                && ("$ " + value).equals(text(details, R.id.coindetails_money)));
    }
}
