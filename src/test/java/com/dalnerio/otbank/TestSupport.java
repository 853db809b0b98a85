package com.dalnerio.otbank;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.dalnerio.otbank.utils.SharedPreferencesUtils;

import org.json.JSONObject;

import java.io.File;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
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
        startChain();
    }

    /**
     * Starts the Ethereum node stand-in (ganache, stubs/chain) on a free port once per test run and
     * sets "otbank.rpc", the node address that the wallet pages get. Its log: target/chain.log.
     */
    public static synchronized void startChain() {
        if (System.getProperty("otbank.rpc") != null) {
            return;
        }
        try {
            int port;
            try (ServerSocket socket = new ServerSocket(0)) {
                port = socket.getLocalPort();
            }
            Process chain = new ProcessBuilder("node", "stubs/chain/chain.js", String.valueOf(port))
                    .redirectErrorStream(true).redirectOutput(new File("target/chain.log")).start();
            Runtime.getRuntime().addShutdownHook(new Thread(chain::destroy));
            for (int i = 0; ; i++) {
                try (Socket ignored = new Socket("127.0.0.1", port)) {
                    break;
                } catch (java.io.IOException e) {
                    if (i > 600) {
                        throw e;
                    }
                    Thread.sleep(50);
                }
            }
            System.setProperty("otbank.rpc", "http://127.0.0.1:" + port);
        } catch (Exception e) {
            throw new IllegalStateException("chain did not start", e);
        }
    }

    /** Calls the chain's JSON-RPC and gives its result, e.g. eth_sendTransaction from one of ganache's own accounts. */
    public static Object rpc(String method, Object... params) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(System.getProperty("otbank.rpc")).openConnection();
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "application/json");
        connection.getOutputStream().write(new JSONObject().put("jsonrpc", "2.0").put("id", 1).put("method", method)
                .put("params", new org.json.JSONArray(params)).toString().getBytes(StandardCharsets.UTF_8));
        try (InputStream in = connection.getInputStream()) {
            return new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8)).get("result");
        }
    }

    /** Posts a form to the stand-in as the app does, for a test's own set-up and checks. */
    public static JSONObject post(String endpoint, String... pairs) throws Exception {
        StringBuilder form = new StringBuilder();
        for (int i = 0; i < pairs.length; i += 2) {
            form.append(i == 0 ? "" : "&").append(pairs[i]).append('=').append(URLEncoder.encode(pairs[i + 1], "UTF-8"));
        }
        HttpURLConnection connection = (HttpURLConnection) new URL(System.getProperty("otbank.server") + "api/" + endpoint).openConnection();
        connection.setDoOutput(true);
        connection.getOutputStream().write(form.toString().getBytes(StandardCharsets.UTF_8));
        try (InputStream in = connection.getInputStream()) {
            return new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        }
    }

    /** A new account with the operator's invitation code, logged in as LoginActivity stores it. */
    public static User loggedInUser() throws Exception {
        User user = new User();
        user.email = "user" + System.nanoTime() + "@test.local";
        user.privateKey = post("Register", "phone", user.email, "pass", user.pass, "pass2", user.pass,
                "trader", user.trader, "trader2", user.trader, "referee", "OTBANK").getString("data");
        JSONObject data = post("Login", "phone", user.email, "pass", user.pass).getJSONObject("data");
        user.id = data.getString("id");
        user.token = data.getString("token");
        SharedPreferencesUtils share = SharedPreferencesUtils.getInstance();
        share.addShared("userId", user.id);
        share.addShared("userName", user.email);
        share.addShared("shareName", user.email);
        share.addShared("token", user.token);
        return user;
    }

    public static final class User {
        public String email;
        public String pass = "login123";
        public String trader = "trade123";
        public String privateKey;
        public String id;
        public String token;

        /** Posts as this user: id and token are added. */
        public JSONObject post(String endpoint, String... pairs) throws Exception {
            String[] all = java.util.Arrays.copyOf(pairs, pairs.length + 4);
            all[pairs.length] = "id";
            all[pairs.length + 1] = id;
            all[pairs.length + 2] = "token";
            all[pairs.length + 3] = token;
            return TestSupport.post(endpoint, all);
        }
    }

    public static <T extends Activity> T open(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The next screen the activity started, once the reply it waits for has come. */
    public static Intent next(Activity from, Class<?> expected) {
        waitFor(expected.getSimpleName(), 60, () -> shadowOf(from).peekNextStartedActivity() != null);
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** Types into a field of a screen or a dialog. */
    public static void type(Object in, int id, String text) {
        EditText field = in instanceof Dialog ? ((Dialog) in).findViewById(id) : ((Activity) in).findViewById(id);
        field.setText(text);
    }

    public static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Types the password into the open trade-password dialog and submits it. */
    public static void submitPassword(String password) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.dialog_password_et)).setText(password);
        click(dialog.findViewById(R.id.dialog_password_submit));
    }

    /** Taps a view, then runs the main looper: ButterKnife takes one tap per looper turn. */
    public static void click(View view) {
        assertTrue("tap not taken", view.performClick());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A tap behind CustomUtils.isClickAllowed, which takes one tap per 500 ms. */
    public static void gatedClick(View view) throws InterruptedException {
        Thread.sleep(510);
        click(view);
    }

    /** Runs the main looper until the condition holds, for replies that come from other threads. */
    public static void waitFor(String what, BooleanSupplier condition) {
        waitFor(what, 10, condition);
    }

    /** The same with a longer limit, for the wallet pages' key encryption (scrypt), which takes seconds. */
    public static void waitFor(String what, int seconds, BooleanSupplier condition) {
        for (int i = 0; i < seconds * 50; i++) {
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
