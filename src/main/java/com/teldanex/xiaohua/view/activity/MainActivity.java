/*
 * Main screen that shows a paged topic list with pull-to-refresh and load-more, plus a banner for
 * new messages. Topic requests go through MainPresenter, which can read the page number and size
 * back through getPageIndex and getPageSize, and results arrive in showTopic. The isRefresh flag
 * is set before each request and tells showTopic whether to replace or append rows and which
 * indicator to stop. Message batches arrive in showMessageList, and pushes arrive in update once
 * initData registers the activity with Observed; onDestroy removes that registration. Scrolling
 * slides the header and a shared bottom view out of sight, toggles a back-to-top button and pauses
 * image loading.
 */
package com.teldanex.xiaohua.view.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;
import cn.bingoogolapple.refreshlayout.BGARefreshViewHolder;

import com.teldanex.xiaohua.R;
import com.teldanex.xiaohua.adapter.MyRecycleViewAdapter;
import com.teldanex.xiaohua.base.BaseActivity;
import com.teldanex.xiaohua.base.BaseApplication;
import com.teldanex.xiaohua.custom.DefineBAGRefreshView;
import com.teldanex.xiaohua.custom.listener.MyImageLoadingListener;
import com.teldanex.xiaohua.custom.listener.NoDoubleClickListenerView;
import com.teldanex.xiaohua.custom.observer.IUmengPushObserver;
import com.teldanex.xiaohua.custom.observer.Observed;
import com.teldanex.xiaohua.module.bean.PushMessage;
import com.teldanex.xiaohua.module.bean.Topic;
import com.teldanex.xiaohua.module.bean.TopicListInfo;
import com.teldanex.xiaohua.presenter.MainPresenter;
import com.teldanex.xiaohua.utils.APPUtils;
import com.teldanex.xiaohua.utils.AnimationManager;
import com.teldanex.xiaohua.utils.BitmapUtils;
import com.teldanex.xiaohua.utils.ImageLoaderManager;
import com.teldanex.xiaohua.utils.LogUtils;
import com.teldanex.xiaohua.view.IMainView;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * 项目主界面恩
 */

public class MainActivity extends BaseActivity implements IMainView, IUmengPushObserver,
        BGARefreshLayout.BGARefreshLayoutDelegate {
    public static final String TAG = "MainActivity";
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.refreshLayout)
    BGARefreshLayout mRefreshLayout;
    @BindView(R.id.iv_school_icon)
    ImageView     mIvSchoolIcon;
    private MyRecycleViewAdapter.OnItemClickListener     mItemClickListener;
    private MyRecycleViewAdapter.OnCommentsClickListener onCommentsClickListener;
    /**
     * Topics shown by the adapter; showTopic clears and appends to this same list and then calls
     * notifyDataSetChanged, so it is not reassigned after initData.
     */
    private List<Topic>                        mList;
    /**
     * Messages gathered from showMessageList; each non-empty batch is appended and nothing in this
     * class removes them.
     */
    private List<com.teldanex.xiaohua.module.bean.Message> messageList;
    private MyRecycleViewAdapter               mAdapter;
    private MainPresenter                      mMainPresenter;
    private LinearLayoutManager                layoutManager;
    @BindView(R.id.iv_back_to_top)
    ImageView     iv_back_to_top;
    @BindView(R.id.iv_juhua)
    ImageView     iv_juhua;

    /**
     * Zero-based page to request; a refresh resets it to 0 and each load-more adds one, so two
     * load-mores after a refresh ask for page 2.
     */
    private int  pageIndex = 0;
    private int  size = 10;
    /**
     * True while the pending topic request comes from a refresh, false for load-more; showTopic
     * and onResume use it to pick endRefreshing or endLoadingMore.
     */
    private boolean isRefresh = false;

    @BindView(R.id.tv_newloadtopic_num)
    TextView mTvNewloadtopicNum;
    @BindView(R.id.ll_newloadtopic_num)
    LinearLayout     mLlNewloadtopicNum;

    @BindView(R.id.header_index)
    RelativeLayout rlHeader;
    @BindView(R.id.iv_reply_img)
    ImageView      ivReplyImg;
    @BindView(R.id.tv_reply_name)
    TextView       tvReplyName;
    @BindView(R.id.ll_push_message)
    LinearLayout   llPushMessage;
    @BindView(R.id.ll_no_current)
    LinearLayout   llNoCurrent;
    /**
     * Values of Message.what that the handler below acts on.
     */
    private static final int SHOW_NEWLOAD_NUM         = 0;
    private static final int SHOW_PUSH_MESSAGE        = 1;

    // 隐藏新加载条数提示或推送消息提示
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // SHOW_NEWLOAD_NUM hides the new-topic count bar, SHOW_PUSH_MESSAGE hides the push
            // banner and restores the school icon, and other codes change nothing.
            switch (msg.what) {
                case SHOW_NEWLOAD_NUM:
                    mLlNewloadtopicNum.setVisibility(View.GONE);
                    break;
                case SHOW_PUSH_MESSAGE:
                    llPushMessage.setVisibility(View.GONE);
                    mIvSchoolIcon.setVisibility(View.VISIBLE);
                    break;
                default:
                    break;
            }
            super.handleMessage(msg);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Binding has to come before initData, which uses the bound views at once and would find
        // them null otherwise.
        ButterKnife.bind(this);
        initData();
    }

    @Override
    protected void onStart() {
        // Runs on every start, so each return to this screen asks again for page 0 as a refresh.
        getTopicList();
        super.onStart();
    }

    @Override
    protected void onResume() {
        // Since onStart has just called getTopicList, isRefresh is normally true here, which stops
        // the refresh indicator and hides iv_juhua; the else branch runs only if the flag was
        // cleared first, e.g. by showTopic.
        if (isRefresh) {
            mRefreshLayout.endRefreshing();
            AnimationManager.stopAnim(MainActivity.this, iv_juhua);
            iv_juhua.setVisibility(View.GONE);
        } else {
            mRefreshLayout.endLoadingMore();
        }
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        // Pairs with Observed.addObserver in initData so the registry stops holding and calling
        // this destroyed activity.
        Observed.removeObserver(this);
        super.onDestroy();
    }

    /**
     * Same state reset as a pull refresh, without the gesture; mMainPresenter must already exist,
     * which initData ensures before onStart.
     */
    public void getTopicList() {
        pageIndex = 0;
        isRefresh = true;
        mMainPresenter.reqTopicList();
    }

    public void getMessages() {
        mMainPresenter.reqMessageList();
    }

    private void initData() {
        // The iv_juhua animation runs until showTopic or onResume stops it after a refresh.
        AnimationManager.startAnim(this, iv_juhua);
        Observed.addObserver(this);//订阅者模式
        mMainPresenter = new MainPresenter(this);
        mList = new ArrayList<>();
        messageList = new ArrayList<>();
        topicIdTotalList = new ArrayList<>();
        mMainPresenter.getUserInfo();
        mItemClickListener = new MyRecycleViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // position indexes mList directly, so the adapter's rows must match mList one to
                // one.
                mMainPresenter.addPreviewNum(mList.get(position).getTopicId());//浏览次数增加
                Intent topicIntent = new Intent(MainActivity.this, TopicDetailActivity.class);
                Bundle bundle = new Bundle();
                // putSerializable needs Topic to be Serializable; the Topic is stored under topic
                // inside the topicBundle extra, and the from extra names the caller.
                bundle.putSerializable("topic", mList.get(position));
                topicIntent.putExtra("topicBundle", bundle);//传递一个对象到下一个页面
                topicIntent.putExtra("from", "MainActivity");
                startActivity(topicIntent);
            }
        };
        onCommentsClickListener = new MyRecycleViewAdapter.OnCommentsClickListener() {
            @Override
            public void OnCommentsClick(Topic topic) {
                Intent commentIntent = new Intent(MainActivity.this, CommentsForIndexActivity.class);
                Bundle     commentBundle = new Bundle();
                commentBundle.putSerializable("topic", topic);
                commentIntent.putExtra("topicBundle", commentBundle);
                startActivity(commentIntent);
                // Uses the parent activity's transition, so this needs MainActivity embedded in a
                // parent; a standalone activity has a null getParent() and this call throws.
                getParent().overridePendingTransition(R.anim.activity_open, 0);
            }
        };

        mAdapter = new MyRecycleViewAdapter(MainActivity.this, mList, mItemClickListener, onCommentsClickListener);
        layoutManager = new LinearLayoutManager(MainActivity.this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setAdapter(mAdapter);
        //下拉刷新的初始化   注册下来刷新的监听器
        initRefreshLayout();
        mRecyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                ImageLoader imageLoader = ImageLoader.getInstance();
                if (imageLoader != null) {
                    // Image loading pauses while the list is dragged or flung and resumes only
                    // once it is idle.
                    switch (newState) {
                        case RecyclerView.SCROLL_STATE_IDLE:
                            imageLoader.resume();
                            break;
                        case RecyclerView.SCROLL_STATE_DRAGGING:
                            imageLoader.pause();
                            break;
                        case RecyclerView.SCROLL_STATE_SETTLING:
                            imageLoader.pause();
                            break;
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView rv, int dx, int dy) {
                super.onScrolled(rv, dx, dy);
                //利用RecyclleravView中的onScrolled方法显示或者隐藏图片
                moveNagivation(dy);
                showOrHideToTop(dy);
                // Hides the button once row 0 is fully in view, overriding a show made by
                // showOrHideToTop in the same callback.
                if (layoutManager.findFirstCompletelyVisibleItemPosition() == 0) {
                    iv_back_to_top.setVisibility(View.GONE);
                }
            }
        });
        iv_back_to_top.setOnClickListener(new NoDoubleClickListenerView() {
            @Override
            public void onNoDoubleClickView(View view) {
                mRecyclerView.smoothScrollToPosition(0);
                iv_back_to_top.setVisibility(View.GONE);
            }
        });

    }

    private void initRefreshLayout() {
        // Re-reads the view bound by ButterKnife; the delegate must be set here so the refresh and
        // load-more callbacks below reach this activity.
        mRefreshLayout = (BGARefreshLayout) findViewById(R.id.refreshLayout);
        mRefreshLayout.setDelegate(this);
        // 设置下拉刷新和上拉加载更多的风格
        BGARefreshViewHolder refreshViewHolder = new DefineBAGRefreshView(this, true, true);
        mRefreshLayout.setRefreshViewHolder(refreshViewHolder);
    }


    /**
     * 下拉刷新
     */
    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        // Page 0 with isRefresh true makes showTopic replace the rows rather than append.
        pageIndex = 0;
        isRefresh = true;
        mMainPresenter.reqTopicList();
    }

    /**
     * 上拉加载
     */
    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // Next page, marked as load-more, so showTopic appends it and ends with endLoadingMore.
        pageIndex++;
        isRefresh = false;
        mMainPresenter.reqTopicList();
        return true;
    }


    /**
     * 移动顶部导航条和底部导航条
     */
    public void moveNagivation(int dy) {
        // dy is the scroll step since the last callback, positive as content moves up; steps from
        // -12 to 12 move nothing.
        synchronized (this) {
            if (dy > 12) {
                LinearLayout.LayoutParams relaParams = (LinearLayout.LayoutParams) rlHeader.getLayoutParams();
                // The margin shifts by -dy and stays between minus the view height and 0: height
                // 120, margin 0, dy 50 gives -50, then dy 90 gives max(-140, -120) = -120, fully
                // hidden.
                int                        topMargin = Math.max(relaParams.topMargin - dy, -1 * rlHeader.getHeight());
                relaParams.topMargin = topMargin;
                rlHeader.requestLayout();
                // Needs BaseApplication's view list to hold at least one view with
                // FrameLayout.LayoutParams; an empty list throws IndexOutOfBoundsException and
                // other params throw ClassCastException.
                View                    bottomView  = BaseApplication.getViewList().get(0);
                FrameLayout.LayoutParams bottomParam = (FrameLayout.LayoutParams) bottomView.getLayoutParams();
                int                      bottom = Math.max(bottomParam.bottomMargin - dy, -1 * bottomView.getHeight());
                bottomParam.bottomMargin = bottom;
                bottomView.requestLayout();
            } else if (dy < -12) {
                LinearLayout.LayoutParams relaParams = (LinearLayout.LayoutParams) rlHeader.getLayoutParams();
                // Scrolling back with dy -30 from -120 gives min(-90, 0) = -90; the margin never
                // goes above 0.
                int                        topMargin = Math.min(relaParams.topMargin - dy, 0);
                relaParams.topMargin = topMargin;
                rlHeader.requestLayout();
                View                    bottomView  = BaseApplication.getViewList().get(0);
                FrameLayout.LayoutParams bottomParam = (FrameLayout.LayoutParams) bottomView.getLayoutParams();
                int                      bottom = Math.min(bottomParam.bottomMargin - dy, 0);
                bottomParam.bottomMargin = bottom;
                bottomView.requestLayout();

            }
        }
    }

    /**
     * 滑动时隐藏 快速回到顶部图标
     */
    public void showOrHideToTop(int dy) {
        synchronized (this) {
            // A step above 20 hides the button, only one below -40 shows it, and steps in between
            // leave it as it is.
            if (dy > 20) {
                iv_back_to_top.setVisibility(View.GONE);
            } else if (dy < -40) {
                iv_back_to_top.setVisibility(View.VISIBLE);
            }
        }
    }

    // 显示请求到的话题列表
    @Override
    public void showTopic(TopicListInfo data) {
        List<Topic> tempList = data.getTopicList();
        if (null != tempList) {
            // Saved first because the refresh branch clears isRefresh, yet the indicator to stop
            // at the end depends on its value at arrival.
            boolean wasRefresh = isRefresh;
            // Must run before isRefresh is cleared, since getNewLoadNum reads it.
            getNewLoadNum(tempList);
            if (isRefresh) {
                // An empty refresh result keeps the old rows instead of blanking the list.
                if (tempList.size() > 0) {
                    mList.clear();
                }
                isRefresh = false;
            }
            mList.addAll(mList.size(), tempList);
            // The empty view follows the whole list, so an empty load-more page after full pages
            // keeps it hidden.
            if (mList.size() == 0) {  //无数据
                llNoCurrent.setVisibility(View.VISIBLE);
            } else {
                llNoCurrent.setVisibility(View.GONE);
            }
            mAdapter.notifyDataSetChanged();
            if (wasRefresh) {
                mRefreshLayout.endRefreshing();
                AnimationManager.stopAnim(MainActivity.this, iv_juhua);
                iv_juhua.setVisibility(View.GONE);
            } else {
                mRefreshLayout.endLoadingMore();
            }
        } else {
            // A null topic list shows the empty view but leaves mList and the indicators as they
            // are.
            llNoCurrent.setVisibility(View.VISIBLE);
        }
    }


    /**
     * 记录当前主题的ID集合
     */
    private List<String> topicIdTotalList;

    /**
     * 获取最新加载的信息条数
     */
    private void getNewLoadNum(List<Topic> tempList) {
        // Example: the IDs held are [a,b,c] and a refresh returns [d,a,b]. Only d is new, so num
        // is 1 and the IDs become [a,b,c,d]. A load-more page such as [e,f] is added to them.
        if (!isRefresh) {
            // Load-more IDs are appended as they come, without dropping ones already held.
            topicIdTotalList.addAll(getTopicIdTempList(tempList));
        } else {
            List<String> topicIdTempList  = getTopicIdTempList(tempList);

            // Strings match by equals, and nothing in this class clears the list, so it grows for
            // the activity's lifetime.
            topicIdTempList.removeAll(topicIdTotalList);  //移除topicIdTemplist中和topicIdTotaList中重复的数据
            int num = topicIdTempList.size();
            topicIdTotalList.addAll(topicIdTotalList.size(), topicIdTempList);
            showNewLoadNumView(num); //显示最新加载消息
        }
    }

    /**
     * Builds a new list of the topics' IDs in order; null input gives an empty list and duplicates
     * are kept.
     */
    public List<String> getTopicIdTempList(List<Topic> list) {
        List<String> tempList = new ArrayList<>();
        if (null != list) {
            for (Topic topic : list) {
                tempList.add(topic.getTopicId());
            }
        }
        return tempList;
    }

    @Override
    public void showNewLoadNumView(int num) {

    }

    // 显示新消息
    @Override
    public void showMessageList(final List<com.teldanex.xiaohua.module.bean.Message> tempList) {
        // A null or empty batch hides the banner and shows the school icon instead.
        if (tempList!=null&&tempList.size()>0) {
            LogUtils.i("有新消息  "+tempList.size()+"条");
            messageList.addAll(messageList.size(), tempList);
            mIvSchoolIcon.setVisibility(View.GONE);
            llPushMessage.setVisibility(View.VISIBLE);
            // Only the first message's head image is shown, made round once loaded; a completion
            // without a bitmap leaves the old image.
            ImageLoaderManager.loadImage(tempList.get(0).getHead_img(), new MyImageLoadingListener() {
                @Override
                public void onLoadingComplete(String imageUrl, View view, Bitmap loadedImage) {
                    if (loadedImage != null) {
                        ivReplyImg.setImageBitmap(BitmapUtils.toRoundBitmap(loadedImage));
                    }
                }
            });
            // The count is for this batch alone, not for all of messageList.
            tvReplyName.setText("有" + tempList.size() + "条新消息");
            tvReplyName.setOnClickListener(new NoDoubleClickListenerView() {
                @Override
                public void onNoDoubleClickView(View view) {
                    Intent intent = new Intent(MainActivity.this, MessageCenterActivity.class);
                    startActivity(intent);
                }
            });
            ivReplyImg.setOnClickListener(new NoDoubleClickListenerView() {
                @Override
                public void onNoDoubleClickView(View view) {
                    Intent intent = new Intent(MainActivity.this, MessageCenterActivity.class);
                    startActivity(intent);
                }
            });

        } else {
            mIvSchoolIcon.setVisibility(View.VISIBLE);
            llPushMessage.setVisibility(View.GONE);
        }
    }

    @Override
    public void showTopicComments(String topicId, int pageIndex, MainPresenter.AdapterCallback adapterCallback) {
        mMainPresenter.showtTopicCommentsList(topicId, pageIndex, adapterCallback);
    }

    @Override
    public int getPageIndex() {
        return pageIndex;
    }

    @Override
    public int getPageSize() {
        return size;
    }

    /**
     * Push callback from Observed; the work is posted with runOnUiThread so views are touched only
     * on the main thread, whichever thread delivers the push.
     */
    @Override
    public void update(final PushMessage pushMessage) {
        //在MainActivity中执行以下方法，更新UI
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mIvSchoolIcon.setVisibility(View.GONE);
                llPushMessage.setVisibility(View.VISIBLE);
                // getExtra() and getMsgtype() must be non-null here, or this throws
                // NullPointerException.
                ImageLoaderManager.loadImage(pushMessage.getExtra().getMsgtype().getHead_img(), ImageLoaderManager.getImageOptions(), new MyImageLoadingListener() {
                    @Override
                    public void onLoadingComplete(String imageUrl, View view, Bitmap loadedImage) {
                        if (loadedImage != null) {
                            ivReplyImg.setImageBitmap(BitmapUtils.toRoundBitmap(loadedImage));
                        }
                    }
                });
                // Type 3 sets reply wording and type 2 evaluation wording, both opening the
                // message center on tap; other types keep the previous text and listener but still
                // show the banner and new image.
                if (pushMessage.getExtra().getMsgtype().getType() == 3) {
                    tvReplyName.setText("昵称 " + pushMessage.getExtra().getMsgtype().getNickname() + "回复了你");
                    tvReplyName.setOnClickListener(new NoDoubleClickListenerView() {
                        @Override
                        public void onNoDoubleClickView(View view) {
                            Intent intent = new Intent(MainActivity.this, MessageCenterActivity.class);
                            startActivity(intent);
                        }
                    });
                } else if (pushMessage.getExtra().getMsgtype().getType() == 2) {
                    tvReplyName.setText("昵称 " + pushMessage.getExtra().getMsgtype().getNickname() + "评价了你");
                    tvReplyName.setOnClickListener(new NoDoubleClickListenerView() {
                        @Override
                        public void onNoDoubleClickView(View view) {
                            Intent intent = new Intent(MainActivity.this, MessageCenterActivity.class);
                            startActivity(intent);
                        }
                    });
                }
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
         // Every key, not just back, goes to APPUtils.exitAPPOnDoubleClick, whose result alone
         // says whether it is consumed; super.onKeyDown is never called.
         return APPUtils.exitAPPOnDoubleClick(keyCode, event);
    }
}
