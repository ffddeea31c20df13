/*
 * Drives the splash and phone-login screens against the test server through AppDriver. Each test
 * starts an activity, then advances the main looper's clock or waits on a condition. It then
 * checks the next started activity, toasts, dialogs and kept values. Logins live in Repository and
 * tokens in SPUtils preferences, so tests clear or set them first. myInfo reads the profile
 * through MineModuleImp, so the request carries the token the app itself kept. awaitDelayedStep
 * must run before the clock is advanced, because the splash schedules its 3 s step only after the
 * server answers.
 */
package com.teldanex.xiaohua;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.widget.EditText;

import com.teldanex.xiaohua.common.Cache;
import com.teldanex.xiaohua.common.Repository;
import com.teldanex.xiaohua.module.bean.MineInfo;
import com.teldanex.xiaohua.module.imp.MineModuleImp;
import com.teldanex.xiaohua.module.loginCache.LoginInfo;
import com.teldanex.xiaohua.module.retrofit.IResponseCallback;
import com.teldanex.xiaohua.utils.EncryUtils;
import com.teldanex.xiaohua.utils.SPUtils;
import com.teldanex.xiaohua.view.activity.FrameActivity;
import com.teldanex.xiaohua.view.activity.LoginActivity;
import com.teldanex.xiaohua.view.activity.SplashActivity;
import com.umeng.message.IUmengRegisterCallback;
import com.umeng.message.PushAgent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 1 (start) and 2 (phone login). */
@RunWith(RobolectricTestRunner.class)
public class StartJobsTest {

    @Before
    public void server() throws Exception {
        AppDriver.awaitServer();
    }

    /** Job 1: no saved login → version check (latest is 1: no update dialog) → 3 s later the login screen. */
    @Test
    public void splashWithoutSavedLoginOpensLoginAfterThreeSeconds() {
        // With no kept login the splash has nothing to sign in with and must route to
        // LoginActivity.
        Repository.clearLoginInfo();
        SplashActivity splash = AppDriver.start(SplashActivity.class);
        // Advancing time before the server answers would pass a step not yet scheduled, and the 3
        // s timing could not be measured.
        awaitDelayedStep();
        // 2900 ms is still short of the 3000 ms delay, so nothing has started. The next 200 ms
        // passes it by 100 ms, and LoginActivity starts.
        AppDriver.advance(2900);
        assertNull(AppDriver.nextStarted());
        AppDriver.advance(200);
        assertEquals(LoginActivity.class.getName(), AppDriver.nextStarted().getComponent().getClassName());
        assertTrue(splash.isFinishing());
        // The server's latest version equals the installed one here, so neither an update dialog
        // nor a toast appears.
        assertNull(ShadowDialog.getLatestDialog());
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    /** Job 1, saved login: the splash signs in again with it, keeps the new token and opens the home frame;
     *  once the password was changed elsewhere, the next start opens the login screen. */
    @Test
    public void splashWithSavedLoginSignsInAndOpensFrame() throws Exception {
        AppDriver.TestUser user = AppDriver.newUser("启动用户");
        // signIn keeps the user's login and token. The splash's own sign-in must replace that
        // token, which the assertNotEquals below checks.
        AppDriver.signIn(user);
        SplashActivity splash = AppDriver.start(SplashActivity.class);
        awaitDelayedStep();
        AppDriver.advance(3100);
        AppDriver.awaitStarted(FrameActivity.class);
        assertTrue(splash.isFinishing());
        assertNotEquals(user.token, SPUtils.getString(app(), "token", ""));
        assertEquals(user.nickname, myInfo().getUserInfo().getNickname());

        // Changes the password on the server with the splash's new token, sending both passwords
        // as md5. The kept md5 of the old password then fails at the next start.
        AppDriver.call("index/changepass&oldpwd=" + EncryUtils.md5Encode(user.password) + "&newpwd="
                + EncryUtils.md5Encode("new456"), SPUtils.getString(app(), "token", ""));
        AppDriver.start(SplashActivity.class);
        awaitDelayedStep();
        AppDriver.advance(3100);
        AppDriver.awaitStarted(LoginActivity.class);
    }

    /** Job 1, update: an older install (versionCode 0) is offered version 1; 立即更新 downloads the APK and installs it. */
    @Test
    public void splashOffersUpdateThenDownloadsAndInstalls() throws Exception {
        // Sets the installed versionCode to 0, so the server's version 1 counts as newer and the
        // update dialog is offered.
        shadowOf(app().getPackageManager()).getInternalMutablePackageInfo(app().getPackageName()).setLongVersionCode(0);
        AppDriver.start(SplashActivity.class);
        // The dialog appears only after the version check answers, so the wait covers both the
        // dialog and its bt_positive button.
        AppDriver.waitUntil(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.bt_positive) != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.bt_positive).performClick();
        // A one-slot array lets the lambda hand out the intent it saw, since a lambda cannot
        // assign a local variable.
        final Intent[] install = new Intent[1];
        AppDriver.waitUntil(() -> (install[0] = AppDriver.nextStarted()) != null);
        File apk = new File(Cache.getAppTempFile());
        assertEquals(Intent.ACTION_VIEW, install[0].getAction());
        // The install intent views the file at Cache.getAppTempFile(). Below, its bytes are
        // compared with those served at the update url.
        assertEquals(Uri.fromFile(apk), install[0].getData());
        // The url is the first config entry of the server's checkversion answer.
        String url = AppDriver.call("index/checkversion", null).getAsJsonArray("config").get(0).getAsJsonObject().get("url").getAsString();
        try (InputStream in = new URL(url).openStream()) {
            assertArrayEquals(in.readAllBytes(), Files.readAllBytes(apk.toPath()));
        }
    }

    /** Job 2: right account and password → home frame; login, token and device id kept. */
    @Test
    public void phoneLoginOpensFrameAndKeepsLogin() throws Exception {
        AppDriver.TestUser user = AppDriver.newUser("登录用户");
        Repository.clearLoginInfo();
        LoginActivity login = AppDriver.start(LoginActivity.class);
        type(login, user.mobile, user.password);
        login.findViewById(R.id.bt_login).performClick();
        AppDriver.awaitStarted(FrameActivity.class);

        // The kept login is phone type 0 with the md5 of the typed password, never the plain text.
        LoginInfo saved = Repository.getLoginInfo();
        assertEquals(0, saved.type);
        assertEquals(user.mobile, saved.account);
        assertEquals(EncryUtils.md5Encode(user.password), saved.password);
        assertEquals(user.nickname, myInfo().getUserInfo().getNickname());
        final String[] registered = new String[1];
        // Registering again reports the push device token, and the app must already have stored it
        // under deviceId.
        PushAgent.getInstance(app()).register(new IUmengRegisterCallback() {
            @Override
            public void onSuccess(String deviceToken) {
                registered[0] = deviceToken;
            }

            @Override
            public void onFailure(String s, String s1) {
            }
        });
        AppDriver.waitUntil(() -> registered[0] != null);
        assertEquals(registered[0], SPUtils.getString(app(), "deviceId", ""));
    }

    /** Job 2 checks: empty account, empty password, wrong password (the server's message); no screen opens. */
    @Test
    public void phoneLoginRejectsEmptyFieldsAndWrongPassword() throws Exception {
        AppDriver.TestUser user = AppDriver.newUser("错密用户");
        Repository.clearLoginInfo();
        LoginActivity login = AppDriver.start(LoginActivity.class);
        // With both fields empty, the account is checked first.
        login.findViewById(R.id.bt_login).performClick();
        assertEquals("请输入账号", ShadowToast.getTextOfLatestToast());
        // A password of spaces counts as empty, so the check looks past whitespace.
        type(login, user.mobile, "  ");
        AppDriver.advance(1100);
        login.findViewById(R.id.bt_login).performClick();
        assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());
        type(login, user.mobile, "wrong1");
        AppDriver.advance(1100);
        login.findViewById(R.id.bt_login).performClick();
        // The wrong-password text comes from the server's answer, so it is waited for, not
        // asserted at once. No screen starts, and no login is kept.
        AppDriver.waitUntil(() -> "密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(AppDriver.nextStarted());
        assertNull(Repository.getLoginInfo());
    }

    private static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /**
     * Fills the two fields by the same ids the login click reads.
     */
    private static void type(LoginActivity login, String account, String password) {
        ((EditText) login.findViewById(R.id.et_user_tel)).setText(account);
        ((EditText) login.findViewById(R.id.et_user_psw)).setText(password);
    }

    /** Waits for the server's answer that schedules the splash's 3 s step. */
    private static void awaitDelayedStep() {
        // A task due more than 2000 ms ahead is taken as the sign that the splash's 3 s step has
        // been posted.
        AppDriver.waitUntil(() -> shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime().toMillis()
                - SystemClock.uptimeMillis() > 2000);
    }

    /** My page read through the app's own module, so with the token the app keeps and sends. */
    private static MineInfo myInfo() {
        // A one-slot array carries the asynchronous answer out. onFailure records nothing, so only
        // a success ends the wait.
        final MineInfo[] info = new MineInfo[1];
        new MineModuleImp(app()).reqMyInfo(new IResponseCallback<MineInfo>() {
            @Override
            public void onSuccess(MineInfo response) {
                info[0] = response;
            }

            @Override
            public void onFailure(Throwable t) {
            }
        });
        AppDriver.waitUntil(() -> info[0] != null);
        // Status 0 must come back before the user info is read.
        assertEquals(0, info[0].getStatus());
        return info[0];
    }
}
