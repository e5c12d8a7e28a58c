// Stand-in plumbing for the Tencent IM SDK stand-in (not an SDK class). No IM cloud can be reached here:
// the IM relations (profiles, friends, blacklist, groups, conversations) live in the app's backend
// stand-in, which the company paths change too. Each call posts JSON to <WebUrl.SERVER>im/... with the
// app's token and answers on the main thread; a failure envelope becomes onError(code, msg).
package com.tencent.imsdk.v2;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.zenbevia.gk.MyAppliaction;
import com.zenbevia.version.WebUrl;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class ImServer {
    /** 6013: the SDK is not reachable (used for a failed connection). */
    public static final int ERR_NETWORK = 6013;
    private static final ExecutorService executor = Executors.newCachedThreadPool();
    private static final Handler main = new Handler(Looper.getMainLooper());

    public interface Reply {
        void ok(JsonElement data);

        void error(int code, String desc);
    }

    private ImServer() {
    }

    /** The IM account of the session: the app's user (its phone number, stored as "username"). */
    public static String loginUser() {
        return MyAppliaction.getTools().getValue("username");
    }

    public static void post(final String path, JsonObject body, final Reply reply) {
        final String data = body == null ? "{}" : body.toString();
        final String token = MyAppliaction.getTools().getValue("token");
        executor.execute(() -> {
            JsonObject result;
            try {
                result = JsonParser.parseString(request(WebUrl.SERVER + "im/" + path, data, token)).getAsJsonObject();
            } catch (Exception e) {
                main.post(() -> reply.error(ERR_NETWORK, String.valueOf(e.getMessage())));
                return;
            }
            int code = result.get("code").getAsInt();
            String msg = result.has("msg") ? result.get("msg").getAsString() : "";
            JsonElement d = result.has("data") ? result.get("data") : JsonNull.INSTANCE;
            main.post(() -> {
                if (code == 200) reply.ok(d);
                else reply.error(code, msg);
            });
        });
    }

    interface Maker<T> {
        T make(JsonObject o);
    }

    /** A call whose data is a JSON array of objects, each made into a T. */
    static <T> void list(String path, JsonObject body, final Maker<T> maker, final V2TIMValueCallback<List<T>> cb) {
        post(path, body, new Reply() {
            @Override
            public void ok(JsonElement data) {
                List<T> list = new ArrayList<>();
                for (JsonElement e : data.getAsJsonArray()) list.add(maker.make(e.getAsJsonObject()));
                cb.onSuccess(list);
            }

            @Override
            public void error(int code, String desc) {
                cb.onError(code, desc);
            }
        });
    }

    /** A call with no value. */
    static void done(String path, JsonObject body, final V2TIMCallback cb) {
        post(path, body, new Reply() {
            @Override
            public void ok(JsonElement data) {
                cb.onSuccess();
            }

            @Override
            public void error(int code, String desc) {
                cb.onError(code, desc);
            }
        });
    }

    static JsonArray ids(List<String> ids) {
        JsonArray a = new JsonArray();
        for (String id : ids) a.add(id);
        return a;
    }

    /** Non-null string field of a JSON object ("" when absent). */
    static String str(JsonObject o, String name) {
        JsonElement e = o.get(name);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private static String request(String url, String body, String token) throws Exception {
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        try {
            conn.setRequestMethod("POST");
            conn.setDoOutput(true);
            conn.setRequestProperty("Content-Type", "application/json;charset=UTF-8");
            if (token != null && token.length() > 0) conn.setRequestProperty("token", token);
            try (OutputStream out = conn.getOutputStream()) {
                out.write(body.getBytes(StandardCharsets.UTF_8));
            }
            try (InputStream in = conn.getInputStream()) {
                ByteArrayOutputStream buf = new ByteArrayOutputStream();
                byte[] b = new byte[4096];
                int n;
                while ((n = in.read(b)) > 0) buf.write(b, 0, n);
                return new String(buf.toByteArray(), StandardCharsets.UTF_8);
            }
        } finally {
            conn.disconnect();
        }
    }
}
