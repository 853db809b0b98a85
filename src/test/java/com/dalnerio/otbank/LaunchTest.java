/*
 * Checks where the app goes on start and how the main screen treats a logged-out user. The splash
 * tests build WelcomeActivity, advance the main looper by 1.5 seconds and read the activity it
 * started. Which screen that is depends on whether a wallet address is stored. The main-screen
 * tests check which tabs send a logged-out user to the login screen, and check that a second back
 * press within two seconds exits.
 */
package com.dalnerio.otbank;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.dalnerio.otbank.ui.CreateWalletActivity;
import com.dalnerio.otbank.ui.LoginActivity;
import com.dalnerio.otbank.ui.MainActivity;
import com.dalnerio.otbank.ui.WelcomeActivity;
import com.dalnerio.otbank.utils.SharedPreferencesUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    static {
        // Runs once at class load, so TestSupport.startServer is called before any test here.
        TestSupport.startServer();
    }

    private Intent launch() {
        // Advancing the main looper by 1.5 s runs the splash's delayed step. The splash must then
        // be finishing, and the screen it started is returned.
        ActivityController<WelcomeActivity> splash = Robolectric.buildActivity(WelcomeActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        assertTrue(splash.get().isFinishing());
        return shadowOf(splash.get()).getNextStartedActivity();
    }

    @Test
    public void splashOpensWalletCreationWithoutAWallet() {
        assertEquals(CreateWalletActivity.class.getName(), launch().getComponent().getClassName());
    }

    @Test
    public void splashOpensMainWithAStoredWallet() {
        SharedPreferencesUtils.getInstance().addShared("walletAddr", "0x1234567890abcdef1234567890abcdef12345678");
        assertEquals(MainActivity.class.getName(), launch().getComponent().getClassName());
    }

    @Test
    public void splashLeftBeforeItsDelayOpensNothing() {
        ActivityController<WelcomeActivity> splash = Robolectric.buildActivity(WelcomeActivity.class).setup();
        // Destroying the splash before its delay passes must drop the pending step, so nothing is
        // started when the time runs out.
        splash.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        assertNull(shadowOf(splash.get()).getNextStartedActivity());
    }

    @Test
    public void mainAsksForALoginWhenLoggedOut() {
        SharedPreferencesUtils.getInstance().addShared("walletAddr", "0x1234567890abcdef1234567890abcdef12345678");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View prompt = main.findViewById(R.id.fg_main_unlogin);
        // Waits, with a limit of 60 in waitFor's unit, until the ETH price request has logged
        // under its tag. The login prompt is then checked after that reply has been handled.
        TestSupport.waitFor("the ETH price", 60, () -> !ShadowLog.getLogsForTag("GetETHInfo-----").isEmpty());
        assertEquals(View.VISIBLE, prompt.getVisibility());
        TestSupport.click(prompt);
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void bankAndUserTabsAskForALogin() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // While logged out, the third tab starts the login screen. The second tab starts nothing
        // and shows the fragment at index 1.
        TestSupport.click(main.findViewById(R.id.main_img3));
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        TestSupport.click(main.findViewById(R.id.main_img2));
        assertNull(shadowOf(main).getNextStartedActivity());
        assertTrue(main.getSupportFragmentManager().getFragments().get(1).isVisible());

        // A stored user id is set before the main screen is rebuilt. The fourth tab then starts no
        // login screen, and the fragment at index 1 is visible.
        SharedPreferencesUtils.getInstance().addShared("userId", "1");
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestSupport.click(main.findViewById(R.id.main_img4));
        assertNull(shadowOf(main).getNextStartedActivity());
        assertTrue(main.getSupportFragmentManager().getFragments().get(1).isVisible());
    }

    @Test
    public void backTwiceWithinTwoSecondsExits() throws InterruptedException {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.onBackPressed();
        // Idling the looper lets the hint toast be shown, so it can be read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(main.getString(R.string.press_the_exit_procedure_again), ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        // Sleeping past two seconds lets the first press expire. The next press only warns again,
        // and the one after it, inside the window, finishes the activity.
        Thread.sleep(2100);
        main.onBackPressed();
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }
}
