package com.dalnerio.otbank;

import android.os.Looper;
import android.widget.Toast;

import java.io.File;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.function.BooleanSupplier;

import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the backend stand-in (stubs/server) once per test run and points HttpModel.URL at it,
 * and lets a test wait for replies that arrive off the UI thread.
 */
public final class TestSupport {

    public static final File SERVER_LOG = new File("target/stub-server.log");

    private TestSupport() {
    }

    /** Must run before HttpModel is loaded: its URL is read from the "otbank.server" setting. */
    public static synchronized void startServer() {
        if (System.getProperty("otbank.server") != null) {
            return;
        }
        try {
            int port;
            try (ServerSocket socket = new ServerSocket(0)) {
                port = socket.getLocalPort();
            }
            Process server = new ProcessBuilder("node", "stubs/server/server.js", String.valueOf(port))
                    .redirectErrorStream(true).redirectOutput(SERVER_LOG).start();
            Runtime.getRuntime().addShutdownHook(new Thread(server::destroy));
            for (int i = 0; ; i++) {
                try (Socket ignored = new Socket("127.0.0.1", port)) {
                    break;
                } catch (java.io.IOException e) {
                    if (i > 200) {
                        throw e;
                    }
                    Thread.sleep(50);
                }
            }
            System.setProperty("otbank.server", "http://127.0.0.1:" + port + "/");
        } catch (Exception e) {
            throw new IllegalStateException("stub server did not start", e);
        }
    }

    /** Taps a view, then runs the main looper: ButterKnife takes one tap per looper turn. */
    public static void click(android.view.View view) {
        assertTrue("tap not taken", view.performClick());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds, for replies that come from other threads. */
    public static void waitFor(String what, BooleanSupplier condition) {
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        assertTrue("timed out waiting for " + what, condition.getAsBoolean());
    }

    public static void waitForToast(String text) {
        waitFor("toast " + text, () -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** The last line of the stand-in's log that contains the marker, e.g. an SMS code. */
    public static String lastLogLine(String marker) throws Exception {
        String last = null;
        for (String line : Files.readAllLines(SERVER_LOG.toPath(), StandardCharsets.UTF_8)) {
            if (line.contains(marker)) {
                last = line;
            }
        }
        return last;
    }
}
