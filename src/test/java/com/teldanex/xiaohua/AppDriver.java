package com.teldanex.xiaohua;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import com.teldanex.xiaohua.common.Repository;
import com.teldanex.xiaohua.module.bean.PersonalInfo;
import com.teldanex.xiaohua.module.loginCache.LoginInfo;
import com.teldanex.xiaohua.utils.EncryUtils;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.Socket;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import static org.robolectric.Shadows.shadowOf;

/**
 * Drives the app under Robolectric against the campus server replacement (reached through the JVM's HTTP proxy).
 */
public final class AppDriver {
    public static final String SCHOOL_ID = "10001";

    private AppDriver() {
    }

    /** Waits for the server that Maven starts beside the tests to listen. */
    public static void awaitServer() throws Exception {
        int port = Integer.getInteger("http.proxyPort");
        for (int i = 0; i < 300; i++) {
            try (Socket ignored = new Socket("127.0.0.1", port)) {
                return;
            } catch (Exception e) {
                Thread.sleep(100);
            }
        }
        throw new IllegalStateException("campus server not listening on " + port);
    }

    /** Runs the main looper (and its delayed messages) until the condition holds, for at most 15 s. */
    public static void waitUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not reached in time");
            }
            ShadowLooper.idleMainLooper();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        ShadowLooper.idleMainLooper();
    }

    /** Lets delayed messages of the next given milliseconds run. */
    public static void advance(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(millis));
    }

    public static <T extends Activity> T start(Class<T> cls, Intent intent) {
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    public static <T extends Activity> T start(Class<T> cls) {
        return start(cls, new Intent(RuntimeEnvironment.getApplication(), cls));
    }

    /** The next activity the app asked to start, or null. */
    public static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Waits until the app starts an activity of the given class and returns its intent (others are skipped). */
    public static Intent awaitStarted(Class<? extends Activity> cls) {
        final Intent[] found = new Intent[1];
        waitUntil(() -> {
            Intent i;
            while ((i = nextStarted()) != null) {
                if (i.getComponent() != null && cls.getName().equals(i.getComponent().getClassName())) {
                    found[0] = i;
                    return true;
                }
            }
            return false;
        });
        return found[0];
    }

    /** Starts the activity an intent names. */
    @SuppressWarnings("unchecked")
    public static Activity open(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        return start(cls, intent);
    }

    /** The texts of the shown TextViews (buttons and fields too) under a view. */
    public static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        collect(view, out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            CharSequence hint = ((TextView) view).getHint();
            if (text != null && text.length() > 0) {
                out.add(text.toString());
            } else if (hint != null && hint.length() > 0) {
                out.add(hint.toString());
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), out);
            }
        }
    }

    /** The last SMS code the server "sent" to a mobile for a type, read from its outbox file. */
    public static String smsCode(String mobile, String type) throws Exception {
        String code = null;
        for (String line : Files.readAllLines(Paths.get(System.getProperty("campus.outbox")), StandardCharsets.UTF_8)) {
            String[] parts = line.trim().split(" ");
            if (parts.length == 3 && parts[0].equals(mobile) && parts[1].equals(type)) {
                code = parts[2];
            }
        }
        return code;
    }

    /** Calls a server route directly (through the proxy), as another user or a setup step would; "route&fields" posts the fields. */
    public static JsonObject call(String route, String token) throws Exception {
        String[] parts = route.split("&", 2);
        HttpURLConnection connection = (HttpURLConnection) new URL("http://api.campus.example/index.php?r=" + parts[0]).openConnection();
        if (token != null) {
            connection.setRequestProperty("token", token);
        }
        if (parts.length > 1) {
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(parts[1].getBytes(StandardCharsets.UTF_8));
            }
        }
        try (InputStream in = connection.getInputStream()) {
            return new JsonParser().parse(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
        }
    }

    /** A user made through the server's own routes: signed up with an SMS code, profile complete. */
    public static final class TestUser {
        public final String mobile;
        public final String password = "abc123";
        public final String userId;
        public final String nickname;
        public String token;

        TestUser(String mobile, String userId, String nickname, String token) {
            this.mobile = mobile;
            this.userId = userId;
            this.nickname = nickname;
            this.token = token;
        }
    }

    public static TestUser newUser(String nickname) throws Exception {
        String mobile = newMobile();
        call("identity/sendsms&mobile=" + mobile + "&sms_type=REGIST", null);
        JsonObject reg = call("identity/regist&account=" + mobile + "&passwd=" + EncryUtils.md5Encode("abc123")
                + "&verify=" + smsCode(mobile, "REGIST"), null);
        TestUser user = new TestUser(mobile, reg.get("id").getAsString(), nickname, reg.get("token").getAsString());
        call("index/personinfo&head_img=&nickname=" + URLEncoder.encode(nickname, "UTF-8") + "&sex=1&school_id="
                + SCHOOL_ID + "&edu_year=2020", user.token);
        return user;
    }

    /** Signs the app in as the user, saving what a phone login saves (login, token, personal info). */
    public static void signIn(TestUser user) throws Exception {
        JsonObject answer = call("identity/gettoken&account=" + user.mobile + "&passwd="
                + EncryUtils.md5Encode(user.password) + "&login_type=0&deviceId=&deviceType=2", null);
        user.token = answer.get("token").getAsString();
        Repository.setToken(user.token);
        Repository.setPersonInfo(new Gson().fromJson(answer.get("personInfo"), PersonalInfo.class));
        LoginInfo loginInfo = new LoginInfo();
        loginInfo.type = 0;
        loginInfo.account = user.mobile;
        loginInfo.password = EncryUtils.md5Encode(user.password);
        Repository.setLoginInfo(loginInfo);
    }

    /** A fresh valid mobile number. */
    public static String newMobile() {
        return "139" + String.format("%08d", (System.nanoTime() / 1000) % 100000000);
    }
}
