/** Stand-in for the app's price API server, for local runs. */
package priceserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.KeyStore;
import java.time.Instant;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * Serves GET /api/v1/daraei/prices?codes=a,b over HTTPS on 127.0.0.1 from instruments.json, as
 * {"data":{"items":[...]}}, the shape app.card.PriceFetcher and WidgetHelper.parseCoin read.
 * Usage: java stubs/priceserver/PriceServer.java [port] [keystore] [password] (run from the project
 * root). System properties priceserver.keystore, priceserver.password and priceserver.data
 * override the keystore path, its password and the data file.
 */
public final class PriceServer {
    static final String BASE = "/api/v1";

    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8443;
        String store = args.length > 1 ? args[1] : System.getProperty("priceserver.keystore", "target/price-server.p12");
        String pass = args.length > 2 ? args[2] : System.getProperty("priceserver.password", "changeit");
        Path data = Path.of(System.getProperty("priceserver.data", "stubs/priceserver/instruments.json"));
        File ks = new File(store).getAbsoluteFile();
        if (!ks.exists()) createKeystore(ks, pass);

        KeyStore keyStore = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(ks)) {
            keyStore.load(in, pass.toCharArray());
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(keyStore, pass.toCharArray());
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(kmf.getKeyManagers(), null, null);

        HttpsServer server = HttpsServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(ssl));
        server.createContext("/", ex -> handle(ex, data));
        server.start();
        System.out.println("Price server: https://localhost:" + port + BASE + "  (data " + data.toAbsolutePath() + ")");
        System.out.println("Keystore / trust store: " + ks + "  (PKCS12, password " + pass + ")");
    }

    /** Self-signed CN=localhost certificate made with the JDK's keytool. */
    static void createKeystore(File ks, String pass) throws Exception {
        if (ks.getParentFile() != null) ks.getParentFile().mkdirs();
        String keytool = Path.of(System.getProperty("java.home"), "bin", "keytool").toString();
        Process p = new ProcessBuilder(keytool, "-genkeypair", "-alias", "localhost", "-keyalg", "RSA",
                "-keysize", "2048", "-validity", "3650", "-dname", "CN=localhost",
                "-ext", "san=dns:localhost,ip:127.0.0.1", "-storetype", "PKCS12",
                "-keystore", ks.getPath(), "-storepass", pass, "-keypass", pass).inheritIO().start();
        if (p.waitFor() != 0 || !ks.exists()) throw new IllegalStateException("keytool failed for " + ks);
    }

    static void handle(HttpExchange ex, Path data) {
        int status = 200;
        int count = 0;
        String body;
        try {
            String path = ex.getRequestURI().getPath();
            if (!path.equals(BASE + "/daraei/prices")) {
                status = 404;
                body = error("not found: " + path);
            } else if (!ex.getRequestMethod().equals("GET")) {
                status = 405;
                body = error("method not allowed");
            } else {
                // The app URL-encodes the joined codes, so the commas arrive as %2C.
                Set<String> codes = new LinkedHashSet<>();
                String raw = ex.getRequestURI().getRawQuery();
                for (String param : raw == null ? new String[0] : raw.split("&")) {
                    if (param.startsWith("codes=")) {
                        for (String c : URLDecoder.decode(param.substring(6), StandardCharsets.UTF_8).split(",")) {
                            if (!c.isEmpty()) codes.add(c);
                        }
                    }
                }
                Map<String, Map<String, Object>> byCode = new LinkedHashMap<>();
                for (Object o : (List<?>) new Json(Files.readString(data)).value()) {
                    Map<String, Object> m = cast(o);
                    byCode.put((String) m.get("code"), m);
                }
                String now = Instant.now().truncatedTo(ChronoUnit.SECONDS).toString();
                List<Object> items = new ArrayList<>();
                for (String c : codes) {
                    Map<String, Object> m = byCode.get(c);
                    if (m == null) continue;
                    Map<String, Object> item = new LinkedHashMap<>(m);
                    item.put("lastFetchedAt", now);
                    items.add(item);
                }
                count = items.size();
                body = Json.write(Map.of("data", Map.of("items", items)));
            }
        } catch (Exception e) {
            status = 500;
            body = error(e.toString());
        }
        try (OutputStream out = ex.getResponseBody()) {
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            ex.sendResponseHeaders(status, bytes.length);
            out.write(bytes);
        } catch (Exception e) {
            System.out.println("write failed: " + e);
        }
        System.out.println(Instant.now().truncatedTo(ChronoUnit.SECONDS) + " " + ex.getRequestMethod() + " "
                + ex.getRequestURI() + " lang=" + ex.getRequestHeaders().getFirst("lang") + " -> " + status
                + (status == 200 ? " (" + count + " items)" : ""));
    }

    static String error(String message) {
        return Json.write(Map.of("error", Map.of("message", message)));
    }

    @SuppressWarnings("unchecked")
    static Map<String, Object> cast(Object o) {
        return (Map<String, Object>) o;
    }

    /** Minimal JSON reader/writer: objects, arrays, strings, numbers (kept exact), true/false/null. */
    static final class Json {
        private final String s;
        private int i;

        Json(String s) {
            this.s = s;
        }

        Object value() {
            skip();
            char c = s.charAt(i);
            if (c == '{') {
                Map<String, Object> m = new LinkedHashMap<>();
                if (next('{', '}')) return m;
                do {
                    skip();
                    String key = string();
                    skip();
                    expect(':');
                    m.put(key, value());
                } while (more('}'));
                return m;
            }
            if (c == '[') {
                List<Object> l = new ArrayList<>();
                if (next('[', ']')) return l;
                do {
                    l.add(value());
                } while (more(']'));
                return l;
            }
            if (c == '"') return string();
            for (String lit : new String[]{"true", "false", "null"}) {
                if (s.startsWith(lit, i)) {
                    i += lit.length();
                    return lit.equals("null") ? null : Boolean.valueOf(lit);
                }
            }
            int start = i;
            while (i < s.length() && "+-.eE0123456789".indexOf(s.charAt(i)) >= 0) i++;
            if (start == i) throw new IllegalArgumentException("bad JSON at " + i);
            return new java.math.BigDecimal(s.substring(start, i));
        }

        private boolean next(char open, char close) {
            expect(open);
            skip();
            if (s.charAt(i) != close) return false;
            i++;
            return true;
        }

        private boolean more(char close) {
            skip();
            char c = s.charAt(i++);
            if (c == ',') return true;
            if (c != close) throw new IllegalArgumentException("bad JSON at " + (i - 1));
            return false;
        }

        private void expect(char c) {
            if (s.charAt(i++) != c) throw new IllegalArgumentException("expected " + c + " at " + (i - 1));
        }

        private void skip() {
            while (i < s.length() && Character.isWhitespace(s.charAt(i))) i++;
        }

        private String string() {
            expect('"');
            StringBuilder b = new StringBuilder();
            for (char c = s.charAt(i++); c != '"'; c = s.charAt(i++)) {
                if (c == '\\') {
                    c = s.charAt(i++);
                    int k = "bfnrt".indexOf(c);
                    if (c == 'u') {
                        c = (char) Integer.parseInt(s.substring(i, i + 4), 16);
                        i += 4;
                    } else if (k >= 0) {
                        c = "\b\f\n\r\t".charAt(k);
                    }
                }
                b.append(c);
            }
            return b.toString();
        }

        static String write(Object v) {
            StringBuilder b = new StringBuilder();
            write(v, b);
            return b.toString();
        }

        private static void write(Object v, StringBuilder b) {
            if (v instanceof Map) {
                b.append('{');
                String sep = "";
                for (Map.Entry<?, ?> e : ((Map<?, ?>) v).entrySet()) {
                    b.append(sep);
                    write(String.valueOf(e.getKey()), b);
                    b.append(':');
                    write(e.getValue(), b);
                    sep = ",";
                }
                b.append('}');
            } else if (v instanceof List) {
                b.append('[');
                String sep = "";
                for (Object o : (List<?>) v) {
                    b.append(sep);
                    write(o, b);
                    sep = ",";
                }
                b.append(']');
            } else if (v instanceof String) {
                b.append('"');
                for (char c : ((String) v).toCharArray()) {
                    if (c == '"' || c == '\\') b.append('\\').append(c);
                    else if (c < 0x20) b.append(String.format("\\u%04x", (int) c));
                    else b.append(c);
                }
                b.append('"');
            } else {
                b.append(v);
            }
        }
    }
}
