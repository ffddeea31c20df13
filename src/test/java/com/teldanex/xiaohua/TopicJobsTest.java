/*
 * Exercises the topic screens end to end. Each test makes users, topics and comments through
 * server routes with call(), then signs in and starts a screen under Robolectric. It clicks views
 * and compares the shown texts with the server's stored state read back by server(). The helpers
 * build intents, reach the feed inside FrameActivity's LocalActivityManager, open dialogs and
 * popups, and answer picture-picking and cropping with generated PNGs. They also scroll list rows
 * into view before reading their texts. Time moves through advance and asynchronous answers are
 * polled with waitUntil. tag() gives each test's titles a unique prefix, so rows left by other
 * tests don't match.
 */
package com.teldanex.xiaohua;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.*;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;
import cn.finalteam.galleryfinal.PhotoPickActivity;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.teldanex.xiaohua.module.bean.Topic;
import com.teldanex.xiaohua.view.activity.*;
import com.umeng.message.PushAgent;
import com.umeng.message.entity.UMessage;
import com.yalantis.ucrop.UCrop;
import com.yalantis.ucrop.UCropActivity;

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
import java.net.URL;
import java.net.URLEncoder;
import java.nio.file.Files;
import java.util.*;

import static com.teldanex.xiaohua.AppDriver.*;
import static java.util.Arrays.asList;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Topic jobs 8-10 and 14-17 of the guide, run from their screens against the campus server replacement. */
@RunWith(RobolectricTestRunner.class)
public class TopicJobsTest {

    @Before
    public void server() throws Exception {
        awaitServer();
    }

    /** Job 8: the feed pages, loads more, refreshes, opens a topic and its comments, new messages, bottom bar. */
    @Test
    public void homeFeed() throws Exception {
        TestUser me = newUser("阿明");
        TestUser other = newUser("小红");
        // The prefix keeps these titles apart from topics other tests left on the same server.
        String t = tag();
        String mine = topic(me, t + "m");
        // Twelve topics by the other user plus mine make 13. The first page holds 10, and loading
        // more brings the last 3.
        for (int i = 1; i <= 12; i++) {
            topic(other, t + i);
        }
        // The other user's comment on my topic is the one new message the banner counts.
        comment(other, mine, "沙发");
        signIn(me);
        FrameActivity frame = start(FrameActivity.class);
        MainActivity main = main(frame);
        RecyclerView list = main.findViewById(R.id.recyclerView);
        TextView banner = main.findViewById(R.id.tv_reply_name);
        // Newest first: the first page of 10 starts with the twelfth topic, and the banner must be
        // shown too.
        waitUntil(() -> list.getAdapter().getItemCount() == 10 && banner.isShown());
        assertEquals("有1条新消息", banner.getText().toString());
        assertEquals("#" + t + "12#", row(list, 0).get(0));

        BGARefreshLayout refresh = main.findViewById(R.id.refreshLayout);
        refresh.beginLoadingMore();
        waitUntil(() -> list.getAdapter().getItemCount() > 10);
        assertEquals("#" + t + "2#", row(list, 10).get(0));
        // After loading more, rows 10 to 12 are t2, t1 and mine. My row reads title, description,
        // the counts 0 and 1, and the comments link.
        assertEquals(asList("#" + t + "m#", "关于" + t + "m", "0", "1", "查看评论"), row(list, 12));
        // iv_xiala opens the comments screen. The topic travels as a serialized Topic in
        // topicBundle, which topicOf reads.
        list.findViewHolderForAdapterPosition(12).itemView.findViewById(R.id.iv_xiala).performClick();
        assertEquals(mine, topicOf(awaitStarted(CommentsForIndexActivity.class)));

        // A topic posted after the first load shows only after a refresh, which brings the list
        // back to one page of 10.
        String newest = topic(other, t + "n");
        refresh.beginRefreshing();
        waitUntil(() -> list.getAdapter().getItemCount() == 10);
        assertEquals("#" + t + "n#", row(list, 0).get(0));
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals(newest, topicOf(awaitStarted(TopicDetailActivity.class)));
        // Opening the detail counts a view on the server. server() gives values as text, hence the
        // string "1".
        waitUntil(() -> "1".equals(server(newest, me).get(0).get("view_num")));

        banner.performClick();
        awaitStarted(MessageCenterActivity.class);
        // The mine button moves the pager to page 1, whose activity the LocalActivityManager keeps
        // under "mine".
        frame.findViewById(R.id.MyBottemMineBtn).performClick();
        assertEquals(1, ((ViewPager) frame.findViewById(R.id.FramePager)).getCurrentItem());
        View mineTab = frame.getLocalActivityManager().getActivity("mine").getWindow().getDecorView();
        waitUntil(() -> texts(mineTab).contains("阿明"));
        frame.findViewById(R.id.MyBottemCreateImg).performClick();
        awaitStarted(CreateTopicActivity.class);
    }

    /** Job 9: a push handed to the Umeng stand-in shows who replied (type 3) or commented (type 2) on the feed. */
    @Test
    public void pushBanner() throws Exception {
        TestUser me = newUser("阿明");
        comment(newUser("小红"), topic(me, tag()), "沙发");
        signIn(me);
        FrameActivity frame = start(FrameActivity.class);
        TextView banner = main(frame).findViewById(R.id.tv_reply_name);
        // Pushes are sent only after the banner is up for the unread comment.
        waitUntil(banner::isShown);
        // Type 3 makes the banner read as a reply and type 2 as a comment, each with the pushed
        // nickname.
        push(3, "小刚");
        waitUntil(() -> "昵称 小刚回复了你".equals(banner.getText().toString()));
        push(2, "小李");
        waitUntil(() -> "昵称 小李评价了你".equals(banner.getText().toString()));
        assertTrue(banner.isShown());
        banner.performClick();
        awaitStarted(MessageCenterActivity.class);
        // Destroys the feed page with finish set to true. The 100 ms advanced next lets any posted
        // handler run before the text is checked.
        frame.getLocalActivityManager().destroyActivity("main", true);
        push(3, "小王");
        advance(100);
        assertEquals("昵称 小李评价了你", banner.getText().toString());   // a destroyed feed no longer takes pushes
    }

    /** Job 10: header and paged comments, like/unlike, the writer's card and topics, report, share. */
    @Test
    public void topicDetail() throws Exception {
        TestUser owner = newUser("小刚");
        TestUser writer = newUser("小王");
        TestUser me = newUser("阿明");
        String t = tag();
        String id = topic(owner, t);
        String writers = topic(writer, t + "w");
        // Eleven comments by the writer: 10 come on the first page, and the 11th only after
        // scrolling to the end.
        for (int i = 1; i <= 11; i++) {
            comment(writer, id, "评论" + i);
        }
        // The owner likes the first comment on the server's page (index 1, after the topic), so it
        // starts at one like not mine.
        call("main/addlike&replyId=" + server(id, me).get(1).get("replyId"), owner.token);
        signIn(me);
        TopicDetailActivity detail = detail(id, null);
        RecyclerView list = detail.findViewById(R.id.lv_topic_detail_comments);
        // One header row plus 10 comments makes 11 adapter items.
        waitUntil(() -> list.getAdapter().getItemCount() == 11);
        assertEquals(asList("#" + t + "#", "浏览 ", "0", "评论 ", "11", "话题主 ", "小刚", "关于" + t), row(list, 0));
        List<String> top = row(list, 1);
        // Row 1 is the newest comment, 评论11, with the owner's one like at text index 4.
        assertEquals(asList("小王", "北京大学", "评论11", "1"), asList(top.get(0), top.get(1), top.get(2), top.get(4)));
        // My like raises the count to 2 and sets is_like to 1, both on screen and on the server.
        like(list, "2", "1", id, me);
        // Scrolling to the last row and advancing 3000 ms loads the next page, which brings 评论1 as
        // row 11.
        list.smoothScrollToPosition(10);
        advance(3000);
        waitUntil(() -> list.getAdapter().getItemCount() == 12);
        assertEquals("评论1", row(list, 11).get(2));
        assertEquals("2", row(list, 1).get(4));
        // A second click takes my like back: the count returns to 1, the heart turns grey and
        // is_like is 0.
        like(list, "1", "0", id, me);
        // The avatar opens the writer's card dialog: name, school, the fixed line for no
        // signature, and the writer's topics.
        list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.iv_comments_user_img).performClick();
        waitUntil(() -> dialog() != null && texts(dialogView()).contains("小王"));
        // The 50 ms advanced lets the dialog's list lay out before its texts are read.
        advance(50);
        assertEquals(asList("小王", "北京大学", "这个家伙太懒了，什么也没留下！", "相关话题", "#" + t + "w#"),
                texts(dialogView()));
        RecyclerView related = dialogView().findViewById(R.id.recycleView_relation_topics);
        related.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals(writers, awaitStarted(TopicDetailActivity.class).getStringExtra("topicId"));

        assertEquals(asList("分享", "举报"), texts(more(detail)));
        more(detail).findViewById(R.id.tv_report).performClick();
        // bt_laji sends a report. The dialog shows 举报成功 and closes itself once the next 3000 ms
        // have passed.
        dialog().findViewById(R.id.bt_laji).performClick();
        waitUntil(() -> texts(dialogView()).contains("举报成功"));
        advance(3000);
        assertFalse(dialog().isShowing());

        // Both QQ and WeChat sharing close the share dialog. 1100 ms are advanced before each new
        // popup.
        for (int target : new int[]{R.id.share_to_qq, R.id.share_to_wechat}) {
            advance(1100);
            more(detail).findViewById(R.id.tv_share).performClick();
            Dialog share = dialog();
            share.findViewById(target).performClick();
            assertFalse(share.isShowing());
        }
        // The WeChat share is seen only through the WXApi log, whose first entry names request
        // type 2.
        assertTrue(ShadowLog.getLogsForTag("WXApi").get(0).msg.contains("request type 2"));
    }

    /** Job 10's manage rules: the creator manages the topic, pins and deletes any comment; a writer only their own. */
    @Test
    public void commentManagement() throws Exception {
        TestUser owner = newUser("小刚");
        TestUser writer = newUser("小王");
        TestUser other = newUser("小李");
        String id = topic(owner, tag());
        // Posted in the order w1, w2, o1, o2. The list shows newest first, so rows 1 to 4 are o2,
        // o1, w2, w1.
        comment(writer, id, "w1");
        comment(writer, id, "w2");
        comment(other, id, "o1");
        comment(other, id, "o2");
        signIn(owner);
        // from=MainActivity must reach the manage screen unchanged.
        TopicDetailActivity detail = detail(id, "MainActivity");
        RecyclerView list = detail.findViewById(R.id.lv_topic_detail_comments);
        waitUntil(() -> list.getAdapter().getItemCount() == 5);
        // The creator's popup offers 管理话题 instead of 举报.
        assertEquals(asList("管理话题", "分享"), texts(more(detail)));
        more(detail).findViewById(R.id.tv_create_topic).performClick();
        Intent manage = awaitStarted(TopicManageActivity.class);
        assertEquals(id, manage.getStringExtra("topicId"));
        assertEquals("MainActivity", manage.getStringExtra("from"));

        // In the manage dialog, bt_take_photo pins and bt_phone_photos deletes. Pinning row 4 (w1)
        // moves it to row 1 with the top marker, so the rows read w1, o2, o1, w2. Deleting row 2
        // then removes o2.
        manageRow(list, 4, R.id.bt_take_photo);
        waitUntil(() -> list.getAdapter().getItemCount() == 5 && "w1".equals(row(list, 1).get(2)));
        assertTrue(list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.iv_placetop).isShown());
        manageRow(list, 2, R.id.bt_phone_photos);
        waitUntil(() -> list.getAdapter().getItemCount() == 4);
        // The server keeps the pinned w1 first, then o1 and w2.
        assertEquals(asList("w1", "o1", "w2"), contents(id, owner));

        signIn(writer);
        RecyclerView mine = detail(id, null).findViewById(R.id.lv_topic_detail_comments);
        waitUntil(() -> mine.getAdapter().getItemCount() == 4);
        // As the writer, rows 1 and 3 (w1 and w2) show the manage control and row 2 (o1) does not.
        // row() scrolls each into view first.
        for (int i = 1; i <= 3; i++) {
            row(mine, i);
            assertEquals(i != 2, mine.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.rl_topic_manage).isShown());
        }
        // The writer's manage dialog has no pin entry. Deleting row 3 (w2) leaves w1 and o1.
        assertFalse(manageRow(mine, 3, R.id.bt_phone_photos).findViewById(R.id.bt_take_photo).isShown());
        waitUntil(() -> mine.getAdapter().getItemCount() == 3);
        assertEquals(asList("w1", "o1"), contents(id, writer));
    }

    /** Job 14: hot topics on open, a keyword search, and a pick handed back to the caller. */
    @Test
    public void searchTopics() throws Exception {
        TestUser me = newUser("阿明");
        String t = tag();
        String first = topic(me, t + "a");
        topic(me, t + "b");
        signIn(me);
        SearchTopicActivity search = start(SearchTopicActivity.class);
        ListView topics = search.findViewById(R.id.lv_topics);
        List<String> hot = new ArrayList<>();
        // The hot list is read from the server's own route and wrapped in # the way the list shows
        // titles.
        for (JsonElement x : call("main/hottopic", me.token).getAsJsonArray("data")) {
            hot.add("#" + x.getAsJsonObject().get("title").getAsString() + "#");
        }
        waitUntil(() -> topics.getAdapter().getCount() == hot.size());
        // Only laid-out children exist in a ListView, so the shown rows are compared as a prefix
        // of the hot list.
        List<String> shown = rows(topics);
        assertFalse(shown.isEmpty());
        assertEquals(hot.subList(0, shown.size()), shown);
        ((EditText) search.findViewById(R.id.et_search)).setText(t);
        // Typing alone runs the search, with no button. The two matching topics show newest first.
        waitUntil(() -> topics.getAdapter().getCount() == 2);
        assertEquals(asList("#" + t + "b#", "#" + t + "a#"), rows(topics));
        // Picking row 1, the older t+a, finishes the screen with RESULT_OK, the topic's id and its
        // title.
        topics.performItemClick(topics.getChildAt(1), 1, 1);
        assertTrue(search.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(search).getResultCode());
        assertEquals(first, shadowOf(search).getResultIntent().getStringExtra("topicId"));
        assertEquals(t + "a", shadowOf(search).getResultIntent().getStringExtra("topicTitle"));
    }

    /** Job 15: a picked and cropped picture, name, description, anonymous; uploaded, created, shown, shared, in the feed. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void createTopic() throws Exception {
        TestUser me = newUser("阿明");
        signIn(me);
        CreateTopicActivity create = start(CreateTopicActivity.class);
        create.findViewById(R.id.iv_topic_view).performClick();
        // bt_phone_photos starts the gallery picker. It is built as a real activity so its own
        // result handling runs.
        dialog().findViewById(R.id.bt_phone_photos).performClick();
        PhotoPickActivity pick = Robolectric.buildActivity(PhotoPickActivity.class,
                awaitStarted(PhotoPickActivity.class)).setup().get();
        File photo = png(new File(create.getCacheDir(), "pick.png"));
        // The picker's next started activity is answered with the generated PNG's file uri, which
        // leads on to uCrop.
        shadowOf(pick).receiveResult(shadowOf(pick).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(photo)));
        // Once the crop result is back, the camera placeholder is hidden.
        byte[] cropped = crop(create, awaitStarted(UCropActivity.class));
        assertFalse(create.findViewById(R.id.iv_cameral).isShown());

        // 50 copies of a two-character word make exactly 100 characters, the counter's limit.
        String desc = String.join("", Collections.nCopies(50, "描述"));
        ((EditText) create.findViewById(R.id.et_topic_name)).setText("新题");
        ((EditText) create.findViewById(R.id.et_topic_descript)).setText(desc);
        assertEquals("100/100", ((TextView) create.findViewById(R.id.tv_limitNum)).getText().toString());
        // iv_hide_name_create makes the topic anonymous: is_anony 1 on the server and 匿名 in the
        // header.
        create.findViewById(R.id.iv_hide_name_create).performClick();
        create.findViewById(R.id.bt_makesure_create).performClick();
        Intent opened = awaitStarted(TopicDetailActivity.class);
        assertTrue(create.isFinishing());
        String id = opened.getStringExtra("topicId");
        // Running the started detail shows its share dialog at once after creating.
        TopicDetailActivity detail = (TopicDetailActivity) open(opened);
        Dialog share = dialog();
        assertEquals(asList("分享到", "QQ空间", "微信好友", "朋友圈"), texts(dialogView()));
        share.findViewById(R.id.share_to_pengyouquan).performClick();
        assertFalse(share.isShowing());
        RecyclerView list = detail.findViewById(R.id.lv_topic_detail_comments);
        waitUntil(() -> ((TextView) detail.findViewById(R.id.tv_topic_title)).length() > 0);
        // The new topic has 0 views and 0 comments. Its row ends with 匿名 and the full description.
        assertEquals(asList("#新题#", "浏览 ", "0", "评论 ", "0", "话题主 ", "阿明", "匿名", desc), row(list, 0));

        Map<String, String> held = server(id, me).get(0);
        assertEquals("1", held.get("is_anony"));
        // topic_img must be the uploaded file, serving exactly the bytes handed back as the crop
        // result.
        assertTrue(held.get("topic_img").startsWith("http://cdn.example/"));
        try (InputStream in = new URL(held.get("topic_img")).openStream()) {
            assertArrayEquals(cropped, in.readAllBytes());
        }
        // A freshly started frame lists the new topic first.
        RecyclerView feed = main(start(FrameActivity.class)).findViewById(R.id.recyclerView);
        waitUntil(() -> feed.getAdapter().getItemCount() > 0);
        assertEquals("#新题#", row(feed, 0).get(0));
    }

    /** Job 15's rules: a picture is needed (camera, a failed crop), names of at least 2 and descriptions of 5. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void createTopicChecks() throws Exception {
        signIn(newUser("阿明"));
        CreateTopicActivity create = start(CreateTopicActivity.class);
        EditText name = create.findViewById(R.id.et_topic_name);
        EditText desc = create.findViewById(R.id.et_topic_descript);
        // The name has 12 characters, the upper bound, and the description 5, the lower one, so
        // only the missing picture fails at first.
        name.setText("十二个字的话题名字刚好长");
        desc.setText("五个字描述");
        // Confirming the missing-picture dialog, whose button reads 立刻上传, leads to the picture
        // dialog used next.
        assertEquals("立刻上传", answer(create, "您没有上传照片哦！"));
        dialog().findViewById(R.id.bt_take_photo).performClick();
        // bt_take_photo starts the camera for a result with EXTRA_OUTPUT set. The test writes a
        // PNG at that path itself before answering.
        Intent camera = shadowOf(create).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        Uri shot = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        png(new File(shot.getPath()));
        shadowOf(create).receiveResult(camera, Activity.RESULT_OK, null);
        Intent crop = awaitStarted(UCropActivity.class);
        assertEquals(shot, crop.getParcelableExtra(UCrop.EXTRA_INPUT_URI));
        // A uCrop error shows the parse-error toast and keeps no picture, so the same crop intent
        // is then answered with success.
        shadowOf(create).receiveResult(crop, UCrop.RESULT_ERROR, new Intent());
        assertEquals("图片解析出错，请重试!", ShadowToast.getTextOfLatestToast());
        crop(create, crop);

        // A one-character name fails and the field is cleared. A four-character description then
        // fails and is cleared too.
        name.setText("话");
        answer(create, "话题名字规定在2-12字之间，\n请按要求填写。");
        assertEquals("", name.getText().toString());
        name.setText("十二个字的话题名字刚好长");
        desc.setText("四个字啊");
        answer(create, "话题描述规定在5-100个字之间！");
        assertEquals("", desc.getText().toString());
        desc.setText("五个字描述");
        // With every rule met, creating goes through and opens the detail.
        create.findViewById(R.id.bt_makesure_create).performClick();
        awaitStarted(TopicDetailActivity.class);
        advance(10000);   // past the time limit: no timeout after a success
        assertNotEquals("网络不给力,请稍后再试!", ShadowToast.getTextOfLatestToast());
    }

    /** Job 16: the manage screen shows the topic, saves a changed non-empty description, deletes it; the feed reloads. */
    @Test
    public void manageTopic() throws Exception {
        TestUser me = newUser("阿明");
        String t = tag();
        // Made before the managed topic, so once that one is deleted, this one heads the feed.
        topic(me, t + "x");
        String id = topic(me, t);
        signIn(me);
        // Built through an ActivityController so the frame can be paused and resumed later.
        ActivityController<FrameActivity> frame = Robolectric.buildActivity(FrameActivity.class).setup();
        RecyclerView feed = main(frame.get()).findViewById(R.id.recyclerView);
        waitUntil(() -> feed.getAdapter().getItemCount() > 1);
        assertEquals("#" + t + "#", row(feed, 0).get(0));

        TopicManageActivity manage = start(TopicManageActivity.class,
                intent(TopicManageActivity.class, "topicId", id, "from", "MainActivity"));
        TextView desc = manage.findViewById(R.id.tv_topic_descript);
        waitUntil(() -> desc.length() > 0);
        assertEquals(asList("详情", "话题管理", "#" + t + "#", "关于" + t, "阿明", "删除话题"),
                texts(manage.getWindow().getDecorView()));
        manage.findViewById(R.id.iv_update_topic).performClick();
        Intent editing = awaitStarted(UpdateTopicDescActivity.class);
        UpdateTopicDescActivity edit = (UpdateTopicDescActivity) open(editing);
        EditText text = edit.findViewById(R.id.et_desc);
        assertEquals("关于" + t, text.getText().toString());
        assertFalse(edit.findViewById(R.id.tv_go).isClickable());   // nothing changed yet
        // An emptied description keeps tv_go unclickable. Only a changed, non-empty text enables
        // it.
        text.setText("");
        assertFalse(edit.findViewById(R.id.tv_go).isClickable());
        text.setText("新的话题描述");
        // The counter counts characters: 新的话题描述 has 6.
        assertEquals("6/100", ((TextView) edit.findViewById(R.id.tv_limitNum)).getText().toString());
        edit.findViewById(R.id.tv_go).performClick();
        waitUntil(edit::isFinishing);
        // The edit screen's result is handed back to the manage screen by hand. The new
        // description then shows there and is kept on the server.
        shadowOf(manage).receiveResult(editing, shadowOf(edit).getResultCode(), shadowOf(edit).getResultIntent());
        assertEquals("新的话题描述", desc.getText().toString());
        assertEquals("新的话题描述", server(id, me).get(0).get("desc"));

        manage.findViewById(R.id.bt_delete_topic).performClick();
        assertEquals(asList("确定要删除该话题?", "（删除之后评论内容将全部消失）", "取消", "删除"),
                texts(dialogView()));
        // Confirming deletes on the server. Begun from MainActivity, it goes back to
        // FrameActivity.
        dialog().findViewById(R.id.bt_positive).performClick();
        awaitStarted(FrameActivity.class);
        assertTrue(manage.isFinishing());
        // The server answers 话题不存在 for the deleted id.
        assertEquals("话题不存在", call("main/managetopic&topicId=" + id, me.token).get("message").getAsString());
        // On resume the feed reloads without the deleted topic, and FrameActivity.refreshTopic is
        // false afterwards.
        frame.pause().resume();
        waitUntil(() -> ("#" + t + "x#").equals(row(feed, 0).get(0)));
        assertFalse(FrameActivity.refreshTopic);
    }

    /** Job 16's branches: a delete goes back to the created list when managed from there, else only closes. */
    @Test
    public void deleteReturnsWhereManagingBegan() throws Exception {
        TestUser me = newUser("阿明");
        String id = topic(me, tag());
        String other = topic(me, tag());
        signIn(me);
        // The flag is static and so shared across tests, so it is reset first. A delete not begun
        // from the feed must leave it false.
        FrameActivity.refreshTopic = false;
        // from=TopicsOfCreateActivity passes from the detail to the manage screen, so the delete
        // then opens the created-topics list.
        TopicDetailActivity detail = detail(id, "TopicsOfCreateActivity");
        waitUntil(() -> ((TextView) detail.findViewById(R.id.tv_topic_master)).length() > 0);
        more(detail).findViewById(R.id.tv_create_topic).performClick();
        delete((TopicManageActivity) open(awaitStarted(TopicManageActivity.class)));
        awaitStarted(TopicsOfCreateActivity.class);

        // With no from extra, the delete only finishes the screen and starts nothing.
        TopicManageActivity manage = delete(start(TopicManageActivity.class,
                intent(TopicManageActivity.class, "topicId", other)));
        waitUntil(manage::isFinishing);
        assertNull(nextStarted());
        assertFalse(FrameActivity.refreshTopic);
    }

    /** Job 17: my created and my joined topics, paged; rows open the topic, tv_manage opens managing. */
    @Test
    public void myCreatedAndJoinedTopics() throws Exception {
        TestUser me = newUser("阿明");
        TestUser other = newUser("小红");
        String t = tag();
        String created = null;
        String joined = null;
        for (int i = 1; i <= 11; i++) {
            created = topic(me, t + "c" + i);
            joined = topic(other, t + "j" + i);
            comment(me, joined, "来了");
        }
        signIn(me);
        // Created rows show newest first: title, 管理, description and two counts of 0.
        RecyclerView list = pagedList(start(TopicsOfCreateActivity.class), t + "c");
        assertEquals(asList("#" + t + "c11#", "管理", "关于" + t + "c11", "0", "0"), row(list, 0));
        View first = list.findViewHolderForAdapterPosition(0).itemView;
        first.performClick();
        Intent opened = awaitStarted(TopicDetailActivity.class);
        assertEquals(created, opened.getStringExtra("topicId"));
        assertEquals("TopicsOfCreateActivity", opened.getStringExtra("from"));
        // The 管理 link inside the row opens managing rather than the detail.
        first.findViewById(R.id.tv_manage).performClick();
        assertEquals(created, awaitStarted(TopicManageActivity.class).getStringExtra("topicId"));

        RecyclerView parts = pagedList(start(TopicsOfJoinActivity.class), t + "j");
        // Joined rows have no 管理, and their second count is my one comment.
        assertEquals(asList("#" + t + "j11#", "关于" + t + "j11", "0", "1"), row(parts, 0));
        parts.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals(joined, awaitStarted(TopicDetailActivity.class).getStringExtra("topicId"));
    }

    // ---- helpers ----

    private static String tag() {
        // nanoTime modulo 60,000,000,000 wraps every 60 s. In base 36 it takes at most 7 digits,
        // since 36^7 = 78,364,164,096 exceeds the modulus, so "t" + 7 digits + "c11" stays within
        // 12 characters.
        return "t" + Long.toString(System.nanoTime() % 60000000000L, 36);
    }

    /**
     * Route strings are plain URLs, so Chinese titles and contents are encoded with this first.
     */
    private static String enc(String s) throws Exception {
        return URLEncoder.encode(s, "UTF-8");
    }

    /**
     * Reads the varargs as key, value pairs, so callers pass an even count. A null value, such as
     * from in detail(), is put as a null extra.
     */
    private static Intent intent(Class<?> cls, String... extras) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), cls);
        for (int i = 0; i < extras.length; i += 2) {
            intent.putExtra(extras[i], extras[i + 1]);
        }
        return intent;
    }

    /** A topic made through the server's own route; returns its id. */
    private static String topic(TestUser u, String title) throws Exception {
        // No picture and is_anony 0, so the owner's name shows. The description is 关于 plus the
        // title, which the tests assert.
        return call("main/createtopic&title=" + enc(title) + "&desc=" + enc("关于" + title)
                + "&topic_img=&is_anony=0", u.token).get("topicId").getAsString();
    }

    private static void comment(TestUser u, String topicId, String content) throws Exception {
        // A comment without a picture, posted as that user.
        call("main/addretp&topicId=" + topicId + "&content=" + enc(content) + "&reply_img=", u.token);
    }

    /** gettopicdetail as the server answers a user: the topic, then its first page of comments, values as text. */
    private static List<Map<String, String>> server(String topicId, TestUser u) {
        try {
            // page=0 is the first page. The topic goes first, so the i-th comment lands at index
            // i.
            JsonObject answer = call("main/gettopicdetail&topicId=" + topicId + "&page=0", u.token);
            JsonArray all = new JsonArray();
            all.add(answer.get("topic"));
            all.addAll(answer.getAsJsonArray("commentsList"));
            List<Map<String, String>> out = new ArrayList<>();
            for (JsonElement x : all) {
                Map<String, String> m = new HashMap<>();
                // Each value becomes its JSON text with quotes stripped, so numbers and strings
                // both compare as plain text such as "1".
                x.getAsJsonObject().entrySet().forEach(e -> m.put(e.getKey(), e.getValue().toString().replace("\"", "")));
                out.add(m);
            }
            return out;
        } catch (Exception e) {
            // Wrapped unchecked so the helper can be called inside waitUntil lambdas.
            throw new IllegalStateException(e);
        }
    }

    private static List<String> contents(String topicId, TestUser u) {
        List<String> out = new ArrayList<>();
        // Skips the topic at index 0, leaving the comment texts in the server's order.
        server(topicId, u).stream().skip(1).forEach(c -> out.add(c.get("reply_content")));
        return out;
    }

    private static String topicOf(Intent intent) {
        // Reads the Topic that the comments screen receives in topicBundle.
        return ((Topic) intent.getBundleExtra("topicBundle").getSerializable("topic")).getTopicId();
    }

    private static void push(int type, String nickname) throws Exception {
        // Delivers a UMessage whose extra.msgtype holds type, nickname and an empty head_img. The
        // nickname is spliced into the JSON as is, so it must contain no quotes.
        PushAgent.getInstance(RuntimeEnvironment.getApplication()).deliver(new UMessage(new JSONObject(
                "{\"extra\":{\"msgtype\":{\"type\":" + type + ",\"nickname\":\"" + nickname + "\",\"head_img\":\"\"}}}")));
    }

    /** The feed page; Robolectric's activity shadow answers getParent() from its own field, which Android sets. */
    private static MainActivity main(FrameActivity frame) {
        // The feed page is kept under "main". Setting its parent lets the feed's getParent() reach
        // the frame.
        MainActivity main = (MainActivity) frame.getLocalActivityManager().getActivity("main");
        shadowOf(main).setParent(frame);
        return main;
    }

    private static TopicDetailActivity detail(String topicId, String from) {
        // A null from is passed on as a null extra.
        return start(TopicDetailActivity.class, intent(TopicDetailActivity.class, "topicId", topicId, "from", from));
    }

    private static Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }

    private static View dialogView() {
        return dialog().getWindow().getDecorView();
    }

    /** Opens the topic's "more" popup (iv_more) and returns its content. */
    private static View more(TopicDetailActivity detail) {
        // 1100 ms are advanced before every more click, like the other repeated clicks here.
        advance(1100);
        detail.findViewById(R.id.iv_more).performClick();
        // The popup's content is the latest PopupWindow Robolectric recorded for the app.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    /** Clicks the first comment's heart: the count and heart shown follow, and so does the server. */
    private static void like(RecyclerView list, String count, String liked, String topicId, TestUser u) {
        View r = list.findViewHolderForAdapterPosition(1).itemView;
        advance(1100);
        r.findViewById(R.id.ll_prise).performClick();
        waitUntil(() -> count.equals(((TextView) r.findViewById(R.id.tv_comments_praise_num)).getText().toString()));
        // The heart's resource tells the two states apart: lovered when liked, love_hui when not.
        assertEquals("1".equals(liked) ? R.drawable.lovered : R.drawable.love_hui,
                shadowOf(((ImageView) r.findViewById(R.id.iv_comments_praise_num)).getDrawable()).getCreatedFromResId());
        // The same comment sits at index 1 on the server, first after the topic.
        Map<String, String> after = server(topicId, u).get(1);
        assertEquals(asList(count, liked), asList(after.get("likeNum"), after.get("is_like")));
    }

    /** Opens a comment row's manage dialog and clicks one of its entries; returns the dialog. */
    private static Dialog manageRow(RecyclerView list, int position, int entry) {
        // Scrolls the row into view first so its view holder exists.
        row(list, position);
        list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.rl_topic_manage).performClick();
        dialog().findViewById(entry).performClick();
        // Returns the latest dialog after the click, so callers can check which entries it showed.
        return dialog();
    }

    /** Waits for the manage screen's topic, then deletes it through the confirm dialog. */
    private static TopicManageActivity delete(TopicManageActivity manage) {
        // The creator text appears once the topic has loaded, and only then is the delete started.
        waitUntil(() -> ((TextView) manage.findViewById(R.id.tv_topic_creator)).length() > 0);
        manage.findViewById(R.id.bt_delete_topic).performClick();
        dialog().findViewById(R.id.bt_positive).performClick();
        return manage;
    }

    /** A screen's list of 11 topics named prefix1..11: first page of 10, then the last by scrolling to the end. */
    private static RecyclerView pagedList(Activity screen, String prefix) {
        RecyclerView list = screen.findViewById(R.id.recyclerView);
        // 10 rows make a full first page. Scrolling to row 9 and advancing 3000 ms loads the 11th,
        // the oldest, prefix1.
        waitUntil(() -> list.getAdapter().getItemCount() == 10);
        list.smoothScrollToPosition(9);
        advance(3000);
        waitUntil(() -> list.getAdapter().getItemCount() == 11);
        assertEquals("#" + prefix + "1#", row(list, 10).get(0));
        // Scrolls back so row 0's holder exists for the caller.
        row(list, 0);
        return list;
    }

    /** Clicks create, checks the one-button dialog's message, confirms it; returns the button's text. */
    private static String answer(CreateTopicActivity create, String message) {
        create.findViewById(R.id.bt_makesure_create).performClick();
        // tv_message and bt_positive are the one-button dialog's views.
        assertEquals(message, ((TextView) dialog().findViewById(R.id.tv_message)).getText().toString());
        TextView positive = dialog().findViewById(R.id.bt_positive);
        positive.performClick();
        return positive.getText().toString();
    }

    /** Answers the uCrop screen the app started with a PNG at the app's destination; returns its bytes. */
    private static byte[] crop(Activity activity, Intent crop) throws Exception {
        // The PNG is written at the output uri the app gave uCrop, so the app reads it as the
        // crop.
        Uri out = crop.getParcelableExtra(UCrop.EXTRA_OUTPUT_URI);
        byte[] bytes = Files.readAllBytes(png(new File(out.getPath())).toPath());
        shadowOf(activity).receiveResult(crop, Activity.RESULT_OK, new Intent().putExtra(UCrop.EXTRA_OUTPUT_URI, out));
        return bytes;
    }

    private static File png(File file) throws Exception {
        file.getParentFile().mkdirs();
        // A 64×36 solid-colour bitmap saved as PNG at quality 100: a small lossless file whose
        // bytes can be compared after upload.
        Bitmap bitmap = Bitmap.createBitmap(64, 36, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.rgb(200, 60, 20));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /** The shown texts of a list's row, scrolled into view once it is laid out. */
    private static List<String> row(RecyclerView list, int position) {
        // Each try scrolls and advances 50 ms, until the row is laid out and so has a view holder.
        waitUntil(() -> {
            list.scrollToPosition(position);
            advance(50);
            return list.findViewHolderForAdapterPosition(position) != null;
        });
        return texts(list.findViewHolderForAdapterPosition(position).itemView);
    }

    /** The shown rows' texts of a ListView. */
    private static List<String> rows(ListView list) {
        // Advances 50 ms for layout, then gathers texts from the ListView's current children only.
        advance(50);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            out.addAll(texts(list.getChildAt(i)));
        }
        return out;
    }
}
