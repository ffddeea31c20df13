/*
 * Binds TopicOfJoin entries to RecyclerView rows built from the item_topics_of_create layout, with
 * that layout's manage button hidden in every holder. Each bind starts an image load through
 * ImageLoaderManager whose listener sets the bitmap as the title image's background. It then fills
 * the title, description, view count and comment count from the bean. Row taps, throttled by
 * NoDoubleClickListenerView, are routed to the OnItemClickListener passed in.
 */
package com.teldanex.xiaohua.adapter;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.teldanex.xiaohua.R;
import com.teldanex.xiaohua.custom.listener.MyImageLoadingListener;
import com.teldanex.xiaohua.custom.listener.NoDoubleClickListenerView;
import com.teldanex.xiaohua.module.bean.TopicOfJoin;
import com.teldanex.xiaohua.utils.ImageLoaderManager;

import java.util.List;

/**
 * 参与的话题列表适配器，行布局与创建的话题相同，但没有管理按钮
 */
public class TopicOfJoinAdapter extends RecyclerView.Adapter<TopicOfJoinAdapter.ViewHolder> {
    /**
     * Held as an Activity and used here only to obtain the inflater for new rows.
     */
    private Activity context;
    private List<TopicOfJoin> mList;
    private OnItemClickListener onItemClickListener;

    public TopicOfJoinAdapter(Activity context, List<TopicOfJoin> list, OnItemClickListener onItemClickListener) {
        this.context = context;
        mList = list;
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_topics_of_create, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, final int position) {
        TopicOfJoin topic = mList.get(position);
        // The image is loaded with no target view and delivered later to the listener, which is
        // why viewHolder is final and captured here.
        ImageLoaderManager.loadImage(topic.getTopic_img(), new MyImageLoadingListener() {
            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                super.onLoadingComplete(imageUri, view, loadedImage);
                // A null bitmap leaves whatever background the image view already had.
                if (loadedImage != null) {
                    viewHolder.ivTitle.setBackgroundDrawable(new BitmapDrawable(loadedImage));
                }
            }
        });
        // The title shows between hash marks, so a title of xyz reads #xyz#.
        viewHolder.tvTitle.setText("#" + topic.getTitle() + "#");
        viewHolder.tvTitleScript.setText(topic.getDesc());
        viewHolder.tvBrowseNum.setText(topic.getView_num());
        viewHolder.tvCommentsNum.setText(topic.getComment_num());
        viewHolder.itemView.setOnClickListener(new NoDoubleClickListenerView() {
            @Override
            public void onNoDoubleClickView(View v) {
                // Reports the position captured when this row was last bound.
                onItemClickListener.onItemClick(v, position);
            }
        });
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView ivTitle;
        TextView tvTitle;
        TextView tvTitleScript;
        TextView tvBrowseNum;
        TextView tvCommentsNum;

        public ViewHolder(View view) {
            super(view);
            // All row views are looked up once per holder, so each bind only sets content.
            ivTitle = (ImageView) view.findViewById(R.id.iv_title);
            tvTitle = (TextView) view.findViewById(R.id.tv_title);
            tvTitleScript = (TextView) view.findViewById(R.id.tv_title_script);
            tvBrowseNum = (TextView) view.findViewById(R.id.tv_browse_num);
            tvCommentsNum = (TextView) view.findViewById(R.id.tv_comments_num);
            // 参与的话题不能管理
            view.findViewById(R.id.tv_manage).setVisibility(View.GONE);
        }
    }

    /**
     * 定义接口
     */
    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }
}
