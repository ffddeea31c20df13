/*
 * Shows a list of MyTopicsBackInfo.MytopicBean entries as RecyclerView rows built from
 * item_topics_of_create. Binding fills the title, description and counts from mList at the row's
 * position. It loads the topic image asynchronously through ImageLoaderManager and uses the
 * ImageView's tag to match each result to the row that asked for it. A tap on the whole row goes
 * to OnItemClickListener with the position, and a tap on the manage label goes to
 * OnManageClickListener with the entry.
 */
package com.teldanex.xiaohua.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.teldanex.xiaohua.R;
import com.teldanex.xiaohua.custom.listener.MyImageLoadingListener;
import com.teldanex.xiaohua.custom.listener.NoDoubleClickListenerView;
import com.teldanex.xiaohua.module.bean.MyTopicsBackInfo;
import com.teldanex.xiaohua.utils.ImageLoaderManager;

import java.util.List;

public class MyTopicsOfCreateAdapter extends
        RecyclerView.Adapter<MyTopicsOfCreateAdapter.ViewHolder> {
    public Context context;
    public List<MyTopicsBackInfo.MytopicBean> mList = null;
    private int flag = 0;
    private OnItemClickListener onItemClickListener;
    private OnCommentsClickListener onCommentsClickListener;
    private OnManageClickListener onManageClickListener;

    public MyTopicsOfCreateAdapter(Context context, List<MyTopicsBackInfo.MytopicBean> list, int flag, OnItemClickListener onItemClickListener, OnCommentsClickListener onCommentsClickListener, OnManageClickListener onManageClickListener) {
        mList = list;
        this.context = context;
        this.flag = flag;
        this.onItemClickListener = onItemClickListener;
        this.onCommentsClickListener = onCommentsClickListener;
        this.onManageClickListener = onManageClickListener;
    }

    @Override
    public int getItemCount() {
        // mList is read on each call, so it must not be null, and changes to it only appear after
        // a notify call.
        return mList.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // attachToRoot is false because RecyclerView adds the row to the parent itself.
        return new ViewHolder(LayoutInflater.from(context).inflate(
                R.layout.item_topics_of_create, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, final int position) {
        // The image arrives asynchronously and is set as the background of ivTitle, not as its
        // image source, while the row still shows that topic. A null bitmap leaves no background.
        viewHolder.ivTitle.setBackgroundDrawable(null);
        // For example, a row bound to image A is recycled for image B before A arrives; the tag
        // now holds B, so A's callback is ignored.
        viewHolder.ivTitle.setTag(mList.get(position).getTopic_img());
        ImageLoaderManager.loadImage(mList.get(position).getTopic_img(), new MyImageLoadingListener() {
            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                super.onLoadingComplete(imageUri, view, loadedImage);
                // TextUtils.equals treats two nulls as equal, so a null URL against a null tag
                // also passes this check.
                if (loadedImage != null && TextUtils.equals(imageUri, (String) viewHolder.ivTitle.getTag())) {
                    // As a background, the bitmap is stretched to fill the ImageView's bounds
                    // instead of being scaled by its scaleType.
                    viewHolder.ivTitle.setBackgroundDrawable(new BitmapDrawable(loadedImage));
                }
            }
        });
        // The title is wrapped in hash marks, so "Cats" becomes #Cats#.
        viewHolder.tvTitle.setText("#" + mList.get(position).getTitle() + "#");
        viewHolder.tvTitleScript.setText(mList.get(position).getDesc());
        viewHolder.tvBrowseNum.setText(mList.get(position).getView_num());
        viewHolder.tvCommentsNum.setText(mList.get(position).getComment_num());
        // The click listeners are replaced on every bind and capture this call's position.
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
     * The fields are package-private so the ViewBinding class in this package can assign them.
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


        private View view;

        public ViewHolder(View view) {
            super(view);
            this.view = view;
            // Fills the annotated fields through MyTopicsOfCreateAdapter$ViewHolder_ViewBinder;
            // the Unbinder it returns is not kept.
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
        void OnCommentsClick(MyTopicsBackInfo.MytopicBean topic);
    }

    /**
     * 定义接口
     */
    public interface OnManageClickListener {
        void OnManageClick(MyTopicsBackInfo.MytopicBean topic);
    }

}
