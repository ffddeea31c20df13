/*
 * Drives the app's real screens under Robolectric against a test server, through a helper
 * AppDriver. AppDriver starts activities, waits for started intents, makes raw API calls and
 * creates users. Each test checks both what the UI shows and what the server stored, often by
 * calling the API directly afterwards. Asynchronous work is awaited by polling with waitUntil, and
 * toasts, dialogs and started activities are read from Robolectric shadows. Image checks write
 * solid-colour PNGs and compare centre pixels with a tolerance, so an avatar can be followed
 * through upload, download and decoding.
 */
package com.teldanex.xiaohua;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.webkit.WebView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UploadManager;
import com.teldanex.xiaohua.base.BaseBean;
import com.teldanex.xiaohua.common.Repository;
import com.teldanex.xiaohua.module.bean.QiNiuToken;
import com.teldanex.xiaohua.module.loginCache.Part3LoginInfo;
import com.teldanex.xiaohua.module.retrofit.IResponseCallback;
import com.teldanex.xiaohua.module.retrofit.IServerAPI;
import com.teldanex.xiaohua.module.retrofit.Request;
import com.teldanex.xiaohua.presenter.WechatPresenter;
import com.teldanex.xiaohua.utils.EncryUtils;
import com.teldanex.xiaohua.utils.SPUtils;
import com.teldanex.xiaohua.view.activity.AppAgreementActivity;
import com.teldanex.xiaohua.view.activity.ChangePswActivity;
import com.teldanex.xiaohua.view.activity.CompleteInfoActivity;
import com.teldanex.xiaohua.view.activity.ForgetPswActivity;
import com.teldanex.xiaohua.view.activity.FrameActivity;
import com.teldanex.xiaohua.view.activity.LoginActivity;
import com.teldanex.xiaohua.view.activity.MineActivity;
import com.teldanex.xiaohua.view.activity.MyAccountActivity;
import com.teldanex.xiaohua.view.activity.RegisterActivity;
import com.teldanex.xiaohua.view.activity.SettingsActivity;
import com.teldanex.xiaohua.wxapi.WXEntryActivity;
import com.tencent.connect.common.Constants;
import com.yalantis.ucrop.UCrop;
import com.yalantis.ucrop.UCropActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.Executors;

import okhttp3.Dispatcher;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.ResponseBody;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 3-7 and 21 (QQ / WeChat sign-in, register, reset password, profile, account), log out and token expiry. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AccountJobsTest {
    /**
     * Opaque colour written into avatar PNGs; finding it at an image's centre proves that image is
     * the uploaded avatar.
     */
    private static final int AVATAR = 0xFF2080E0;

    @Before
    public void server() throws Exception {
        AppDriver.awaitServer();
    }

    // Job 3
    @Test
    public void qqSignInOpensProfileFormForNewAccountAndHomeForKnownOne() throws Exception {
        // nanoTime makes the openId new to the server, so the first QQ answer is for an unknown
        // account.
        String openId = "QQ" + System.nanoTime();
        // Uploads a real AVATAR picture, so the profile form has a head image it can download and
        // show.
        String avatar = cdnPicture(AppDriver.newUser("图主").token);
        qqAnswer(AppDriver.start(LoginActivity.class), openId, avatar);
        // An unknown QQ account must lead to the profile form, tagged as coming from the login
        // screen.
        Intent next = AppDriver.awaitStarted(CompleteInfoActivity.class);
        assertEquals("LoginActivity", next.getStringExtra("from"));
        CompleteInfoActivity form = (CompleteInfoActivity) AppDriver.open(next);
        // Nickname and gender come from the QQ answer: gender 女 leaves the woman icon showing
        // jizhonghuang and the man icon showing jizhong.
        assertEquals("小明", text(form, R.id.et_nick_name));
        assertEquals(R.drawable.jizhonghuang, resId(form, R.id.iv_woman));
        assertEquals(R.drawable.jizhong, resId(form, R.id.iv_man));
        ImageView head = form.findViewById(R.id.iv_user_img);
        // Polls until the downloaded head image is decoded into the view and its centre matches
        // AVATAR.
        AppDriver.waitUntil(() -> head.getDrawable() instanceof BitmapDrawable && near(centre(head), AVATAR));
        // The stored login records type 1 together with the QQ openId.
        assertEquals(1, Repository.getLoginInfo().type);
        assertEquals(openId, Repository.getLoginInfo().openId);

        // Fills in the profile directly through the API with the token the app saved, so the same
        // openId now belongs to a complete account.
        String token = SPUtils.getString(RuntimeEnvironment.getApplication(), "token", "");
        AppDriver.call("index/personinfo&head_img=&nickname=QQer&sex=2&school_id=" + AppDriver.SCHOOL_ID + "&edu_year=2020", token);
        // The second QQ answer for the now-complete account must go straight to the home frame.
        qqAnswer(AppDriver.start(LoginActivity.class), openId, avatar);
        AppDriver.awaitStarted(FrameActivity.class);
    }

    // Job 4
    @Test
    public void weChatAnswerReachesOAuthErrorPathAndLoginGivesProfileForm() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Clicking the WeChat button starts the SDK request. The test then plays the WeChat app's
        // reply by launching WXEntryActivity with the SDK's response extras: a success error code
        // and the code CODE1.
        AppDriver.start(LoginActivity.class).findViewById(R.id.iv_login_weixin).performClick();
        WXEntryActivity entry = AppDriver.start(WXEntryActivity.class, new Intent(app, WXEntryActivity.class)
                .putExtra("_wxapi_command_type", 1).putExtra("_wxapi_baseresp_errcode", 0)
                .putExtra("_wxapi_sendauth_resp_token", "CODE1"));
        // The made-up code cannot be exchanged, so the app shows its network-failure toast,
        // returns to login and closes the entry screen.
        AppDriver.awaitStarted(LoginActivity.class);
        assertEquals("登录失败，检查网络连接！", ShadowToast.getTextOfLatestToast());
        assertTrue(entry.isFinishing());

        // The second half skips the WeChat exchange and calls the presenter's login directly with
        // hand-built user info of type 3.
        String openId = "WX" + System.nanoTime();
        Part3LoginInfo info = new Part3LoginInfo();
        info.type = 3;
        info.nickname = "阿微";
        info.head_img = "";
        info.sex = 2;
        new WechatPresenter(entry).login(openId, info);
        // A new openId again leads to the profile form, and the info handed to it keeps the
        // nickname.
        Intent next = AppDriver.awaitStarted(CompleteInfoActivity.class);
        assertEquals("LoginActivity", next.getStringExtra("from"));
        assertEquals("阿微", ((Part3LoginInfo) next.getSerializableExtra("info")).nickname);
        assertEquals(3, Repository.getLoginInfo().type);
        assertEquals(openId, Repository.getLoginInfo().openId);
    }

    // Job 5
    @Test
    public void registerWithSmsCodeOpensProfileForm() throws Exception {
        String mobile = AppDriver.newMobile();
        RegisterActivity screen = AppDriver.start(RegisterActivity.class);
        type(screen, R.id.et_user_tel, mobile);
        // A valid number makes the send-code button clickable.
        assertTrue(screen.findViewById(R.id.bt_send_verification_code).isClickable());
        screen.findViewById(R.id.bt_send_verification_code).performClick();
        waitToast("验证码已发送");
        // smsCode reads the code the server issued for this number and purpose, so the test types
        // the real one.
        type(screen, R.id.et_verification_code, AppDriver.smsCode(mobile, "REGIST"));
        type(screen, R.id.et_user_new_psw, "abc123");
        type(screen, R.id.et_re_user_psw, "abc123");
        screen.findViewById(R.id.bt_next).performClick();
        assertEquals("RegisterActivity", AppDriver.awaitStarted(CompleteInfoActivity.class).getStringExtra("from"));
        assertEquals("注册成功", ShadowToast.getTextOfLatestToast());
        // Logging in with the new password returns status 2, the value this test expects for a
        // freshly registered account.
        assertEquals(2, login(mobile, "abc123").get("status").getAsInt());
    }

    @Test
    public void registerRefusesInvalidPhoneWrongCodeAndUnequalPasswords() throws Exception {
        String mobile = AppDriver.newMobile();
        RegisterActivity screen = AppDriver.start(RegisterActivity.class);
        TextView send = screen.findViewById(R.id.bt_send_verification_code);
        // A leading 2 breaks the phone rule, so the send button is not clickable and takes the
        // color_tv_b7 text colour.
        type(screen, R.id.et_user_tel, "2" + mobile.substring(1));
        assertFalse(send.isClickable());
        assertEquals(screen.getResources().getColor(R.color.color_tv_b7), send.getCurrentTextColor());
        type(screen, R.id.et_user_tel, mobile);
        send.performClick();
        waitToast("验证码已发送");
        String code = AppDriver.smsCode(mobile, "REGIST");
        // Picks a six-digit code that differs from the real one in every case.
        type(screen, R.id.et_verification_code, code.equals("000000") ? "111111" : "000000");
        type(screen, R.id.et_user_new_psw, "abc123");
        type(screen, R.id.et_re_user_psw, "abc123");
        screen.findViewById(R.id.bt_next).performClick();
        waitToast("验证码错误");
        AppDriver.advance(1100);
        type(screen, R.id.et_verification_code, code);
        // Now the code is right but the passwords differ. The check fails on the device with a
        // toast, and no screen is started.
        type(screen, R.id.et_re_user_psw, "abc124");
        screen.findViewById(R.id.bt_next).performClick();
        assertEquals("对不起，两次密码输入不一致！", ShadowToast.getTextOfLatestToast());
        assertNull(AppDriver.nextStarted());
    }

    // Job 6
    @Test
    public void resetForgottenPasswordThenLoginWithIt() throws Exception {
        AppDriver.TestUser user = AppDriver.newUser("忘了");
        ForgetPswActivity screen = AppDriver.start(ForgetPswActivity.class);
        // Opens the agreement from the reset screen and checks that the page its web view loaded
        // answers HTTP 200.
        screen.findViewById(R.id.tv_argeement).performClick();
        AppAgreementActivity agreement = (AppAgreementActivity) AppDriver.open(AppDriver.awaitStarted(AppAgreementActivity.class));
        String page = shadowOf((WebView) agreement.findViewById(R.id.wb_agreement)).getLastLoadedUrl();
        assertEquals(200, ((HttpURLConnection) new URL(page).openConnection()).getResponseCode());

        type(screen, R.id.et_user_tel, user.mobile);
        screen.findViewById(R.id.bt_send_verification_code).performClick();
        waitToast("验证码已发送");
        type(screen, R.id.et_verification_code, AppDriver.smsCode(user.mobile, "RESET_PASSWD"));
        type(screen, R.id.et_user_new_psw, "new456");
        type(screen, R.id.et_re_user_psw, "new456");
        // The first click unticks the agreement box and completing is refused with a toast; the
        // second click ticks it again.
        screen.findViewById(R.id.iv_gouxuan).performClick();
        screen.findViewById(R.id.bt_complete).performClick();
        assertEquals("请勾选使用协议，再进行完成操作！", ShadowToast.getTextOfLatestToast());
        screen.findViewById(R.id.iv_gouxuan).performClick();
        screen.findViewById(R.id.bt_complete).performClick();
        // A successful reset returns to login, where the new password must then work.
        LoginActivity login = (LoginActivity) AppDriver.open(AppDriver.awaitStarted(LoginActivity.class));
        assertEquals("密码重置成功", ShadowToast.getTextOfLatestToast());

        type(login, R.id.et_user_tel, user.mobile);
        type(login, R.id.et_user_psw, "new456");
        login.findViewById(R.id.bt_login).performClick();
        AppDriver.awaitStarted(FrameActivity.class);
    }

    // Job 7
    @Test
    public void completeProfileWithCroppedGalleryAvatarThenEditItFromMe() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        String mobile = AppDriver.newMobile();
        // Registers through the API instead of the screens and gives the token to the app, so the
        // form saves under this new account.
        AppDriver.call("identity/sendsms&mobile=" + mobile + "&sms_type=REGIST", null);
        String token = AppDriver.call("identity/regist&account=" + mobile + "&passwd=" + EncryUtils.md5Encode("abc123")
                + "&verify=" + AppDriver.smsCode(mobile, "REGIST"), null).get("token").getAsString();
        Repository.setToken(token);
        // Built with a controller instead of AppDriver.start, so the test can pause, stop and
        // restart the form around the crop step.
        ActivityController<CompleteInfoActivity> controller = Robolectric.buildActivity(CompleteInfoActivity.class,
                new Intent(app, CompleteInfoActivity.class).putExtra("from", "LoginActivity")).setup();
        CompleteInfoActivity form = controller.get();
        // Completion starts disabled while the form is empty.
        assertFalse(form.findViewById(R.id.bt_complete).isClickable());

        // Avatar flow: tap the head, confirm the dialog, choose the phone album, then answer the
        // picker's request with a red PNG file.
        form.findViewById(R.id.iv_user_img).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.bt_positive).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.bt_phone_photos).performClick();
        Activity picker = AppDriver.open(AppDriver.nextStarted());
        Intent pick = shadowOf(picker).getNextStartedActivityForResult().intent;
        shadowOf(picker).receiveResult(pick, Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(png(new File(app.getCacheDir(), "gallery.png"), Color.RED))));
        // The form then asks uCrop to crop the picked image, and the test reads the output URI it
        // was given.
        Intent crop = shadowOf(form).getNextStartedActivityForResult().intent;
        assertEquals(UCropActivity.class.getName(), crop.getComponent().getClassName());
        Uri output = crop.getParcelableExtra(UCrop.EXTRA_OUTPUT_URI);
        // Plays the crop screen covering the form. The form is paused and stopped, the cropped
        // file is written as an AVATAR PNG, and the form restarts, receives the crop result and
        // resumes.
        controller.pause().stop();
        png(new File(output.getPath()), AVATAR);
        controller.restart();
        shadowOf(form).receiveResult(crop, Activity.RESULT_OK, new Intent().putExtra(UCrop.EXTRA_OUTPUT_URI, output));
        controller.resume();
        // The preview must show the cropped AVATAR colour, not the red original.
        assertTrue(near(centre(form.findViewById(R.id.iv_user_img)), AVATAR));

        type(form, R.id.et_nick_name, "小华");
        form.findViewById(R.id.iv_woman).performClick();
        AutoCompleteTextView school = form.findViewById(R.id.et_university);
        // Typing 南 must give two suggestions, the field's filter with 南开 narrows them to one, and
        // picking it fills the field.
        school.setText("南");
        AppDriver.waitUntil(() -> school.getAdapter().getCount() == 2);
        ((ArrayAdapter<?>) school.getAdapter()).getFilter().filter("南开");   // the field's own filtering as typing goes on
        AppDriver.waitUntil(() -> school.getAdapter().getCount() == 1);
        school.getOnItemClickListener().onItemClick(null, null, 0, 0);
        assertEquals("南开大学", text(form, R.id.et_university));
        // A different pick then replaces the first: typing 北大 must offer 北京大学 first.
        school.setText("北大");
        AppDriver.waitUntil(() -> school.getAdapter().getCount() > 0 && "北京大学".equals(school.getAdapter().getItem(0)));
        school.getOnItemClickListener().onItemClick(null, null, 0, 0);
        // The year field opens a popup list whose length follows the current year; picking item 12
        // must fill the field with the year checked below.
        form.findViewById(R.id.et_university_year).performClick();
        ListView years = (ListView) shadowOf(app).getLatestPopupWindow().getContentView();
        assertEquals(Calendar.getInstance().get(Calendar.YEAR) - 2007, years.getCount());
        years.performItemClick(null, 12, 12);
        assertEquals("2020年", text(form, R.id.et_university_year));
        assertTrue(form.findViewById(R.id.bt_complete).isClickable());
        // Deleting the school also drops the earlier pick, so completion depends on a fresh
        // selection from the list.
        form.findViewById(R.id.iv_delete).performClick();
        assertEquals(0, school.getAdapter().getCount());   // no earlier school is left to pick
        school.setText("北京");
        assertFalse(form.findViewById(R.id.bt_complete).isClickable());   // typed, not picked
        AppDriver.waitUntil(() -> school.getAdapter().getCount() > 0);
        school.getOnItemClickListener().onItemClick(null, null, 0, 0);
        assertTrue(form.findViewById(R.id.bt_complete).isClickable());
        form.findViewById(R.id.bt_complete).performClick();
        AppDriver.awaitStarted(FrameActivity.class);

        // Reads the profile back from the server. The head image must be a hosted address whose
        // decoded centre is AVATAR.
        JsonObject saved = AppDriver.call("index/getpersoninfo", token);
        assertEquals("小华", saved.get("nickname").getAsString());
        assertEquals("2", saved.get("sex").getAsString());
        assertEquals("北京大学", saved.get("school_name").getAsString());
        assertEquals("2020年", saved.get("edu_year").getAsString());
        String headImg = saved.get("head_img").getAsString();
        assertTrue(headImg, headImg.startsWith("http://cdn.example/"));
        try (InputStream in = new URL(headImg).openStream()) {
            Bitmap served = BitmapFactory.decodeStream(in);
            assertTrue(near(served.getPixel(served.getWidth() / 2, served.getHeight() / 2), AVATAR));
        }

        // Reopening the form from the Mine screen must load the saved profile, including the head
        // image.
        CompleteInfoActivity edit = AppDriver.start(CompleteInfoActivity.class,
                new Intent(app, CompleteInfoActivity.class).putExtra("from", "MineActivity"));
        AppDriver.waitUntil(() -> "小华".equals(text(edit, R.id.et_nick_name)));
        assertEquals("北京大学", text(edit, R.id.et_university));
        assertEquals("2020年", text(edit, R.id.et_university_year));
        assertEquals(R.drawable.jizhonghuang, resId(edit, R.id.iv_woman));
        ImageView head = edit.findViewById(R.id.iv_user_img);
        AppDriver.waitUntil(() -> head.getDrawable() instanceof BitmapDrawable && near(centre(head), AVATAR));
        // Changing only the nickname is enough to enable saving. When opened from Mine, the form
        // finishes instead of opening home.
        type(edit, R.id.et_nick_name, "小华二");
        assertTrue(edit.findViewById(R.id.bt_complete).isClickable());
        edit.findViewById(R.id.bt_complete).performClick();
        AppDriver.waitUntil(edit::isFinishing);
        JsonObject edited = AppDriver.call("index/getpersoninfo", token);
        assertEquals(Arrays.asList("小华二", "2"), Arrays.asList(edited.get("nickname").getAsString(), edited.get("sex").getAsString()));
        CompleteInfoActivity again = AppDriver.start(CompleteInfoActivity.class,
                new Intent(app, CompleteInfoActivity.class).putExtra("from", "MineActivity"));
        AppDriver.waitUntil(() -> "小华二".equals(text(again, R.id.et_nick_name)));
        // Tapping man swaps the two icons' drawables.
        again.findViewById(R.id.iv_man).performClick();
        assertEquals(Arrays.asList(R.drawable.jizhonghuang, R.drawable.jizhong),
                Arrays.asList(resId(again, R.id.iv_man), resId(again, R.id.iv_woman)));
    }

    // Job 21
    @Test
    public void myAccountShowsPhoneAndChangePasswordChecksOldOne() throws Exception {
        AppDriver.TestUser user = AppDriver.newUser("改密");
        AppDriver.signIn(user);
        MyAccountActivity account = AppDriver.start(MyAccountActivity.class);
        // The account screen shows the user's phone number.
        assertEquals(user.mobile, text(account, R.id.tv_un_bind));
        account.findViewById(R.id.rl_psw_change).performClick();
        ChangePswActivity screen = (ChangePswActivity) AppDriver.open(AppDriver.awaitStarted(ChangePswActivity.class));
        // A wrong old password is refused by the server with a toast, and nothing else happens.
        type(screen, R.id.et_old_psw, "wrong1");
        type(screen, R.id.et_new_psw, "new789");
        type(screen, R.id.et_re_psw, "new789");
        screen.findViewById(R.id.bt_complete).performClick();
        waitToast("原密码错误");
        AppDriver.advance(1100);
        // With the right old password the change succeeds, the app returns to login, and the new
        // password then logs in with status 0.
        type(screen, R.id.et_old_psw, user.password);
        screen.findViewById(R.id.bt_complete).performClick();
        AppDriver.awaitStarted(LoginActivity.class);
        assertEquals("密码修改成功", ShadowToast.getTextOfLatestToast());
        assertTrue(screen.isFinishing());
        assertEquals(0, login(user.mobile, "new789").get("status").getAsInt());
    }

    // Log out (SettingsActivity)
    @Test
    public void logOutClearsLoginClosesScreensAndOpensLogin() throws Exception {
        // Two screens are opened first, so the test can check that logging out closes both and not
        // only the settings screen.
        AppDriver.signIn(AppDriver.newUser("退出"));
        MyAccountActivity account = AppDriver.start(MyAccountActivity.class);
        SettingsActivity settings = AppDriver.start(SettingsActivity.class);
        settings.findViewById(R.id.rl_exit_login).performClick();
        // Confirming the dialog must clear the stored login and open login.
        ShadowDialog.getLatestDialog().findViewById(R.id.bt_positive).performClick();
        AppDriver.awaitStarted(LoginActivity.class);
        assertNull(Repository.getLoginInfo());
        assertTrue(account.isFinishing());
        assertTrue(settings.isFinishing());
    }

    // Token expiry: Request + UIManager (401 from the server; 402 and -1, which it never sends, as canned answers)
    @Test
    public void expiredOrReplacedTokenLeadsToLoginAndSystemErrorIsDropped() throws Exception {
        AppDriver.TestUser user = AppDriver.newUser("过期");
        AppDriver.signIn(user);
        login(user.mobile, user.password);   // a login elsewhere replaces the app's token
        // Opening Mine makes a request with the replaced token. The server's rejection must bring
        // up the expiry dialog and close the screen.
        MineActivity mine = AppDriver.start(MineActivity.class);
        confirmExpiry("你的登录状态已过期，\n请重新登录。");
        assertTrue(mine.isFinishing());

        AppDriver.signIn(user);
        ChangePswActivity screen = AppDriver.start(ChangePswActivity.class);
        // Canned replies: the interceptor answers each request with the next queued JSON body. The
        // single-thread dispatcher runs calls one at a time, so queue order matches call order.
        ArrayDeque<String> answers = new ArrayDeque<>();
        OkHttpClient client = new OkHttpClient.Builder().dispatcher(new Dispatcher(Executors.newSingleThreadExecutor()))
                .addInterceptor(chain -> new okhttp3.Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1)
                        .code(200).message("OK").body(ResponseBody.create(MediaType.get("application/json"), answers.poll())).build())
                .build();
        IServerAPI api = new Retrofit.Builder().baseUrl("http://api.campus.example/").client(client)
                .addConverterFactory(GsonConverterFactory.create()).build().create(IServerAPI.class);
        List<Object> delivered = new ArrayList<>();
        // Records whatever the app's Request wrapper passes on, whether success or failure.
        IResponseCallback<QiNiuToken> callback = new IResponseCallback<QiNiuToken>() {
            @Override
            public void onSuccess(QiNiuToken data) {
                delivered.add(data);
            }

            @Override
            public void onFailure(Throwable t) {
                delivered.add(t);
            }
        };
        // Keeps the last dialog so a newly shown one can be told apart.
        Dialog expired = ShadowDialog.getLatestDialog();
        // The first call gets status -1 and the second status 3. Only the status 3 answer may
        // reach the callback, as a success that carries that status, and no new dialog may appear.
        answers.add("{\"status\":-1,\"message\":\"系统错误\"}");
        answers.add("{\"status\":3,\"message\":\"其它\"}");
        new Request<QiNiuToken>(screen).requestServer(api.reqQiNiuToken(), callback);
        new Request<QiNiuToken>(screen).requestServer(api.reqQiNiuToken(), callback);
        // Waiting for one delivery covers both calls, because the dispatcher finishes the -1
        // answer first.
        AppDriver.waitUntil(() -> !delivered.isEmpty());
        assertEquals(1, delivered.size());
        assertEquals(3, ((BaseBean) delivered.get(0)).getStatus());
        assertTrue(expired == ShadowDialog.getLatestDialog());

        // Status 402 must raise the other-device dialog instead of calling back, then close the
        // screen once it is confirmed.
        answers.add("{\"status\":402,\"message\":\"别处登录\"}");
        new Request<QiNiuToken>(screen).requestServer(api.reqQiNiuToken(), callback);
        AppDriver.waitUntil(() -> expired != ShadowDialog.getLatestDialog());
        confirmExpiry("你的账号已在其他手机设备上登录，\n请重新登录。");
        assertEquals(1, delivered.size());
        assertTrue(screen.isFinishing());
    }

    /**
     * Waits for a showing dialog, checks its text and confirms it; login must then open with the
     * stored login cleared.
     */
    private static void confirmExpiry(String message) {
        AppDriver.waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(message, ((TextView) dialog.findViewById(R.id.tv_message)).getText().toString());
        dialog.findViewById(R.id.bt_positive).performClick();
        AppDriver.awaitStarted(LoginActivity.class);
        assertNull(Repository.getLoginInfo());
    }

    /** Clicks the QQ button and hands the QQ app's answer back as the activity result. */
    private static void qqAnswer(LoginActivity screen, String openId, String avatar) {
        screen.findViewById(R.id.iv_login_qq).performClick();
        // Builds the JSON that the QQ SDK reads from key_response: openid, token, expiry,
        // nickname, head picture address and gender.
        Intent data = new Intent().putExtra("key_response", "{\"ret\":0,\"openid\":\"" + openId + "\",\"access_token\":\"AT\","
                + "\"expires_in\":\"7776000\",\"nickname\":\"小明\",\"figureurl_qq_2\":\"" + avatar + "\",\"gender\":\"女\"}");
        // Delivers the answer under the SDK's login request code, as if the QQ app had replied.
        shadowOf(screen).callOnActivityResult(Constants.REQUEST_LOGIN, Activity.RESULT_OK, data);
    }

    /** Puts a picture on the picture host through the Qiniu SDK and returns its address. */
    private static String cdnPicture(String userToken) throws Exception {
        // Gets an upload token from the server with the user's token, then uploads under a unique
        // key; the returned address is built from that key.
        String upToken = AppDriver.call("identity/getqiniutoken", userToken).get("token").getAsString();
        File file = png(new File(RuntimeEnvironment.getApplication().getCacheDir(), "qq.png"), AVATAR);
        String key = "qq" + System.nanoTime();
        ResponseInfo[] done = new ResponseInfo[1];
        // The completion handler stores the response info, and waitUntil polls until it arrives.
        new UploadManager().put(file, key, upToken, (k, info, res) -> done[0] = info, null);
        AppDriver.waitUntil(() -> done[0] != null);
        assertTrue(done[0].toString(), done[0].isOK());
        return "http://cdn.example/" + key;
    }

    /**
     * Calls the login API directly with the password hashed by md5Encode, the same form used for
     * registration above.
     */
    private static JsonObject login(String mobile, String password) throws Exception {
        return AppDriver.call("identity/gettoken&account=" + mobile + "&passwd=" + EncryUtils.md5Encode(password)
                + "&login_type=0&deviceId=&deviceType=2", null);
    }

    private static File png(File file, int color) throws Exception {
        // A 60x60 solid-colour PNG; PNG is lossless, so the quality value of 100 has no effect.
        Bitmap bitmap = Bitmap.createBitmap(60, 60, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /**
     * Centre pixel of the view's bitmap. It throws on a non-bitmap drawable, which is why callers
     * check the drawable type first.
     */
    private static int centre(ImageView view) {
        Bitmap bitmap = ((BitmapDrawable) view.getDrawable()).getBitmap();
        return bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2);
    }

    /** Same colour up to JPEG / RGB565 rounding. */
    private static boolean near(int a, int b) {
        // Each colour channel may differ by less than 12 out of 255; alpha is not compared.
        return Math.abs(Color.red(a) - Color.red(b)) < 12 && Math.abs(Color.green(a) - Color.green(b)) < 12
                && Math.abs(Color.blue(a) - Color.blue(b)) < 12;
    }

    private static int resId(Activity screen, int id) {
        // Robolectric records which resource id a drawable was created from, so icon state is
        // checked by id.
        return shadowOf(((ImageView) screen.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /**
     * setText notifies the field's text watchers in the same way typing does.
     */
    private static void type(Activity screen, int id, String text) {
        ((TextView) screen.findViewById(id)).setText(text);
    }

    private static void waitToast(String text) {
        // Passes only when the most recent toast has this text; an earlier toast with the same
        // text does not count.
        AppDriver.waitUntil(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }
}
