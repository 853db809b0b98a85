/*
 * Sends each WebView's asset page, javascript: URLs and bridge bindings as JSON lines to one
 * shared Node process, and turns Node's replies into onPageFinished posts or bridge calls.
 */
package com.dalnerio.otbank.webview;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import org.json.JSONArray;
import org.json.JSONObject;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowWebView;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stands in for the script engine of Android's WebView, which Robolectric lacks (registered in
 * robolectric.properties). Loading a file:///android_asset/ page runs the page's scripts, read from
 * the app's assets, in Node (stubs/webview/engine.js), then posts the WebViewClient's
 * onPageFinished to the main looper; a javascript: URL is evaluated in that page; a page's call of
 * an object added with addJavascriptInterface invokes its @JavascriptInterface method on a
 * background thread, as Android's bridge does. localStorage is there when DOM storage is enabled
 * and is emptied for each new app (each test). No rendering. The pages get the system property
 * "otbank.rpc" as OTBANK_RPC. Node's console output goes to target/webview.log.
 */
@Implements(WebView.class)
public class NodeWebViewShadow extends ShadowWebView {

    private static final String ASSETS = "file:///android_asset/";
    private static final Pattern SCRIPT = Pattern.compile("<script([^>]*)>(.*?)</script>", Pattern.DOTALL);
    private static final Pattern SRC = Pattern.compile("src\\s*=\\s*[\"']([^\"']+)[\"']");
    private static final AtomicInteger IDS = new AtomicInteger();
    private static final Map<Integer, NodeWebViewShadow> VIEWS = new ConcurrentHashMap<>();
    private static final ExecutorService BRIDGE = Executors.newSingleThreadExecutor(runnable -> {
        Thread thread = new Thread(runnable, "JavaBridge");
        thread.setDaemon(true);
        return thread;
    });
    private static OutputStream engine;
    private static Application installed;

    @RealObject
    private WebView realView;
    private final int id = IDS.incrementAndGet();
    private final Set<String> interfaces = new LinkedHashSet<>();
    private volatile Application app;

    @Implementation
    @Override
    protected void loadUrl(String url) {
        super.loadUrl(url);
        // With JavaScript off nothing loads and onPageFinished never comes, whereas Android still
        // loads the page and reports it finished.
        if (!realView.getSettings().getJavaScriptEnabled()) {
            return;
        }
        try {
            if (url.startsWith(ASSETS)) {
                load(url);
            } else if (url.startsWith("javascript:") && app != null) {
                send(new JSONObject().put("op", "eval").put("view", id).put("code", url.substring("javascript:".length())));
            }
        } catch (Exception e) {
            // A missing asset throws from loadUrl here, where Android reports the failure to the
            // WebViewClient instead.
            throw new IllegalStateException("page " + url, e);
        }
    }

    @Implementation
    @Override
    protected void addJavascriptInterface(Object object, String name) {
        super.addJavascriptInterface(object, name);
        interfaces.add(name);
        if (app != null) {
            try {
                send(new JSONObject().put("op", "bind").put("view", id).put("name", name).put("methods", methods(object)));
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        }
    }

    private void load(String url) throws Exception {
        app = RuntimeEnvironment.getApplication();
        if (installed != app) {
            installed = app;
            VIEWS.clear();
            send(new JSONObject().put("op", "reset"));
        }
        VIEWS.put(id, this);
        String path = url.substring(ASSETS.length());
        String dir = path.substring(0, path.lastIndexOf('/') + 1);
        JSONArray scripts = new JSONArray();
        Matcher script = SCRIPT.matcher(asset(path));
        while (script.find()) {
            Matcher src = SRC.matcher(script.group(1));
            if (src.find()) {
                scripts.put(new JSONObject().put("name", src.group(1)).put("code", asset(dir + src.group(1))));
            } else {
                scripts.put(new JSONObject().put("name", path).put("code", script.group(2)));
            }
        }
        JSONObject bound = new JSONObject();
        for (String name : interfaces) {
            bound.put(name, methods(getJavascriptInterface(name)));
        }
        JSONObject globals = new JSONObject();
        if (System.getProperty("otbank.rpc") != null) {
            globals.put("OTBANK_RPC", System.getProperty("otbank.rpc"));
        }
        send(new JSONObject().put("op", "load").put("view", id).put("url", url).put("scripts", scripts)
                .put("interfaces", bound).put("domStorage", realView.getSettings().getDomStorageEnabled())
                .put("globals", globals));
    }

    private String asset(String path) throws Exception {
        try (InputStream in = realView.getContext().getAssets().open(path)) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    private static JSONArray methods(Object object) {
        JSONArray names = new JSONArray();
        for (Method method : object.getClass().getMethods()) {
            if (method.isAnnotationPresent(JavascriptInterface.class)) {
                names.put(method.getName());
            }
        }
        return names;
    }

    private static synchronized void send(JSONObject message) throws Exception {
        if (engine == null) {
            File log = new File("target/webview.log");
            log.getParentFile().mkdirs();
            Process process = new ProcessBuilder("node", "stubs/webview/engine.js")
                    .redirectError(ProcessBuilder.Redirect.appendTo(log)).start();
            Runtime.getRuntime().addShutdownHook(new Thread(process::destroy));
            engine = process.getOutputStream();
            Thread reader = new Thread(() -> read(process.getInputStream()), "webview-engine");
            reader.setDaemon(true);
            reader.start();
        }
        engine.write((message.toString() + "\n").getBytes(StandardCharsets.UTF_8));
        engine.flush();
    }

    private static void read(InputStream in) {
        try (BufferedReader lines = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8))) {
            for (String line; (line = lines.readLine()) != null; ) {
                JSONObject message = new JSONObject(line);
                NodeWebViewShadow view = VIEWS.get(message.getInt("view"));
                if (view == null) {
                    continue;
                }
                if ("finished".equals(message.getString("op"))) {
                    String url = message.getString("url");
                    new Handler(Looper.getMainLooper()).post(() -> {
                        WebViewClient client = view.getWebViewClient();
                        if (client != null && view.isCurrent()) {
                            client.onPageFinished(view.realView, url);
                        }
                    });
                } else {
                    BRIDGE.execute(() -> view.call(message));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** A page of an earlier test's app answers no more. */
    @SuppressWarnings("deprecation")
    private boolean isCurrent() {
        return app == RuntimeEnvironment.application;
    }

    private void call(JSONObject message) {
        if (!isCurrent()) {
            return;
        }
        try {
            Object target = getJavascriptInterface(message.getString("name"));
            JSONArray args = message.getJSONArray("args");
            for (Method method : target.getClass().getMethods()) {
                if (method.getName().equals(message.getString("method")) && method.isAnnotationPresent(JavascriptInterface.class)
                        && method.getParameterCount() == args.length()) {
                    Object[] values = new Object[args.length()];
                    for (int i = 0; i < values.length; i++) {
                        Class<?> type = method.getParameterTypes()[i];
                        // Android also converts arguments to boolean, double and other primitives;
                        // here such parameters get a String and invoke fails.
                        values[i] = args.isNull(i) ? null : type == int.class ? args.getInt(i) : String.valueOf(args.get(i));
                    }
                    // The return value is dropped, so the script gets nothing back, unlike
                    // Android, which returns it to the caller.
                    method.invoke(target, values);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
