// Stand-in for the CSDK server (the game's sign-in and billing back end), over HTTPS on 127.0.0.1:8088.
// Its key pair is made at build time (pom.xml) and is also the test JVM's trust store (surefire's argLine).
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import org.json.JSONException;
import org.json.JSONObject;

public class CsdkServer {
    private static CsdkServer running;

    public final List<JSONObject> actions = Collections.synchronizedList(new ArrayList<>());
    public final List<JSONObject> logs = Collections.synchronizedList(new ArrayList<>());
    public final List<JSONObject> orders = Collections.synchronizedList(new ArrayList<>());

    private final Map<String, App> apps = new ConcurrentHashMap<>();
    private final Map<String, String> userIds = new ConcurrentHashMap<>();
    private final AtomicInteger userSeq = new AtomicInteger();
    private final AtomicInteger orderSeq = new AtomicInteger();
    private final HttpServer http;

    private static final class App {
        String appId, appKey, serverId, payNotifyUrl, updateMsg, updateUrl;
        int minVersionCode;
    }

    private CsdkServer() throws IOException, GeneralSecurityException {
        register("1001", "4", "550001", "660001", "2001", "https://csdk.example:8088/index.php/pay/notify",
                1, "发现新版本，请更新", "https://csdk.example:8088/download/game.apk");
        char[] password = System.getProperty("javax.net.ssl.trustStorePassword").toCharArray();
        KeyStore keys = KeyStore.getInstance("PKCS12", "SUN");
        try (InputStream in = new FileInputStream(System.getProperty("javax.net.ssl.trustStore"))) {
            keys.load(in, password);
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(keys, password);
        SSLContext tls = SSLContext.getInstance("TLS");
        tls.init(kmf.getKeyManagers(), null, null);
        HttpsServer https = HttpsServer.create(new InetSocketAddress("127.0.0.1", 8088), 0);
        https.setHttpsConfigurator(new HttpsConfigurator(tls));
        http = https;
        http.createContext("/", this::handle);
        http.setExecutor(null);
    }

    public static synchronized CsdkServer start() {
        if (running == null) {
            try {
                CsdkServer s = new CsdkServer();
                s.http.start();
                running = s;
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            } catch (GeneralSecurityException e) {
                throw new IllegalStateException(e);
            }
        }
        return running;
    }

    public void stop() {
        synchronized (CsdkServer.class) {
            http.stop(0);
            if (running == this) {
                running = null;
            }
        }
    }

    public void register(String csdkId, String sdkId, String appId, String appKey, String serverId,
            String payNotifyUrl, int minVersionCode, String updateMsg, String updateUrl) {
        App a = new App();
        a.appId = appId;
        a.appKey = appKey;
        a.serverId = serverId;
        a.payNotifyUrl = payNotifyUrl;
        a.minVersionCode = minVersionCode;
        a.updateMsg = updateMsg;
        a.updateUrl = updateUrl;
        apps.put(csdkId + "/" + sdkId, a);
    }

    public void unregister(String csdkId, String sdkId) {
        apps.remove(csdkId + "/" + sdkId);
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            JSONObject answer = null;
            if ("POST".equals(ex.getRequestMethod())) {
                JSONObject body = parse(ex.getRequestBody());
                answer = route(path, body);
            }
            if (answer == null) {
                ex.sendResponseHeaders(404, -1);
                return;
            }
            byte[] bytes = answer.toString().getBytes(StandardCharsets.UTF_8);
            ex.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
            ex.sendResponseHeaders(200, bytes.length);
            try (OutputStream out = ex.getResponseBody()) {
                out.write(bytes);
            }
        } catch (JSONException | RuntimeException e) {
            ex.sendResponseHeaders(500, -1);
        } finally {
            ex.close();
        }
    }

    private JSONObject route(String path, JSONObject body) throws JSONException {
        if (path.startsWith("/index.php/csdk/appinit")) {
            return appInit(body);
        }
        switch (path) {
            case "/index.php/user/action":
                actions.add(body);
                return json("code", "1000");
            case "/index.php/csdk/saveapplog":
                logs.add(body);
                return json("code", "1000");
            case "/index.php/user/getLastLoginServerInfo":
                return lastServer(body);
            case "/index.php/user/loginoauth":
                return login(body);
            case "/index.php/pay/clientpayrequest2":
                return pay(body);
            default:
                return null;
        }
    }

    private JSONObject appInit(JSONObject body) throws JSONException {
        App a = apps.get(body.optString("csdkId") + "/" + body.optString("sdkId"));
        if (a == null) {
            return json("respCode", "404", "respMsg", "unknown app");
        }
        int version;
        try {
            version = Integer.parseInt(body.optString("versionCode").trim());
        } catch (NumberFormatException e) {
            version = 0;
        }
        if (version < a.minVersionCode) {
            return json("respCode", "202", "respMsg", a.updateMsg, "myUrl", a.updateUrl, "ext1", "", "ext2", "");
        }
        return json("respCode", "200", "respMsg", "ok", "appId", a.appId, "appKey", a.appKey,
                "serverId", a.serverId, "payNotifyUrl", a.payNotifyUrl, "myUrl", "", "ext1", "", "ext2", "");
    }

    private JSONObject lastServer(JSONObject body) throws JSONException {
        String deviceId = body.optString("deviceId");
        synchronized (actions) {
            for (int i = actions.size() - 1; i >= 0; i--) {
                JSONObject a = actions.get(i);
                if ("entergame".equals(a.optString("dataType")) && deviceId.equals(a.optString("deviceId"))) {
                    return json("code", "1000", "serverId", a.optString("serverId"),
                            "serverName", a.optString("serverName"));
                }
            }
        }
        return json("code", "1001");
    }

    private JSONObject login(JSONObject body) throws JSONException {
        String token = body.optString("token");
        if (token.isEmpty()) {
            return json("code", "1001", "msg", "token missing", "userId", "", "token", "");
        }
        String userId = userIds.computeIfAbsent(token, t -> "uc" + userSeq.incrementAndGet());
        return json("code", "1000", "msg", "ok", "userId", userId, "token", token,
                "sessionId", body.optString("sessionId"), "expires", 86400);
    }

    private JSONObject pay(JSONObject body) throws JSONException {
        for (String field : new String[] {"gameOrderId", "price", "goodsId", "csdkId", "sdkId"}) {
            if (body.optString(field).isEmpty()) {
                return json("code", "1001", "msg", "missing " + field);
            }
        }
        orders.add(body);
        String orderId = String.format("CS%06d-%s", orderSeq.incrementAndGet(), body.optString("gameOrderId"));
        return json("code", "1000", "msg", "ok", "waresId", body.optString("csdkId") + "-" + body.optString("goodsId"),
                "waresName", body.optString("goodsName"), "gameOrderId", orderId);
    }

    private static JSONObject parse(InputStream in) {
        try (InputStream s = in) {
            return new JSONObject(new String(s.readAllBytes(), StandardCharsets.UTF_8));
        } catch (IOException | JSONException e) {
            return new JSONObject();
        }
    }

    private static JSONObject json(Object... kv) throws JSONException {
        JSONObject o = new JSONObject();
        for (int i = 0; i < kv.length; i += 2) {
            o.put((String) kv[i], kv[i + 1]);
        }
        return o;
    }
}
