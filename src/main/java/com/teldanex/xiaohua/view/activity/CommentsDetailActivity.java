/*
 * Shows one top-level comment (author, avatar, text, images, time, like and reply counts) and lets
 * the user like it, reply to it or to its sub-replies, and switch between a replies tab and a
 * likes tab. The record comes either as a serialized TopicComments in the intent bundle, shown at
 * once, or is fetched by the "replyId" extra through CommentsDetailPresenter, which answers
 * through the ICommentsDetailView methods such as showComments and showSend2CommentsSuccess. The
 * fields comments, replyId, SEND_COMMENTS, REPLY_2_ID and REPLY_3_ID are shared state. The adapter
 * callbacks from getMyCallback set them and store result callbacks, and sendComments and the
 * success handlers read them later. A global-layout listener detects the soft keyboard and,
 * together with isEmojiClick, decides whether the emoji panel stays visible.
 */
package com.teldanex.xiaohua.view.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.teldanex.xiaohua.R;
import com.teldanex.xiaohua.adapter.MyCommentsDetailAdapter;
import com.teldanex.xiaohua.adapter.MyGirdViewAdapter;
import com.teldanex.xiaohua.adapter.MyPagerAdapter;
import com.teldanex.xiaohua.adapter.MyPriseAdapter;
import com.teldanex.xiaohua.custom.listener.MyImageLoadingListener;
import com.teldanex.xiaohua.custom.listener.NoDoubleClickListenerView;
import com.teldanex.xiaohua.module.bean.AddComments2BackInfo;
import com.teldanex.xiaohua.module.bean.AddComments3BackInfo;
import com.teldanex.xiaohua.module.bean.AddPriseBackInfo;
import com.teldanex.xiaohua.module.bean.CommentsDetailInfo;
import com.teldanex.xiaohua.module.bean.OtherPersonlBackInfo;
import com.teldanex.xiaohua.module.bean.Prise;
import com.teldanex.xiaohua.module.bean.SimpleBackInfo;
import com.teldanex.xiaohua.module.bean.TopicComments;
import com.teldanex.xiaohua.presenter.CommentsDetailPresenter;
import com.teldanex.xiaohua.utils.BitmapUtils;
import com.teldanex.xiaohua.utils.DialogManager;
import com.teldanex.xiaohua.utils.ImageLoaderManager;
import com.teldanex.xiaohua.utils.ToastUtils;
import com.teldanex.xiaohua.view.Fragment.CommentsFragment;
import com.teldanex.xiaohua.view.Fragment.EmotionFragment;
import com.teldanex.xiaohua.view.Fragment.PriseFragment;
import com.teldanex.xiaohua.view.ICommentsDetailView;
import com.umeng.message.PushAgent;

import java.util.ArrayList;
import java.util.List;

public class CommentsDetailActivity extends FragmentActivity implements ICommentsDetailView, CommentsFragment.OnCommentsFragmentListener, PriseFragment.OnPriseFragmentListener {

    @BindView(R.id.tv_back)
    TextView tvBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.et_comments)
    EditText etEditComments;
    @BindView(R.id.ll_item_header)
    LinearLayout ll_item_header;
    @BindView(R.id.rl_back)
    RelativeLayout rlBack;
    @BindView(R.id.tv_comments_time)
    TextView tv_comments_time;
    @BindView(R.id.tv_comments_script)
    TextView tvCommentsScript;
    @BindView(R.id.iv_comments_line)
    ImageView ivCommentsLine;
    @BindView(R.id.iv_prise_line)
    ImageView ivPriseLine;
    @BindView(R.id.tv_send_comments)
    TextView tvSendComments;
    @BindView(R.id.tv_comments_user_name)
    TextView tvCommentsUserName;
    @BindView(R.id.tv_comments_user_school)
    TextView tvCommentsUserSchool;
    @BindView(R.id.ll_comments)
    LinearLayout llComments;
    @BindView(R.id.tv_praise)
    TextView tvPraise;
    @BindView(R.id.tv_praise_num)
    TextView tvPraiseNum;
    @BindView(R.id.tv_comments)
    TextView tvComments;
    @BindView(R.id.tv_comments_num)
    TextView tvCommentsNum;
    @BindView(R.id.ll_prise)
    LinearLayout llPrise;
    @BindView(R.id.fl_container)
    FrameLayout flContainer;
    @BindView(R.id.iv_emoji)
    ImageView ivEmoji;
    @BindView(R.id.ll_say_something)
    LinearLayout llSaySomething;
    @BindView(R.id.iv_comments_user_img)
    ImageView ivCommentsUserImg;
    @BindView(R.id.iv_heart)
    ImageView ivHeart;
    @BindView(R.id.iv_background)
    ImageView ivBackground;
    @BindView(R.id.gv_comments_imgs)
    GridView gvCommentsImgs;
    @BindView(R.id.post_emotion_content)
    FrameLayout postEmotionContent;

    /**
     * Image URLs of the shown comment. The same instance is given to every grid adapter and to
     * ImageBrowserActivity. It is refilled only when the record has a non-null reply_img, so a
     * record with a null list keeps the previous images.
     */
    private ArrayList<String> imgList;
    private MyPagerAdapter myPagerAdapter;

    /**
     * True while the emoji panel mode is on. selectEmoji flips it, and the keyboard listener reads
     * it to decide whether the panel survives the keyboard closing.
     */
    private boolean isEmojiClick = false;

    private static final int SEND_2_COMMENTS = 2;
    private static final int SEND_3_COMMENTS = 3;//2代表回复1级评论，3代表回复2级评论
    /**
     * Chooses the presenter call in sendComments. It starts at SEND_2_COMMENTS (reply to the shown
     * comment), is set to SEND_3_COMMENTS by onNameClick or add3Comments, and is reset only after
     * a successful third-level send.
     */
    private int SEND_COMMENTS = SEND_2_COMMENTS;

    /**
     * Target second-level comment for send3Comments, set by the adapter callbacks together with
     * REPLY_3_ID.
     */
    private String REPLY_2_ID = null;
    private String REPLY_3_ID = null;//第三级评论ID,如果不为空，则需要调用回复第三级评论的接口

    private CommentsDetailPresenter commentsDetailPresenter;
    private CommentsFragment commentsFragment;
    private PriseFragment priseFragment;
    /**
     * Id used by get2commentsList. It comes first from the intent extra, and showCommentsDetail
     * overwrites it with the id of each record it displays.
     */
    private String replyId;
    /**
     * The record currently shown. It stays null until the bundle or showComments supplies one, and
     * sendComments and clickPrise do nothing while it is null.
     */
    private TopicComments comments;
    /**
     * Only the most recently stored adapter callback of each kind is kept, so a second request
     * made before the first answer arrives replaces the one the success handler will call.
     */
    private MyCommentsDetailAdapter.Add2PriseCallback add2PriseCallback;
    private MyCommentsDetailAdapter.Cancle2PriseCallback cancle2PriseCallback;
    private MyCommentsDetailAdapter.Add3CommentsCallback add3CommentsCallback;
    private MyGirdViewAdapter myGirdViewAdapter;


    /**
     * requestWindowFeature must run before setContentView, or Android rejects it. ButterKnife.bind
     * must follow setContentView because it finds the views in that layout, and initData must
     * follow bind because it uses the bound views.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //隐藏系统标题栏
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        //禁止横屏
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_comments_detail);
        PushAgent.getInstance(this).onAppStart();
        ButterKnife.bind(this);
        initData();
    }

    private void initData() {
        tvBack.setText("");
        tvTitle.setText("评论详情");
        commentsDetailPresenter = new CommentsDetailPresenter(this);
        imgList = new ArrayList<>();
        //获取从上个页面传过来的comments数据
        Bundle commentsBundle = getIntent().getBundleExtra("commentsBundle");
        String intentReplyId = getIntent().getStringExtra("replyId");
        if (!TextUtils.isEmpty(intentReplyId)) {
            replyId = intentReplyId;
            commentsDetailPresenter.getCommentsDetail(replyId, 0);
        }
        if (commentsBundle != null) {
            comments = (TopicComments) commentsBundle.getSerializable("comments");
            showCommentsDetail(comments);
        }

        initListener();
        initEmojiFragment();
        commentsFragment = new CommentsFragment();
        priseFragment = new PriseFragment();
        // The replies tab is attached first. priseFragment is only created here and is attached
        // when the likes tab is tapped.
        replaceContainer(commentsFragment);
        //判断是否打开或隐藏键盘
        setKeyboardVisibilityListener(new OnKeyboardVisibilityListener() {
            @Override
            public void onVisibilityChanged(boolean visible) {
                // Example: tapping the emoji icon sets isEmojiClick and closes the keyboard, so
                // this runs with visible=false, the panel becomes VISIBLE and stays. If the
                // keyboard closes any other way the flag is false and the panel goes GONE again.
                if (visible) {//当键盘显示的时候，隐藏图库及emoji表情显示层
                    postEmotionContent.setVisibility(View.GONE);
                } else {
                    postEmotionContent.setVisibility(View.VISIBLE);
                    if (!isEmojiClick) {//再次判断是否是点击emoji图标打开键盘的，如果是的，先不隐藏，否则隐藏显示层
                        postEmotionContent.setVisibility(View.GONE);
                    }
                }
            }
        });
    }

    private void initListener() {
        //点赞
        ivHeart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickPrise();
            }
        });
        //点击emoji 图标
        ivEmoji.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //点击emoji按钮，软键盘显示情况下需要隐藏，隐藏情况下需要打开
                selectEmoji();
            }
        });
        //发表评论
        tvSendComments.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendComments();
            }
        });
        //点击标题栏返回按钮
        rlBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //返回上个页面
                finish();
            }
        });
        //图片点击事件监听
        gvCommentsImgs.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(CommentsDetailActivity.this, ImageBrowserActivity.class);
                intent.putStringArrayListExtra("images", imgList);
                intent.putExtra("index", position);
                startActivity(intent);
            }
        });
        //查看评论 事件
        llComments.setOnClickListener(new NoDoubleClickListenerView() {
            @Override
            public void onNoDoubleClickView(View v) {
                replaceContainer(commentsFragment);
                tvComments.setTextColor(getResources().getColor(R.color.color_yellow));
                tvCommentsNum.setTextColor(getResources().getColor(R.color.color_yellow));
                tvPraise.setTextColor(getResources().getColor(R.color.color_tv_b7));
                tvPraiseNum.setTextColor(getResources().getColor(R.color.color_tv_b7));
                ivCommentsLine.setVisibility(View.VISIBLE);
                ivPriseLine.setVisibility(View.INVISIBLE);
            }
        });
        //查看点赞事件
        llPrise.setOnClickListener(new NoDoubleClickListenerView() {
            @Override
            public void onNoDoubleClickView(View v) {
                replaceContainer(priseFragment);
                tvPraise.setTextColor(getResources().getColor(R.color.color_yellow));
                tvPraiseNum.setTextColor(getResources().getColor(R.color.color_yellow));
                tvComments.setTextColor(getResources().getColor(R.color.color_tv_b7));
                tvCommentsNum.setTextColor(getResources().getColor(R.color.color_tv_b7));
                ivCommentsLine.setVisibility(View.INVISIBLE);
                ivPriseLine.setVisibility(View.VISIBLE);
            }
        });
        //item事件监听
        ll_item_header.setOnClickListener(new NoDoubleClickListenerView() {
            @Override
            public void onNoDoubleClickView(View v) {

            }
        });


        //动态监听键盘输入字数、内容等
        etEditComments.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() > 0) {
                    llSaySomething.setVisibility(View.GONE);
                    tvSendComments.setTextColor(getResources().getColor(R.color.color_yellow));
                    tvSendComments.setClickable(true);
                } else {
                    tvSendComments.setTextColor(getResources().getColor(R.color.color_tv_b7));
                    tvSendComments.setClickable(false);
                }
                // Only shows a toast, and it does so on every change while the length is 500 or
                // more.
                if (s.length() >= 500) {
                    ToastUtils.showLong(CommentsDetailActivity.this, "输入不能超过500字");
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * 初始化表情Fragment
     */
    private void initEmojiFragment() {
        EmotionFragment emotionFragment = new EmotionFragment();
        getSupportFragmentManager().beginTransaction().add(R.id.post_emotion_content, emotionFragment).commit();
    }

    /**
     * Receives only changes in keyboard state, not every layout pass.
     */
    public interface OnKeyboardVisibilityListener {
        void onVisibilityChanged(boolean visible);
    }

    /**
     * 监听软键盘打开或隐藏
     */
    private void setKeyboardVisibilityListener(final OnKeyboardVisibilityListener onKeyboardVisibilityListener) {
        final View parentView = ((ViewGroup) findViewById(android.R.id.content)).getChildAt(0);
        parentView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            private boolean alreadyOpen;
            private final int defaultKeyboardHeightDP = 100;
            // The threshold is 100dp, or 148dp on Lollipop and later.
            private final int EstimatedKeyboardDP = defaultKeyboardHeightDP + (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP ? 48 : 0);
            private final Rect rect = new Rect();

            @Override
            public void onGlobalLayout() {
                // Example: at density 3.0, 148dp is 444px. With a 2000px root and a 1200px visible
                // frame the difference is 800, which is at least 444, so the keyboard counts as
                // shown.
                int estimatedKeyboardHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, EstimatedKeyboardDP, parentView.getResources().getDisplayMetrics());
                parentView.getWindowVisibleDisplayFrame(rect);
                int heightDiff = parentView.getRootView().getHeight() - (rect.bottom - rect.top);
                boolean isShown = heightDiff >= estimatedKeyboardHeight;

                // alreadyOpen starts false, so the first notification fires only once the keyboard
                // is detected as shown. Repeated layouts in the same state are ignored.
                if (isShown == alreadyOpen) {
                    return;
                }
                alreadyOpen = isShown;
                onKeyboardVisibilityListener.onVisibilityChanged(isShown);
            }
        });
    }

    /**
     * Each call passes one of the two fragment instances held in fields, so switching tabs reuses
     * the same objects.
     */
    public void replaceContainer(Fragment fragment) {
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_container, fragment).commit();
    }

    /**
     * Trimming makes whitespace-only input count as empty. Mode 2 replies to the shown comment's
     * id. Mode 3 replies to REPLY_2_ID, and adds REPLY_3_ID when a name was tapped (onNameClick)
     * rather than the reply button (add3Comments).
     */
    @Override
    public void sendComments() {
        if (comments != null) {
            String content = etEditComments.getText().toString().trim();
            if (TextUtils.isEmpty(content)) {
                ToastUtils.showShort(CommentsDetailActivity.this, "发送信息不能为空!");
            } else {//发表评论
                if (SEND_COMMENTS == SEND_2_COMMENTS) {
                    commentsDetailPresenter.send2Comments(comments.getReplyId(), content);
                } else if (SEND_COMMENTS == SEND_3_COMMENTS) {
                    if (REPLY_3_ID == null) {
                        commentsDetailPresenter.send3Comments(REPLY_2_ID, content);
                    } else {
                        commentsDetailPresenter.send3Comments(REPLY_2_ID, REPLY_3_ID, content);
                    }
                }
            }
        }
    }

    /**
     * is_like "1" cancels the like and "0" adds one. Any other value, null included, sends
     * nothing. The icon and count change only when the presenter reports success.
     */
    @Override
    public void clickPrise() {
        if (comments != null) {
            if ("1".equals(comments.getIs_like())) {
                commentsDetailPresenter.cancle1Prise(comments.getReplyId());
            } else if ("0".equals(comments.getIs_like())) {
                commentsDetailPresenter.click1Prise(comments.getReplyId());
            }
        }
    }

    /**
     * First tap: the flag is set before the keyboard is toggled, because the layout listener reads
     * it when the keyboard goes away. The icon then switches to the keyboard image. The else
     * branch clears the flag and hides the panel, so later keyboard-hide events hide the panel
     * again.
     */
    @Override
    public void selectEmoji() {
        InputMethodManager imm = (InputMethodManager) getApplicationContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (!isEmojiClick) {
            isEmojiClick = true;
            //如果软键盘已经显示，则隐藏，防止一直存在
            if (imm.isActive()) {
                imm.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, InputMethodManager.HIDE_NOT_ALWAYS);
            }
            ivEmoji.setImageDrawable(getResources().getDrawable(R.drawable.jianpan));
        } else {//进入到这里，说明点击了键盘图标，那么就隐藏图库，显示键盘
            //如果软键盘已经隐藏，则打开，防止一直存在
            if (!imm.isActive()) {
                imm.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, InputMethodManager.HIDE_NOT_ALWAYS);
            }
            isEmojiClick = false;
            postEmotionContent.setVisibility(View.GONE);
            imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
            ivEmoji.setImageDrawable(getResources().getDrawable(R.drawable.biaoqing1));
        }
    }

    /**
     * These ICommentsDetailView getters return the bound views themselves, so whoever calls them
     * can change their state directly.
     */
    @Override
    public EditText getCommentsEt() {
        return etEditComments;
    }

    @Override
    public LinearLayout getSaySomethingLL() {
        return llSaySomething;
    }

    @Override
    public ImageView getClickPriseImg() {
        return ivHeart;
    }

    @Override
    public TextView getSendCommentsTv() {
        return tvSendComments;
    }


    /**
     * A null result is ignored. Otherwise the reply list goes to the replies tab and reply1
     * becomes the current record, so the header counts and like state follow the server.
     */
    @Override
    public void showComments(CommentsDetailInfo commentsDetailInfo) {
        if (commentsDetailInfo != null) {
            commentsFragment.setCommentsList(commentsDetailInfo.getList());
            //每次获取了评论列表之后重新展示当前这条数据
            comments = commentsDetailInfo.getReply1();
            showCommentsDetail(comments);
        }
    }

    /**
     * A null field in the record leaves the matching view unchanged, so values from an earlier
     * record can remain.
     */
    private void showCommentsDetail(TopicComments tempComments) {
        if (tempComments != null) {
            // The avatar loads asynchronously and is set, rounded, only when a bitmap actually
            // arrives.
            ImageLoaderManager.loadImage(tempComments.getHead_img(), ImageLoaderManager.getImageOptions(), new MyImageLoadingListener() {
                @Override
                public void onLoadingComplete(String s, View view, Bitmap bitmap) {
                    super.onLoadingComplete(s, view, bitmap);
                    if (bitmap != null) {
                        ivCommentsUserImg.setImageBitmap(BitmapUtils.toRoundBitmap(bitmap));
                    }
                }
            });
            if (tempComments.getReply_img() != null) {
                imgList.clear();
                imgList.addAll(tempComments.getReply_img());
            }

            // A new adapter is built on each call over the same imgList instance, then the grid is
            // resized.
            myGirdViewAdapter = new MyGirdViewAdapter(imgList);
            gvCommentsImgs.setAdapter(myGirdViewAdapter);
            BitmapUtils.setListViewHeightBasedOnChildren(gvCommentsImgs, 3);
            myGirdViewAdapter.notifyDataSetChanged();
            if (tempComments.getNickname() != null) {
                tvCommentsUserName.setText(tempComments.getNickname());
            }
            if (tempComments.getSchool_name() != null) {
                tvCommentsUserSchool.setText(tempComments.getSchool_name());
            }

            if (tempComments.getReply_content() != null) {
                tvCommentsScript.setText(tempComments.getReply_content());
            }
            if (tempComments.getReply_time() != null) {
                tv_comments_time.setText(tempComments.getReply_time());
            }
            // Any is_like value other than "1" or "0" leaves the heart icon as it was.
            if ("1".equals(tempComments.getIs_like())) {
                ivHeart.setImageDrawable(getResources().getDrawable(R.drawable.lovered));
            } else if ("0".equals(tempComments.getIs_like())) {
                ivHeart.setImageDrawable(getResources().getDrawable(R.drawable.love_hui));
            }
            tvCommentsNum.setText(String.valueOf(tempComments.getCommentNum()));
            tvPraiseNum.setText(String.valueOf(tempComments.getLikeNum()));
            replyId = tempComments.getReplyId();
            // The listener is replaced on each call and captures tempComments, so a tap always
            // looks up the author of the latest shown record and shows the result in a dialog.
            ivCommentsUserImg.setOnClickListener(new NoDoubleClickListenerView() {
                @Override
                public void onNoDoubleClickView(View v) {
                    commentsDetailPresenter.getPersonalInfo(tempComments.getUserId(), 0, new MyCommentsDetailAdapter.OnGetPersonalInfoCallback() {
                        @Override
                        public void showPersonalInfo(OtherPersonlBackInfo data) {
                            new DialogManager(CommentsDetailActivity.this).alertPersonalDialog(data);
                        }
                    });
                }
            });
        }
    }

    /**
     * A null list leaves the likes tab unchanged.
     */
    @Override
    public void showPriseList(List<Prise> list) {
        if (list != null) {
            priseFragment.setPriseList(list);
        }
    }

    /**
     * Status 0 means success. The replies tab is flagged for refresh before page 0 (index 0, flag
     * 0) is reloaded. The count shown is parsed from the TextView and incremented, for example
     * "12" becomes "13", while the record's own count is not changed. The server message is shown
     * as a toast whatever the status.
     */
    @Override
    public void showSend2CommentsSuccess(AddComments2BackInfo data) {
        if (data.getStatus() == 0) {
            //回复成功之后需要刷新页面
            commentsFragment.setCommentsRefresh(true);
            get2commentsList(0, 0);
            String num = tvCommentsNum.getText().toString().trim();
            Integer currentNum = Integer.valueOf(num);
            tvCommentsNum.setText(String.valueOf(currentNum + 1));
            //将键盘隐藏，EditText设为无焦点，字数置为0
            hideSoftInput();
        }
        ToastUtils.showShort(CommentsDetailActivity.this, data.getMessage());
    }

    /**
     * Hides through the focused view's window when something has focus, and otherwise toggles.
     * Clearing the text fires the TextWatcher, which greys out and disables Send, and the hint row
     * is shown again.
     */
    private void hideSoftInput() {
        //将键盘隐藏，EditText设为无焦点，字数置为0
        InputMethodManager imm = (InputMethodManager) getApplicationContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (getCurrentFocus() != null) {
            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
        } else {
            imm.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, InputMethodManager.HIDE_NOT_ALWAYS);
        }
        etEditComments.clearFocus();
        etEditComments.setText("");
        etEditComments.setHint("");
        llSaySomething.setVisibility(View.VISIBLE);
    }

    /**
     * Only success resets the mode to second-level, so after a failure the next send goes to the
     * same target again. REPLY_2_ID and REPLY_3_ID are left as they are. The new reply is handed
     * to the adapter's stored callback, and the reply count goes up by one as in
     * showSend2CommentsSuccess.
     */
    @Override
    public void showSend3CommentsSuccess(AddComments3BackInfo data, int flag) {
        if (data.getStatus() == 0) {
            //回复完2级评论后将回复类型重置为回复1级评论
            SEND_COMMENTS = SEND_2_COMMENTS;
            //回复成功之后需要刷新页面
            if (REPLY_2_ID != null) {
                add3CommentsCallback.getNewReply(data.getData());
            }
            String num = tvCommentsNum.getText().toString().trim();
            Integer currentNum = Integer.valueOf(num);
            tvCommentsNum.setText(String.valueOf(currentNum + 1));
            hideSoftInput();
            ToastUtils.showShort(CommentsDetailActivity.this, "回复成功");
        } else {
            ToastUtils.showShort(CommentsDetailActivity.this, data.getMessage());
        }
    }

    /**
     * The new count comes from the record, not the TextView: a likeNum of 4 shows "5" and stores
     * 5. Unlike cancelling, this does not reload the likes tab.
     */
    @Override
    public void showAdd1PriseSuccess(AddPriseBackInfo data) {
        if (data.getStatus() == 0) {
            tvPraiseNum.setText(String.valueOf(comments.getLikeNum() + 1));
            ivHeart.setImageDrawable(getResources().getDrawable(R.drawable.lovered));
            comments.setIs_like("1");
            comments.setLikeNum(comments.getLikeNum() + 1);
        }
        ToastUtils.showShort(CommentsDetailActivity.this, data.getMessage());
    }

    /**
     * On success the stored adapter callback is called with 0. The server message is shown as a
     * toast in every case.
     */
    @Override
    public void showAdd2PriseSuccess(AddPriseBackInfo data) {
        if (data.getStatus() == 0) {
            add2PriseCallback.add2PriseCallback(0);
        }
        ToastUtils.showShort(CommentsDetailActivity.this, data.getMessage());
    }

    /**
     * On success the likes tab is reloaded from page 0 (index 0, flag 1). The count comes from the
     * TextView, so "5" shows "4" and the record's likeNum is set to 4 as well.
     */
    @Override
    public void showCancle1PriseSuccess(SimpleBackInfo data) {
        if (data.getStatus() == 0) {
            //取消点赞成功，刷新点赞页面，点赞数-1,点赞图标为灰色
            getPriseList(0, 1);
            ivHeart.setImageDrawable(getResources().getDrawable(R.drawable.love_hui));
            String trim = tvPraiseNum.getText().toString().trim();
            Integer num = Integer.valueOf(trim);
            tvPraiseNum.setText(String.valueOf(num - 1));
            comments.setIs_like("0");
            comments.setLikeNum(num - 1);
        }
        ToastUtils.showShort(CommentsDetailActivity.this, data.getMessage());
    }

    @Override
    public void showCancle2PriseSuccess(SimpleBackInfo data) {
        // The toast appears only on failure, unlike showAdd2PriseSuccess.
        if (data.getStatus() == 0) {
            cancle2PriseCallback.cancle2PriseCallback(0);
        } else {
            ToastUtils.showShort(CommentsDetailActivity.this, data.getMessage());
        }
    }

    /**
     * 获取所有的数据所用请求方法
     */
    public void getData(String replayId, int index, int flag) {
        if (flag == 0) {//表示获取的是那评论列表数据
            commentsDetailPresenter.getCommentsDetail(replayId, index);
        } else if (flag == 1) {
            commentsDetailPresenter.getPriseList(replayId, index);
        }
    }

    /**
     * Uses the replyId field, which holds the intent id or the id of the last shown record.
     */
    @Override
    public void get2commentsList(int index, int flag) {
        getData(replyId, index, flag);
    }

    /**
     * Reads the id from comments, so a record must already be shown.
     */
    @Override
    public void getPriseList(int index, int flag) {
        getData(comments.getReplyId(), index, flag);
    }

    /**
     * 展示二级评论数据
     */
    @Override
    public MyCommentsDetailAdapter.MyCallback getMyCallback() {
        return new MyCommentsDetailAdapter.MyCallback() {
            @Override
            public void getThirdComments(String replay2Id, int index, MyCommentsDetailAdapter.ThirdCommentsCallBack thirdCommentsCallBack) {
                commentsDetailPresenter.getThirdComments(replay2Id, index, thirdCommentsCallBack);
            }

            // Storing nameId in REPLY_3_ID makes the next send use the three-argument
            // send3Comments, addressed to that person inside the sub-thread.
            @Override
            public void onNameClick(String reply2Id, String name, String nameId, MyCommentsDetailAdapter.Add3CommentsCallback add3CommentsCallback) {
                //显示软键盘
                showSoftInput(name);
                SEND_COMMENTS = SEND_3_COMMENTS;
                REPLY_2_ID = reply2Id;
                REPLY_3_ID = nameId;
                CommentsDetailActivity.this.add3CommentsCallback = add3CommentsCallback;
            }

            // Clearing REPLY_3_ID makes the next send use the two-argument send3Comments, replying
            // to the second-level comment itself.
            @Override
            public void add3Comments(String reply2Id, String name, MyCommentsDetailAdapter.Add3CommentsCallback add3CommentsCallback) {
                showSoftInput(name);
                SEND_COMMENTS = SEND_3_COMMENTS;
                REPLY_2_ID = reply2Id;
                REPLY_3_ID = null;
                CommentsDetailActivity.this.add3CommentsCallback = add3CommentsCallback;
            }

            @Override
            public void add2Prise(String reply2Id, MyCommentsDetailAdapter.Add2PriseCallback add2PriseCallback) {
                commentsDetailPresenter.click2Prise(reply2Id);
                CommentsDetailActivity.this.add2PriseCallback = add2PriseCallback;
            }

            @Override
            public void cancle2Prise(String reply2Id, MyCommentsDetailAdapter.Cancle2PriseCallback cancle2PriseCallback) {
                commentsDetailPresenter.cancle2Prise(reply2Id);
                // showCancle2PriseSuccess calls this stored callback when the status is 0.
                CommentsDetailActivity.this.cancle2PriseCallback = cancle2PriseCallback;
            }

            @Override
            public void getPersonalInfo(String userId, int index, MyCommentsDetailAdapter.OnGetPersonalInfoCallback onGetPersonalInfoCallback) {
                commentsDetailPresenter.getPersonalInfo(userId, index, onGetPersonalInfoCallback);
            }
        };
    }

    /**
     * The likes adapter only needs profile lookups, which go straight to the presenter.
     */
    @Override
    public MyPriseAdapter.MyCallback getMyPriseCallback() {
        return new MyPriseAdapter.MyCallback() {
            @Override
            public void getPersonalInfo(String userId, int index, MyPriseAdapter.OnGetPersonalInfoCallback onGetPersonalInfoCallback) {
                commentsDetailPresenter.getPersonalInfo(userId, index, onGetPersonalInfoCallback);
            }
        };
    }


    /**
     * Hides the hint row, sets a "回复" + name hint and focuses the box before the keyboard is
     * forced open, so typed text lands in the comment field.
     */
    private void showSoftInput(String name) {
        llSaySomething.setVisibility(View.GONE);
        etEditComments.setHint("回复" + name);
        etEditComments.requestFocus();
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(etEditComments, InputMethodManager.SHOW_FORCED);
    }



    /**
     * Single-method callback for delivering fetched profile data.
     */
    public interface BaseGetPersonalInfoCallback {
        void showPersonalInfo(OtherPersonlBackInfo data);
    }
}
