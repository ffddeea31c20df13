/*
 * Backs a RecyclerView list of Prise items, each row showing a round avatar, a nickname and, on
 * the last row only, a short line. onCreateViewHolder inflates each row and wraps it in a
 * PriseViewHolder, and onBindViewHolder fills it for a position. Tapping an avatar asks the host,
 * through MyCallback, for that user's info; the answer arrives on an OnGetPersonalInfoCallback,
 * which opens a DialogManager dialog on the adapter's context.
 */
package com.teldanex.xiaohua.adapter;

import android.content.Context;
import android.graphics.Bitmap;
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
import com.teldanex.xiaohua.module.bean.OtherPersonlBackInfo;
import com.teldanex.xiaohua.module.bean.Prise;
import com.teldanex.xiaohua.utils.BitmapUtils;
import com.teldanex.xiaohua.utils.DialogManager;
import com.teldanex.xiaohua.utils.ImageLoaderManager;
import com.teldanex.xiaohua.view.activity.CommentsDetailActivity;

import java.util.List;

public class MyPriseAdapter extends RecyclerView.Adapter<MyPriseAdapter.PriseViewHolder> {
    /**
     * Package-visible and held by reference; getItemCount and every bind read it directly.
     */
    List<Prise> mList;
    /**
     * Supplied by the host; alertPersonalDialog calls it on each avatar tap, so it must be
     * non-null by then.
     */
    private MyCallback myCallback;
    public Context context;

    public MyPriseAdapter(Context context, List<Prise> list, MyCallback myCallback) {
        mList = list;
        this.context = context;
        this.myCallback = myCallback;
    }

    static class PriseViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_user_img)
        ImageView ivUserImg;
        @BindView(R.id.tv_nick_name)
        TextView tvNickName;
        @BindView(R.id.iv_short_line)
        ImageView iv_short_line;

        public PriseViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    @Override
    public PriseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating against parent with attachToRoot false gives the row the parent's layout
        // params while leaving the attaching to RecyclerView.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_prise, parent, false);
        return new PriseViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final PriseViewHolder holder, final int position) {
        // The avatar loads asynchronously. A non-null bitmap is cropped round and set on the
        // holder captured here while it still shows that avatar's row.
        holder.ivUserImg.setTag(mList.get(position).getHead_img());
        ImageLoaderManager.loadImage(mList.get(position).getHead_img(),
                ImageLoaderManager.getImageOptions(),
                new MyImageLoadingListener() {
                    @Override
                    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                        // MyImageLoadingListener's own handling runs before the check below.
                        super.onLoadingComplete(imageUri, view, loadedImage);
                        if (loadedImage != null && TextUtils.equals(imageUri, (String) holder.ivUserImg.getTag())) {
                            holder.ivUserImg.setImageBitmap(BitmapUtils.toRoundBitmap(loadedImage));
                        }
                    }
                });

        holder.ivUserImg.setOnClickListener(new NoDoubleClickListenerView() {
            @Override
            public void onNoDoubleClickView(View v) {
                // position is the value captured at bind time; the listener is replaced on every
                // bind, so a tap opens the user at the row's latest bound position.
                alertPersonalDialog(position);
            }
        });

        holder.tvNickName.setText(mList.get(position).getNickname());
        // True only for the final row: with 3 items only position 2 shows the line, and setting
        // both cases clears a value left by the row's earlier item.
        if (mList.size() == 1 || position == mList.size() - 1) {
            holder.iv_short_line.setVisibility(View.VISIBLE);
        } else {
            holder.iv_short_line.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Passes the row's user id with type 0 to the host; the dialog opens only when the host calls
     * showPersonalInfo on the listener, and never if it does not.
     */
    private void alertPersonalDialog(final int position) {
        myCallback.getPersonalInfo(mList.get(position).getUserId(), 0,
                new OnGetPersonalInfoCallback() {
                    @Override
                    public void showPersonalInfo(OtherPersonlBackInfo info) {
                        new DialogManager(context).alertPersonalDialog(info);
                    }
                });
    }

    /**
     * Implemented by the host to load the info for userId and type and then report it through
     * listener.
     */
    public interface MyCallback {
        void getPersonalInfo(String userId, int type, OnGetPersonalInfoCallback listener);
    }

    /**
     * Redeclares showPersonalInfo from the activity's BaseGetPersonalInfoCallback, so an instance
     * can be passed wherever that base type is expected.
     */
    public interface OnGetPersonalInfoCallback extends CommentsDetailActivity.BaseGetPersonalInfoCallback {
        @Override
        void showPersonalInfo(OtherPersonlBackInfo info);
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }
}
