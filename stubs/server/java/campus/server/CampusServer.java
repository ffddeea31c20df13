/*
 * Stand-in for the campus backend (api.campus.example), Qiniu's upload service and the cdn.example picture host:
 * one HTTP proxy endpoint on 127.0.0.1 that answers proxy-form requests by host. api.campus.example/index.php?r=...
 * goes to Campus, /apk/app.apk is the update package; *.qiniu.com (the SDK's upload hosts upload.qiniu.com,
 * up.qiniu.com and the -z1 ones) goes to Qiniu; cdn.example/<key> serves uploaded files back; html.campus.example
 * serves the pages the app's WebViews load. HTTPS is not served: the JDK server drops a CONNECT unanswered, so the
 * client's tunnel fails; one that reaches the handler gets 405.
 * Run: java campus.server.CampusServer <port> <outbox file> [latest version, default 1], with gson and
 * stubs/server/resources (schools.txt, html/) on the class path; in-process: CampusServer.start(port, outbox, latest).
 * Every SMS code is appended to the outbox file as a line "mobile sms_type code". Passwords (passwd, repasswd, oldpwd,
 * newpwd) are read from a form body only, never from the URL. Answers are gzipped for a client that accepts gzip.
 */
package campus.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardOpenOption;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.zip.GZIPOutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public class CampusServer {
    static final String JSON = "application/json; charset=utf-8";
    final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    final Qiniu qiniu = new Qiniu();
    final Campus campus;
    final byte[] apk;

    CampusServer(Path outbox, int latest) throws Exception {
        campus = new Campus(latest, qiniu, line -> {
            System.out.println("SMS " + line);
            try {
                Files.write(outbox, (line + "\n").getBytes(StandardCharsets.UTF_8), StandardOpenOption.CREATE, StandardOpenOption.APPEND);
            } catch (IOException e) {
                throw new RuntimeException(e);
            }
        });
        // The update package is built as a zip holding only version.txt with its versionCode line.
        // It has no AndroidManifest.xml or classes, so Android's package installer would not
        // install it the way it installs a real APK.
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(b)) {
            zip.putNextEntry(new ZipEntry("version.txt"));
            zip.write(("versionCode " + latest + "\n").getBytes(StandardCharsets.UTF_8));
        }
        apk = b.toByteArray();
    }

    public static void main(String[] args) throws Exception {
        start(Integer.parseInt(args[0]), Paths.get(args[1]), args.length > 2 ? Integer.parseInt(args[2]) : 1);
    }

    /** Starts the server; stop it with stop(0). */
    public static HttpServer start(int port, Path outbox, int latest) throws Exception {
        CampusServer s = new CampusServer(outbox, latest);
        HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", ex -> {
            try {
                s.serve(ex);
            } catch (Exception e) {
                e.printStackTrace();
                send(ex, 500, "text/plain", e.toString().getBytes(StandardCharsets.UTF_8));
            } finally {
                ex.close();
            }
        });
        http.start();
        System.out.println("campus server on 127.0.0.1:" + port);
        return http;
    }

    synchronized void serve(HttpExchange ex) throws Exception {
        URI uri = ex.getRequestURI();
        String method = ex.getRequestMethod(), path = uri.getRawPath() == null ? "" : uri.getRawPath();
        String host = uri.getHost() != null ? uri.getHost() : String.valueOf(ex.getRequestHeaders().getFirst("Host")).replaceFirst(":\\d+$", "");
        if (method.equals("CONNECT")) {
            System.out.println("CONNECT " + uri + " refused");
            send(ex, 405, "text/plain", "HTTPS is not served".getBytes(StandardCharsets.UTF_8));
            return;
        }
        byte[] body = readAll(ex.getRequestBody());
        String ctype = ex.getRequestHeaders().getFirst("Content-Type");
        if (host.equals("api.campus.example") && path.equals("/index.php")) {
            Map<String, String> p = query(uri.getRawQuery());
            p.keySet().removeAll(Arrays.asList("passwd", "repasswd", "oldpwd", "newpwd"));
            if (ctype != null && ctype.startsWith("application/x-www-form-urlencoded"))
                p.putAll(query(new String(body, StandardCharsets.UTF_8)));
            String r = String.valueOf(p.remove("r"));
            System.out.println(method + " " + host + " r=" + r);
            Object answer = campus.handle(r, p, ex.getRequestHeaders().getFirst("token"));
            byte[] json = gson.toJson(answer).getBytes(StandardCharsets.UTF_8);
            if (String.valueOf(ex.getRequestHeaders().getFirst("Accept-Encoding")).contains("gzip")) {
                ByteArrayOutputStream zipped = new ByteArrayOutputStream();
                try (GZIPOutputStream gzip = new GZIPOutputStream(zipped)) {
                    gzip.write(json);
                }
                ex.getResponseHeaders().set("Content-Encoding", "gzip");
                json = zipped.toByteArray();
            }
            send(ex, 200, JSON, json);
            return;
        }
        System.out.println(method + " " + host + path);
        if (host.equals("api.campus.example") && path.equals("/apk/app.apk")) {
            send(ex, 200, "application/vnd.android.package-archive", apk);
        } else if (host.endsWith(".qiniu.com")) {
            Object[] a = qiniu.handle(path, ctype, ex.getRequestHeaders().getFirst("Authorization"), body);
            ex.getResponseHeaders().set("X-Reqid", Long.toHexString(System.nanoTime()));
            send(ex, (Integer) a[0], "application/json", ((String) a[1]).getBytes(StandardCharsets.UTF_8));
        } else if (host.equals("cdn.example") && qiniu.files.containsKey(decode(path.substring(1)))) {
            String key = decode(path.substring(1));
            send(ex, 200, qiniu.types.get(key), qiniu.files.get(key));
        } else if (host.equals("html.campus.example") && !path.contains("..")
                && CampusServer.class.getResource("html" + path) != null) {
            send(ex, 200, "text/html; charset=utf-8", readAll(CampusServer.class.getResourceAsStream("html" + path)));
        } else {
            send(ex, host.matches("api\\.campus\\.example|cdn\\.example|html\\.campus\\.example") ? 404 : 502,
                    "text/plain", ("not found: " + host + path).getBytes(StandardCharsets.UTF_8));
        }
    }

    static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.getResponseHeaders().set("Cache-Control", "no-store");
        ex.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        ex.getResponseBody().write(body);
    }

    static Map<String, String> query(String q) {
        Map<String, String> p = new LinkedHashMap<>();
        if (q != null && !q.isEmpty())
            for (String kv : q.split("&")) p.put(decode(kv.split("=", 2)[0]), kv.contains("=") ? decode(kv.split("=", 2)[1]) : "");
        return p;
    }

    static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    static byte[] readAll(InputStream in) throws IOException {
        try (InputStream i = in) {
            ByteArrayOutputStream b = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            for (int n; (n = i.read(buf)) > 0; ) b.write(buf, 0, n);
            return b.toByteArray();
        }
    }

    /** multipart/form-data fields by name; a part's own Content-Type is kept under "Content-Type:" + name. */
    static Map<String, byte[]> multipart(byte[] body, String contentType) {
        Map<String, byte[]> form = new LinkedHashMap<>();
        if (contentType == null || !contentType.contains("boundary=")) return form;
        byte[] sep = ("\r\n--" + contentType.replaceFirst(".*boundary=\"?([^\";]+)\"?.*", "$1")).getBytes(StandardCharsets.ISO_8859_1);
        byte[] all = new byte[body.length + 2];
        all[0] = '\r';
        all[1] = '\n';
        System.arraycopy(body, 0, all, 2, body.length);
        for (int i = indexOf(all, sep, 0), next; i >= 0; i = next) {
            int head = i + sep.length + 2, end = indexOf(all, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), head);
            next = indexOf(all, sep, Math.max(end, head));
            if (end < 0 || next < 0) break;
            String h = new String(all, head, end - head, StandardCharsets.UTF_8);
            String name = h.replaceFirst("(?s).*?\\bname=\"([^\"]*)\".*", "$1");
            form.put(name, Arrays.copyOfRange(all, end + 4, next));
            if (h.toLowerCase().contains("content-type:"))
                form.put("Content-Type:" + name, h.replaceFirst("(?si).*content-type:\\s*([^\\r\\n]+).*", "$1").trim().getBytes(StandardCharsets.UTF_8));
        }
        return form;
    }

    static int indexOf(byte[] a, byte[] b, int from) {
        outer:
        for (int i = Math.max(from, 0); i <= a.length - b.length; i++) {
            for (int j = 0; j < b.length; j++) if (a[i + j] != b[j]) continue outer;
            return i;
        }
        return -1;
    }
}
