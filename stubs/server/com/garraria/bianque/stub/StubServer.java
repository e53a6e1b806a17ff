package com.garraria.bianque.stub;

import com.garraria.bianque.utils.SignUtils;
import com.garraria.bianque.utils.UrlUtils;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.crypto.Cipher;

/**
 * Stand-in for the app's backend, which can't be had: a small HTTP server on 127.0.0.1 (JDK httpserver + Gson)
 * with its own RSA key pair. It decrypts the single "ciphertext" parameter of /medical-care/Entrance, runs the
 * operation named by "mapping" in {@link Backend} and answers JSON; it also takes the multipart uploads, the
 * askUpload form, and serves stored files (/file/...) and the web pages under /medical-care.
 */
public class StubServer {

    private final HttpServer http;
    private final KeyPair keys;
    private final String base;
    public final Backend backend;

    public StubServer() throws IOException {
        try {
            KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
            generator.initialize(2048);
            keys = generator.generateKeyPair();
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
        http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), 0), 0);
        base = "http://127.0.0.1:" + http.getAddress().getPort();
        JsonObject seed;
        try (InputStream in = StubServer.class.getResourceAsStream("/seed.json")) {
            seed = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        }
        backend = new Backend(seed, this);
        http.createContext("/medical-care/Entrance", handler(ex -> {
            Map<String, String> params;
            try {
                params = decrypt(query(ex.getRequestURI().getRawQuery()).get("ciphertext"));
            } catch (Exception e) {
                return Backend.err("ciphertext 无法解密");
            }
            return backend.handle(params);
        }));
        http.createContext("/medical-care/uploadFile", handler(ex -> {
            Map<String, Object> form = multipart(ex);
            return backend.upload((String) form.get("filename"), (byte[]) form.get("file"), (String) form.get("style"));
        }));
        http.createContext("/medical-care/askUpload", handler(ex -> backend.askUpload(query(ex.getRequestURI().getRawQuery()))));
        http.createContext("/medical-care/", handler(ex -> backend.page(ex.getRequestURI().getPath().substring("/medical-care/".length()),
                query(ex.getRequestURI().getRawQuery()))));
        byte[] png = Base64.getDecoder().decode(seed.get("png").getAsString());
        http.createContext("/file/", handler(ex -> {
            String path = ex.getRequestURI().getPath();
            synchronized (backend) {
                byte[] stored = backend.files.get(path.substring(path.lastIndexOf('/') + 1));
                if (stored != null) return stored;
            }
            return path.startsWith("/file/img/") && path.endsWith(".png") ? png : null;
        }));
        http.start();
    }

    /** Starts a stub and points the app's settings at it. */
    public static StubServer startForApp() throws IOException {
        StubServer stub = new StubServer();
        stub.pointApp();
        return stub;
    }

    /** The one place that points the app at this stub: server addresses (same paths) and the public key. */
    public void pointApp() {
        UrlUtils.url = base + "/medical-care/Entrance";
        UrlUtils.url2 = base + "/medical-care";
        UrlUtils.url3 = base;
        UrlUtils.upload = base + "/medical-care/uploadFile";
        UrlUtils.upload1 = base + "/medical-care/askUpload";
        UrlUtils.key = getPublicKey();
        SignUtils.RSA_PRIVATE = getPublicKey();
    }

    public String getPublicKey() {
        return Base64.getEncoder().encodeToString(keys.getPublic().getEncoded());
    }

    public String getBase() {
        return base;
    }

    public void stop() {
        http.stop(0);
    }

    /** Pieces joined by "|", each RSA-encrypted and base64-coded; the plain text is k=v&k=v with URL-encoded values. */
    Map<String, String> decrypt(String ciphertext) throws GeneralSecurityException {
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.DECRYPT_MODE, keys.getPrivate());
        StringBuilder plain = new StringBuilder();
        for (String piece : ciphertext.split("\\|")) {
            plain.append(new String(cipher.doFinal(Base64.getDecoder().decode(piece)), StandardCharsets.UTF_8));
        }
        return query(plain.toString());
    }

    static Map<String, String> query(String raw) {
        Map<String, String> r = new HashMap<>();
        if (raw == null) return r;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) r.put(decode(pair.substring(0, eq)), decode(pair.substring(eq + 1)));
        }
        return r;
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static final Pattern NAME = Pattern.compile(";\\s*name=\"([^\"]*)\""), FILENAME = Pattern.compile("filename=\"([^\"]*)\"");

    /** Form fields of a multipart/form-data body as Strings; the file part under "file" (bytes) and "filename". */
    private static Map<String, Object> multipart(HttpExchange ex) throws IOException {
        Map<String, Object> form = new HashMap<>();
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        int at = type == null ? -1 : type.indexOf("boundary=");
        if (at < 0) return form;
        byte[] body = readAll(ex.getRequestBody());
        byte[] delimiter = ("--" + type.substring(at + 9).replace("\"", "").split(";")[0].trim()).getBytes(StandardCharsets.ISO_8859_1);
        byte[] blank = "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delimiter, 0);
        while (pos >= 0) {
            int start = pos + delimiter.length + 2, next = indexOf(body, delimiter, start), headEnd = indexOf(body, blank, start);
            if (next < 0 || headEnd < 0 || headEnd > next) break;
            String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
            byte[] content = Arrays.copyOfRange(body, headEnd + 4, next - 2);
            Matcher name = NAME.matcher(head), file = FILENAME.matcher(head);
            if (name.find()) {
                if (file.find()) {
                    form.put(name.group(1), content);
                    form.put("filename", file.group(1));
                } else {
                    form.put(name.group(1), new String(content, StandardCharsets.UTF_8));
                }
            }
            pos = next;
        }
        return form;
    }

    private static int indexOf(byte[] data, byte[] part, int from) {
        for (int k = Math.max(from, 0); k <= data.length - part.length; k++) {
            int m = 0;
            while (m < part.length && data[k + m] == part[m]) m++;
            if (m == part.length) return k;
        }
        return -1;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
        return out.toByteArray();
    }

    private interface Answer {
        /** JsonObject (JSON), String (HTML), byte[] (file) or null (404). */
        Object answer(HttpExchange ex) throws IOException;
    }

    private static HttpHandler handler(Answer answer) {
        return ex -> {
            Object r;
            try {
                r = answer.answer(ex);
            } catch (Exception e) {
                r = Backend.err("服务器异常：" + e);
            }
            String path = ex.getRequestURI().getPath();
            byte[] bytes = r == null ? "<html><body>404</body></html>".getBytes(StandardCharsets.UTF_8)
                    : r instanceof byte[] ? (byte[]) r : r.toString().getBytes(StandardCharsets.UTF_8);
            ex.getResponseHeaders().set("Content-Type", r instanceof JsonObject ? "application/json; charset=utf-8"
                    : r instanceof byte[] ? (path.endsWith(".png") ? "image/png" : path.endsWith(".mp4") ? "video/mp4"
                    : path.matches(".*\\.jpe?g") ? "image/jpeg" : "application/octet-stream") : "text/html; charset=utf-8");
            ex.sendResponseHeaders(r == null ? 404 : 200, bytes.length == 0 ? -1 : bytes.length);
            try (OutputStream out = ex.getResponseBody()) {
                out.write(bytes);
            }
        };
    }
}
