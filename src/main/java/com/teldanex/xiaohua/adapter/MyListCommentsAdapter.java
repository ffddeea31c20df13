/*
 * Feeds a list of topic comments to an AdapterView, one row per item, showing avatar, name,
 * school, text, time, reply count and like count. getView inflates a row only when no recycled
 * view is offered, keeps its views in a CommentsViewHolder stored as the row tag, and reuses that
 * holder on later calls. Tapping the like icon edits the TopicComments item itself, so the list
 * passed to the constructor is shared state and the changed count is what the row shows when it is
 * drawn again.
 */
package com.teldanex.xiaohua.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.teldanex.xiaohua.R;
import com.teldanex.xiaohua.base.BaseApplication;
import com.teldanex.xiaohua.custom.listener.NoDoubleClickListenerView;
import com.teldanex.xiaohua.module.bean.TopicComments;
import com.teldanex.xiaohua.utils.ImageLoaderManager;
import com.teldanex.xiaohua.utils.TimeUtils;

import java.util.List;

public class MyListCommentsAdapter extends BaseAdapter {
    /**
     * Held by reference, not copied; getCount reads its size on each call, and rows show changes
     * to it only when they are next drawn.
     */
    private List<TopicComments> mList;
    private boolean isPrise = false;
    private Context context;


    /**
     * Holds a row's views so getView finds them without searching the layout each time;
     * ButterKnife.bind in the constructor fills every annotated field and fails if the layout
     * lacks one of the ids.
     */
    static class CommentsViewHolder {
        @BindView(R.id.iv_comments_user_img)
        ImageView ivCommentsUserImg;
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

        public CommentsViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }


    public MyListCommentsAdapter(Context context, List<TopicComments> list) {
        mList = list;
        this.context = context;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        CommentsViewHolder holder;
        if (convertView == null) {
            // Inflated with the application context and no parent; the holder is built once per
            // new row and stored as its tag so the else branch can recover it.
            convertView = View.inflate(BaseApplication.getContext(), R.layout.item_recycleview_comments, null);
            holder = new CommentsViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (CommentsViewHolder) convertView.getTag();
        }

        // Values are read from mList for the current position on each call, so a recycled row's
        // texts and avatar are replaced by the current item's.
        ImageLoaderManager.displayImage(mList.get(position).getHead_img(), holder.ivCommentsUserImg);
        holder.tvCommentsUserName.setText(mList.get(position).getNickname());
        holder.tvCommentsUserSchool.setText(mList.get(position).getSchool_name());
        holder.tvCommentsScript.setText(mList.get(position).getReply_content());
        holder.tvCommentsTime.setText(TimeUtils.getTimeStr(mList.get(position).getReply_time()));
        holder.tvCommentsCommentsNum.setText(String.valueOf(mList.get(position).getCommentNum()));
        holder.tvCommentsPraiseNum.setText(String.valueOf(mList.get(position).getLikeNum()));
        // Only the exact string "1" counts as liked; "0", null or any other value shows the
        // love_hui icon.
        holder.ivCommentsPraiseNum.setImageResource("1".equals(mList.get(position).getIs_like()) ? R.drawable.lovered : R.drawable.love_hui);

        holder.ivCommentsUserImg.setOnClickListener(new NoDoubleClickListenerView() {
            @Override
            public void onNoDoubleClickView(View v) {

            }
        });

        // The final copy lets the listener below reach this row's views; because both listeners
        // are replaced on each getView call, a recycled row's listener acts on its current
        // position.
        final CommentsViewHolder holderRef = holder;
        holder.ivCommentsPraiseNum.setOnClickListener(new NoDoubleClickListenerView() {
            @Override
            public void onNoDoubleClickView(View v) {
                // Each tap flips this item's like flag and count and swaps the icon.
                if ("1".equals(mList.get(position).getIs_like())) {
                    holderRef.ivCommentsPraiseNum.setImageResource(R.drawable.love_hui);
                    // Example: an item at 5 likes with is_like "1" drops to 4 and becomes "0"; a
                    // second tap brings it back to 5 and "1".
                    mList.get(position).setLikeNum(mList.get(position).getLikeNum() - 1);
                    mList.get(position).setIs_like("0");
                } else {
                    holderRef.ivCommentsPraiseNum.setImageResource(R.drawable.lovered);
                    mList.get(position).setLikeNum(mList.get(position).getLikeNum() + 1);
                    mList.get(position).setIs_like("1");
                }
                // The text is rebuilt from the item after the change, so it matches what getView
                // will show when the row is redrawn.
                holderRef.tvCommentsPraiseNum.setText(String.valueOf(mList.get(position).getLikeNum()));
            }
        });

        return convertView;
    }


}
