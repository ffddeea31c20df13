/*
 * Shows a list of Message items as rows with a round-cropped avatar, nickname, content, time,
 * topic title and topic image. getView reuses a recycled row's MessageViewHolder from its tag, or
 * inflates a new row and stores one there, then fills the views from the item at that position.
 * The avatar is fetched asynchronously and the image view is tagged with its URL, so a late result
 * for a row's earlier item is dropped. A short line is visible only on the final row.
 */
package com.teldanex.xiaohua.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.teldanex.xiaohua.R;
import com.teldanex.xiaohua.base.BaseApplication;
import com.teldanex.xiaohua.custom.listener.MyImageLoadingListener;
import com.teldanex.xiaohua.module.bean.Message;
import com.teldanex.xiaohua.utils.BitmapUtils;
import com.teldanex.xiaohua.utils.ImageLoaderManager;

import java.util.List;

public class MyMessageListAdapter extends BaseAdapter {
    private List<Message> list;
    private Context context;

    public MyMessageListAdapter(Context context, List<Message> list) {
        this.list = list;
        this.context = context;
    }

    class MessageViewHolder {
        @BindView(R.id.iv_short_line)
        ImageView iv_short_line;
        @BindView(R.id.iv_user_img)
        ImageView ivUserImg;
        @BindView(R.id.tv_from)
        TextView tvFrom;
        @BindView(R.id.tv_nick_name)
        TextView tvNickName;
        @BindView(R.id.tv_comments)
        TextView tvComments;
        @BindView(R.id.tv_comments_time)
        TextView tvCommentsTime;
        @BindView(R.id.tv_from_topic)
        TextView tvFromTopic;
        @BindView(R.id.iv_topic_view)
        ImageView ivTopicView;

        MessageViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself, boxed as an Integer, rather than the Message at that
        // position.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        MessageViewHolder holder;
        if (convertView == null) {
            convertView = View.inflate(BaseApplication.getContext(), R.layout.item_message, null);
            holder = new MessageViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (MessageViewHolder) convertView.getTag();
        }

        // The avatar loads asynchronously. When a bitmap arrives, the listener writes it, cropped
        // round, into the holder captured here while the row still shows that avatar's message.
        // A null bitmap leaves the image view as it was.
        final MessageViewHolder holderRef = holder;
        // Tagging before loadImage means a recycled row's tag already names the new URL, so an
        // earlier item's late callback fails the comparison below. Example: a row showing a.png is
        // reused for b.png; the callback for a.png finds tag b.png and is ignored.
        holder.ivUserImg.setTag(list.get(position).getHead_img());
        ImageLoaderManager.loadImage(list.get(position).getHead_img(), ImageLoaderManager.getImageOptions(), new MyImageLoadingListener() {
            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                if (loadedImage != null && TextUtils.equals(imageUri, (String) holderRef.ivUserImg.getTag())) {
                    holderRef.ivUserImg.setImageBitmap(BitmapUtils.toRoundBitmap(loadedImage));
                }
            }
        });

        holder.tvNickName.setText(list.get(position).getNickname());
        holder.tvComments.setText(list.get(position).getContent());
        holder.tvCommentsTime.setText(list.get(position).getGmt_time());
        holder.tvFromTopic.setText(list.get(position).getTitle());
        // A null or empty path still goes through displayImage, with null, instead of skipping the
        // call, so the loader is handed this image view on every bind.
        if (!TextUtils.isEmpty(list.get(position).getImg())) {
            ImageLoaderManager.displayImage(list.get(position).getImg(), holder.ivTopicView);
        } else {
            ImageLoaderManager.displayImage(null, holder.ivTopicView);
        }
        // True only for the final row, since a one-item list's only row is also its last: with 3
        // items only position 2 shows the line. Both branches set visibility because a recycled
        // row may carry the other value, and INVISIBLE keeps the line's space in the layout.
        if (list.size() == 1 || position == list.size() - 1) {
            holder.iv_short_line.setVisibility(View.VISIBLE);
        } else {
            holder.iv_short_line.setVisibility(View.INVISIBLE);
        }
        return convertView;
    }
}
