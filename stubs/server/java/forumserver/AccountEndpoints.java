/*
 * The forum server's account endpoints (part of the stand-in server): third-party login and bind,
 * finding or creating the account; who else holds a third-party identity; the logged-in account's
 * info; logout; blocking users. Accounts, identities, sessions and blocks are kept in memory; the
 * session is the "session" cookie that login sets.
 */
package forumserver;

import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

public class AccountEndpoints {
    private static final Map<Integer, String> usernames = new HashMap<>();
    /** "type:unionId" (or "type:openId" without a unionId) to the uid that holds it. */
    private static final Map<String, Integer> identities = new HashMap<>();
    private static final Map<String, Integer> sessions = new HashMap<>();
    private static final Map<Integer, Set<Integer>> blocks = new HashMap<>();

    static void register(HttpServer http) {
        http.createContext("/user/third-login", AccountEndpoints::thirdLogin);
        http.createContext("/user/check-bind-info", AccountEndpoints::checkBindInfo);
        http.createContext("/user/info", AccountEndpoints::info);
        http.createContext("/user/logout", AccountEndpoints::logout);
        http.createContext("/user/block", AccountEndpoints::block);
    }

    /** The uids that uid has blocked. */
    public static synchronized Set<Integer> blockedBy(int uid) {
        return new HashSet<>(blocks.getOrDefault(uid, new HashSet<>()));
    }

    private static String session(HttpExchange exchange) {
        String cookies = exchange.getRequestHeaders().getFirst("Cookie");
        if (cookies != null) {
            for (String cookie : cookies.split(";")) {
                if (cookie.trim().startsWith("session=")) {
                    return cookie.trim().substring("session=".length());
                }
            }
        }
        return null;
    }

    private static Integer loggedIn(HttpExchange exchange) {
        String session = session(exchange);
        return session == null ? null : sessions.get(session);
    }

    private static String identity(Map<String, Object> params) {
        Object unionId = params.get("unionId");
        Object openId = params.get("openId");
        String id = unionId != null && !unionId.toString().isEmpty() ? unionId.toString()
                : openId != null ? openId.toString() : "";
        return id.isEmpty() ? null : params.get("thirdPartyType") + ":" + id;
    }

    /** user_id is the holder when an account other than the logged-in one holds it, else 0. */
    private static synchronized void checkBindInfo(HttpExchange exchange) throws IOException {
        Integer holder = identities.get(identity(ForumServer.params(exchange)));
        Integer me = loggedIn(exchange);
        boolean taken = holder != null && me != null && !holder.equals(me);
        JSONObject data = new JSONObject();
        data.put("user_id", taken ? holder : 0);
        data.put("username", taken ? usernames.get(holder) : "");
        ForumServer.answer(exchange, 0, "", data);
    }

    /** requestType 1 binds the identity to the logged-in account; else logs in, creating the account. */
    private static synchronized void thirdLogin(HttpExchange exchange) throws IOException {
        Map<String, Object> params = ForumServer.params(exchange);
        String identity = identity(params);
        Integer holder = identities.get(identity);
        Integer me = loggedIn(exchange);
        if (identity == null) {
            ForumServer.answer(exchange, 1, "缺少第三方账号信息", null);
        } else if ("1".equals(params.get("requestType"))) {
            if (me == null) {
                ForumServer.answer(exchange, 401, "请先登录", null);
            } else if (holder != null && !holder.equals(me)) {
                ForumServer.answer(exchange, 1, "该第三方账号已绑定其他用户", null);
            } else {
                identities.put(identity, me);
                ForumServer.answer(exchange, 0, "绑定成功", null);
            }
        } else {
            if (holder == null) {
                holder = usernames.size() + 1;
                Object nickname = params.get("nickname");
                usernames.put(holder, nickname != null && !nickname.toString().isEmpty() ? nickname.toString()
                        : params.get("thirdPartyType") + "用户" + holder);
                identities.put(identity, holder);
            }
            String session = UUID.randomUUID().toString();
            sessions.put(session, holder);
            exchange.getResponseHeaders().add("Set-Cookie", "session=" + session + "; Path=/");
            ForumServer.answer(exchange, 0, "登录成功", null);
        }
    }

    private static synchronized void info(HttpExchange exchange) throws IOException {
        Integer me = loggedIn(exchange);
        if (me == null) {
            ForumServer.answer(exchange, 401, "请先登录", null);
            return;
        }
        JSONObject data = new JSONObject();
        data.put("uid", me);
        data.put("username", usernames.get(me));
        ForumServer.answer(exchange, 0, "", data);
    }

    private static synchronized void logout(HttpExchange exchange) throws IOException {
        String session = session(exchange);
        if (session != null) {
            sessions.remove(session);
        }
        ForumServer.answer(exchange, 0, "", null);
    }

    private static synchronized void block(HttpExchange exchange) throws IOException {
        Map<String, Object> params = ForumServer.params(exchange);
        Integer me = loggedIn(exchange);
        if (me == null) {
            ForumServer.answer(exchange, 401, "请先登录", null);
            return;
        }
        blocks.computeIfAbsent(me, k -> new HashSet<>()).add(Integer.parseInt(params.get("uid").toString()));
        ForumServer.answer(exchange, 0, "屏蔽成功", null);
    }
}
