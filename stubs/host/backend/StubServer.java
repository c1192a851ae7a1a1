// Stand-in for the three servers the app calls and that can't be had here: the quiz backend
// (the PHP pages under /api/v1), the news API and the geo-IP service. One JDK HTTP server on
// 127.0.0.1 keeps in memory the users it registered, the points it added and the payments it
// recorded; the news, quiz questions, visit links, notice, rates and the country of each caller
// address come from the data file (a .properties file) it is started with.
package backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.Reader;
import java.math.BigDecimal;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import org.json.JSONObject;

public class StubServer {
    // visit slots a day on the task screen: eleven visits and the click bonus
    static final int DAILY_VISITS = 12;

    static class User {
        String id, name, phone, password, inviteCode;
        BigDecimal points = BigDecimal.ZERO, referIncome = BigDecimal.ZERO;
        LocalDate visitDay = LocalDate.now();
        int visits;
        List<Map<String, Object>> payments = new ArrayList<>();
    }

    final Properties data = new Properties();
    final Map<String, User> users = new LinkedHashMap<>();
    final HttpServer http;

    public StubServer(int port, Path dataFile) throws IOException {
        try (Reader reader = Files.newBufferedReader(dataFile)) {
            data.load(reader);
        }
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::handle);
        http.start();
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    synchronized void handle(HttpExchange exchange) throws IOException {
        Map<String, String> p = params(exchange);
        String path = exchange.getRequestURI().getPath();
        Map<String, Object> answer;
        if (path.equals("/json/")) {
            String address = exchange.getRemoteAddress().getAddress().getHostAddress();
            answer = map("ip", address, "country_name", data.getProperty("country." + address, "Unknown"));
        } else if (path.equals("/newshunta20/api/v1/livenews.php")) {
            answer = map("livenews", list("news", "title", "description", "urlToImage", "author", "publishedAt", "post_url"));
        } else if (path.startsWith("/api/v1/")) {
            answer = backend(path.substring("/api/v1/".length()), p);
        } else {
            answer = null;
        }
        byte[] body = new JSONObject(answer == null ? failure("No such page") : answer).toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(answer == null ? 404 : 200, body.length);
        exchange.getResponseBody().write(body);
        exchange.close();
    }

    Map<String, Object> backend(String page, Map<String, String> p) {
        switch (page) {
            case "userRegister.php":
                return register(p);
            case "app-api.php":
                return map("error", false, "notice", data.getProperty("notice", ""),
                        "visitrate", data.getProperty("visitrate", "0"), "clickrate", data.getProperty("clickrate", "0"));
            case "quiz.php":
                return map("error", false, "quiz", list("quiz", "no", "question", "a", "b", "c", "d", "answer"));
            case "link.php":
                Map<String, Object> links = new LinkedHashMap<>();
                for (int i = 0; data.containsKey("link." + i); i++) {
                    links.put(String.valueOf(i), data.getProperty("link." + i));
                }
                return links;
            case "topuserlist.php":
                List<Map<String, Object>> rows = new ArrayList<>();
                users.values().stream().sorted((a, b) -> b.points.compareTo(a.points)).forEach(u ->
                        rows.add(map("id", u.id, "name", u.name, "email", u.phone, "points", text(u.points))));
                return map("error", false, "users", rows);
            default:
        }
        User user = users.get(p.getOrDefault("email", ""));
        if (user == null || !user.password.equals(p.get("password"))) {
            return failure("Wrong phone number or password");
        }
        if (!user.visitDay.equals(LocalDate.now())) {
            user.visitDay = LocalDate.now();
            user.visits = 0;
        }
        switch (page) {
            case "userLogin.php":
                return map("error", false, "message", "Welcome " + user.name);
            case "getuserdata.php":
                return map("error", false, "poin", text(user.points), "refer_code", user.inviteCode,
                        "refer_income", text(user.referIncome), "gmail", user.phone, "name", user.name,
                        "daily_offer", user.visits < DAILY_VISITS ? "Claim" : "Done", "daily_visit", user.visits);
            case "updratescor.php":
                BigDecimal points = number(p.get("points"));
                if (points == null) {
                    return failure("Points must be a number");
                }
                user.points = user.points.add(points);
                if ("link_vist".equals(p.get("way")) || "Link_click".equals(p.get("way"))) {
                    user.visits++;
                }
                return map("error", false, "message", "Points added");
            case "paymentrequest.php":
                BigDecimal coins = number(p.get("coins"));
                if (coins == null || coins.signum() <= 0) {
                    return failure("Give the coins to withdraw");
                }
                if (coins.compareTo(user.points) > 0) {
                    return failure("You have only " + text(user.points) + " coins");
                }
                user.points = user.points.subtract(coins);
                user.payments.add(0, map("coins", text(coins), "method", p.getOrDefault("method", ""),
                        "account", p.getOrDefault("account", ""), "status", "Pending", "date", LocalDate.now().toString()));
                return map("error", false, "message", "Your payout of " + text(coins) + " coins is requested");
            case "userpaymentlist.php":
                return map("error", false, "payments", user.payments);
            default:
                return null;
        }
    }

    Map<String, Object> register(Map<String, String> p) {
        String name = p.getOrDefault("name", "").trim(), phone = p.getOrDefault("email", "").trim();
        String password = p.getOrDefault("password", "");
        if (name.isEmpty() || phone.isEmpty() || password.isEmpty()) {
            return failure("Name, phone number and password are needed");
        }
        if (users.containsKey(phone)) {
            return failure("This phone number is already registered");
        }
        User user = new User();
        user.id = String.valueOf(users.size() + 1);
        user.name = name;
        user.phone = phone;
        user.password = password;
        user.inviteCode = "TM" + (1000 + users.size() + 1);
        users.put(phone, user);
        return map("error", false, "message", "Registered: log in with your phone number");
    }

    // the indexed entries prefix.0.field, prefix.1.field, ... of the data file
    List<Map<String, Object>> list(String prefix, String... fields) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (int i = 0; data.containsKey(prefix + "." + i + "." + fields[0]); i++) {
            Map<String, Object> item = new LinkedHashMap<>();
            for (String field : fields) {
                item.put(field, data.getProperty(prefix + "." + i + "." + field, ""));
            }
            list.add(item);
        }
        return list;
    }

    static Map<String, Object> failure(String message) {
        return map("error", true, "message", message);
    }

    static Map<String, Object> map(Object... pairs) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < pairs.length; i += 2) {
            map.put((String) pairs[i], pairs[i + 1]);
        }
        return map;
    }

    static BigDecimal number(String text) {
        try {
            return new BigDecimal(text.trim());
        } catch (RuntimeException e) {
            return null;
        }
    }

    static String text(BigDecimal number) {
        return number.stripTrailingZeros().toPlainString();
    }

    static Map<String, String> params(HttpExchange exchange) throws IOException {
        Map<String, String> params = new HashMap<>();
        String query = exchange.getRequestURI().getRawQuery();
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        for (String pair : ((query == null ? "" : query) + "&" + body).split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                params.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return params;
    }
}
