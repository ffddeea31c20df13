/*
 * Extends the XRecyclerView list widget. Its public setters and completion calls pass straight to
 * the library, so the library alone decides how the list behaves. It also holds two private
 * helpers that inflate a layout and add it as a header or a footer. A private scroll listener
 * pauses the shared Universal Image Loader while the list moves and resumes it when the list
 * stops.
 */
package com.teldanex.xiaohua.custom;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.teldanex.xiaohua.R;
import com.teldanex.xiaohua.base.BaseApplication;
import com.teldanex.xiaohua.utils.LogUtils;
import com.nostra13.universalimageloader.core.ImageLoader;

public class MyXRecycleView extends XRecyclerView {
    /**
     * Every constructor ends in the same super call: this one passes a null attribute set, and the
     * two-argument one passes a default style of 0.
     */
    public MyXRecycleView(Context context) {
        this(context,null);
    }

    public MyXRecycleView(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public MyXRecycleView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Inflates with the application context rather than this view's own context, then hands the
     * view to XRecyclerView as a header row.
     */
    private void initHeaderView(){
        View headerView = View.inflate(BaseApplication.getContext(), R.layout.recyceview_header,null);
        addHeaderView(headerView);
    }
    private void initFooterView(){
        View footerView = View.inflate(BaseApplication.getContext(), R.layout.recyceview_header,null);
        addFootView(footerView);
    }

    /**
     * Maps each RecyclerView scroll state onto the ImageLoader singleton. Idle always resumes
     * loading. A finger drag pauses only when pauseOnScroll is set, and a settling fling pauses
     * only when pauseOnFling is set.
     */
    private class AutoLoadScrollListener extends OnScrollListener {

        private final boolean pauseOnScroll;
        private final boolean pauseOnFling;
        private ImageLoader imageLoader;

        public AutoLoadScrollListener(boolean pauseOnScroll, boolean pauseOnFling) {
            this.pauseOnScroll = pauseOnScroll;
            this.pauseOnFling = pauseOnFling;
            // Fetched once, when the listener is built; onScrollStateChanged does nothing while
            // this field is null.
            imageLoader = ImageLoader.getInstance();
        }

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            if (imageLoader != null) {
                switch (newState) {
                    case RecyclerView.SCROLL_STATE_IDLE:
                        imageLoader.resume();
                        LogUtils.i("恢复加载图片");
                        break;
                    case RecyclerView.SCROLL_STATE_DRAGGING:
                        //滚动状态
                        if (pauseOnScroll) {
                            imageLoader.pause();
                            LogUtils.i("暂停加载图片");
                        } else {
                            imageLoader.resume();
                            LogUtils.i("恢复加载图片");
                        }
                        break;
                    // Example: with pauseOnScroll true and pauseOnFling false, a drag pauses
                    // loading, the fling after release resumes it, and idle resumes it again.
                    case RecyclerView.SCROLL_STATE_SETTLING:
                        if (pauseOnFling) {
                            imageLoader.pause();
                            LogUtils.i("暂停加载图片");
                        } else {
                            imageLoader.resume();
                            LogUtils.i("恢复加载图片");
                        }
                        break;

                    // Any other state value leaves the loader as it is.
                    default:
                        break;
                }
            }
        }
    }


    /**
     * Because the parameter is LinearLayoutManager rather than RecyclerView.LayoutManager, this
     * overloads the inherited setter instead of overriding it. Callers whose argument is typed as
     * LinearLayoutManager resolve here.
     */
    public void setLayoutManager(LinearLayoutManager linearLayoutManager) {
        super.setLayoutManager(linearLayoutManager);
    }

    @Override
    public void setAdapter(Adapter adapter) {
        super.setAdapter(adapter);
    }

    @Override
    public void setLoadingListener(LoadingListener loadingListener) {
        super.setLoadingListener(loadingListener);
    }

    @Override
    public void refreshComplete() {
        super.refreshComplete();
    }
    @Override
    public void loadMoreComplete() {
        super.loadMoreComplete();
    }
}
