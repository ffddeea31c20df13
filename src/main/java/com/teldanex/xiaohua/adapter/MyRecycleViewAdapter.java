/*
 * Shows a list of Topic objects as RecyclerView rows built from item_recycleview, and passes taps
 * on to three callback interfaces that the caller supplies. Each bound row fills its image, title,
 * description and counts from mList at that row's position. The flag from the six-argument
 * constructor decides whether the manage label shows, and the comment-count text decides whether
 * the drop-down area shows. A tap on the row goes to OnItemClickListener with the position. A tap
 * on the drop-down arrow or its area goes to OnCommentsClickListener, and a tap on the manage
 * label goes to OnManageClickListener, each with the row's Topic.
 */
package com.teldanex.xiaohua.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.teldanex.xiaohua.R;
import com.teldanex.xiaohua.custom.listener.NoDoubleClickListenerView;
import com.teldanex.xiaohua.module.bean.Topic;
import com.teldanex.xiaohua.utils.ImageLoaderManager;

import java.util.List;

public class MyRecycleViewAdapter extends
        RecyclerView.Adapter<MyRecycleViewAdapter.ViewHolder> {
    public Context context;
    public List<Topic> mList = null;
    /**
     * A value of 1 shows tvManage in every row and 0 hides it; the four-argument constructor
     * leaves it at 0.
     */
    private int flag = 0;
    private OnItemClickListener onItemClickListener;
    private OnCommentsClickListener onCommentsClickListener;
    private OnManageClickListener onManageClickListener;


    public MyRecycleViewAdapter(Context context, List<Topic> list, int flag, OnItemClickListener onItemClickListener,
                                OnCommentsClickListener onCommentsClickListener, OnManageClickListener onManageClickListener) {
        mList = list;
        this.context = context;
        this.flag = flag;
        this.onItemClickListener = onItemClickListener;
        this.onCommentsClickListener = onCommentsClickListener;
        this.onManageClickListener = onManageClickListener;
    }

    /**
     * Leaves flag at 0 and onManageClickListener null, so rows bind with the manage label hidden.
     */
    public MyRecycleViewAdapter(Context context, List<Topic> list, OnItemClickListener onItemClickListener, OnCommentsClickListener onCommentsClickListener) {
        mList = list;
        this.context = context;
        this.onItemClickListener = onItemClickListener;
        this.onCommentsClickListener = onCommentsClickListener;
    }


    @Override
    public int getItemCount() {
        // mList is read live on each call, so the caller's list must not be null, and later
        // changes to it only appear after a notify call.
        return mList.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Inflates against the parent to get its layout parameters, with attachToRoot false
        // because RecyclerView adds the row to the parent itself.
        return new ViewHolder(LayoutInflater.from(context).inflate(
                R.layout.item_recycleview, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, final int position) {
        // Any flag other than 0 or 1 leaves the label with whatever visibility the recycled row
        // last had.
        if (flag == 1) {
            viewHolder.tvManage.setVisibility(View.VISIBLE);
        } else if (flag == 0) {
            viewHolder.tvManage.setVisibility(View.GONE);
        }
        ImageLoaderManager.displayImage(mList.get(position).getTopic_img(), viewHolder.ivTitle, ImageLoaderManager.getImageOptions());
        // The title is wrapped in hash marks, so "Cats" shows as #Cats#.
        viewHolder.tvTitle.setText("#" + mList.get(position).getTitle() + "#");
        viewHolder.tvTitleScript.setText(mList.get(position).getDesc());
        viewHolder.tvBrowseNum.setText(mList.get(position).getView_num());
        viewHolder.tvCommentsNum.setText(mList.get(position).getComment_num());

        // The drop-down area is hidden when the comment count is "0", empty or null; a count of
        // "12" shows it.
        if ("0".equals(mList.get(position).getComment_num()) || TextUtils.isEmpty(mList.get(position).getComment_num())) {
            viewHolder.rlXiala.setVisibility(View.GONE);
        } else {
            viewHolder.rlXiala.setVisibility(View.VISIBLE);
        }

        // Each bind installs new listeners that capture this call's position, replacing the ones
        // left from the row's previous item.
        viewHolder.ivXiala.setOnClickListener(new NoDoubleClickListenerView() {
            @Override
            public void onNoDoubleClickView(View v) {
                onCommentsClickListener.OnCommentsClick(mList.get(position));
            }
        });
        viewHolder.rlXiala.setOnClickListener(new NoDoubleClickListenerView() {
            @Override
            public void onNoDoubleClickView(View v) {
                onCommentsClickListener.OnCommentsClick(mList.get(position));
            }
        });

        viewHolder.getView().setOnClickListener(new NoDoubleClickListenerView() {
            @Override
            public void onNoDoubleClickView(View v) {
                onItemClickListener.onItemClick(v, position);
            }
        });

        viewHolder.tvManage.setOnClickListener(new NoDoubleClickListenerView() {
            @Override
            public void onNoDoubleClickView(View v) {
                onManageClickListener.OnManageClick(mList.get(position));
            }
        });
    }


    /**
     * The fields are package-private because the ViewBinding class in this package assigns them
     * directly.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_title)
        ImageView ivTitle;
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.tv_manage)
        TextView tvManage;
        @BindView(R.id.tv_title_script)
        TextView tvTitleScript;
        @BindView(R.id.iv_browse)
        ImageView ivBrowse;
        @BindView(R.id.tv_browse_num)
        TextView tvBrowseNum;
        @BindView(R.id.iv_comments)
        ImageView ivComments;
        @BindView(R.id.tv_comments_num)
        TextView tvCommentsNum;
        @BindView(R.id.iv_xiala)
        ImageView ivXiala;
        @BindView(R.id.rl_xiala)
        RelativeLayout rlXiala;

        private View view;

        public ViewHolder(View view) {
            super(view);
            this.view = view;
            // Fills the @BindView fields through the matching ViewBinder; the Unbinder it returns
            // is not kept.
            ButterKnife.bind(this, view);
        }

        public View getView() {
            return view;
        }
    }

    /**
     * 定义接口
     */
    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    /**
     * 定义接口
     */
    public interface OnCommentsClickListener {
        void OnCommentsClick(Topic topic);
    }

    /**
     * 定义接口
     */
    public interface OnManageClickListener {
        void OnManageClick(Topic topic);
    }

}
