/*
 * Drives the app's Me area under Robolectric against the server that AppDriver reaches. Each test
 * makes fresh users, seeds data with direct server calls, starts a screen, then checks views,
 * started intents, toasts, dialogs and the server's state afterwards. Started activities come from
 * a shared queue read with AppDriver.nextStarted, so a test drains it or matches with awaitStarted
 * before relying on the next intent. The private helpers at the end create topics, upload an
 * avatar, read the server's message list and compare drawn art.
 */
package com.teldanex.xiaohua;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.qiniu.android.http.ResponseInfo;
import com.teldanex.xiaohua.AppDriver.TestUser;
import com.teldanex.xiaohua.common.Cache;
import com.teldanex.xiaohua.utils.QiniuManager;
import com.teldanex.xiaohua.view.activity.AboutOusActivity;
import com.teldanex.xiaohua.view.activity.CommentsDetailActivity;
import com.teldanex.xiaohua.view.activity.CompleteInfoActivity;
import com.teldanex.xiaohua.view.activity.FeedBackActivity;
import com.teldanex.xiaohua.view.activity.FrameActivity;
import com.teldanex.xiaohua.view.activity.MessageCenterActivity;
import com.teldanex.xiaohua.view.activity.MineActivity;
import com.teldanex.xiaohua.view.activity.MyAccountActivity;
import com.teldanex.xiaohua.view.activity.PersonalSignActivity;
import com.teldanex.xiaohua.view.activity.SettingsActivity;
import com.teldanex.xiaohua.view.activity.TopicDetailActivity;
import com.teldanex.xiaohua.view.activity.TopicsOfCreateActivity;
import com.teldanex.xiaohua.view.activity.TopicsOfJoinActivity;
import com.teldanex.xiaohua.view.activity.UserAgreementActivity;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;
import java.util.function.Predicate;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 18-20, 22, 23: message center, Me tab, signature, feedback, settings. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MeJobsTest {
    /**
     * Text the Me tab shows on the sign line while no signature is set; tests wait for it to know
     * the page has loaded with an empty signature.
     */
    private static final String PLACEHOLDER = "这家伙太懒了，什么都没留下!";

    @Before
    public void setUp() throws Exception {
        // Blocks until the server answers, so no test's first call runs before the server is up.
        AppDriver.awaitServer();
    }

    /** Job 19: the Me page of FrameActivity shows the profile, counts and badge; each row opens its screen. */
    @Test
    public void meTabShowsProfileAndOpensRows() throws Exception {
        TestUser me = AppDriver.newUser("小我");
        TestUser other = AppDriver.newUser("小他");
        AppDriver.signIn(me);
        // Uploads a solid red PNG and points the profile at it, so both the round avatar and the
        // blurred background must come out red.
        String avatar = upload(Color.RED);
        AppDriver.call("index/personinfo&head_img=" + URLEncoder.encode(avatar, "UTF-8"), me.token);
        topic(me, "mine1");
        topic(me, "mine2");
        // Commenting on the other user's topic is what makes the joined count 1, while the two own
        // topics make the created count 2.
        AppDriver.call("main/addretp&reply_img=&content=hi&topicId=" + topic(other, "theirs"), me.token);
        String school = AppDriver.call("index/getpersoninfo", me.token).get("school_name").getAsString();

        FrameActivity frame = AppDriver.start(FrameActivity.class);
        MineActivity mine = (MineActivity) frame.getLocalActivityManager().getActivity("mine");
        View page = mine.getWindow().getDecorView();
        ImageView userImg = page.findViewById(R.id.iv_user_img);
        // Waiting for the background bitmap as well as the nickname keeps the pixel checks below
        // from running before the image is set.
        AppDriver.waitUntil(() -> text(page, R.id.tv_nick_name).equals("小我")
                && page.findViewById(R.id.lv_bg_img).getBackground() instanceof BitmapDrawable);
        assertEquals(school, text(page, R.id.tv_university));
        assertEquals(PLACEHOLDER, text(page, R.id.tv_sign));
        assertEquals("2个", text(page, R.id.tv_topics_of_create));
        assertEquals("1个", text(page, R.id.tv_topics_of_join));
        // This new user's sex icon must match the nan art; meTabBranches covers the nv case.
        assertTrue(sameArt(page.findViewById(R.id.iv_sex).getBackground(), R.drawable.nan));
        assertEquals(View.GONE, page.findViewById(R.id.iv_readyuan).getVisibility());
        assertEquals(View.VISIBLE, page.findViewById(R.id.iv_feekback1).getVisibility());
        // The avatar is cut to a circle: its centre keeps the uploaded red, while the corner pixel
        // (0,0) lies outside the circle and is transparent.
        Bitmap round = ((BitmapDrawable) userImg.getDrawable()).getBitmap();
        assertEquals(Color.RED, round.getPixel(round.getWidth() / 2, round.getHeight() / 2));
        assertEquals(Color.TRANSPARENT, round.getPixel(0, 0));
        Bitmap blur = ((BitmapDrawable) page.findViewById(R.id.lv_bg_img).getBackground()).getBitmap();
        assertEquals(Color.RED, blur.getPixel(blur.getWidth() / 2, blur.getHeight() / 2));

        // Empties the started-intent queue of anything launched while the page loaded, so each
        // nextStarted in the loop returns the intent of that row's click.
        while (AppDriver.nextStarted() != null) {
        }
        // Each row pairs a clickable view id with the activity it must start; the three profile
        // views all lead to CompleteInfoActivity.
        Object[][] rows = {{R.id.tv_nick_name, CompleteInfoActivity.class}, {R.id.tv_university, CompleteInfoActivity.class},
                {R.id.iv_user_img, CompleteInfoActivity.class}, {R.id.tv_sign, PersonalSignActivity.class},
                {R.id.ll_topics_of_create, TopicsOfCreateActivity.class}, {R.id.ll_topics_of_join, TopicsOfJoinActivity.class},
                {R.id.rl_settings, SettingsActivity.class}, {R.id.rl_my_account, MyAccountActivity.class},
                {R.id.rl_feekback, FeedBackActivity.class}};
        for (Object[] row : rows) {
            page.findViewById((Integer) row[0]).performClick();
            Intent started = AppDriver.nextStarted();
            assertEquals(((Class<?>) row[1]).getName(), started.getComponent().getClassName());
            // Only the CompleteInfoActivity launches are checked for the from extra.
            if (row[1] == CompleteInfoActivity.class) {
                assertEquals("MineActivity", started.getStringExtra("from"));
            }
        }
    }

    /** Job 20: the signature counter, index/signature, and the Me tab then shows the new signature. */
    @Test
    public void personalSignSavesAndMeTabShowsIt() throws Exception {
        TestUser me = AppDriver.newUser("签名者");
        AppDriver.signIn(me);
        // Built with a controller rather than AppDriver.start so the test can stop this same
        // instance and later resume it to see it reload.
        ActivityController<MineActivity> mineController = Robolectric.buildActivity(MineActivity.class).setup();
        MineActivity mine = mineController.get();
        AppDriver.waitUntil(() -> text(mine.getWindow().getDecorView(), R.id.tv_sign).equals(PLACEHOLDER));
        mine.findViewById(R.id.tv_sign).performClick();
        // The Me page is stopped before the signature screen opens and started again at the end,
        // which is what should make it fetch the profile anew.
        mineController.pause().stop();
        Activity sign = AppDriver.open(AppDriver.awaitStarted(PersonalSignActivity.class));

        ((TextView) sign.findViewById(R.id.et_introduce_yourself)).setText("  好好学习 ");
        // The counter counts the raw text: two leading spaces, four characters and one trailing
        // space give 7 of 16, while the value saved on the server is trimmed to the four
        // characters.
        assertEquals("7/16", text(sign.getWindow().getDecorView(), R.id.tv_limitNum));
        sign.findViewById(R.id.tv_go).performClick();
        AppDriver.waitUntil(sign::isFinishing);
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        assertEquals("好好学习", AppDriver.call("index/getmypage", me.token).getAsJsonObject("userInfo").get("sign").getAsString());

        // Resuming the stopped Me page must load the profile again, so its sign line shows the
        // trimmed signature.
        mineController.start().resume();
        AppDriver.waitUntil(() -> text(mine.getWindow().getDecorView(), R.id.tv_sign).equals("好好学习"));
    }

    /** Job 22: the feedback list, then a submit that reloads it. */
    @Test
    public void feedbackListsAndSubmits() throws Exception {
        TestUser me = AppDriver.newUser("反馈者");
        AppDriver.signIn(me);
        // Seeds one earlier suggestion on the server, so the list has one row when the screen
        // opens.
        AppDriver.call("index/suggest&content=" + URLEncoder.encode("第一条意见", "UTF-8"), me.token);
        FeedBackActivity feedback = AppDriver.start(FeedBackActivity.class);
        ViewGroup list = feedback.findViewById(R.id.ll_content);
        AppDriver.waitUntil(() -> list.getChildCount() == 1);
        assertEquals(Arrays.asList("第一条意见"), AppDriver.texts(list));
        View go = feedback.findViewById(R.id.tv_go);
        // The send button stays hidden while the input is empty.
        assertEquals(View.GONE, go.getVisibility());

        ((TextView) feedback.findViewById(R.id.et_feedback)).setText(" 希望加夜间模式");
        // One leading space plus seven characters count as 8 of 500; the new list row holds the
        // trimmed text.
        assertEquals("8/500", text(feedback.getWindow().getDecorView(), R.id.tv_limitNum));
        assertEquals(View.VISIBLE, go.getVisibility());
        go.performClick();
        // After sending, the list is reloaded from the server with the older entry first, and the
        // input is cleared, the counter reset and the button hidden again.
        AppDriver.waitUntil(() -> list.getChildCount() == 2);
        assertEquals(Arrays.asList("第一条意见", "希望加夜间模式"), AppDriver.texts(list));
        assertEquals("反馈成功", ShadowToast.getTextOfLatestToast());
        assertEquals("", text(feedback.getWindow().getDecorView(), R.id.et_feedback));
        assertEquals("0/500", text(feedback.getWindow().getDecorView(), R.id.tv_limitNum));
        assertEquals(View.GONE, go.getVisibility());
    }

    /** Job 18: messages from another user; opening a topic or comment message marks it read; 清空 marks all read. */
    @Test
    public void messageCenterOpensMarksAndClears() throws Exception {
        TestUser me = AppDriver.newUser("楼主");
        TestUser other = AppDriver.newUser("路人");
        AppDriver.signIn(me);
        // Three messages reach me from the other user: the comment first, the reply to my comment
        // and the comment third; my own comment mine on my topic adds none, which the count of 3
        // relies on.
        String topicId = topic(me, "msgtopic");
        AppDriver.call("main/addretp&reply_img=&content=first&topicId=" + topicId, other.token);
        AppDriver.call("main/addretp&reply_img=&content=mine&topicId=" + topicId, me.token);
        // Index 0 of commentsList is taken as my comment, so this relies on the detail listing the
        // newer mine before first.
        String myComment = AppDriver.call("main/gettopicdetail&page=0&topicId=" + topicId, me.token)
                .getAsJsonArray("commentsList").get(0).getAsJsonObject().get("replyId").getAsString();
        AppDriver.call("main/addtoonery&content=reply&reply1Id=" + myComment, other.token);
        AppDriver.call("main/addretp&reply_img=&content=third&topicId=" + topicId, other.token);

        MessageCenterActivity center = AppDriver.start(MessageCenterActivity.class);
        ListView list = center.findViewById(R.id.lv_message);
        // The list shows the newest first: position 0 is third, 1 the reply to my comment, 2 the
        // comment first, as the remaining-message check below confirms.
        AppDriver.waitUntil(() -> list.getAdapter().getCount() == 3);
        assertEquals(View.GONE, center.findViewById(R.id.ll_no_message_current).getVisibility());
        List<String> row = AppDriver.texts(list.getChildAt(1));
        assertTrue(row.toString(), row.containsAll(Arrays.asList("路人", "reply", "msgtopic")));

        // Opening the reply message starts the comment detail with my comment's replyId; opening
        // the comment message starts the topic detail with the topic's id.
        list.performItemClick(null, 1, 1);
        assertEquals(myComment, AppDriver.awaitStarted(CommentsDetailActivity.class).getStringExtra("replyId"));
        list.performItemClick(null, 2, 2);
        Intent topic = AppDriver.awaitStarted(TopicDetailActivity.class);
        assertEquals(topicId, topic.getStringExtra("topicId"));
        assertEquals("MessageCenterActivity", topic.getStringExtra("from"));
        // Both opened messages drop out of the server's list, leaving only third.
        AppDriver.waitUntil(() -> contents(me).equals(Arrays.asList("third")));

        // Clearing asks for confirmation first; confirming empties the list on the server, closes
        // the screen and shows the success toast.
        center.findViewById(R.id.tv_go).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals("确定要清空所有消息吗？", ((TextView) confirm.findViewById(R.id.tv_message)).getText().toString());
        confirm.findViewById(R.id.bt_positive).performClick();
        AppDriver.waitUntil(center::isFinishing);
        assertEquals("清空成功!", ShadowToast.getTextOfLatestToast());
        assertEquals(Arrays.asList(), contents(me));

        // With no messages the empty view shows and tapping clear only toasts: the latest dialog
        // is still the earlier confirm, so no new dialog was made.
        MessageCenterActivity empty = AppDriver.start(MessageCenterActivity.class);
        AppDriver.waitUntil(() -> empty.findViewById(R.id.ll_no_message_current).getVisibility() == View.VISIBLE);
        empty.findViewById(R.id.tv_go).performClick();
        assertEquals("当前没有消息", ShadowToast.getTextOfLatestToast());
        assertSame(confirm, ShadowDialog.getLatestDialog());
    }

    /** Job 23: cache size and clear, agreement and about pages, sharing, update check, the update download and a failed one. */
    @Test
    public void settingsJobs() throws Exception {
        TestUser me = AppDriver.newUser("设置者");
        AppDriver.signIn(me);
        // Starts from an empty cache, then plants a file of 3 << 20 = 3,145,728 bytes, exactly 3
        // MiB, which the screen reports as 3M.
        Cache.clearCache();
        fill(new File(Cache.getImageCacheDir(), "cached.jpg"), 3 << 20);
        SettingsActivity settings = AppDriver.start(SettingsActivity.class);
        View root = settings.getWindow().getDecorView();
        assertEquals("3M", text(root, R.id.tv_cache_size));
        // Clearing must leave the toast, the 0M label and Cache.getCacheSize of 0 in agreement.
        settings.findViewById(R.id.rl_clear_cache).performClick();
        assertEquals("缓存清理成功!", ShadowToast.getTextOfLatestToast());
        assertEquals("0M", text(root, R.id.tv_cache_size));
        assertEquals(0, Cache.getCacheSize());

        // Both web pages carry the installed versionName as APIVersion; each row's click must open
        // its activity, whose WebView must have loaded that exact address, and the address must
        // serve an HTML page.
        String version = settings.getPackageManager().getPackageInfo(settings.getPackageName(), 0).versionName;
        Object[][] pages = {{R.id.rl_user_agreement, UserAgreementActivity.class, R.id.wb_user_agreement,
                "http://html.campus.example/templates/agreement/userAgreement.html?APIVersion=" + version},
                {R.id.rl_about_ous, AboutOusActivity.class, R.id.wb_about_ous,
                        "http://html.campus.example/templates/about/aboutUs.html?APIVersion=" + version}};
        for (Object[] p : pages) {
            settings.findViewById((Integer) p[0]).performClick();
            @SuppressWarnings("unchecked")
            Activity page = AppDriver.open(AppDriver.awaitStarted((Class<? extends Activity>) p[1]));
            assertEquals(p[3], shadowOf((android.webkit.WebView) page.findViewById((Integer) p[2])).getLastLoadedUrl());
            assertTrue(new String(read(new URL((String) p[3]).openStream()), "UTF-8").contains("<html>"));
        }

        // Each share target is tapped in a freshly opened share dialog, and each tap must close
        // that dialog.
        for (int target : new int[]{R.id.share_to_qq, R.id.share_to_wechat}) {
            settings.findViewById(R.id.rl_share_app).performClick();
            Dialog share = ShadowDialog.getLatestDialog();
            share.findViewById(target).performClick();
            assertFalse(share.isShowing());
        }
        // Only the first WXApi log entry is checked, for the request type 2 text.
        assertTrue(ShadowLog.getLogsForTag("WXApi").get(0).msg.contains("request type 2"));

        // With the installed version current, the check shows a notice that closes by itself;
        // advancing the clock 2100 ms must be enough for that.
        settings.findViewById(R.id.rl_check_update).performClick();
        AppDriver.waitUntil(() -> "已经是最新版本！".equals(dialogMessage()));
        AppDriver.advance(2100);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        // an older install (versionCode 0) is offered the server's version 1: the dialog, download and installer
        shadowOf(settings.getPackageManager()).getInternalMutablePackageInfo(settings.getPackageName()).setLongVersionCode(0);
        // After the installed versionCode is lowered to 0, the same check offers the update;
        // accepting it downloads into Cache.getAppTempFile and starts the installer.
        settings.findViewById(R.id.rl_check_update).performClick();
        AppDriver.waitUntil(() -> "检测到最新版本是否更新？".equals(dialogMessage()));
        ShadowDialog.getLatestDialog().findViewById(R.id.bt_positive).performClick();
        // Skips any other started intents until the ACTION_VIEW one, which must point at the
        // downloaded file with the package-archive type.
        Intent install = awaitStarted(i -> Intent.ACTION_VIEW.equals(i.getAction()));
        File apk = new File(Cache.getAppTempFile());
        assertEquals(Uri.fromFile(apk), install.getData());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The file on disk must equal, byte for byte, what the server's update url serves.
        String url = AppDriver.call("index/checkversion", null).getAsJsonArray("config").get(0).getAsJsonObject().get("url").getAsString();
        assertArrayEquals(read(new URL(url).openStream()), Files.readAllBytes(apk.toPath()));

        // Deleting the earlier download first lets mkdir take its path, so a directory stands
        // where the next download must be written.
        apk.delete();
        apk.mkdir();   // the download can't be written: the progress dialog closes and the user is told
        settings.findViewById(R.id.rl_check_update).performClick();
        AppDriver.waitUntil(() -> "检测到最新版本是否更新？".equals(dialogMessage()));
        ShadowDialog.getLatestDialog().findViewById(R.id.bt_positive).performClick();
        AppDriver.waitUntil(() -> "下载出现异常，请稍后重试！".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    /** Me tab branches, started alone: sex "2" shows nv, a set signature replaces the placeholder, no topics count 0个. */
    @Test
    public void meTabBranches() throws Exception {
        TestUser me = AppDriver.newUser("女生");
        // Sex 2 and a signature are set on the server before sign-in, so the page must show both
        // on its first load.
        AppDriver.call("index/personinfo&sex=2", me.token);
        AppDriver.call("index/signature&content=" + URLEncoder.encode("天天向上", "UTF-8"), me.token);
        AppDriver.signIn(me);
        MineActivity mine = AppDriver.start(MineActivity.class);
        View page = mine.getWindow().getDecorView();
        AppDriver.waitUntil(() -> text(page, R.id.tv_nick_name).equals("女生"));
        assertEquals("天天向上", text(page, R.id.tv_sign));
        // With no topics created or joined, both counts read 0个.
        assertEquals("0个", text(page, R.id.tv_topics_of_create));
        assertEquals("0个", text(page, R.id.tv_topics_of_join));
        assertTrue(sameArt(page.findViewById(R.id.iv_sex).getBackground(), R.drawable.nv));
    }

    /** Save of the signature answers no tap while the field is empty: the old signature stays. */
    @Test
    public void signatureSaveNeedsText() throws Exception {
        TestUser me = AppDriver.newUser("旧签名者");
        AppDriver.call("index/signature&content=old", me.token);
        AppDriver.signIn(me);
        Activity sign = AppDriver.start(PersonalSignActivity.class);
        View save = sign.findViewById(R.id.tv_go);
        // Real touch events are sent instead of performClick, because performClick calls the click
        // listener even on a view that is not clickable; a DOWN then an UP 50 ms later at (1,1) is
        // a tap only if the view accepts it.
        long now = android.os.SystemClock.uptimeMillis();
        save.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now, android.view.MotionEvent.ACTION_DOWN, 1, 1, 0));
        save.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now + 50, android.view.MotionEvent.ACTION_UP, 1, 1, 0));
        // Waits a fixed 1500 ms of wall time to give any save request a chance to finish; then the
        // screen must still be open and the server must still hold old.
        long end = System.currentTimeMillis() + 1500;
        AppDriver.waitUntil(() -> System.currentTimeMillis() > end);
        assertFalse(sign.isFinishing());
        assertEquals("old", AppDriver.call("index/getmypage", me.token).getAsJsonObject("userInfo").get("sign").getAsString());
    }

    /** Settings: clearing an empty cache, and a declined update that downloads nothing. */
    @Test
    public void settingsEmptyCacheAndDeclinedUpdate() throws Exception {
        TestUser me = AppDriver.newUser("不更新");
        AppDriver.signIn(me);
        // With the cache emptied first, the label reads 0M and clearing toasts that there is
        // nothing to clear.
        Cache.clearCache();
        SettingsActivity settings = AppDriver.start(SettingsActivity.class);
        assertEquals("0M", text(settings.getWindow().getDecorView(), R.id.tv_cache_size));
        settings.findViewById(R.id.rl_clear_cache).performClick();
        assertEquals("当前没有缓存!", ShadowToast.getTextOfLatestToast());

        // Forces the update offer as in settingsJobs, then declines it.
        shadowOf(settings.getPackageManager()).getInternalMutablePackageInfo(settings.getPackageName()).setLongVersionCode(0);
        settings.findViewById(R.id.rl_check_update).performClick();
        AppDriver.waitUntil(() -> "检测到最新版本是否更新？".equals(dialogMessage()));
        Dialog offer = ShadowDialog.getLatestDialog();
        offer.findViewById(R.id.bt_negative).performClick();
        // After 3000 ms the offer is closed, no later dialog has replaced it, no download file
        // exists and no activity was started.
        AppDriver.advance(3000);
        assertFalse(offer.isShowing());
        assertSame(offer, ShadowDialog.getLatestDialog());
        assertFalse(new File(Cache.getAppTempFile()).exists());
        assertNull(AppDriver.nextStarted());
    }

    /** The message list is read again when the screen comes back, so an opened message is gone from it. */
    @Test
    public void messageCenterReloadsOnReturn() throws Exception {
        TestUser me = AppDriver.newUser("回来");
        TestUser other = AppDriver.newUser("评论者");
        AppDriver.signIn(me);
        String topicId = topic(me, "reload");
        AppDriver.call("main/addretp&reply_img=&content=one&topicId=" + topicId, other.token);
        AppDriver.call("main/addretp&reply_img=&content=two&topicId=" + topicId, other.token);
        // A controller keeps the same instance so that stopping and restarting it tests the reload
        // on return.
        ActivityController<MessageCenterActivity> controller = Robolectric.buildActivity(MessageCenterActivity.class).setup();
        ListView list = controller.get().findViewById(R.id.lv_message);
        AppDriver.waitUntil(() -> list.getAdapter().getCount() == 2);
        // Position 0 holds the newer message two; opening it marks it read, which the server list
        // confirms before the screen comes back.
        list.performItemClick(null, 0, 0);
        controller.pause().stop();
        AppDriver.waitUntil(() -> contents(me).equals(Arrays.asList("one")));
        // Restarting must query again: the list drops to the one remaining message, one.
        controller.restart().resume();
        AppDriver.waitUntil(() -> list.getAdapter().getCount() == 1);
        assertTrue(AppDriver.texts(list.getChildAt(0)).contains("one"));
    }

    /**
     * Creates a topic titled title with an empty topic_img and a desc of desc-of- plus the title,
     * and returns the topicId the server gives.
     */
    private static String topic(TestUser user, String title) throws Exception {
        return AppDriver.call("main/createtopic&topic_img=&is_anony=0&desc=desc-of-" + title + "&title=" + title, user.token)
                .get("topicId").getAsString();
    }

    /** Uploads a solid PNG through the app's QiniuManager and returns its address. */
    private static String upload(int color) throws Exception {
        // Writes a 60 by 60 PNG of one colour to a temp file for the upload.
        File png = File.createTempFile("avatar", ".png");
        Bitmap bitmap = Bitmap.createBitmap(60, 60, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The one-slot array lets the listener, which runs later, hand back the result; it stays
        // null until completion, which the wait below polls for.
        String[] url = new String[1];
        new QiniuManager(RuntimeEnvironment.getApplication()).uploadImg(png.getPath(), new QiniuManager.OnUploadListener() {
            @Override
            public void onCompleteLoading(String key, ResponseInfo info, JSONObject res) {
                // A failed upload stores a failed message instead of the key, so the prefix
                // assertion below fails with the response in its text.
                url[0] = info.isOK() ? key : "failed " + info;
            }

            @Override
            public void onLoading(String key, double percent) {
            }

            @Override
            public void onCancleLoading() {
            }
        });
        AppDriver.waitUntil(() -> url[0] != null);
        assertTrue(url[0], url[0].startsWith("http://cdn.example/"));
        return url[0];
    }

    /**
     * Returns the content of each entry in the user's message list in server order; any failure is
     * rethrown unchecked, so this can sit inside the wait conditions above.
     */
    private static List<String> contents(TestUser user) {
        try {
            JsonArray list = AppDriver.call("main/messagelist", user.token).getAsJsonArray("messageList");
            List<String> out = new java.util.ArrayList<>();
            list.forEach(m -> out.add(((JsonObject) m).get("content").getAsString()));
            return out;
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Reads the text of the TextView with that id under root; a missing view throws
     * NullPointerException.
     */
    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * Compares the shown drawable's pixels with the resource's; both must be BitmapDrawables or
     * the casts throw.
     */
    private static boolean sameArt(Drawable shown, int drawableId) {
        Drawable art = RuntimeEnvironment.getApplication().getResources().getDrawable(drawableId);
        return ((BitmapDrawable) shown).getBitmap().sameAs(((BitmapDrawable) art).getBitmap());
    }

    /**
     * Returns the tv_message text of the latest dialog, or null when there is none, it is hidden
     * or it lacks that view; callers compare with the expected text first, so null just means not
     * yet.
     */
    private static String dialogMessage() {
        Dialog d = ShadowDialog.getLatestDialog();
        TextView message = d == null || !d.isShowing() ? null : d.findViewById(R.id.tv_message);
        return message == null ? null : message.getText().toString();
    }

    /**
     * Polls the started-intent queue until an intent passes which and returns it; every intent
     * taken before it is consumed and dropped, so it cannot be read again.
     */
    private static Intent awaitStarted(Predicate<Intent> which) {
        Intent[] found = new Intent[1];
        AppDriver.waitUntil(() -> {
            // Stops pulling once a match is held or the queue is empty; a non-match leaves
            // found[0] null and the next intent is tried.
            for (Intent i; found[0] == null && (i = AppDriver.nextStarted()) != null; ) {
                found[0] = which.test(i) ? i : null;
            }
            return found[0] != null;
        });
        return found[0];
    }

    /**
     * Makes a file of the given length without writing data, since setLength extends it with zero
     * bytes; the parent folder is created first in case it is missing.
     */
    private static void fill(File file, int bytes) throws Exception {
        file.getParentFile().mkdirs();
        try (RandomAccessFile f = new RandomAccessFile(file, "rw")) {
            f.setLength(bytes);
        }
    }

    /**
     * Reads the whole stream and closes it, even on failure.
     */
    private static byte[] read(InputStream in) throws Exception {
        try (InputStream i = in) {
            return i.readAllBytes();
        }
    }
}
