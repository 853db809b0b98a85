package com.dalnerio.otbank;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import com.dalnerio.otbank.ui.WelcomeActivity;
import com.dalnerio.otbank.utils.SharedPreferencesUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start command (README): runs the app under Robolectric as a phone would. It launches the
 * manifest's launcher activity with the backend stand-in and the chain (ganache) running, lets the
 * splash hand over, prints which activity is showing and writes a PNG of the screen to
 * target/screens/.
 * With -DwalletAddr=0x... a wallet address and the name "Wallet" are stored first, as after creating a
 * wallet.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    static {
        TestSupport.startServer();
    }

    @Test
    public void start() throws Exception {
        if (System.getProperty("walletAddr") != null) {
            SharedPreferencesUtils.getInstance().addShared("walletAddr", System.getProperty("walletAddr"));
            SharedPreferencesUtils.getInstance().addShared("walletName", "Wallet");
        }
        Activity splash = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        Intent next = shadowOf(splash).getNextStartedActivity();
        Activity shown = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName())
                .asSubclass(Activity.class), next).setup().get();
        for (int i = 0; i < 50; i++) {
            // gives the stand-ins' replies a second to arrive
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        View root = shown.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File png = new File("target/screens/" + shown.getClass().getSimpleName() + ".png");
        png.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Showing: " + shown.getClass().getName() + " (screen: " + png.getPath() + ")");
    }
}
