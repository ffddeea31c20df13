/*
 * Shows a list of TopicComments in a RecyclerView, one item_recycleview_comments row per entry,
 * and turns taps on a row into actions. onBindViewHolder fills each row from mList, loads the
 * avatar, and attaches listeners that like or unlike through OnPriseClickListener, open
 * ImageBrowserActivity or CommentsDetailActivity, show the poster's info through
 * TopicDetailPresenter, or hand the comment to TopicManageCallback. FLAG, fixed at construction,
 * and topic, set through setTopic, decide which of these actions a row offers. Like and unlike
 * results come back through callbacks that update both the row and its TopicComments entry, so a
 * later rebind shows the same state.
 */
package com.teldanex.xiaohua.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.teldanex.xiaohua.R;
import com.teldanex.xiaohua.custom.listener.MyImageLoadingListener;
import com.teldanex.xiaohua.custom.listener.NoDoubleClickListenerView;
import com.teldanex.xiaohua.module.bean.AddPriseBackInfo;
import com.teldanex.xiaohua.module.bean.OtherPersonlBackInfo;
import com.teldanex.xiaohua.module.bean.SimpleBackInfo;
import com.teldanex.xiaohua.module.bean.Topic;
import com.teldanex.xiaohua.module.bean.TopicComments;
import com.teldanex.xiaohua.presenter.TopicDetailPresenter;
import com.teldanex.xiaohua.utils.BitmapUtils;
import com.teldanex.xiaohua.utils.DialogManager;
import com.teldanex.xiaohua.utils.ImageLoaderManager;
import com.teldanex.xiaohua.utils.SPUtils;
import com.teldanex.xiaohua.view.activity.CommentsDetailActivity;
import com.teldanex.xiaohua.view.activity.ImageBrowserActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 用于展示主题下面的评论的适配器
 *
 */
public class MyCommentsForIndexAdapter extends RecyclerView.Adapter<MyCommentsForIndexAdapter.CommentsViewHolder> {
    private TopicDetailPresenter topicDetailPresenter;
    public Context context;
    /**
     * The constructors keep the caller's list itself; getItemCount and every bind read it
     * directly, so a caller that changes it must notify the adapter.
     */
    public List<TopicComments> mList = null;
    private OnPriseClickListener onPriseClickListener;//点击赞的回调
    private OnGetPersonalInfoCallback onGetPersonalInfoCallback;//点击评论的用户头像时，显示用户信息的回调
    private TopicManageCallback topicManageCallback;//管理评论的回调
    private boolean isPrise = false;
    /**
     * Only 0 and 1 are tested: with 0 the manage button is hidden and taps on the avatar and
     * comment text do nothing; with 1 they open the poster's info dialog and
     * CommentsDetailActivity.
     */
    private int FLAG = 0; //区分是主题详情页刷新界面还是点击主题条目后跳入的评论详情页中使用刷新界面

    private final static int TOPIC_MANAGE = 0;//主题作者管理评论
    private final static int COMMENT_MANAGE = 1;//自己管理自己的评论
    /**
     * Set through setTopic; while it is null no row shows the manage button, even with FLAG 1.
     */
    private Topic topic;//当前的topic，， 如果topic中的userId与自己相同，则可以管理所有的评论  否则只能管理自己的评论
    /**
     * One value for the whole adapter: written in onBindViewHolder when FLAG is 1 and the current
     * user may manage the row, and passed to manageTopic when a manage button is tapped.
     */
    private int manage_flag = 0;


    /**
     * The only constructor that sets topicDetailPresenter, which alertPersonalInfoDialog calls
     * when an avatar is tapped with FLAG 1.
     */
    public MyCommentsForIndexAdapter(Context context, int FLAG, TopicDetailPresenter topicDetailPresenter, List<TopicComments> mList, TopicManageCallback topicManageCallback, OnPriseClickListener prise) {
        this.mList = mList;
        this.FLAG = FLAG;
        this.context = context;
        this.topicDetailPresenter = topicDetailPresenter;
        this.topicManageCallback = topicManageCallback;
        this.onPriseClickListener = prise;
    }

    /**
     * @param context
     * @param FLAG            0 为主题详情页，1 为评论详情页
     * @param mList
     * @param prise
     * @param topicManageCallback 管理评论的回调函数
     */
    public MyCommentsForIndexAdapter(Context context,int FLAG,List<TopicComments> mList,TopicManageCallback topicManageCallback, OnPriseClickListener prise){
        // Same as the other constructor but without a TopicDetailPresenter, so that field stays
        // null.
        this.mList = mList;
        this.FLAG = FLAG;
        this.context = context;
        this.topicManageCallback = topicManageCallback;
        this.onPriseClickListener = prise;
    }

    @Override
    public int getItemCount() {
        // mList must not be null; an empty list gives zero rows.
        return mList.size();
    }

    @Override
    public CommentsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing parent with attachToRoot false gives the row layout params from parent while
        // leaving the attaching to RecyclerView.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_recycleview_comments, parent, false);
        return new CommentsViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final CommentsViewHolder holder, final int position) {
        // The avatar is rounded before it is shown. If the bitmap is null, the recycled view keeps
        // whatever image it already had. A late bitmap for a row rebound since is dropped.
        holder.ivCommentsUserImg.setTag(mList.get(position).getHead_img());
        ImageLoaderManager.loadImage(mList.get(position).getHead_img(), new MyImageLoadingListener() {
            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                super.onLoadingComplete(imageUri, view, loadedImage);
                // Compares the finished URL with the tag set above; once the row is rebound to a
                // different head_img the tag no longer matches.
                if (loadedImage != null && TextUtils.equals(imageUri, (String) holder.ivCommentsUserImg.getTag())) {
                    holder.ivCommentsUserImg.setImageBitmap(BitmapUtils.toRoundBitmap(loadedImage));
                }
            }
        });

        // The divider shows only under the last row: with 3 comments, position 2 shows it and
        // positions 0 and 1 get INVISIBLE, which keeps their space in the layout.
        if (mList.size() == 1 || position == mList.size() - 1) {
            holder.iv_short_line.setVisibility(View.VISIBLE);
        } else {
            holder.iv_short_line.setVisibility(View.INVISIBLE);
        }

        holder.tvCommentsUserName.setText(mList.get(position).getNickname());
        holder.tvCommentsUserSchool.setText(mList.get(position).getSchool_name());
        holder.tvCommentsScript.setText(mList.get(position).getReply_content());
        holder.tvCommentsTime.setText(mList.get(position).getReply_time());
        // Counts are ints turned into text here; the like handlers later parse this text back, so
        // it must stay a plain number.
        holder.tvCommentsCommentsNum.setText(String.valueOf(mList.get(position).getCommentNum()));
        holder.tvCommentsPraiseNum.setText(String.valueOf(mList.get(position).getLikeNum()));


        //查看发表此条评论的用户的基本信息
        holder.ivCommentsUserImg.setOnClickListener(new NoDoubleClickListenerView() {

            @Override
            public void onNoDoubleClickView(View v) {
                // Only FLAG 1 shows the poster's info; with 0 the tap is taken but ignored.
                if (FLAG == 1){
                    alertPersonalInfoDialog(position);
                }
            }
        });

        //处理置顶标记
        if ("1".equals(mList.get(position).getIs_top())) {
            holder.ivPlacetop.setVisibility(View.VISIBLE);
        }else{
            holder.ivPlacetop.setVisibility(View.GONE);
        }

        //赞或者取消赞的点击事件
        holder.ll_prise.setOnClickListener(new NoDoubleClickListenerView() {
            @Override
            public void onNoDoubleClickView(View v) {
                //如果已经点了赞
                if ("1".equals(mList.get(position).getIs_like())) {
                    // The choice uses the entry's is_like at tap time, which the callbacks update
                    // on success, so successive successful taps alternate between unlike and like.
                    canclePrise(mList.get(position), holder);
                }else{
                    clickPrise(mList.get(position), holder);
                }
            }
        });

        //修改点赞图标的状态
        if ("1".equals(mList.get(position).getIs_like())) {
            holder.ivCommentsPraiseNum.setImageResource(R.drawable.lovered);
        } else {
            holder.ivCommentsPraiseNum.setImageResource(R.drawable.love_hui);
        }

        //管理评论
        if (FLAG == 0) {
            holder.rl_topic_manage.setVisibility(View.GONE);
        }else if (FLAG == 1){
            // The user id saved under personInfo_userId is compared first with the topic's author,
            // then with the comment's author: the topic author gets TOPIC_MANAGE on every row, a
            // comment author gets COMMENT_MANAGE only on their own rows, anyone else sees no
            // button. A missing saved id reads as the empty string.
            if (topic != null && SPUtils.getString(context,"personInfo_userId","").equals(topic.getUserId())){
                manage_flag = TOPIC_MANAGE;
                holder.rl_topic_manage.setVisibility(View.VISIBLE);
            }else if(topic != null && SPUtils.getString(context,"personInfo_userId","").equals(mList.get(position).getUserId())){
                manage_flag = COMMENT_MANAGE;
                holder.rl_topic_manage.setVisibility(View.VISIBLE);
            }else{
                holder.rl_topic_manage.setVisibility(View.GONE);
            }
        }

        holder.rl_topic_manage.setOnClickListener(new NoDoubleClickListenerView() {
            @Override
            public void onNoDoubleClickView(View v) {
                // Passes the icon, the tapped comment and manage_flag as it stands at tap time.
                topicManageCallback.manageTopic(holder.iv_topic_manage, mList.get(position), manage_flag);

            }
        });

        //查看评论图片
        if (mList.get(position).getReply_img() == null || mList.get(position).getReply_img().size() == 0) {
            holder.gvCommentsImgs.setVisibility(View.GONE);
        } else {
            holder.gvCommentsImgs.setVisibility(View.VISIBLE);
            MyGirdViewAdapter myGirdViewAdapter = new MyGirdViewAdapter(mList.get(position).getReply_img());
            holder.gvCommentsImgs.setAdapter(myGirdViewAdapter);
            // Runs after setAdapter because the grid's height is computed from its children.
            BitmapUtils.setListViewHeightBasedOnChildren(holder.gvCommentsImgs, 3);
            myGirdViewAdapter.notifyDataSetChanged();
        }

        holder.gvCommentsImgs.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
                Intent intent = new Intent(context, ImageBrowserActivity.class);
                // The cast requires getReply_img to return an ArrayList<String>.
                intent.putStringArrayListExtra("images", (ArrayList<String>) mList.get(position).getReply_img());
                intent.putExtra("index",pos);
                context.startActivity(intent);
            }
        });

        // Setting this listener makes the text clickable, so taps on it do not reach the row
        // listener below; with FLAG 0 such taps open nothing, with 1 they open the same screen as
        // the row.
        holder.tvCommentsScript.setOnClickListener(new NoDoubleClickListenerView() {
            @Override
            public void onNoDoubleClickView(View v) {
                if (FLAG == 1) {
                    Intent intent = new Intent(context, CommentsDetailActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("comments", mList.get(position));
                    intent.putExtra("commentsBundle", bundle);
                    context.startActivity(intent);
                }
            }
        });

        //查看评论的二级评论
        holder.getView().setOnClickListener(new NoDoubleClickListenerView() {
            @Override
            public void onNoDoubleClickView(View v) {
                // Opens CommentsDetailActivity for either FLAG, with the whole TopicComments
                // serialized under "comments" inside the "commentsBundle" extra.
                Intent intent = new Intent(context, CommentsDetailActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("comments", mList.get(position));
                intent.putExtra("commentsBundle", bundle);
                context.startActivity(intent);
            }

        });
    }

    /**
     * 取消赞
     */
    private void canclePrise(final TopicComments comments, final CommentsViewHolder holder) {
        // The request is left to the listener; this callback runs with its answer, and nothing
        // changes unless status is 0. The new count comes from the shown text, not the entry: "12"
        // becomes 11, and an empty text becomes "0".
        onPriseClickListener.canclePrise(comments.getReplyId(), new OnCanclePriseCallback() {
            @Override
            public void showOnCanclePrise(SimpleBackInfo data) {
                if (data.getStatus() == 0) {
                    String priseNum = holder.tvCommentsPraiseNum.getText().toString().trim();
                    holder.ivCommentsPraiseNum.setImageResource(R.drawable.love_hui);
                    if (!TextUtils.isEmpty(priseNum)) {
                        int num = Integer.valueOf(priseNum) - 1;
                        holder.tvCommentsPraiseNum.setText(String.valueOf(num));
                    } else {
                        //为空则给设置为0
                        holder.tvCommentsPraiseNum.setText("0");
                    }
                    // Writing is_like and likeNum back to the entry keeps the row right when it is
                    // rebound or scrolled back into view.
                    comments.setIs_like("0");
                    comments.setLikeNum(Integer.valueOf(holder.tvCommentsPraiseNum.getText().toString()));
                }
            }


        });
    }


    /**
     * 赞
     */
    private void clickPrise(final TopicComments comments, final CommentsViewHolder holder) {
        // Mirror of canclePrise: on status 0 the icon turns red and the shown count goes up by
        // one, "12" becoming 13 and an empty text becoming "1", then the entry is updated to
        // match.
        onPriseClickListener.clickPrise(comments.getReplyId(), new OnClickPriseCallback() {
            @Override
            public void showOnClickPrise(AddPriseBackInfo data) {
                if (data.getStatus() == 0) {
                    String priseNum = holder.tvCommentsPraiseNum.getText().toString().trim();
                    holder.ivCommentsPraiseNum.setImageResource(R.drawable.lovered);
                    if (!TextUtils.isEmpty(priseNum)) {
                        int num = Integer.valueOf(priseNum) + 1;
                        holder.tvCommentsPraiseNum.setText(String.valueOf(num));
                    } else {
                        //为空则给设置为1
                        holder.tvCommentsPraiseNum.setText("1");
                    }
                    comments.setIs_like("1");
                    comments.setLikeNum(Integer.valueOf(holder.tvCommentsPraiseNum.getText().toString()));
                }
            }

        });
    }


    public static class CommentsViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_placetop)
        ImageView ivPlacetop;
        @BindView(R.id.iv_comments_user_img)
        ImageView ivCommentsUserImg;
        @BindView(R.id.iv_short_line)
        ImageView iv_short_line;
        @BindView(R.id.tv_comments_user_name)
        TextView tvCommentsUserName;
        @BindView(R.id.tv_comments_user_school)
        TextView tvCommentsUserSchool;
        @BindView(R.id.tv_comments_script)
        TextView tvCommentsScript;
        @BindView(R.id.gv_comments_imgs)
        GridView gvCommentsImgs;
        @BindView(R.id.tv_comments_time)
        TextView tvCommentsTime;
        @BindView(R.id.tv_comments_praise_num)
        TextView tvCommentsPraiseNum;
        @BindView(R.id.iv_comments_praise_num)
        ImageView ivCommentsPraiseNum;
        @BindView(R.id.tv_comments_comments_num)
        TextView tvCommentsCommentsNum;
        @BindView(R.id.iv_comments_comments_num)
        ImageView ivCommentsCommentsNum;
        @BindView(R.id.iv_topic_manage)
        ImageView iv_topic_manage;
        @BindView(R.id.ll_prise)
        LinearLayout ll_prise;
        @BindView(R.id.rl_topic_manage)
        RelativeLayout rl_topic_manage;

        /**
         * The same itemView passed to super; getView returns it for the row-wide click listener.
         */
        private View view;

        public CommentsViewHolder(View itemView) {
            super(itemView);
            view = itemView;

            ButterKnife.bind(this, view);
        }

        public View getView() {
            return view;
        }
    }

    /**
     * 自已点赞或取消赞的回调
     */
    public interface OnPriseClickListener {
        public void clickPrise(String replyId, OnClickPriseCallback callback);

        public void canclePrise(String replyId, OnCanclePriseCallback callback);

    }

    public interface OnCanclePriseCallback {
        public void showOnCanclePrise(SimpleBackInfo data);
    }

    public interface OnClickPriseCallback {
        public void showOnClickPrise(AddPriseBackInfo data);
    }

    /**
     * Used by alertPersonalInfoDialog to receive the poster's info.
     */
    public interface OnGetPersonalInfoCallback {
        public void showPersonalInfo(OtherPersonlBackInfo data);
    }

    /**
     * flag is TOPIC_MANAGE (0) when the current user wrote the topic, or COMMENT_MANAGE (1) when
     * they wrote the comment.
     */
    public interface TopicManageCallback {
        public void manageTopic(ImageView iv_topic,TopicComments comments,int flag);
    }

    public Topic getTopic() {
        return topic;
    }

    /**
     * Must be called before rows are bound with FLAG 1 for the manage button to show; the adapter
     * is not notified here, so rows already on screen keep their state until rebound.
     */
    public void setTopic(Topic topic) {
        this.topic = topic;
    }

    /**
     * 通过用户的id，请求他的基本信息
     * @param position
     */
    private void alertPersonalInfoDialog(int position) {
        // The 0 is passed to the presenter as given; the answer is shown in a DialogManager dialog
        // built on the adapter's context.
        topicDetailPresenter.getPersonalInfo(mList.get(position).getUserId(), 0, new OnGetPersonalInfoCallback() {
            @Override
            public void showPersonalInfo(OtherPersonlBackInfo data) {
                new DialogManager(context).alertPersonalDialog(data);
            }
        });
    }
}
