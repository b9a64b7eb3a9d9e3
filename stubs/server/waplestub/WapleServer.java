// Stand-in for the app's Waple server (stubs/, not the real server): JDK-only HTTP on 127.0.0.1.
package waplestub;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.KeyFactory;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.interfaces.RSAPublicKey;
import java.security.spec.X509EncodedKeySpec;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Paths (any method; form fields from the query and the url-encoded body):
 * publickey, join, associate, event, version, countries, country?country=NAME, countrydb/NAME, probe.
 * Run: java stubs/server/waplestub/WapleServer.java PORT VERSION (from the repo root; the data file is
 * stubs/server/waplestub/countries.tsv, or the system property waplestub.data).
 */
public class WapleServer {
    /** Same fixed XOR key as WapleJniManager: WAPLE_DATA.APKEY = Base64(key XOR this). */
    static final byte[] APKEY_XOR = "WapleDataKey2016".getBytes(StandardCharsets.UTF_8);
    static final Pattern JSON_PAIR = Pattern.compile("\"(\\w+)\"\\s*:\\s*(?:\"((?:[^\"\\\\]|\\\\.)*)\"|(-?[\\d.]+))");

    public final Map<String, String[]> users = Collections.synchronizedMap(new HashMap<String, String[]>());
    public final List<Map<String, String>> networks = Collections.synchronizedList(new ArrayList<Map<String, String>>());
    public final Map<String, List<String>> events = Collections.synchronizedMap(new HashMap<String, List<String>>());

    private final HttpServer http;
    private final String version;
    private final KeyPair keys;
    private final String m, e;
    /** country name -> {text, key-file lines}, in file order */
    private final Map<String, String[]> countries = new LinkedHashMap<>();
    private final SecureRandom random = new SecureRandom();

    private WapleServer(int port, String version) throws IOException {
        this.version = version;
        try {
            KeyPairGenerator gen = KeyPairGenerator.getInstance("RSA");
            gen.initialize(2048);
            keys = gen.generateKeyPair();
        } catch (Exception ex) {
            throw new IOException(ex);
        }
        RSAPublicKey pub = (RSAPublicKey) keys.getPublic();
        m = pub.getModulus().toString(16);
        e = pub.getPublicExponent().toString(16);
        loadCountries(Paths.get(System.getProperty("waplestub.data", "stubs/server/waplestub/countries.tsv")));
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::handle);
        http.start();
    }

    public static WapleServer start(int port, String version) throws IOException {
        return new WapleServer(port, version);
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    public void stop() {
        http.stop(0);
    }

    public static void main(String[] args) throws IOException {
        WapleServer s = start(Integer.parseInt(args[0]), args.length > 1 ? args[1] : "1.0.0");
        System.out.println("Waple stand-in at " + s.baseUrl());
    }

    /** Data file lines: COUNTRY<TAB>TEXT<TAB>BSSID<TAB>TIMESTAMP<TAB>PLAIN_KEY ('#' starts a comment). */
    private void loadCountries(java.nio.file.Path file) throws IOException {
        for (String line : Files.readAllLines(file, StandardCharsets.UTF_8)) {
            String[] f = line.split("\t");
            if (line.startsWith("#") || f.length < 5) continue;
            String[] c = countries.computeIfAbsent(f[0], k -> new String[]{f[1], ""});
            c[1] += f[2] + "\t" + f[3] + "\t" + encodeApKey(f[4]) + "\n";
        }
    }

    static String encodeApKey(String key) {
        byte[] b = key.getBytes(StandardCharsets.UTF_8);
        for (int i = 0; i < b.length; i++) b[i] ^= APKEY_XOR[i % APKEY_XOR.length];
        return Base64.getEncoder().encodeToString(b);
    }

    private void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath().replaceAll("^/+|/+$", "");
        Map<String, String> p = new HashMap<>();
        parseForm(ex.getRequestURI().getRawQuery(), p);
        parseForm(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8), p);
        int code = 200;
        String type = "application/json", out;
        try {
            if (path.equals("publickey")) {
                out = "{\"m\":\"" + m + "\",\"e\":\"" + e + "\"}";
            } else if (path.equals("join")) {
                out = join(p);
            } else if (path.equals("associate")) {
                out = associate(p);
            } else if (path.equals("event")) {
                events.computeIfAbsent(p.getOrDefault("a", ""), k -> Collections.synchronizedList(new ArrayList<String>())).add(p.get("b"));
                out = "{\"status\":0}";
            } else if (path.equals("version")) {
                out = "{\"version\":\"" + version + "\"}";
            } else if (path.equals("probe")) {
                type = "text/plain";
                out = "ok";
            } else {
                type = "text/plain";
                out = country(path, p);
                if (out == null) {
                    code = 404;
                    out = "not found";
                }
            }
        } catch (Exception err) {
            code = 400;
            type = "text/plain";
            out = "bad request: " + err;
        }
        byte[] body = out.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", type + "; charset=utf-8");
        ex.sendResponseHeaders(code, body.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(body);
        }
    }

    /** a = token (16+ chars), b = app's RSA public key (Base64 X.509), c = AES(token[0..16], device id). */
    private String join(Map<String, String> p) throws Exception {
        String deviceId = aes(Cipher.DECRYPT_MODE, p.get("a"), p.get("c"));
        PublicKey appKey = KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(Base64.getDecoder().decode(p.get("b"))));
        String userKey = String.format("%016x", new BigInteger(64, random)).substring(0, 16);
        users.put(userKey, new String[]{deviceId, p.get("d"), p.get("e")});
        Cipher rsa = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        rsa.init(Cipher.ENCRYPT_MODE, appKey);
        return "{\"a\":\"" + Base64.getEncoder().encodeToString(rsa.doFinal(userKey.getBytes(StandardCharsets.UTF_8))) + "\"}";
    }

    /** a = AES(public key string m+e, user key), b = AES(user key, {"bssid","ssid","apkey"?,"type"}). */
    private String associate(Map<String, String> p) throws Exception {
        String userKey;
        try {
            userKey = aes(Cipher.DECRYPT_MODE, m + e, p.get("a"));
        } catch (Exception bad) {
            userKey = null;
        }
        if (userKey == null || !users.containsKey(userKey)) return "{\"status\":-400}";
        Map<String, String> net = new HashMap<>();
        Matcher mt = JSON_PAIR.matcher(aes(Cipher.DECRYPT_MODE, userKey, p.get("b")));
        while (mt.find()) {
            net.put(mt.group(1), mt.group(2) != null ? unescape(mt.group(2)) : mt.group(3));
        }
        networks.add(Collections.synchronizedMap(net));
        return "{\"status\":0}";
    }

    /*
     * Country handlers. List: GET countries -> {"countries":[{"name":"KR","text":"Korea"},...]}.
     * URL: GET country?country=NAME (form/query field "country") -> the plain-text URL of the key
     * file, BASE/countrydb/NAME. Key file: one line per network, BSSID<TAB>TIMESTAMP<TAB>APKEY
     * (APKEY encoded as WAPLE_DATA stores it). Unknown names answer 404.
     */
    private String country(String path, Map<String, String> p) {
        if (path.equals("countries")) {
            StringBuilder sb = new StringBuilder("{\"countries\":[");
            for (Map.Entry<String, String[]> c : countries.entrySet()) {
                if (sb.charAt(sb.length() - 1) == '}') sb.append(',');
                sb.append("{\"name\":\"").append(c.getKey()).append("\",\"text\":\"").append(c.getValue()[0]).append("\"}");
            }
            return sb.append("]}").toString();
        }
        if (path.equals("country")) {
            return countries.containsKey(p.get("country")) ? baseUrl() + "countrydb/" + p.get("country") : null;
        }
        if (path.startsWith("countrydb/")) {
            String[] c = countries.get(path.substring("countrydb/".length()));
            return c == null ? null : c[1];
        }
        return null;
    }

    /** AES/ECB/PKCS5Padding with the key's first 16 characters; Base64 text in and out. */
    static String aes(int mode, String key, String text) throws Exception {
        Cipher c = Cipher.getInstance("AES/ECB/PKCS5Padding");
        c.init(mode, new SecretKeySpec(key.substring(0, 16).getBytes(StandardCharsets.UTF_8), "AES"));
        if (mode == Cipher.ENCRYPT_MODE) {
            return Base64.getEncoder().encodeToString(c.doFinal(text.getBytes(StandardCharsets.UTF_8)));
        }
        return new String(c.doFinal(Base64.getMimeDecoder().decode(text)), StandardCharsets.UTF_8);
    }

    /** Volley ends every pair with '&'; empty pieces are skipped. */
    private static void parseForm(String form, Map<String, String> into) {
        if (form == null) return;
        for (String pair : form.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            into.put(URLDecoder.decode(k, StandardCharsets.UTF_8), eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
    }

    private static String unescape(String s) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < s.length(); i++) {
            char ch = s.charAt(i);
            if (ch != '\\' || i + 1 == s.length()) {
                sb.append(ch);
                continue;
            }
            char n = s.charAt(++i);
            if (n == 'u') {
                sb.append((char) Integer.parseInt(s.substring(i + 1, i + 5), 16));
                i += 4;
            } else {
                sb.append(n == 'n' ? '\n' : n == 't' ? '\t' : n == 'r' ? '\r' : n == 'b' ? '\b' : n == 'f' ? '\f' : n);
            }
        }
        return sb.toString();
    }
}
