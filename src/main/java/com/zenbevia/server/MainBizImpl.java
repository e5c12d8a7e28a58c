/*
 * Sends JSON POST requests to WebUrl.SERVER plus a path and hands the parsed reply to a
 * RequestInterface on the main thread. onComomReq runs the call on a worker pool, while
 * onComomReqSync runs it on the calling thread. Both pass the reply through deliver, which posts
 * to a main-looper Handler. A reply whose "code" is 200 is a success; any other code is an error
 * carrying its "msg", and 6014 also starts the session-expired handling. Transport or JSON
 * failures skip deliver and report onRequestFail instead.
 */
package com.zenbevia.server;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.zenbevia.gk.MyAppliaction;
import com.zenbevia.version.WebUrl;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 业务请求：POST JSON 到服务器，应答 {"code","msg","data"} 在主线程回调
 */
public class MainBizImpl {
    public static final int CODE_SUCCESS = 200;
    public static final int CODE_AUTHENT_LOSE = 6014;
    private static MainBizImpl instance;
    /**
     * Cached pool: each concurrent request reuses an idle thread or gets a new one, with no upper
     * bound on threads.
     */
    private final ExecutorService executor = Executors.newCachedThreadPool();
    /**
     * Bound to the main looper, so every callback runs on the UI thread whichever thread made the
     * request.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    public static synchronized MainBizImpl getInstance() {
        if (instance == null) {
            instance = new MainBizImpl();
        }
        return instance;
    }

    public void onComomReq(RequestInterface callback, int requestCode, JSONObject body, String path) {
        onComomReq(callback, MyAppliaction.getContext(), requestCode, body, path);
    }

    public void onComomReq(RequestInterface callback, Context context, int requestCode, JSONObject body, String path) {
        // Token and body text are read on the calling thread, so changes made to body after this
        // call never reach the request.
        String token = MyAppliaction.getTools().getValue("token");
        String data = body == null ? "{}" : body.toString();
        executor.execute(() -> {
            JSONObject result;
            try {
                // Any exception ends here in onRequestFail, and deliver is never reached: an HTTP
                // error status, a timeout, or a reply that is not a JSON object.
                result = new JSONObject(post(WebUrl.SERVER + path, data, token));
            } catch (Exception e) {
                handler.post(() -> callback.onRequestFail(requestCode));
                return;
            }
            deliver(callback, context, requestCode, result);
        });
    }

    /**
     * 同步请求（在工作线程调用）：成功为 true；应答仍在主线程交给 callback，6014 同样转登录失效
     */
    public boolean onComomReqSync(RequestInterface callback, int requestCode, JSONObject body, String path) {
        // On the main thread Android refuses the network call, and that lands in the catch below
        // as onRequestFail with false returned.
        Context context = MyAppliaction.getContext();
        JSONObject result;
        try {
            result = new JSONObject(post(WebUrl.SERVER + path, body == null ? "{}" : body.toString(),
                    MyAppliaction.getTools().getValue("token")));
        } catch (Exception e) {
            handler.post(() -> callback.onRequestFail(requestCode));
            return false;
        }
        deliver(callback, context, requestCode, result);
        // The boolean is decided at once, but the callbacks that deliver posts run later on the
        // main thread. The caller can therefore see the return value before any callback fires.
        return result.optInt("code") == CODE_SUCCESS;
    }

    /** 应答交给主线程：200 成功，其余为错误，6014 另转登录失效 */
    private void deliver(RequestInterface callback, Context context, int requestCode, JSONObject result) {
        handler.post(() -> {
            // optInt yields 0 when "code" is missing or not a number, so such a reply is treated
            // as an error.
            int code = result.optInt("code");
            String msg = result.optString("msg");
            if (code == CODE_SUCCESS) {
                callback.onRequestSucesss(requestCode, result);
            } else {
                if (code == CODE_AUTHENT_LOSE) {
                    // The session-expired handling runs first, and the ordinary error callback
                    // still fires afterwards for the same reply.
                    HttpUtils.onAuthentLoseEfficacy(msg, context);
                }
                callback.onRequestErro(msg, requestCode);
            }
        });
    }

    private static String post(String url, String body, String token) throws Exception {
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        try {
            // Waits up to 10 s to connect and up to 20 s for each read.
            conn.setConnectTimeout(10000);
            conn.setReadTimeout(20000);
            conn.setRequestMethod("POST");
            conn.setDoOutput(true);
            conn.setRequestProperty("Content-Type", "application/json;charset=UTF-8");
            // The token header is sent only when a non-empty token is stored.
            if (token != null && token.length() > 0) {
                conn.setRequestProperty("token", token);
            }
            try (OutputStream out = conn.getOutputStream()) {
                out.write(body.getBytes(StandardCharsets.UTF_8));
            }
            // getInputStream throws for HTTP error statuses, so only a successful reply is read
            // here.
            try (InputStream in = conn.getInputStream()) {
                ByteArrayOutputStream buf = new ByteArrayOutputStream();
                byte[] b = new byte[4096];
                int n;
                while ((n = in.read(b)) > 0) {
                    buf.write(b, 0, n);
                }
                return new String(buf.toByteArray(), StandardCharsets.UTF_8);
            }
        } finally {
            // Releases the connection even when writing or reading throws.
            conn.disconnect();
        }
    }
}
