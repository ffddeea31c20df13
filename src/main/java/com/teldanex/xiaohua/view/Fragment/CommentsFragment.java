/*
 * Shows a paged list of secondary comments in a pull-to-refresh list while the hosting activity
 * does all loading. Each of onStart, pull-to-refresh and load-more calls the host's
 * get2commentsList with a page index, and the host later hands the page back through
 * setCommentsList, which replaces or appends according to isCommentsRefresh. Item and name clicks
 * go to the host's callback, whose getNewReply result notify3comments puts at the front of that
 * item's third-level replies. cfsList is given to the adapter at construction and afterwards only
 * changed in place, each change followed by notifyDataSetChanged.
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
import com.teldanex.xiaohua.adapter.MyCommentsDetailAdapter;
import com.teldanex.xiaohua.custom.MyXRecycleView;
import com.teldanex.xiaohua.module.bean.AddComments3BackInfo;
import com.teldanex.xiaohua.module.bean.CommentsForSecondary;
import com.teldanex.xiaohua.module.bean.CommentsForThird;

import java.util.ArrayList;
import java.util.List;

public class CommentsFragment extends Fragment {
    /**
     * Page index sent to the host: reset to 0 by onStart and refresh, raised by one on each
     * load-more, never lowered; after a refresh and three load-mores it requests page 3.
     */
    private int indexForComments = 0;


    private OnCommentsFragmentListener mListener;

    private MyCommentsDetailAdapter myCommentsDetailAdapter;
    private MyCommentsDetailAdapter.MyCallback myCallback;
    private List<CommentsForSecondary> cfsList;
    private LinearLayoutManager layoutManager;
    private Context context;
    /**
     * Always 0 in this class, passed unchanged with every page request.
     */
    private int FLAG_COMMENTS = 0;
    /**
     * Chooses whether the next setCommentsList replaces the list (true) or appends to it (false).
     */
    private boolean isCommentsRefresh = true;

    MyXRecycleView recyclerViewComments;
    LinearLayout llNoCurrent;


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // onAttach runs before onCreateView, so the context and callback cached here already exist
        // when initData builds the adapter.
        if (context instanceof OnCommentsFragmentListener) {
            mListener = (OnCommentsFragmentListener) context;
            myCallback = ((OnCommentsFragmentListener) context).getMyCallback();
            this.context = context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created once per fragment instance, before onCreateView hands it to the adapter, so
        // reloaded items go into the same list.
        cfsList = new ArrayList<>();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.lv_comments_secondary, container, false);

        recyclerViewComments = (MyXRecycleView) view.findViewById(R.id.recyclerView_comments);
        llNoCurrent = (LinearLayout) view.findViewById(R.id.ll_no_current);

        // Must follow the findViewById calls, because initData configures recyclerViewComments.
        initData();
        return view;
    }

    @Override
    public void onStart() {

        // Every start re-requests the first page, so returning to the fragment reloads the
        // comments.
        indexForComments = 0;
        isCommentsRefresh = true;
        // The page comes back later through setCommentsList; onStart follows onCreateView, so the
        // adapter is ready to receive it.
        mListener.get2commentsList(indexForComments, FLAG_COMMENTS);
        super.onStart();
    }

    public MyCommentsDetailAdapter getAdapter() {
        return myCommentsDetailAdapter;
    }

    /**
     * Wires the two click listeners into the adapter, gives the list a vertical layout and routes
     * refresh and load-more to the host.
     */
    private void initData() {

        MyCommentsDetailAdapter.OnItemClickListener onItemClickListener = new MyCommentsDetailAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int parentPosition) {
                // parentPosition indexes cfsList; the clicked item's reply2Id and nickname
                // identify what is being answered, and only the getNewReply result is used.
                myCallback.add3Comments(cfsList.get(parentPosition).getReply2Id(),
                        cfsList.get(parentPosition).getNickname(), new MyCommentsDetailAdapter.Add3CommentsCallback() {
                            @Override
                            public void add3CommentsCallback(List<CommentsForThird> commentsForThirdList) {

                            }

                            @Override
                            public void getNewReply(AddComments3BackInfo.DataBean info) {
                                // Inserts the returned reply under the clicked item.
                                notify3comments(info, parentPosition);
                            }
                        });
            }
        };

        MyCommentsDetailAdapter.OnNameClickListener onNameClickListener = new MyCommentsDetailAdapter.OnNameClickListener() {
            @Override
            public void onNameClick(String reply2Id, String name, String r3Id, int position) {
                // Forwards the clicked name's ids; position later picks the cfsList item that
                // receives the reply.
                myCallback.onNameClick(reply2Id, name, r3Id, new MyCommentsDetailAdapter.Add3CommentsCallback() {
                    @Override
                    public void add3CommentsCallback(List<CommentsForThird> commentsForThirdList) {

                    }

                    @Override
                    public void getNewReply(AddComments3BackInfo.DataBean info) {
                        notify3comments(info, position);
                    }
                });
            }
        };

        myCommentsDetailAdapter = new MyCommentsDetailAdapter(context, onItemClickListener, onNameClickListener, cfsList, myCallback);
        layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerViewComments.setLayoutManager(layoutManager);
        recyclerViewComments.setAdapter(myCommentsDetailAdapter);
        recyclerViewComments.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // A refresh restarts at page 0 and marks the next delivered page as a replacement.
                indexForComments = 0;
                isCommentsRefresh = true;

                mListener.get2commentsList(indexForComments, FLAG_COMMENTS);
                // Called right after the request is issued, not when setCommentsList delivers the
                // page.
                recyclerViewComments.refreshComplete();
            }

            @Override
            public void onLoadMore() {
                // Incremented before the request, so the first load-more after a refresh asks for
                // page 1.
                indexForComments++;
                isCommentsRefresh = false;
                mListener.get2commentsList(indexForComments, FLAG_COMMENTS);
                recyclerViewComments.loadMoreComplete();
            }
        });
    }

    /**
     * Builds a CommentsForThird from the returned reply, with pid stored as r3Id, and adds it at
     * index 0 of the parent's reply3 list, so the newest reply shows first. A null info changes
     * nothing; parentPosition must be a valid index into cfsList.
     */
    private void notify3comments(AddComments3BackInfo.DataBean info, int parentPosition) {
        if (info != null) {
            CommentsForThird commentsForThird = new CommentsForThird();
            commentsForThird.setFrom_name(info.getFrom_name());
            commentsForThird.setTo_name(info.getTo_name());
            commentsForThird.setR3Id(info.getPid());
            commentsForThird.setFrom_userId(info.getFrom_userId());
            commentsForThird.setTo_userId(info.getTo_userId());
            commentsForThird.setReply_content(info.getReply_content());
            // reply3 is created on demand, since an item may arrive without a reply list.
            if (cfsList.get(parentPosition).getReply3() == null) {
                cfsList.get(parentPosition).setReply3(new ArrayList<>());
            }
            cfsList.get(parentPosition).getReply3().add(0, commentsForThird);
            getAdapter().notifyDataSetChanged();
        }
    }

    /**
     * Lets the host force replace or append mode before it delivers a page.
     */
    public void setCommentsRefresh(boolean commentsRefresh) {
        isCommentsRefresh = commentsRefresh;
    }

    /**
     * A null list is ignored. In replace mode a non-empty page swaps out the old items (5 held, 3
     * arrive, 3 remain), but an empty page keeps the old 5. In append mode 5 and 3 make 8. The
     * empty-state view is hidden once any item exists, and this method never shows it again.
     */
    public void setCommentsList(List<CommentsForSecondary> commentsForSecondaryList) {

        if (commentsForSecondaryList != null) {
            if (isCommentsRefresh && commentsForSecondaryList.size() > 0) {
                cfsList.clear();
            }
            // Inserting at cfsList.size() appends after existing items.
            cfsList.addAll(cfsList.size(), commentsForSecondaryList);
            if (cfsList.size() != 0)
                llNoCurrent.setVisibility(View.GONE);

            myCommentsDetailAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Contract the host activity must implement, checked in onAttach.
     */
    public interface OnCommentsFragmentListener {
        /**
         * Called with the page index and FLAG_COMMENTS; the host answers through setCommentsList.
         */
        void get2commentsList(int indexForComments, int FLAG_COMMENTS);

        /**
         * Read once in onAttach, then shared by the adapter and both click listeners.
         */
        MyCommentsDetailAdapter.MyCallback getMyCallback();
    }
}
