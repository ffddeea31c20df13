/*
 * Shows a paged list of Prise items in an XRecyclerView and leaves the loading to the host
 * activity, which must implement OnPriseFragmentListener. The fragment asks for a page through
 * getPriseList in three cases: when the view is first created, on pull-to-refresh and on
 * load-more. The host answers later by calling setPriseList, which appends to the priseList
 * instance handed to the adapter. isPriseRefresh marks that the next non-empty batch replaces the
 * rows instead of extending them.
 */
package com.teldanex.xiaohua.view.Fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.teldanex.xiaohua.R;
import com.teldanex.xiaohua.adapter.MyPriseAdapter;
import com.teldanex.xiaohua.custom.MyXRecycleView;
import com.teldanex.xiaohua.module.bean.Prise;

import java.util.ArrayList;
import java.util.List;

/**
 * 点赞列表信息
 */
public class PriseFragment extends Fragment{

    private OnPriseFragmentListener mListener;
    private LinearLayout llNoCurrent;
    private MyXRecycleView recyclerViewPrise;
    private List<Prise> priseList;
    private MyPriseAdapter myPriseAdapter;
    private MyPriseAdapter.MyCallback myCallback;
    private Context context;
    private LinearLayoutManager layoutManager;
    /**
     * Page number sent to the host: reset to 0 on refresh and raised by one on each load-more.
     */
    private int indexForPrise = 0;
    private int FLAG_PRISE = 1;
    /**
     * Set whenever page 0 is requested, and cleared in setPriseList once a non-empty batch has
     * replaced the old rows.
     */
    private boolean isPriseRefresh = false;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must supply both the page loader and the adapter callback; any other host fails
        // at attach time.
        if (context instanceof OnPriseFragmentListener) {
            mListener = (OnPriseFragmentListener) context;
            myCallback = ((OnPriseFragmentListener) context).getMyPriseCallback();
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
        this.context = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created once, so rows survive when the view is rebuilt; setPriseList edits this same
        // instance in place.
        priseList = new ArrayList<Prise>();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View priseView = inflater.inflate(R.layout.lv_comments_prise, container, false);
        recyclerViewPrise = (MyXRecycleView) priseView.findViewById(R.id.recyclerView_comments);
        llNoCurrent = (LinearLayout) priseView.findViewById(R.id.ll_no_current);
        initData();
        return priseView;
    }

    /**
     * 初始化数据
     */
    private void initData() {
        myPriseAdapter = new MyPriseAdapter(context, priseList, myCallback);
        layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerViewPrise.setLayoutManager(layoutManager);
        recyclerViewPrise.setAdapter(myPriseAdapter);
        // The first page is requested as soon as the view is built, replacing what the list held.
        indexForPrise = 0;
        isPriseRefresh = true;
        mListener.getPriseList(indexForPrise,FLAG_PRISE);

        recyclerViewPrise.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                indexForPrise = 0;
                isPriseRefresh = true;
                mListener.getPriseList(indexForPrise,FLAG_PRISE);
                // Completion is reported right after the request is sent, not when setPriseList
                // later receives the data.
                recyclerViewPrise.refreshComplete();
            }

            @Override
            public void onLoadMore() {
                indexForPrise++;
                mListener.getPriseList(indexForPrise,FLAG_PRISE);
                recyclerViewPrise.loadMoreComplete();
            }
        });
    }

    public void setPriseList(List<Prise> tempList) {
        // Null input, or a call before onCreate has created priseList, changes nothing.
        if (tempList == null || priseList == null) {
            if (llNoCurrent != null) {
            }
            return;
        }
        // An empty refresh result keeps the old rows and leaves isPriseRefresh set, so the next
        // non-empty batch still clears them.
        if (isPriseRefresh && tempList.size() > 0) {
            priseList.clear();
            isPriseRefresh = false;
        }
        priseList.addAll(priseList.size(), tempList);
        if (priseList.size() == 0) {
            if (llNoCurrent != null) {
            }
        } else {
            if (llNoCurrent != null) {
                // The empty-state layout is hidden once at least one row exists.
                llNoCurrent.setVisibility(View.GONE);
            }
        }
        myPriseAdapter.notifyDataSetChanged();
    }

    public interface OnPriseFragmentListener {
        MyPriseAdapter.MyCallback getMyPriseCallback();

        /**
         * Receives the page index and the fragment's FLAG_PRISE value, which is 1.
         */
        void getPriseList(int indexForPrise, int FLAG_PRISE);
    }
}
