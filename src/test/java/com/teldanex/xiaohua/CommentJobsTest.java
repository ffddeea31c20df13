/*
 * Robolectric tests that run the comment screens against the campus server replacement. Each test
 * builds its data with direct server calls through the helpers at the bottom: users, a topic,
 * comments, replies and likes. It then signs in the viewing user, starts an activity and pumps the
 * main looper until the server's answers are drawn. Assertions check both the drawn views (through
 * texts, findRow and text) and the server's own state read back with further calls. Row lookups
 * scroll the RecyclerView and force a measure and layout with settle before any child view is
 * inspected.
 */
package com.teldanex.xiaohua;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.qiniu.android.storage.UploadManager;
import com.teldanex.xiaohua.AppDriver.TestUser;
import com.teldanex.xiaohua.module.bean.Topic;
import com.teldanex.xiaohua.module.bean.TopicComments;
import com.teldanex.xiaohua.utils.EmotionParser;
import com.teldanex.xiaohua.view.activity.CommentsDetailActivity;
import com.teldanex.xiaohua.view.activity.CommentsForIndexActivity;
import com.teldanex.xiaohua.view.activity.EditCommentsActivity;
import com.teldanex.xiaohua.view.activity.ImageBrowserActivity;
import com.teldanex.xiaohua.view.activity.SearchTopicActivity;
import com.teldanex.xiaohua.view.activity.TopicDetailActivity;

import cn.finalteam.galleryfinal.PhotoPickActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.Arrays;

import static com.teldanex.xiaohua.AppDriver.*;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 11-13 and 24: a topic's comments, comment detail, writing a comment, viewing comment pictures. */
@RunWith(RobolectricTestRunner.class)
public class CommentJobsTest {
    /**
     * A UTF-16 surrogate pair, so the String holds two chars for one emoji. The emojiPanel test
     * shows that the first icon of the panel inserts exactly this text.
     */
    private static final String SMILE = "\uD83D\uDE01";

    @Before
    public void server() throws Exception {
        // Polls the proxy port 300 times, 100 ms apart, so each test waits at most about 30 s for
        // the server before failing.
        awaitServer();
    }

    /** Job 11: from the feed's comments arrow, a topic's comments paged, like/unlike, a row and a picture open. */
    @Test
    public void topicCommentsFromFeed() throws Exception {
        // All three users are registered through the server's SMS and profile routes. Only "me" is
        // signed into the app; the others act through direct calls.
        TestUser owner = newUser("话题主"), other = newUser("路人甲"), me = newUser("我");
        String topicId = topic(owner, "期末考试");
        // Ten plain comments plus the picture comment make eleven, one more than a page of ten, so
        // the second page later holds exactly one row.
        for (int i = 1; i <= 10; i++) {
            comment(other, topicId, "评论" + i, "");
        }
        // reply_img is a comma-separated list of addresses. The image browser below must receive
        // them in this order.
        comment(other, topicId, "有图", "http://cdn.example/a,http://cdn.example/b");
        // newest takes index 0 of commentsList, which is the picture comment posted last. Liking
        // it here as "me" makes the later tap on its like an unlike.
        String liked = newest(topicId, me).get("replyId").getAsString();
        call("main/addlike&replyId=" + liked, me.token);
        // Signing in after the setup calls stores me's fresh token, personal info and login in
        // Repository for the screen to use.
        signIn(me);
        Bundle bundle = new Bundle();
        // The screen reads a serialized Topic from a bundle under "topicBundle", so the server's
        // topic detail is turned into that bean with Gson.
        bundle.putSerializable("topic", new Gson().fromJson(call("main/gettopicdetail&topicId=" + topicId, me.token)
                .get("topic"), Topic.class));
        CommentsForIndexActivity screen = start(CommentsForIndexActivity.class,
                intent(CommentsForIndexActivity.class).putExtra("topicBundle", bundle));
        RecyclerView list = screen.findViewById(R.id.lv_comments);
        waitUntil(() -> list.getAdapter().getItemCount() == 11);   // header + first page of 10
        settle(list);
        // The header shows the title wrapped in # and the description that topic() builds from the
        // title.
        assertTrue(texts(list).containsAll(Arrays.asList("#期末考试#", "期末考试的讨论", "有图")));
        // Scrolling to position 10, the last of the eleven items, puts the end of the list in view
        // before the idle scroll state is reported.
        list.scrollToPosition(10);
        settle(list);
        list.onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);   // the scroll comes to rest at the end
        // Header plus all eleven comments gives twelve items.
        waitUntil(() -> list.getAdapter().getItemCount() == 12);

        // The picture comment was already liked by me, so this tap takes the like back: 1 becomes
        // 0.
        View withPics = row(list, "有图");
        withPics.findViewById(R.id.ll_prise).performClick();
        waitUntil(() -> "0".equals(text(withPics, R.id.tv_comments_praise_num)));
        // The newest plain comment has no likes, so the tap counts 0 up to 1.
        View plain = row(list, "评论10");
        plain.findViewById(R.id.ll_prise).performClick();
        waitUntil(() -> "1".equals(text(plain, R.id.tv_comments_praise_num)));
        plain.performClick();
        Intent opened = awaitStarted(CommentsDetailActivity.class);
        assertEquals("评论10", ((TopicComments) opened.getBundleExtra("commentsBundle").getSerializable("comments"))
                .getReply_content());
        // The row is looked up again because findRow scrolled the list since then. Tapping the
        // second picture (position 1) must open the browser at index 1 with both addresses.
        GridView pictures = row(list, "有图").findViewById(R.id.gv_comments_imgs);
        pictures.performItemClick(pictures.getChildAt(1), 1, 1);
        Intent browser = awaitStarted(ImageBrowserActivity.class);
        assertEquals(Arrays.asList("http://cdn.example/a", "http://cdn.example/b"),
                browser.getStringArrayListExtra("images"));
        assertEquals(1, browser.getIntExtra("index", 0));
    }

    /** Job 12: a comment opened from a message: replies with third-level ones, each row's "more" and fold, likers,
     *  like and unlike of the comment and of a reply, reply, card. */
    @Test
    public void commentDetail() throws Exception {
        TestUser owner = newUser("话题主"), author = newUser("作者"), fan = newUser("粉丝"), me = newUser("我");
        String topicId = topic(owner, "食堂");
        comment(author, topicId, "二食堂最好吃", "");
        JsonObject c = newest(topicId, me);
        // reply() returns each reply's reply2Id, which the third-level calls below need.
        String a = reply(fan, c, "同意楼主"), b = reply(fan, c, "不同意");
        // Five third-level lines under each reply, more than the three a row shows at first.
        for (int i = 1; i <= 5; i++) {
            call("main/addthirdry&reply2Id=" + a + "&content=" + enc("三楼" + i), author.token);
            call("main/addthirdry&reply2Id=" + b + "&content=" + enc("四楼" + i), author.token);
        }
        // The fan's like gives the comment a like count of 1 before the screen opens.
        call("main/addlike&replyId=" + id(c), fan.token);
        signIn(me);
        // Opened as a message opens it, by replyId only, so the screen has to load the comment
        // itself.
        CommentsDetailActivity screen = openComment(c, false);
        waitUntil(() -> "二食堂最好吃".equals(text(screen, R.id.tv_comments_script)));
        // 12 is the two replies plus the ten third-level lines; the like count 1 is the fan's
        // like.
        assertEquals(Arrays.asList("作者", "12", "1"), Arrays.asList(text(screen, R.id.tv_comments_user_name),
                text(screen, R.id.tv_comments_num), text(screen, R.id.tv_praise_num)));
        RecyclerView replies = screen.findViewById(R.id.recyclerView_comments);
        // Each reply row first lists only the three oldest third-level lines, as author name,
        // colon and text.
        assertEquals(Arrays.asList("作者:三楼1", "作者:三楼2", "作者:三楼3"),
                texts(row(replies, "同意楼主").findViewById(R.id.ll_dynamic)));
        row(replies, "同意楼主").findViewById(R.id.tv_dot).performClick();
        waitUntil(() -> texts(row(replies, "同意楼主")).containsAll(Arrays.asList("作者:三楼4", "作者:三楼5")));
        row(replies, "不同意").findViewById(R.id.tv_dot).performClick();   // each row asks for its own next page
        waitUntil(() -> texts(row(replies, "不同意")).contains("作者:四楼5"));
        row(replies, "同意楼主").findViewById(R.id.iv_folder).performClick();
        assertEquals(3, ((ViewGroup) row(replies, "同意楼主").findViewById(R.id.ll_dynamic)).getChildCount());
        // Runs one second of delayed messages before the next tap on the same row.
        advance(1000);
        row(replies, "同意楼主").findViewById(R.id.tv_dot).performClick();   // folded back, "more" shows that page again
        waitUntil(() -> texts(row(replies, "同意楼主")).contains("作者:三楼5"));
        row(replies, "同意楼主").findViewById(R.id.iv_prise).performClick();
        waitUntil(() -> "1".equals(text(row(replies, "同意楼主"), R.id.tv_prise)));
        advance(1000);
        row(replies, "同意楼主").findViewById(R.id.iv_prise).performClick();   // a second tap takes the like back
        waitUntil(() -> "0".equals(text(row(replies, "同意楼主"), R.id.tv_prise)));

        // The likers tab replaces the reply list; it must list the fan who liked the comment.
        screen.findViewById(R.id.ll_prise).performClick();
        waitUntil(() -> texts(screen.findViewById(R.id.fl_container)).contains("粉丝"));
        // Me has not liked the comment yet, so the heart goes 1 to 2, and the next tap takes it
        // back to 1.
        screen.findViewById(R.id.iv_heart).performClick();
        waitUntil(() -> "2".equals(text(screen, R.id.tv_praise_num)));
        screen.findViewById(R.id.iv_heart).performClick();
        waitUntil(() -> "1".equals(text(screen, R.id.tv_praise_num)));

        EditText input = screen.findViewById(R.id.et_comments);
        input.setText("我也觉得");
        // The cursor is placed at the end, so the emoji lands after the typed text.
        input.setSelection(input.length());
        screen.findViewById(R.id.iv_emoji).performClick();
        GridView emoji = emojiPage(screen, 0);
        emoji.performItemClick(emoji.getChildAt(0), 0, 0);
        screen.findViewById(R.id.iv_emoji).performClick();   // back to the keyboard: the panel hides
        screen.findViewById(R.id.tv_send_comments).performClick();
        waitUntil(() -> "回复成功".equals(ShadowToast.getTextOfLatestToast()));
        // index 0 of the detail list is the newest reply, so the text must have been sent with the
        // emoji appended.
        assertEquals("我也觉得" + SMILE, at(detail(id(c), me), "list", 0).get("reply_content").getAsString());
        // Back on the replies tab, the count shows 13: the 12 above plus the new reply.
        screen.findViewById(R.id.ll_comments).performClick();
        assertEquals("13", text(screen, R.id.tv_comments_num));
        waitUntil(() -> findRow(screen.findViewById(R.id.recyclerView_comments), "我也觉得" + SMILE) != null);

        // Tapping the author's avatar shows a card dialog that must name the author.
        screen.findViewById(R.id.iv_comments_user_img).performClick();
        waitUntil(() -> ShadowDialog.getLatestDialog() != null
                && texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("作者"));
    }

    /** Job 12: after a second page of replies or likers, leaving the tab and coming back shows the first page again. */
    @Test
    public void commentDetailPagesReloadFromFirstPage() throws Exception {
        // Eleven replies and eleven likers, each one past a page of ten. Every liker is a fresh
        // user so each like counts.
        TestUser owner = newUser("馆主"), me = newUser("我");
        String topicId = topic(owner, "图书馆");
        comment(owner, topicId, "占座", "");
        JsonObject c = newest(topicId, me);
        for (int i = 1; i <= 11; i++) {
            reply(owner, c, "回复" + i);
            call("main/addlike&replyId=" + id(c), newUser("赞" + i).token);
        }
        signIn(me);
        CommentsDetailActivity screen = openComment(c, false);
        // Replies are newest first, so "回复11" is on the first page and "回复1" on the second.
        // Leaving means the likers tab; coming back means the replies tab.
        secondPageThenBack(screen, "回复11", "回复1", R.id.ll_prise, R.id.ll_comments);
        advance(1000);
        // Switches to the likers tab before the second round. There "赞11" is first and "赞1"
        // second, and the two tabs swap roles.
        screen.findViewById(R.id.ll_prise).performClick();
        advance(100);
        secondPageThenBack(screen, "赞11", "赞1", R.id.ll_comments, R.id.ll_prise);
    }

    /** Loads the shown tab's second page, leaves the tab and comes back; the first page shows again. */
    private static void secondPageThenBack(Activity screen, String first, String second, int away, int back) {
        RecyclerView list = screen.findViewById(R.id.recyclerView_comments);
        waitUntil(() -> findRow(list, first) != null);
        // Scrolling to the last item, then reporting the idle state, is what asks the screen for
        // the next page.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        settle(list);
        list.onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);
        waitUntil(() -> findRow(list, second) != null);
        screen.findViewById(away).performClick();
        advance(100);
        screen.findViewById(back).performClick();
        // The list is looked up again by id after the tab switch. findRow scans every item, so
        // this only waits for the first-page row to show.
        waitUntil(() -> findRow(screen.findViewById(R.id.recyclerView_comments), first) != null);
    }

    /** Job 13: from a topic, a comment with gallery and camera pictures, a #topic# and emoji; it shows in the topic. */
    @Test
    public void writeCommentWithPictures() throws Exception {
        TestUser owner = newUser("楼主"), me = newUser("评论者");
        // The nanoTime suffix makes the tag unique across runs, so the search below can expect
        // exactly one match.
        String topicId = topic(owner, "社团招新"), tag = "考研" + System.nanoTime() % 100000;
        topic(owner, tag);
        signIn(me);
        // The controller is kept so the topic screen can be stopped and restarted later, which
        // makes it reload its comments.
        ActivityController<TopicDetailActivity> topicScreen = Robolectric.buildActivity(TopicDetailActivity.class,
                intent(TopicDetailActivity.class).putExtra("topicId", topicId)).setup();
        TopicDetailActivity detail = topicScreen.get();
        waitUntil(() -> texts(detail.findViewById(R.id.lv_topic_detail_comments)).contains("#社团招新#"));
        detail.findViewById(R.id.iv_pic).performClick();
        EditCommentsActivity edit = (EditCommentsActivity) open(awaitStarted(EditCommentsActivity.class));
        assertEquals("#社团招新#", text(edit, R.id.tv_title));
        // The widths 30 and 40 (and 50 from the camera) tell the uploaded pictures apart later on
        // the server.
        GridView grid = pick(edit, png(30), png(40));
        waitUntil(() -> grid.getAdapter().getCount() == 2);
        edit.findViewById(R.id.iv_add_img).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.bt_take_photo).performClick();
        // The app's capture intent names an output Uri. The test writes a 50 px wide PNG to that
        // path before returning RESULT_OK.
        Intent camera = shadowOf(edit).getNextStartedActivityForResult().intent;
        Files.copy(png(50).toPath(), new File(((Uri) camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath()).toPath(),
                StandardCopyOption.REPLACE_EXISTING);
        shadowOf(edit).receiveResult(camera, Activity.RESULT_OK, null);
        waitUntil(() -> grid.getAdapter().getCount() == 3);

        EditText input = edit.findViewById(R.id.et_comments);
        input.append("一起来");
        edit.findViewById(R.id.iv_search).performClick();
        SearchTopicActivity search = Robolectric.buildActivity(SearchTopicActivity.class,
                shadowOf(edit).peekNextStartedActivityForResult().intent).setup().get();
        ListView found = search.findViewById(R.id.lv_topics);
        waitUntil(() -> found.getAdapter().getCount() > 1);   // the hot topics are in before the search
        ((EditText) search.findViewById(R.id.et_search)).setText(tag);
        waitUntil(() -> found.getAdapter().getCount() == 1);
        // Tapping the single match sets the search screen's result. The result code and intent are
        // then handed to the edit screen as its activity result.
        found.performItemClick(null, 0, 0);
        shadowOf(edit).receiveResult(shadowOf(edit).getNextStartedActivityForResult().intent,
                shadowOf(search).getResultCode(), shadowOf(search).getResultIntent());
        edit.findViewById(R.id.iv_emoji).performClick();
        GridView emoji = emojiPage(edit, 0);
        emoji.performItemClick(emoji.getChildAt(0), 0, 0);
        // Typed text, then the chosen tag wrapped in #, then the emoji: the order of the three
        // inputs above.
        String content = "一起来#" + tag + "#" + SMILE;
        assertEquals(content, input.getText().toString());

        edit.findViewById(R.id.tv_go).performClick();
        // The screen finishes as soon as the send starts. The toast is only checked after
        // advancing the looper.
        waitUntil(edit::isFinishing);
        advance(20000);   // past the send's time limit
        assertEquals("评论成功", ShadowToast.getTextOfLatestToast());
        JsonObject sent = newest(topicId, me);
        assertEquals(content, sent.get("reply_content").getAsString());
        // Each stored address is fetched through the proxy and decoded. The widths are sorted
        // because upload order is not asserted.
        int[] widths = new int[sent.getAsJsonArray("reply_img").size()];
        for (int i = 0; i < widths.length; i++) {
            try (InputStream in = new URL(sent.getAsJsonArray("reply_img").get(i).getAsString()).openStream()) {
                widths[i] = BitmapFactory.decodeStream(in).getWidth();
            }
        }
        Arrays.sort(widths);
        assertArrayEquals(new int[]{30, 40, 50}, widths);
        // A stop and restart of the kept topic screen, after which the new comment must show with
        // its three pictures.
        topicScreen.pause().stop().restart().start().resume();
        RecyclerView comments = detail.findViewById(R.id.lv_topic_detail_comments);
        waitUntil(() -> findRow(comments, content) != null);
        assertEquals(3, ((GridView) row(comments, content).findViewById(R.id.gv_comments_imgs)).getAdapter().getCount());
        // The topic owner's newest message must be type "2" with the commenter's nickname and the
        // comment text.
        JsonObject message = at(call("main/messagelist", owner.token), "messageList", 0);
        assertEquals(Arrays.asList("2", "评论者", content), Arrays.asList(message.get("type").getAsString(),
                message.get("nickname").getAsString(), message.get("content").getAsString()));
    }

    /** Job 24: a comment's pictures, from the server, opened at the tapped one and paged to the others. */
    @Test
    public void commentPictures() throws Exception {
        TestUser owner = newUser("话题主"), me = newUser("我");
        String topicId = topic(owner, "风景");
        // Three real uploads through the Qiniu SDK, joined with commas into reply_img like a
        // client's picture list.
        comment(owner, topicId, "三张照片",
                upload(owner, png(30)) + "," + upload(owner, png(40)) + "," + upload(owner, png(50)));
        signIn(me);
        // Opened as a topic row opens it, with the comment already in a bundle.
        CommentsDetailActivity detail = openComment(newest(topicId, me), true);
        GridView grid = detail.findViewById(R.id.gv_comments_imgs);
        settle(grid);
        // The index text is 1-based, so tapping position 1 shows "2/3". The pager must load the 40
        // px picture there.
        grid.performItemClick(grid.getChildAt(1), 1, 1);
        ImageBrowserActivity browser = (ImageBrowserActivity) open(awaitStarted(ImageBrowserActivity.class));
        ViewPager pager = browser.findViewById(R.id.vp_images);
        assertEquals("2/3", text(browser, R.id.tv_index));
        waitUntil(() -> shownWidth(pager) == 40);
        pager.setCurrentItem(2, false);   // a swipe to the last page
        waitUntil(() -> shownWidth(pager) == 50);
        assertEquals("3/3", text(browser, R.id.tv_index));
    }

    /** Reply levels: to a reply, to a name inside one (with its pid), then back to the comment; blank is not sent. */
    @Test
    public void replyLevels() throws Exception {
        TestUser owner = newUser("话题主"), author = newUser("作者"), fan = newUser("粉丝"), me = newUser("我");
        String topicId = topic(owner, "图书馆");
        comment(author, topicId, "占座太严重", "");
        JsonObject c = newest(topicId, me);
        // The fan replies to the comment, and the author adds a third-level line under that reply.
        // The name link later comes from that line.
        call("main/addthirdry&reply2Id=" + reply(fan, c, "确实") + "&content=" + enc("同感"), author.token);
        signIn(me);
        CommentsDetailActivity screen = openComment(c, true);
        RecyclerView replies = screen.findViewById(R.id.recyclerView_comments);
        waitUntil(() -> findRow(replies, "确实") != null);
        EditText input = screen.findViewById(R.id.et_comments);
        // An empty box only shows the blank-input toast; nothing is sent.
        screen.findViewById(R.id.tv_send_comments).performClick();
        assertEquals("发送信息不能为空!", ShadowToast.getTextOfLatestToast());

        // Tapping a reply row targets that reply, so the hint names its author.
        row(replies, "确实").performClick();
        assertEquals("回复粉丝", input.getHint().toString());
        send(screen, "加一");
        waitUntil(() -> texts(row(replies, "确实")).contains("我:加一"));
        // The first name in the author's third-level line links to that author. Tapping it targets
        // the line itself, and the hint changes.
        nameLink(row(replies, "确实"), "作者:同感").onClick(input);
        assertEquals("回复作者", input.getHint().toString());
        send(screen, "你说得对");
        // A reply to a name shows as sender, the reply word, the target name, then colon and text.
        waitUntil(() -> texts(row(replies, "确实")).contains("我回复作者:你说得对"));
        JsonObject a = at(detail(id(c), me), "list", 0);   // its replies, oldest first
        // reply3 is oldest first: index 0 is the author's line. Replying to the row leaves pid
        // empty, while replying to the name sets pid to that line's r3Id.
        assertEquals(Arrays.asList("", at(a, "reply3", 0).get("r3Id").getAsString()), Arrays.asList(
                at(a, "reply3", 1).get("pid").getAsString(), at(a, "reply3", 2).get("pid").getAsString()));
        // After the name reply, a send with no new target goes to the comment itself and makes a
        // new reply row.
        send(screen, "顶");
        waitUntil(() -> findRow(replies, "顶") != null);
        // 5 is two replies ("确实" and "顶") plus three third-level lines.
        assertEquals("5", text(screen, R.id.tv_comments_num));
    }

    /** Like counts: unlike of the comment and of a reply counts down, like up, a failed unlike leaves the count. */
    @Test
    public void likeCounts() throws Exception {
        TestUser owner = newUser("话题主"), author = newUser("作者"), me = newUser("我");
        String topicId = topic(owner, "操场");
        comment(author, topicId, "跑步打卡", "");
        JsonObject c = newest(topicId, me);
        // Three replies by the author. Me likes two of them beforehand and leaves "明早六点" unliked.
        String together = reply(author, c, "一起"), count = reply(author, c, "算我一个");
        reply(author, c, "明早六点");
        call("main/addlike&replyId=" + id(c), owner.token);
        // Two likes on the comment (owner and me), so the screen should open showing 2.
        call("main/addlike&replyId=" + id(c), me.token);
        call("main/addlike2&reply2Id=" + together, me.token);
        call("main/addlike2&reply2Id=" + count, me.token);
        signIn(me);
        CommentsDetailActivity screen = openComment(c, false);
        RecyclerView replies = screen.findViewById(R.id.recyclerView_comments);
        waitUntil(() -> findRow(replies, "一起") != null && "2".equals(text(screen, R.id.tv_praise_num)));

        // Me had liked the comment, so the heart takes it back: 2 becomes 1.
        screen.findViewById(R.id.iv_heart).performClick();
        waitUntil(() -> "1".equals(text(screen, R.id.tv_praise_num)));
        row(replies, "明早六点").findViewById(R.id.iv_prise).performClick();
        waitUntil(() -> "1".equals(text(row(replies, "明早六点"), R.id.tv_prise)));
        row(replies, "算我一个").findViewById(R.id.iv_prise).performClick();
        waitUntil(() -> "0".equals(text(row(replies, "算我一个"), R.id.tv_prise)));
        call("main/canclelike2&reply2Id=" + together, me.token);   // taken back on another phone
        // The screen still thinks me likes this reply and tries to unlike it. The server's answer
        // shows as a toast, and the count stays at 1.
        row(replies, "一起").findViewById(R.id.iv_prise).performClick();
        waitUntil(() -> "还没有赞过".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("1", text(row(replies, "一起"), R.id.tv_prise));
        // The server's own like count for the comment agrees with the screen after the unlike.
        assertEquals("1", detail(id(c), me).getAsJsonObject("reply1").get("likeNum").getAsString());
    }

    /** The emoji panel from a topic's emoji icon: 53 icons on pages of 20, each inserting its emoji at the cursor. */
    @Test
    public void emojiPanel() throws Exception {
        TestUser owner = newUser("话题主"), me = newUser("我");
        String topicId = topic(owner, "表情");
        signIn(me);
        // Entering through the emoji icon opens the panel at once and switches the icon to the
        // keyboard drawable.
        EditCommentsActivity edit = editFromTopic(topicId, R.id.iv_emoji);
        assertTrue(edit.findViewById(R.id.post_emotion_content).isShown());
        assertEquals(R.drawable.jianpan, shadowOf(((ImageView) edit.findViewById(R.id.iv_emoji)).getDrawable())
                .getCreatedFromResId());
        EditText input = edit.findViewById(R.id.et_comments);
        input.setText("ab");
        // The cursor sits between "a" and "b", so every insert goes there and moves the cursor
        // past it.
        input.setSelection(1);
        GridView first = emojiPage(edit, 0);
        assertEquals(20, first.getAdapter().getCount());
        first.performItemClick(first.getChildAt(0), 0, 0);
        GridView last = emojiPage(edit, 2);
        // 53 icons on pages of 20 leave 53 - 40 = 13 on the third page (index 2); item 12 is the
        // last icon.
        assertEquals(13, last.getAdapter().getCount());
        last.performItemClick(last.getChildAt(12), 12, 12);
        // The second insert lands after the first one, which shows the cursor moved past the
        // inserted emoji.
        assertEquals("a" + SMILE + "\u2600b", input.getText().toString());
        assertEquals(0, new EmotionParser(edit).parse(R.drawable.jianpan));
    }

    /** Writing from the search icon, the picture icon (9 at most, one deleted), the comment box (text only, not blank). */
    @Test
    public void writeEntries() throws Exception {
        TestUser owner = newUser("话题主"), me = newUser("我");
        String topicId = topic(owner, "宿舍");
        signIn(me);
        // The search icon starts SearchTopicActivity for a result, with request code 3.
        ShadowActivity.IntentForResult started =
                shadowOf(editFromTopic(topicId, R.id.iv_search)).getNextStartedActivityForResult();
        assertEquals(Arrays.asList(SearchTopicActivity.class.getName(), 3),
                Arrays.asList(started.intent.getComponent().getClassName(), started.requestCode));
        File[] ten = new File[10];
        for (int i = 0; i < 10; i++) {
            // Ten files, widths 10 to 19, one more than the grid may hold.
            ten[i] = png(10 + i);
        }
        EditCommentsActivity pictures = editFromTopic(topicId, R.id.iv_pic);
        GridView grid = pick(pictures, ten);
        // Only nine of the ten picked files are added.
        waitUntil(() -> grid.getAdapter().getCount() == 9);
        Thread.sleep(1000);   // the picked pictures are copied to the cache meanwhile
        // A long press on the first picture asks for confirmation; the positive button removes it,
        // leaving eight.
        grid.getOnItemLongClickListener().onItemLongClick(grid, grid.getChildAt(0), 0, 0);
        ShadowDialog.getLatestDialog().findViewById(R.id.bt_positive).performClick();
        assertEquals(8, grid.getAdapter().getCount());
        ((EditText) pictures.findViewById(R.id.et_comments)).setText("挑了八张");
        pictures.findViewById(R.id.tv_go).performClick();
        waitUntil(pictures::isFinishing);

        EditCommentsActivity plain = editFromTopic(topicId, R.id.et_edit_comments);
        EditText input = plain.findViewById(R.id.et_comments);
        // Blank text: the tap must not finish the screen, so the wait further down only passes
        // after the real text is sent.
        input.setText("   ");
        plain.findViewById(R.id.tv_go).performClick();
        input.setText("楼下安静点");
        plain.findViewById(R.id.tv_go).performClick();
        waitUntil(plain::isFinishing);
        assertEquals("评论成功", ShadowToast.getTextOfLatestToast());
        JsonObject sent = call("main/gettopicdetail&topicId=" + topicId, me.token);
        // Newest first: the text-only comment with no pictures, then the earlier one with eight.
        assertEquals(Arrays.asList(2, "楼下安静点", 0, 8), Arrays.asList(sent.getAsJsonArray("commentsList").size(),
                at(sent, "commentsList", 0).get("reply_content").getAsString(),
                at(sent, "commentsList", 0).getAsJsonArray("reply_img").size(),
                at(sent, "commentsList", 1).getAsJsonArray("reply_img").size()));
    }

    // ---- helpers ----

    private static String enc(String s) throws Exception {
        // Form-encodes Chinese text and other values for the query and post bodies that call()
        // builds.
        return URLEncoder.encode(s, "UTF-8");
    }

    private static Intent intent(Class<? extends Activity> screen) {
        return new Intent(RuntimeEnvironment.getApplication(), screen);
    }

    /**
     * The description is the title plus a fixed suffix, which the feed test expects in the header.
     * Returns the new topicId.
     */
    private static String topic(TestUser owner, String title) throws Exception {
        return call("main/createtopic&title=" + enc(title) + "&desc=" + enc(title + "的讨论")
                + "&topic_img=http://cdn.example/t&is_anony=0", owner.token).get("topicId").getAsString();
    }

    private static void comment(TestUser user, String topicId, String content, String imgs) throws Exception {
        // An empty imgs string posts a comment without pictures.
        call("main/addretp&topicId=" + topicId + "&content=" + enc(content) + "&reply_img=" + imgs, user.token);
    }

    /** A reply to a comment by a user, giving its id. */
    private static String reply(TestUser user, JsonObject comment, String content) throws Exception {
        // Reads the new reply's id back as index 0 of the comment detail, the newest reply. It
        // relies on no other reply being posted in between.
        call("main/addtoonery&reply1Id=" + id(comment) + "&content=" + enc(content), user.token);
        return at(detail(id(comment), user), "list", 0).get("reply2Id").getAsString();
    }

    private static String id(JsonObject comment) {
        return comment.get("replyId").getAsString();
    }

    /**
     * Index 0 of commentsList is the topic's newest comment.
     */
    private static JsonObject newest(String topicId, TestUser as) throws Exception {
        return at(call("main/gettopicdetail&topicId=" + topicId, as.token), "commentsList", 0);
    }

    private static JsonObject at(JsonObject answer, String list, int i) {
        return answer.getAsJsonArray(list).get(i).getAsJsonObject();
    }

    private static JsonObject detail(String replyId, TestUser as) throws Exception {
        return call("main/getcommentdetail&replyId=" + replyId, as.token);
    }

    /** CommentsDetailActivity as a topic's row opens it (the comment in a bundle) or as a message does (its id). */
    private static CommentsDetailActivity openComment(JsonObject comment, boolean fromRow) {
        Bundle bundle = new Bundle();
        // Both ways need a TopicComments bean: the row way passes it in the bundle, and the
        // message way passes only its replyId.
        bundle.putSerializable("comments", new Gson().fromJson(comment, TopicComments.class));
        Intent open = intent(CommentsDetailActivity.class);
        return start(CommentsDetailActivity.class,
                fromRow ? open.putExtra("commentsBundle", bundle) : open.putExtra("replyId", id(comment)));
    }

    private static EditCommentsActivity editFromTopic(String topicId, int entry) throws Exception {
        TopicDetailActivity detail = start(TopicDetailActivity.class,
                intent(TopicDetailActivity.class).putExtra("topicId", topicId));
        // More than one text in the list means the topic header has loaded, so the entry views can
        // be tapped.
        waitUntil(() -> texts(detail.findViewById(R.id.lv_topic_detail_comments)).size() > 1);
        detail.findViewById(entry).performClick();
        return (EditCommentsActivity) open(awaitStarted(EditCommentsActivity.class));
    }

    /** Picks pictures in the gallery from the open picture choice dialog; gives the screen's picture grid. */
    private static GridView pick(EditCommentsActivity edit, File... files) {
        // The picture choice dialog must already be open. The gallery button starts
        // PhotoPickActivity, which is built here from that intent.
        ShadowDialog.getLatestDialog().findViewById(R.id.bt_phone_photos).performClick();
        PhotoPickActivity picker = Robolectric.buildActivity(PhotoPickActivity.class,
                awaitStarted(PhotoPickActivity.class)).setup().get();
        Intent picked = new Intent();
        // files must hold at least one file. The first becomes the ClipData's first item and the
        // rest are added as items, all as file Uris.
        picked.setClipData(ClipData.newRawUri("", Uri.fromFile(files[0])));
        for (int i = 1; i < files.length; i++) {
            picked.getClipData().addItem(new ClipData.Item(Uri.fromFile(files[i])));
        }
        // The picker starts its own activity for a result. Answering it with RESULT_OK and the
        // clip stands for choosing these files.
        shadowOf(picker).receiveResult(shadowOf(picker).getNextStartedActivityForResult().intent,
                Activity.RESULT_OK, picked);
        return edit.findViewById(R.id.gv_edit_imgs);
    }

    private static void send(Activity screen, String text) {
        ((EditText) screen.findViewById(R.id.et_comments)).setText(text);
        screen.findViewById(R.id.tv_send_comments).performClick();
    }

    /** The link on the first name of a third-level line of a reply row. */
    private static ClickableSpan nameLink(View row, String line) {
        ViewGroup lines = row.findViewById(R.id.ll_dynamic);
        for (int i = 0; i < lines.getChildCount(); i++) {
            // Each line of the row is a group whose first child is the TextView with the spans.
            TextView shown = (TextView) ((ViewGroup) lines.getChildAt(i)).getChildAt(0);
            if (shown.getText().toString().equals(line)) {
                // Takes the first ClickableSpan over the line's text, the one on the first name.
                return ((Spanned) shown.getText()).getSpans(0, line.length(), ClickableSpan.class)[0];
            }
        }
        throw new AssertionError("no line " + line);
    }

    /** A page of the emoji panel; the panel shows once the soft keyboard closes, which Robolectric has not got. */
    private static GridView emojiPage(Activity screen, int page) {
        // Forces the panel visible so its pager gets laid out and its pages can be clicked.
        screen.findViewById(R.id.post_emotion_content).setVisibility(View.VISIBLE);
        ViewPager pager = screen.findViewById(R.id.emotion_viewPager);
        pager.setCurrentItem(page, false);
        settle(pager);
        for (int i = 0; i < pager.getChildCount(); i++) {
            // The shown page is the child whose left edge equals the pager's scroll offset.
            if (pager.getChildAt(i).getLeft() == pager.getScrollX()) {
                return (GridView) pager.getChildAt(i);
            }
        }
        throw new AssertionError("no emoji page " + page);
    }

    /** A small real PNG file, as wide as given. */
    private static File png(int width) throws Exception {
        // 20 px tall. The red channel is width times 4, so the widths used here (10 to 50) give 40
        // to 200, inside 0..255, and each width gets its own colour.
        Bitmap bitmap = Bitmap.createBitmap(width, 20, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.rgb(width * 4, 90, 160));
        // createTempFile gives each call its own name, so upload() keys do not collide.
        File file = File.createTempFile("pic", ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /** Stores a picture through the Qiniu SDK as a user's upload would, giving its address. */
    private static String upload(TestUser user, File file) throws Exception {
        String key = "test-" + file.getName();
        boolean[] done = new boolean[1];
        // The upload token comes from the server. The callback records whether the upload
        // succeeded, and a failed upload leaves done false until waitUntil gives up after 15 s.
        new UploadManager().put(file, key, call("identity/getqiniutoken", user.token).get("token").getAsString(),
                (k, info, res) -> done[0] = info.isOK(), null);
        waitUntil(() -> done[0]);
        // The address is built from the key, not read from the upload response.
        return "http://cdn.example/" + key;
    }

    /** Width of the picture the pager shows on its current page (0 until it is loaded). */
    private static int shownWidth(ViewPager pager) {
        settle(pager);
        for (int i = 0; i < pager.getChildCount(); i++) {
            View page = pager.getChildAt(i);
            // The current page is the child at the scroll offset. Until its picture is a decoded
            // BitmapDrawable the width reads as 0.
            if (page.getLeft() == pager.getScrollX() && ((ImageView) page).getDrawable() instanceof BitmapDrawable) {
                return ((BitmapDrawable) ((ImageView) page).getDrawable()).getBitmap().getWidth();
            }
        }
        return 0;
    }

    /** Runs what is due and lays the screen out. */
    private static void settle(View view) {
        // Runs 50 ms of delayed messages, then measures the whole window at its present size and
        // lays it out, so new rows get real bounds.
        advance(50);
        View root = view.getRootView();
        root.measure(View.MeasureSpec.makeMeasureSpec(root.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(root.getHeight(), View.MeasureSpec.EXACTLY));
        root.layout(0, 0, root.getWidth(), root.getHeight());
    }

    /** The row of a list that holds the text, scrolled into view. */
    private static View row(RecyclerView list, String text) {
        View row = findRow(list, text);
        if (row == null) {
            throw new AssertionError("no row with " + text);
        }
        return row;
    }

    private static View findRow(RecyclerView list, String text) {
        // Scrolls to each position in turn and checks the attached children, so the returned view
        // is on screen. The list is left scrolled there, or at the end if nothing matches and null
        // is returned.
        for (int pos = 0; pos < list.getAdapter().getItemCount(); pos++) {
            list.scrollToPosition(pos);
            settle(list);
            for (int i = 0; i < list.getChildCount(); i++) {
                if (texts(list.getChildAt(i)).contains(text)) {
                    return list.getChildAt(i);
                }
            }
        }
        return null;
    }

    /** The text of a view of a screen or of a row. */
    private static String text(Object in, int id) {
        // Accepts an Activity or a View, so one helper serves both screens and rows; the found
        // view must be a TextView.
        View shown = in instanceof Activity ? ((Activity) in).findViewById(id) : ((View) in).findViewById(id);
        return ((TextView) shown).getText().toString();
    }
}
