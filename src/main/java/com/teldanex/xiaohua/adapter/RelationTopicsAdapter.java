/*
 * Binds a list of Topic objects to RecyclerView rows inflated from item_topic, showing each title
 * as #title#. Row taps go to the OnItemClickListener given at construction, passing through
 * NoDoubleClickListenerView, so a second tap within a second on the same listener is dropped. The
 * callback receives the tapped view and the position captured when the row was bound.
 */
package com.teldanex.xiaohua.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.teldanex.xiaohua.R;
import com.teldanex.xiaohua.custom.listener.NoDoubleClickListenerView;
import com.teldanex.xiaohua.module.bean.Topic;

import java.util.List;

/**
 * 个人信息弹框中此人相关话题的适配器
 */
public class RelationTopicsAdapter extends RecyclerView.Adapter<RelationTopicsAdapter.ViewHolder> {
    private Context context;
    private List<Topic> mList;
    private OnItemClickListener onItemClickListener;

    public RelationTopicsAdapter(Context context, List<Topic> list, OnItemClickListener onItemClickListener) {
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
        // Inflating with attachToRoot false leaves it to RecyclerView to add the row to its
        // parent.
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_topic, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, final int position) {
        viewHolder.tvTitle.setText("#" + mList.get(position).getTitle() + "#");
        // A new listener is set on every bind and replaces the one left from the row's previous
        // position. onItemClickListener must be non-null for a tap to be delivered.
        viewHolder.itemView.setOnClickListener(new NoDoubleClickListenerView() {
            @Override
            public void onNoDoubleClickView(View v) {
                onItemClickListener.onItemClick(v, position);
            }
        });
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvTitle;

        public ViewHolder(View view) {
            super(view);
            tvTitle = (TextView) view.findViewById(R.id.tv_title);
        }
    }

    /**
     * 定义接口
     */
    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }
}
