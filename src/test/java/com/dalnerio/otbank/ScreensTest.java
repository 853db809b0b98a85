/*
 * Launches every activity listed in the app's manifest under Robolectric and asserts that each one
 * put a layout into its content view. Activities that read Intent extras get them from EXTRAS. The
 * lookup key is the class's simple name with "Activity" removed, and the value is a flat list of
 * key and value pairs. The two static blocks run in order, starting the server and then filling
 * the map, before the test reads it.
 */
package com.dalnerio.otbank;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.view.ViewGroup;

import com.dalnerio.otbank.utils.SharedPreferencesUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.Map;

import static org.junit.Assert.assertTrue;

/** Every activity of the manifest opens from an Intent with the extras its callers pass. */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

    static {
        TestSupport.startServer();
    }

    /**
     * Each value alternates key and value, so its length must be even or the loop below reads past
     * the end.
     */
    private static final Map<String, String[]> EXTRAS = new HashMap<>();

    static {
        // One array instance is shared by six activities; none of them may change it.
        String[] coin = {"coinId", "1", "coinName", "EOC", "coinNum", "10", "coinBalance", "10", "coinMoney", "5.2"};
        // The mnemonic holds twelve space-separated words.
        String[] wallet = {"walletName", "w", "walletAddr", "0xab", "privateKey", "0x01", "password", "p",
                "mnemonic", "a b c d e f g h i j k l"};
        for (String name : new String[]{"CoinDetails", "Contacts", "Exchange", "OpenPool", "Pay", "Receive"}) {
            EXTRAS.put(name, coin);
        }
        for (String name : new String[]{"Mnemonic", "MnemonicNext", "MnemonnicRes"}) {
            EXTRAS.put(name, wallet);
        }
        EXTRAS.put("CustomWebView", new String[]{"aid", "9", "title", "t"});
        EXTRAS.put("ExportRes", new String[]{"key", "0x01", "name", "w"});
        EXTRAS.put("MemoryWords", new String[]{"uname", "a@b.c"});
        EXTRAS.put("MemoryWords2", new String[]{"uname", "a@b.c", "mnemonic", "a b c "});
        EXTRAS.put("PayNext", new String[]{"money", "1", "remark", "", "toAddress", "0xcd", "walletName", "w", "walletAddr", "0xab"});
        EXTRAS.put("PayNum", new String[]{"coinId", "1", "coinName", "EOC", "coinNum", "10", "toAddress", "x", "walletName", "w", "walletAddr", "y"});
        EXTRAS.put("PayResult", new String[]{"coinId", "1", "coinName", "EOC", "num", "1", "toAddress", "x"});
        EXTRAS.put("RegistStepTwo", new String[]{"email", "a@b.c", "pass", "p", "pass2", "p"});
        EXTRAS.put("RegisterRes", new String[]{"key", "0x01", "uname", "a@b.c"});
    }

    @Test
    public void everyActivityOpensWithItsLayout() throws Exception {
        // A stored wallet address is in place before any activity reads it during setup.
        SharedPreferencesUtils.getInstance().addShared("walletAddr", "0x1234567890abcdef1234567890abcdef12345678");
        PackageManager pm = RuntimeEnvironment.getApplication().getPackageManager();
        // GET_ACTIVITIES is needed, or the activities array is not filled in.
        ActivityInfo[] activities = pm.getPackageInfo("com.dalnerio.otbank", PackageManager.GET_ACTIVITIES).activities;
        // Guards against an empty manifest list making the loop below pass without checking
        // anything.
        assertTrue(activities.length > 50);
        for (ActivityInfo info : activities) {
            // asSubclass throws ClassCastException if a manifest entry is not an Activity.
            Class<? extends Activity> type = Class.forName(info.name).asSubclass(Activity.class);
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), type);
            // For example, PayNumActivity looks up "PayNum"; a name with no entry gets an empty
            // array and so no extras.
            String[] extras = EXTRAS.getOrDefault(type.getSimpleName().replace("Activity", ""), new String[0]);
            for (int i = 0; i < extras.length; i += 2) {
                intent.putExtra(extras[i], extras[i + 1]);
            }
            // setup() runs create, start and resume, so an exception in any of them fails the
            // whole test.
            Activity activity = Robolectric.buildActivity(type, intent).setup().get();
            ViewGroup content = activity.findViewById(android.R.id.content);
            // The message names the activity, since the loop otherwise gives no hint which one
            // failed.
            assertTrue(info.name + " shows no layout", content.getChildCount() > 0);
        }
    }
}
