/*
 * Pull-to-refresh header for the BGA refresh layout, built in code as a centred row holding a 24dp
 * spinner and an optional status label. The layout first obtains it through getRefreshHeaderView.
 * It then calls the changeTo methods as the pull moves through idle, pulling, release and
 * refreshing, and calls handleScale while the user drags.
 */
package com.teldanex.xiaohua.custom;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.teldanex.xiaohua.R;
import com.teldanex.xiaohua.utils.PxdipUtils;

import cn.bingoogolapple.refreshlayout.BGARefreshViewHolder;

/**
 * 下拉刷新头部：刷新时显示转圈，isShowStatusText为true时显示状态文字
 */
public class DefineBAGRefreshView extends BGARefreshViewHolder {
    private boolean isShowStatusText;
    private ProgressBar mProgressBar;
    private TextView mStatusTv;

    public DefineBAGRefreshView(Context context, boolean isLoadingMoreEnabled, boolean isShowStatusText) {
        super(context, isLoadingMoreEnabled);
        this.isShowStatusText = isShowStatusText;
    }

    @Override
    public View getRefreshHeaderView() {
        // Built once and cached in the inherited field. Every state method uses mProgressBar,
        // mStatusTv or mRefreshHeaderView, so this must run before any of them, including the
        // changeToIdle call at its end.
        if (mRefreshHeaderView == null) {
            LinearLayout header = new LinearLayout(mContext);
            header.setGravity(Gravity.CENTER);
            int padding = PxdipUtils.dip2px(mContext, 15);
            header.setPadding(0, padding, 0, padding);
            mProgressBar = new ProgressBar(mContext);
            int size = PxdipUtils.dip2px(mContext, 24);
            header.addView(mProgressBar, new LinearLayout.LayoutParams(size, size));
            mStatusTv = new TextView(mContext);
            mStatusTv.setTextColor(mContext.getResources().getColor(R.color.color_tv_b7));
            mStatusTv.setPadding(PxdipUtils.dip2px(mContext, 10), 0, 0, 0);
            // The label gets its text in every state anyway; isShowStatusText only decides whether
            // it is visible.
            mStatusTv.setVisibility(isShowStatusText ? View.VISIBLE : View.GONE);
            header.addView(mStatusTv);
            mRefreshHeaderView = header;
            changeToIdle();
        }
        return mRefreshHeaderView;
    }

    /**
     * Math.min caps the alpha, so a scale of 0.4 gives 40 percent opacity and 1.5 stays fully
     * opaque.
     */
    @Override
    public void handleScale(float scale, int moveYDistance) {
        //下拉越多头部越清晰
        mRefreshHeaderView.setAlpha(Math.min(scale, 1f));
    }

    @Override
    public void changeToIdle() {
        mProgressBar.setVisibility(View.INVISIBLE);
        mStatusTv.setText("下拉刷新");
    }

    @Override
    public void changeToPullDown() {
        mStatusTv.setText("下拉刷新");
    }

    @Override
    public void changeToReleaseRefresh() {
        mStatusTv.setText("释放刷新");
    }

    @Override
    public void changeToRefreshing() {
        // Alpha is reset to full because the fade from handleScale may have left the header partly
        // transparent.
        mRefreshHeaderView.setAlpha(1f);
        mProgressBar.setVisibility(View.VISIBLE);
        mStatusTv.setText("正在刷新...");
    }

    @Override
    public void onEndRefreshing() {
        changeToIdle();
    }
}
