/*
 * Checks the shared helpers on their own, with no app backend. It covers which stored keys logout
 * clears, how OkHttpUtils posts a form and reports failures to a local HttpServer, that
 * CustomDialog keeps only one waiting dialog open, and CustomUtils' half-second tap gate.
 */
package com.dalnerio.otbank;

import android.app.Activity;
import android.app.Dialog;

import com.dalnerio.otbank.utils.CustomDialog;
import com.dalnerio.otbank.utils.CustomUtils;
import com.dalnerio.otbank.utils.OkHttpUtils;
import com.dalnerio.otbank.utils.SharedPreferencesUtils;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONException;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The rules of the shared helpers: settings, form posts and the tap gate. */
@RunWith(RobolectricTestRunner.class)
public class CoreUtilsTest {

    @Test
    public void logoutKeepsTheWalletLanguageAndLastLoginName() {
        SharedPreferencesUtils share = SharedPreferencesUtils.getInstance();
        // An unset key reads back as -1, which also shows that the test starts with no stored
        // user.
        assertEquals("-1", share.getShared("userId"));
        String[] kept = {"walletId", "walletName", "walletAddr", "privateKey", "language", "shareName"};
        String[] cleared = {"userId", "token", "userName", "userPhoto", "key"};
        for (String key : kept) {
            share.addShared(key, "v");
        }
        for (String key : cleared) {
            share.addShared(key, "v");
        }
        share.clearUserShared();
        for (String key : kept) {
            assertEquals(key, "v", share.getShared(key));
        }
        for (String key : cleared) {
            assertEquals(key, "-1", share.getShared(key));
        }
    }

    /** Posts the form to url and answers what reached the callback: "ok:<body>" or "failed". */
    private static String post(String url, Map<String, Object> form) throws Exception {
        // The callback can run off the test thread, so a future carries its outcome back. get
        // waits at most 10 s, so a callback that never fires ends in a timeout instead of hanging.
        CompletableFuture<String> result = new CompletableFuture<>();
        new OkHttpUtils(null, url, form, new OkHttpUtils.NetCallBack() {
            @Override
            public void httpCallback(String body) throws JSONException {
                // Throwing for the body "not json" checks that an exception inside httpCallback
                // ends up in httpCallbackFailed.
                if (body.equals("not json")) {
                    throw new JSONException(body);
                }
                result.complete("ok:" + body);
            }

            @Override
            public void httpCallbackFailed(String error) {
                result.complete("failed");
            }
        }).doPost();
        return result.get(10, TimeUnit.SECONDS);
    }

    @Test
    public void formPostsSendTextAndReportFailures() throws Exception {
        // Port 0 lets the system pick a free port, read back through getAddress.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            byte[] body = exchange.getRequestBody().readAllBytes();
            String path = exchange.getRequestURI().getPath();
            // /echo returns the request body, /missing answers 404, and any other path answers 200
            // with "not json".
            byte[] reply = path.equals("/echo") ? body : "not json".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(path.equals("/missing") ? 404 : 200, reply.length);
            exchange.getResponseBody().write(reply);
            exchange.close();
        });
        server.start();
        String base = "http://127.0.0.1:" + server.getAddress().getPort();
        int closedPort;
        // Opening and closing a ServerSocket leaves a port that nothing listens on, for the
        // refused-connection case.
        try (ServerSocket socket = new ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }
        try {
            Map<String, Object> form = new HashMap<>();
            form.put("page", 2);
            form.put("name", "a b&c");
            // The echo is URL-decoded before checking, so the check does not depend on how the
            // space and & were encoded. page=2 shows the Integer value is sent as text.
            String sent = URLDecoder.decode(post(base + "/echo", form), "UTF-8");
            assertTrue(sent, sent.startsWith("ok:") && sent.contains("page=2") && sent.contains("name=a b&c"));
            // Three failures each reach the callback as "failed": a 404, a callback that throws on
            // the body, and a refused connection.
            assertEquals("failed", post(base + "/missing", form));
            assertEquals("failed", post(base + "/bad", form));
            assertEquals("failed", post("http://127.0.0.1:" + closedPort + "/", form));
        } finally {
            server.stop(0);
        }
    }

    @Test
    public void aSecondWaitingDialogReplacesTheFirst() {
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        CustomDialog.getInstance(screen).show();
        Dialog first = ShadowDialog.getLatestDialog();
        // A second show from getInstance must close the first dialog, so that one dismiss leaves
        // no dialog showing.
        CustomDialog.getInstance(screen).show();
        CustomDialog.getInstance(screen).dismiss();
        assertFalse(first.isShowing());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void aSecondTapWithinHalfASecondIsRefused() throws InterruptedException {
        // Sleeping past the window first keeps a tap from an earlier test from refusing the first
        // call. Then two calls in a row give allowed then refused, and after another 510 ms a call
        // is allowed again.
        Thread.sleep(510);
        assertTrue(CustomUtils.isClickAllowed());
        assertFalse(CustomUtils.isClickAllowed());
        Thread.sleep(510);
        assertTrue(CustomUtils.isClickAllowed());
    }
}
