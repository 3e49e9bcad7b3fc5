/*
 * Stand-in for the SDK's backend (a game's server), which is not part of the SDK and is not
 * rebuilt here. It serves gift/list and gift/receive as NetworkApi asks them, with the gifts of
 * stubs/gifts.txt held in memory. Start it with: java stubs/GiftBackend.java [port]
 */

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class GiftBackend {

    static final int PAGE_SIZE = 6;

    private static HttpServer server;

    private final List<Gift> gifts = new ArrayList<>();

    static class Gift {
        int id;
        String name;
        String content;
        String type;
        int total;
        int used;
        String code = "";
    }

    /** Reads the gifts from stubs/gifts.txt: id, name, content, type and how many in all, tab separated. */
    GiftBackend() throws IOException {
        for (String line : Files.readAllLines(Paths.get("stubs", "gifts.txt"), StandardCharsets.UTF_8)) {
            String[] f = line.split("\t");
            Gift gift = new Gift();
            gift.id = Integer.parseInt(f[0]);
            gift.name = f[1];
            gift.content = f[2];
            gift.type = f[3];
            gift.total = Integer.parseInt(f[4]);
            gifts.add(gift);
        }
    }

    /** Starts the server once per JVM; later calls do nothing. */
    public static synchronized void start(int port) throws IOException {
        if (server != null) {
            return;
        }
        GiftBackend backend = new GiftBackend();
        server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        server.createContext("/gift/list", exchange ->
                reply(exchange, backend.list(Integer.parseInt(query(exchange, "page")))));
        server.createContext("/gift/receive", exchange ->
                reply(exchange, backend.receive(Integer.parseInt(query(exchange, "id")))));
        server.start();
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        start(port);
        System.out.println("Gift backend stand-in on http://localhost:" + port + "/");
    }

    String list(int page) {
        int lastPage = (gifts.size() + PAGE_SIZE - 1) / PAGE_SIZE;
        StringBuilder data = new StringBuilder();
        for (int i = (page - 1) * PAGE_SIZE; i < Math.min(page * PAGE_SIZE, gifts.size()); i++) {
            Gift g = gifts.get(i);
            int surplus = g.total - g.used;
            data.append(data.length() > 0 ? "," : "")
                    .append("{\"id\":").append(g.id)
                    .append(",\"name\":").append(quote(g.name))
                    .append(",\"content\":").append(quote(g.content))
                    .append(",\"type\":").append(quote(g.type))
                    .append(",\"code\":").append(quote(g.code))
                    .append(",\"surplus_num\":").append(surplus)
                    .append(",\"useNum\":").append(g.used)
                    .append(",\"percent\":").append(g.total == 0 ? 0 : surplus * 100 / g.total)
                    .append('}');
        }
        return "{\"current_page\":" + page + ",\"last_page\":" + lastPage + ",\"data\":[" + data + "]}";
    }

    String receive(int id) {
        for (Gift g : gifts) {
            if (g.id != id) {
                continue;
            }
            if (!g.code.isEmpty()) {
                return answer("0", "您已领取过该礼包", "");
            }
            if (g.used >= g.total) {
                return answer("0", "礼包已抢完", "");
            }
            g.used++;
            g.code = UUID.randomUUID().toString().substring(0, 8).toUpperCase();
            return answer("1", "领取成功", g.code);
        }
        return answer("0", "礼包不存在", "");
    }

    private static String answer(String a, String b, String c) {
        return "{\"a\":" + quote(a) + ",\"b\":" + quote(b) + ",\"c\":" + quote(c) + "}";
    }

    private static String quote(String s) {
        return "\"" + s.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
    }

    private static String query(HttpExchange exchange, String name) {
        for (String pair : exchange.getRequestURI().getQuery().split("&")) {
            if (pair.startsWith(name + "=")) {
                return pair.substring(name.length() + 1);
            }
        }
        return "";
    }

    private static void reply(HttpExchange exchange, String json) throws IOException {
        byte[] body = json.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
