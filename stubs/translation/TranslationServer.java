// Stand-in for the online translation service (not reachable here): a loopback HTTP server that
// answers GET ?sl=en&tl=hmn&q=<text> (or sl=hmn&tl=en) with the text translated word by word from a
// small English - White Hmong word table, as UTF-8 plain text; unknown words stay as they are.
package translation;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

/**
 * Serves translation requests on a loopback port the system picks: start binds and starts the
 * server, url reports that port, and stop shuts it down at once. Each raw query is split on & and
 * decoded. A missing q or any language pair but the two in the tables gives status 400. Otherwise
 * translate looks up runs of up to four words, keeps trailing punctuation, and joins everything
 * with single spaces.
 */
public class TranslationServer {
    private static final String[] WORDS = {
        "how are you", "koj nyob li cas", "hello", "nyob zoo", "thank you", "ua tsaug", "happy", "zoo siab",
        "good", "zoo", "yes", "yog", "water", "dej", "rice", "mov", "eat", "noj", "drink", "haus",
        "go", "mus", "come", "los", "house", "tsev", "mother", "niam", "father", "txiv", "child", "menyuam",
        "person", "neeg", "friend", "phooj ywg", "name", "npe", "dog", "dev", "cat", "miv", "chicken", "qaib",
        "fish", "ntses", "pig", "npua", "horse", "nees", "cow", "nyuj", "day", "hnub", "moon", "hli",
        "rain", "nag", "wind", "cua", "tree", "ntoo", "mountain", "roob", "hand", "tes", "village", "zos",
        "i", "kuv", "you", "koj", "love", "hlub", "big", "loj", "white", "dawb", "black", "dub",
        "red", "liab", "money", "nyiaj", "sleep", "pw", "know", "paub",
        "one", "ib", "two", "ob", "three", "peb", "four", "plaub", "five", "tsib",
    };
    private static final Map<String, String> EN_HMN = new HashMap<>(), HMN_EN = new HashMap<>();
    static {
        for (int i = 0; i < WORDS.length; i += 2) {
            EN_HMN.put(WORDS[i], WORDS[i + 1]);
            HMN_EN.put(WORDS[i + 1], WORDS[i]);
        }
    }

    private final HttpServer server;

    private TranslationServer(HttpServer server) {
        this.server = server;
    }

    public static TranslationServer start() throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/translate", TranslationServer::handle);
        server.start();
        return new TranslationServer(server);
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/translate";
    }

    public void stop() {
        server.stop(0);
    }

    private static void handle(HttpExchange exchange) throws IOException {
        Map<String, String> params = new HashMap<>();
        String query = exchange.getRequestURI().getRawQuery();
        for (String pair : query == null ? new String[0] : query.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                params.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        String sl = params.get("sl"), tl = params.get("tl"), q = params.get("q");
        Map<String, String> table = "en".equals(sl) && "hmn".equals(tl) ? EN_HMN
                : "hmn".equals(sl) && "en".equals(tl) ? HMN_EN : null;
        int status = table == null || q == null ? 400 : 200;
        byte[] body = (status == 200 ? translate(q, table) : "unsupported request").getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "text/plain; charset=utf-8");
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /** Longest match first (up to four words), so phrases such as "nyob zoo" come back whole. */
    static String translate(String text, Map<String, String> table) {
        String[] words = text.trim().split("\\s+");
        StringBuilder out = new StringBuilder();
        int i = 0;
        while (i < words.length) {
            String part = words[i];
            int used = 1;
            for (int n = Math.min(4, words.length - i); n > 0; n--) {
                String key = String.join(" ", Arrays.copyOfRange(words, i, i + n)).toLowerCase();
                String bare = key.replaceAll("[.,!?;:]+$", "");
                if (table.containsKey(bare)) {
                    part = table.get(bare) + key.substring(bare.length());
                    used = n;
                    break;
                }
            }
            out.append(i > 0 ? " " : "").append(part);
            i += used;
        }
        return out.toString();
    }
}
