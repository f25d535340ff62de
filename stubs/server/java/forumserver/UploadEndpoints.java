/*
 * The forum server's upload endpoints: upload tokens in Qiniu's form (accessKey:sign:policy) that
 * the Qiniu SDK accepts, the form upload that the SDK posts (files kept in memory), signed URLs of
 * files in the private space, and the stored files at their URLs.
 */
package forumserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Pattern;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;
import javax.imageio.ImageIO;

/**
 * Imitates Qiniu storage and the forum server's upload routes on one HttpServer: token signs a put
 * policy with a secret drawn afresh at each start, formUpload checks that token and keeps the file
 * in memory under scope/key, privateUrls signs hour-long URLs, and file serves them.
 */
class UploadEndpoints {
    private static final String ACCESS_KEY = "forum";
    private static final byte[] SECRET_KEY = new SecureRandom().generateSeed(20);
    private static final String[] BUCKETS = {"public", "private"};
    /** Uploaded files by "bucket/key". */
    private static final Map<String, byte[]> files = new ConcurrentHashMap<>();

    static void register(HttpServer http) {
        http.createContext("/upload/token", UploadEndpoints::token);
        http.createContext("/qiniu", UploadEndpoints::formUpload);
        http.createContext("/upload/private-urls", UploadEndpoints::privateUrls);
        http.createContext("/files", UploadEndpoints::file);
    }

    private static void token(HttpExchange exchange) throws IOException {
        Map<String, Object> params = ForumServer.params(exchange);
        String bucket = bucket(params);
        if (bucket == null) {
            ForumServer.answer(exchange, 1, "unknown space", null);
            return;
        }
        JSONObject policy = new JSONObject();
        policy.put("scope", bucket);
        policy.put("deadline", System.currentTimeMillis() / 1000 + 3600);
        String encoded = base64(policy.toJSONString().getBytes(StandardCharsets.UTF_8));
        String token = ACCESS_KEY + ":" + sign(encoded) + ":" + encoded;
        List<Object> types = JSON.parseArray(String.valueOf(params.get("types")));
        JSONObject data = new JSONObject();
        data.put("domain", "http://" + exchange.getRequestHeaders().getFirst("Host") + "/files/" + bucket);
        data.put("keyMode", 0);
        data.put("imageToken", types.contains("IMG") ? token : null);
        data.put("videoToken", types.contains("VIDEO") ? token : null);
        ForumServer.answer(exchange, 0, "", data);
    }

    /** Qiniu's form upload: multipart fields token, key (else the content's SHA-1) and file. */
    private static void formUpload(HttpExchange exchange) throws IOException {
        String body = new String(ForumServer.readAll(exchange.getRequestBody()), StandardCharsets.ISO_8859_1);
        String type = String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type"));
        String boundary = "--" + type.substring(type.indexOf("boundary=") + 9).replace("\"", "");
        Map<String, byte[]> parts = new HashMap<>();
        for (String part : body.split(Pattern.quote(boundary))) {
            int headerEnd = part.indexOf("\r\n\r\n");
            int nameAt = part.indexOf("name=\"") + 6;
            if (headerEnd > 0 && nameAt > 5 && nameAt < headerEnd) {
                parts.put(part.substring(nameAt, part.indexOf('"', nameAt)),
                        part.substring(headerEnd + 4, part.length() - 2).getBytes(StandardCharsets.ISO_8859_1));
            }
        }
        byte[] data = parts.get("file");
        JSONObject policy = parts.containsKey("token") ? policy(new String(parts.get("token"), StandardCharsets.UTF_8)) : null;
        exchange.getResponseHeaders().set("X-Reqid", Long.toHexString(System.nanoTime()));
        if (policy == null || data == null) {
            ForumServer.send(exchange, 401, "{\"error\":\"bad token or no file\"}");
            return;
        }
        // Without a key field, this stub names the file by the plain URL-safe Base64 SHA-1 of its
        // bytes, whereas Qiniu's default key is the file's etag hash, which for small files puts
        // one extra byte before the SHA-1.
        String key = parts.containsKey("key") ? new String(parts.get("key"), StandardCharsets.UTF_8) : sha1(data);
        // Unlike Qiniu, which refuses a different file under an existing key when the policy scope
        // names only the bucket, this stub overwrites it.
        files.put(policy.getString("scope") + "/" + key, data);
        BufferedImage image = ImageIO.read(new ByteArrayInputStream(data));
        // Whatever the policy holds, the answer is always name, w and h, with 0 for data that
        // ImageIO cannot read; Qiniu by default answers with hash and key unless the policy sets a
        // returnBody.
        JSONObject answer = new JSONObject();
        answer.put("name", key);
        answer.put("w", image == null ? 0 : image.getWidth());
        answer.put("h", image == null ? 0 : image.getHeight());
        ForumServer.send(exchange, 200, answer.toJSONString());
    }

    /** Signed, hour-long URLs of files in the private space. */
    private static void privateUrls(HttpExchange exchange) throws IOException {
        Map<String, Object> params = ForumServer.params(exchange);
        if (!"private".equals(bucket(params))) {
            ForumServer.answer(exchange, 1, "not the private space", null);
            return;
        }
        List<String> urls = new ArrayList<>();
        for (Object info : JSON.parseArray(String.valueOf(params.get("mediaInfos")))) {
            String key = ((JSONObject) info).getString("key");
            if (!files.containsKey("private/" + key)) {
                ForumServer.answer(exchange, 1, "no such file: " + key, null);
                return;
            }
            String url = "http://" + exchange.getRequestHeaders().getFirst("Host") + "/files/private/" + key
                    + "?e=" + (System.currentTimeMillis() / 1000 + 3600);
            urls.add(url + "&token=" + ACCESS_KEY + ":" + sign(url));
        }
        JSONObject data = new JSONObject();
        data.put("urls", urls);
        ForumServer.answer(exchange, 0, "", data);
    }

    /**
     * A stored file at /files/<space>/<key>; a private one only with the unexpired deadline and the
     * signature that privateUrls gave it.
     */
    private static void file(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getRawPath();
        byte[] data = files.get(path.substring("/files/".length()));
        Map<String, Object> params = ForumServer.params(exchange);
        String url = "http://" + exchange.getRequestHeaders().getFirst("Host") + path + "?e=" + params.get("e");
        if (data == null) {
            ForumServer.send(exchange, 404, "{\"error\":\"no such file\"}");
        } else if (path.startsWith("/files/private/") && (!(ACCESS_KEY + ":" + sign(url)).equals(params.get("token"))
                || Long.parseLong(String.valueOf(params.get("e"))) <= System.currentTimeMillis() / 1000)) {
            ForumServer.send(exchange, 401, "{\"error\":\"bad signature or expired\"}");
        } else {
            exchange.sendResponseHeaders(200, data.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(data);
            }
        }
    }

    private static String bucket(Map<String, Object> params) {
        String space = String.valueOf(params.get("space"));
        return "0".equals(space) || "1".equals(space) ? BUCKETS[Integer.parseInt(space)] : null;
    }

    /** The put policy of a token that this server signed and that has not expired, else null. */
    private static JSONObject policy(String token) {
        String[] parts = token.split(":");
        if (parts.length != 3 || !parts[0].equals(ACCESS_KEY) || !parts[1].equals(sign(parts[2]))) {
            return null;
        }
        JSONObject policy = JSON.parseObject(new String(Base64.getUrlDecoder().decode(parts[2]), StandardCharsets.UTF_8));
        return policy.getLongValue("deadline") > System.currentTimeMillis() / 1000 ? policy : null;
    }

    private static String sign(String data) {
        try {
            Mac mac = Mac.getInstance("HmacSHA1");
            mac.init(new SecretKeySpec(SECRET_KEY, "HmacSHA1"));
            return base64(mac.doFinal(data.getBytes(StandardCharsets.UTF_8)));
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String sha1(byte[] data) {
        try {
            return base64(MessageDigest.getInstance("SHA-1").digest(data));
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String base64(byte[] data) {
        return Base64.getUrlEncoder().encodeToString(data);
    }
}
