/*
 * Stand-in for the campus backend (api.campus.example), Qiniu's upload service and the cdn.example picture host:
 * the upload side. Upload tokens are "accessKey:urlsafe-base64(HMAC-SHA1(policy)):policy" with policy the
 * urlsafe-base64 of {"scope":..,"deadline":..}, the form the qiniu-android-sdk 7.2.3 UpToken parses. Uploads come as
 * the SDK's multipart form POST (token, key, file) to "/" of its upload hosts, or for files above its put threshold as
 * mkblk / bput / mkfile calls with an "Authorization: UpToken ..." header. Files are kept in memory by key.
 */
package campus.server;

import com.google.gson.Gson;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;
import java.util.zip.CRC32;
import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

class Qiniu {
    final Map<String, byte[]> files = new HashMap<>();
    final Map<String, String> types = new HashMap<>();
    final Map<String, ByteArrayOutputStream> blocks = new HashMap<>();
    /**
     * Tokens are signed with a random secret made anew on each run and issued under the access key
     * "campus", whereas real Qiniu tokens are signed with the account's secret key; a token from
     * another run of this server or from a real account fails valid here.
     */
    final byte[] secret = java.util.UUID.randomUUID().toString().getBytes(StandardCharsets.UTF_8);
    int ctxSeq;

    String token() {
        String policy = b64(("{\"scope\":\"campus\",\"deadline\":" + (System.currentTimeMillis() / 1000 + 3600) + "}")
                .getBytes(StandardCharsets.UTF_8));
        return "campus:" + sign(policy) + ":" + policy;
    }

    boolean valid(String token) {
        String[] s = token == null ? new String[0] : token.split(":");
        if (s.length != 3 || !sign(s[2]).equals(s[1])) return false;
        Map<?, ?> policy = new Gson().fromJson(new String(Base64.getUrlDecoder().decode(s[2]), StandardCharsets.UTF_8), Map.class);
        return ((Number) policy.get("deadline")).longValue() > System.currentTimeMillis() / 1000;
    }

    /** Answers one upload request: {status code, JSON body}. */
    Object[] handle(String path, String contentType, String auth, byte[] body) {
        String[] seg = path.split("/");
        if (path.equals("/") || path.isEmpty()) {
            Map<String, byte[]> form = CampusServer.multipart(body, contentType);
            if (!valid(text(form.get("token")))) return new Object[]{401, "{\"error\":\"bad token\"}"};
            byte[] file = form.get("file");
            if (file == null) return new Object[]{400, "{\"error\":\"file not specified\"}"};
            return put(form.containsKey("key") ? text(form.get("key")) : null, file, text(form.get("Content-Type:file")));
        }
        if (auth == null || !valid(auth.replaceFirst("^UpToken ", ""))) return new Object[]{401, "{\"error\":\"bad token\"}"};
        if (seg[1].equals("mkblk") || seg[1].equals("bput")) {
            // A bput takes its ctx from the path and appends the body, ignoring the segment after
            // the ctx, which in the real API gives the chunk's offset within the block.
            String ctx = seg[1].equals("mkblk") ? "ctx" + ++ctxSeq : seg[2];
            ByteArrayOutputStream block = blocks.computeIfAbsent(ctx, k -> new ByteArrayOutputStream());
            block.write(body, 0, body.length);
            CRC32 crc = new CRC32();
            crc.update(body);
            // The checksum comes back empty, unlike the real service, which returns a checksum for
            // each block alongside ctx, crc32, offset and host.
            return new Object[]{200, new Gson().toJson(Campus.m("ctx", ctx, "checksum", "", "crc32", crc.getValue(),
                    "offset", block.size(), "host", "http://upload.qiniu.com"))};
        }
        if (seg[1].equals("mkfile")) {
            ByteArrayOutputStream all = new ByteArrayOutputStream();
            for (String ctx : new String(body, StandardCharsets.UTF_8).split(",")) {
                ByteArrayOutputStream b = blocks.remove(ctx.trim());
                if (b == null) return new Object[]{701, "{\"error\":\"invalid ctx\"}"};
                all.write(b.toByteArray(), 0, b.size());
            }
            String key = null, mime = null;
            // Options are read from index 3 on, so the segment right after mkfile is ignored; the
            // real API takes it as the file's total size, and here a size that does not match the
            // joined blocks goes unnoticed.
            for (int i = 3; i + 1 < seg.length; i += 2) {
                if (seg[i].equals("key")) key = text(Base64.getUrlDecoder().decode(seg[i + 1]));
                if (seg[i].equals("mimeType")) mime = text(Base64.getUrlDecoder().decode(seg[i + 1]));
            }
            return put(key, all.toByteArray(), mime);
        }
        return new Object[]{404, "{\"error\":\"no such api\"}"};
    }

    Object[] put(String key, byte[] file, String type) {
        String hash = etag(file);
        key = key == null ? hash : key;
        files.put(key, file);
        types.put(key, type == null ? "application/octet-stream" : type);
        return new Object[]{200, new Gson().toJson(Campus.m("hash", hash, "key", key))};
    }

    /** Qiniu's etag: 0x16 + SHA-1 of the file up to 4 MB, else 0x96 + SHA-1 of the 4 MB blocks' SHA-1s. */
    static String etag(byte[] data) {
        try {
            int block = 4 << 20;
            MessageDigest all = MessageDigest.getInstance("SHA-1");
            byte[] one = null;
            for (int i = 0; i < data.length || i == 0; i += block) {
                MessageDigest d = MessageDigest.getInstance("SHA-1");
                d.update(data, i, Math.min(block, data.length - i));
                all.update(one = d.digest());
            }
            byte[] sum = data.length <= block ? one : all.digest();
            byte[] out = new byte[21];
            out[0] = (byte) (data.length <= block ? 0x16 : 0x96);
            System.arraycopy(sum, 0, out, 1, 20);
            return b64(out);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    String sign(String data) {
        try {
            Mac mac = Mac.getInstance("HmacSHA1");
            mac.init(new SecretKeySpec(secret, "HmacSHA1"));
            return b64(mac.doFinal(data.getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    static String b64(byte[] b) {
        return Base64.getUrlEncoder().encodeToString(b);
    }

    static String text(byte[] b) {
        return b == null ? null : new String(b, StandardCharsets.UTF_8);
    }
}
