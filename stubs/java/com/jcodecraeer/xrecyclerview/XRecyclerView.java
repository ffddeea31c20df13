// Stand-in for the XRecyclerView library (com.jcodecraeer.xrecyclerview, not served by any registry): a RecyclerView
// that shows header and footer views around the adapter's rows, calls LoadingListener.onRefresh when the user drags
// the list down from its top, and onLoadMore once a scroll comes to rest with the last row showing.
package com.jcodecraeer.xrecyclerview;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class XRecyclerView extends RecyclerView {
    // Header i has view type TYPE_HEADER - i, footer i has TYPE_FOOTER - i.
    private static final int TYPE_HEADER = -1000;
    private static final int TYPE_FOOTER = -2000;
    // A drag down of this many dp that starts with the list at its top asks for a refresh.
    private static final int PULL_DISTANCE_DP = 60;

    private final List<View> headerViews = new ArrayList<>();
    private final List<View> footViews = new ArrayList<>();
    private WrapAdapter wrapAdapter;
    private LoadingListener loadingListener;
    private boolean pullRefreshEnabled = true;
    private boolean refreshing;
    private boolean loadingMore;
    private boolean downAtTop;
    private float downY;

    public XRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void addHeaderView(View view) {
        headerViews.add(view);
        if (wrapAdapter != null) {
            wrapAdapter.notifyDataSetChanged();
        }
    }

    public void addFootView(View view) {
        footViews.add(view);
        if (wrapAdapter != null) {
            wrapAdapter.notifyDataSetChanged();
        }
    }

    public void setPullRefreshEnabled(boolean enabled) {
        pullRefreshEnabled = enabled;
    }

    public void setLoadingListener(LoadingListener listener) {
        loadingListener = listener;
    }

    /**
     * This only clears the flag that holds back another refresh or a load more. The library also
     * folds away the refresh header it shows while refreshing, and this stub shows no such header.
     */
    public void refreshComplete() {
        refreshing = false;
    }

    /**
     * This only clears the flag. The library also hides its loading footer, which this stub never
     * shows.
     */
    public void loadMoreComplete() {
        loadingMore = false;
    }

    @Override
    public void setAdapter(Adapter adapter) {
        if (wrapAdapter != null) {
            wrapAdapter.adapter.unregisterAdapterDataObserver(wrapAdapter.observer);
        }
        wrapAdapter = new WrapAdapter(adapter);
        adapter.registerAdapterDataObserver(wrapAdapter.observer);
        super.setAdapter(wrapAdapter);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        boolean handled = super.dispatchTouchEvent(ev);
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                downAtTop = !canScrollVertically(-1);
                break;
            // Unlike the library's arrow header, no view follows the finger here, and a refresh
            // starts only on release. A drag of 40 dp on a density 3 screen is 120 px, which is
            // under the 180 px pull, so it does nothing.
            case MotionEvent.ACTION_UP:
                float pull = PULL_DISTANCE_DP * getResources().getDisplayMetrics().density;
                if (downAtTop && !canScrollVertically(-1) && ev.getY() - downY > pull
                        && pullRefreshEnabled && !refreshing && loadingListener != null) {
                    refreshing = true;
                    loadingListener.onRefresh();
                }
                downAtTop = false;
                break;
            case MotionEvent.ACTION_CANCEL:
                downAtTop = false;
                break;
        }
        return handled;
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        LayoutManager layoutManager = getLayoutManager();
        // A layout manager not derived from LinearLayoutManager, such as
        // StaggeredGridLayoutManager, never loads more here, while the library also reads the last
        // positions of a staggered grid.
        if (state != SCROLL_STATE_IDLE || loadingListener == null || loadingMore || refreshing
                || !(layoutManager instanceof LinearLayoutManager)) {
            return;
        }
        int last = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
        // Only a list longer than the screen loads more, so a short list's pull does not page on.
        if (last >= layoutManager.getItemCount() - 1 && layoutManager.getItemCount() > layoutManager.getChildCount()) {
            loadingMore = true;
            loadingListener.onLoadMore();
        }
    }

    public interface LoadingListener {
        void onRefresh();

        void onLoadMore();
    }

    /**
     * Shows the header views, then the wrapped adapter's rows (bound with their own positions), then the foot views.
     */
    private class WrapAdapter extends Adapter<ViewHolder> {
        final Adapter adapter;
        final AdapterDataObserver observer = new AdapterDataObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount) {
                notifyItemRangeChanged(positionStart + headerViews.size(), itemCount);
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
                notifyItemRangeChanged(positionStart + headerViews.size(), itemCount, payload);
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                notifyItemRangeInserted(positionStart + headerViews.size(), itemCount);
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                notifyItemRangeRemoved(positionStart + headerViews.size(), itemCount);
            }

            @Override
            public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                notifyItemMoved(fromPosition + headerViews.size(), toPosition + headerViews.size());
            }
        };

        WrapAdapter(Adapter adapter) {
            this.adapter = adapter;
        }

        @Override
        public int getItemCount() {
            return headerViews.size() + adapter.getItemCount() + footViews.size();
        }

        @Override
        public int getItemViewType(int position) {
            int rows = adapter.getItemCount();
            if (position < headerViews.size()) {
                return TYPE_HEADER - position;
            }
            position -= headerViews.size();
            return position < rows ? adapter.getItemViewType(position) : TYPE_FOOTER - (position - rows);
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view;
            if (viewType <= TYPE_HEADER && viewType > TYPE_FOOTER) {
                view = headerViews.get(TYPE_HEADER - viewType);
            } else if (viewType <= TYPE_FOOTER && viewType > TYPE_FOOTER - 1000) {
                view = footViews.get(TYPE_FOOTER - viewType);
            } else {
                return adapter.onCreateViewHolder(parent, viewType);
            }
            // Views inflated without a parent would otherwise get the layout manager's wrap_content width.
            if (view.getLayoutParams() == null) {
                view.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            }
            return new ViewHolder(view) {
            };
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            position -= headerViews.size();
            if (position >= 0 && position < adapter.getItemCount()) {
                adapter.onBindViewHolder(holder, position);
            }
        }
    }
}
