/*
 * Shows the second-level replies of a comment in a RecyclerView, with each row carrying its own
 * inline list of third-level replies built as spanned TextViews inside ll_dynamic.
 * onBindViewHolder fills a row from secondList and wires its taps: likes, paging more replies,
 * folding, avatar and names go out through MyCallback or the two listener interfaces. Results come
 * back through the small callback interfaces and change both the views and the shared beans. A
 * bean's third-level list and the children of ll_dynamic stay matched by index, so appending,
 * trimming and rebuilding must touch both in the same order.
 */
package com.teldanex.xiaohua.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.teldanex.xiaohua.R;
import com.teldanex.xiaohua.custom.listener.MyImageLoadingListener;
import com.teldanex.xiaohua.custom.listener.NoDoubleClickListenerView;
import com.teldanex.xiaohua.module.bean.AddComments3BackInfo;
import com.teldanex.xiaohua.module.bean.CommentsForSecondary;
import com.teldanex.xiaohua.module.bean.CommentsForThird;
import com.teldanex.xiaohua.module.bean.OtherPersonlBackInfo;
import com.teldanex.xiaohua.utils.BitmapUtils;
import com.teldanex.xiaohua.utils.DialogManager;
import com.teldanex.xiaohua.utils.ImageLoaderManager;
import com.teldanex.xiaohua.utils.LogUtils;
import com.teldanex.xiaohua.utils.PxdipUtils;
import com.teldanex.xiaohua.view.Fragment.CommentsFragment;
import com.teldanex.xiaohua.view.activity.CommentsDetailActivity;

import java.util.ArrayList;
import java.util.List;

public class MyCommentsDetailAdapter extends RecyclerView.Adapter<MyCommentsDetailAdapter.CommentsDetailViewHolder> {

    /**
     * Backing list shared with the caller; like toggles and reply paging write into its beans in
     * place.
     */
    private List<CommentsForSecondary> secondList;
    /**
     * Used for resources, for the TextViews built for inline replies and for the personal-info
     * dialog.
     */
    public Context context;
    private OnItemClickListener onItemClickListener;
    private OnNameClickListener onNameClickListener;
    /**
     * Carries every request the adapter makes (likes, paged replies, user info); each method takes
     * the callback that hands the answer back.
     */
    private MyCallback myCallback;
    private CommentsFragment fragment;

    public MyCommentsDetailAdapter(Context context, OnItemClickListener onItemClickListener, OnNameClickListener onNameClickListener, List<CommentsForSecondary> commentsForSecondaryList, MyCallback myCallback) {

        this.secondList = commentsForSecondaryList;
        this.context = context;
        this.onItemClickListener = onItemClickListener;
        this.onNameClickListener = onNameClickListener;
        this.myCallback = myCallback;
    }

    /**
     * Swaps the reference only; no notify call is made here, so the RecyclerView keeps showing the
     * old rows until the caller notifies it.
     */
    public void updateList(List<CommentsForSecondary> tempList) {
        secondList = tempList;
    }

    @Override
    public int getItemCount() {
        // secondList must not be null while the adapter is attached.
        return secondList.size();
    }

    @Override
    public CommentsDetailViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the row itself; the parent is still
        // passed so the layout's params resolve against it.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_comment_detail_new, parent, false);
        return new CommentsDetailViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final CommentsDetailViewHolder holder, final int position) {
        // The avatar loads asynchronously and is cropped round before it is shown; when no bitmap
        // comes back the view keeps whatever it showed before.
        ImageLoaderManager.loadImage(secondList.get(position).getHead_img(), new MyImageLoadingListener() {
            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                super.onLoadingComplete(imageUri, view, loadedImage);
                if (loadedImage != null) {
                    holder.ivCommentsUserImg.setImageBitmap(BitmapUtils.toRoundBitmap(loadedImage));
                }
            }
        });

        holder.tvNickName.setText(secondList.get(position).getNickname());
        holder.tvCommentsUserSchool.setText(secondList.get(position).getSchool_name());
        holder.tvCommentsContent.setText(secondList.get(position).getReply_content());
        holder.tvCommentsTime.setText(secondList.get(position).getReply_time());
        holder.tvPrise.setText(secondList.get(position).getLikeNum());
        // is_like is a string flag: "1" shows the red heart and "0" the grey one; any other value
        // leaves the icon from the holder's previous use.
        if (("1").equals(secondList.get(position).getIs_like())) {
            holder.ivPrise.setImageDrawable(context.getResources().getDrawable(R.drawable.lovered));
        } else if (("0").equals(secondList.get(position).getIs_like())) {
            holder.ivPrise.setImageDrawable(context.getResources().getDrawable(R.drawable.love_hui));
        }

        // The short line marks the end of the list: with 5 rows only position 4 shows it. A single
        // row is also the last row, so the else branch gives the same result.
        if (secondList.size() != 1) {
            if (position == secondList.size() - 1) {
                holder.iv_short_line.setVisibility(View.VISIBLE);
            } else {
                holder.iv_short_line.setVisibility(View.INVISIBLE);
            }
        } else {
            holder.iv_short_line.setVisibility(View.VISIBLE);
        }

        // The holder may be recycled from another row, so the inline replies are rebuilt from
        // scratch; without removeAllViews old children would pile up. Child i of ll_dynamic is
        // built from reply3 index i, the pairing that folding and paging rely on.
        if (secondList.get(position).getReply3() != null) {
            holder.ll_dynamic.removeAllViews();
            holder.rl_reply3.setVisibility(View.VISIBLE);
            for (int i = 0; i < secondList.get(position).getReply3().size(); i++) {

                holder.ll_dynamic.addView(getView(secondList.get(position).getReply3(), secondList.get(position).getReply2Id(), position, i));
            }

        } else if (secondList.get(position).getReply3() == null || secondList.get(position).getReply3().size() == 0) {
            holder.rl_reply3.setVisibility(View.GONE);
        }


        // Asks for the row's page after the replies it shows, three to a page. The folder
        // icon is shown before the request returns; getData may hide it again.
        holder.tv_dot.setOnClickListener(new NoDoubleClickListenerView() {
            @Override
            public void onNoDoubleClickView(View v) {
                // Integer rounding up of shown / 3: 3 shown gives (3+2)/3 = 1, 4 gives 2, 6 gives
                // 2 and 0 gives 0.
                int index = (secondList.get(position).getReply3().size() + 2) / 3;

                getData(holder, secondList.get(position).getReply2Id(), index, position);
                holder.ivFolder.setVisibility(View.VISIBLE);
            }
        });

        // An avatar tap opens the profile dialog for this row's user.
        holder.ivCommentsUserImg.setOnClickListener(new NoDoubleClickListenerView() {
            @Override
            public void onNoDoubleClickView(View v) {
                alertPersonalDialog(position);
            }
        });


        // A tap anywhere on the row goes to onItemClickListener with the bound position.
        holder.getView().setOnClickListener(new NoDoubleClickListenerView() {
            @Override
            public void onNoDoubleClickView(View v) {
                onItemClickListener.onItemClick(v, position);
            }
        });

        holder.ivPrise.setOnClickListener(new NoDoubleClickListenerView() {
            @Override
            public void onNoDoubleClickView(View v) {
                // Toggles against the bean's is_like. A callback flag of 0 counts as success; the
                // views and the bean's is_like and likeNum then change.
                if (("1").equals(secondList.get(position).getIs_like())) {
                    myCallback.cancle2Prise(secondList.get(position).getReply2Id(), new Cancle2PriseCallback() {
                        @Override
                        public void cancle2PriseCallback(int flag) {
                            if (flag == 0) {
                                // likeNum is a string and must hold a decimal integer, or
                                // Integer.valueOf throws; for example "5" becomes "4" on a cancel,
                                // in the text and in the bean.
                                Integer num = Integer.valueOf(secondList.get(position).getLikeNum());
                                holder.tvPrise.setText(String.valueOf(num - 1));
                                holder.ivPrise.setImageDrawable(context.getResources().getDrawable(R.drawable.love_hui));
                                secondList.get(position).setIs_like("0");
                                secondList.get(position).setLikeNum(String.valueOf(num - 1));
                            }
                        }
                    });

                } else if (("0").equals(secondList.get(position).getIs_like())) {
                    // Mirror of the cancel branch: "5" becomes "6", the icon turns red and is_like
                    // becomes "1". Neither branch runs when is_like is something other than "1" or
                    // "0".
                    myCallback.add2Prise(secondList.get(position).getReply2Id(), new Add2PriseCallback() {
                        @Override
                        public void add2PriseCallback(int flag) {
                            if (flag == 0) {
                                Integer num = Integer.valueOf(secondList.get(position).getLikeNum());
                                holder.tvPrise.setText(String.valueOf(num + 1));
                                holder.ivPrise.setImageDrawable(context.getResources().getDrawable(R.drawable.lovered));
                                secondList.get(position).setIs_like("1");
                                secondList.get(position).setLikeNum(String.valueOf(num + 1));
                            }
                        }
                    });

                }

            }
        });

        holder.ivFolder.setOnClickListener(new NoDoubleClickListenerView() {
            @Override
            public void onNoDoubleClickView(View v) {
                // keep only the first three third-level comments
                List<CommentsForThird> thirdList = secondList.get(position).getReply3();
                // Walks down from the end so each removal leaves the lower indexes unchanged: with
                // 7 replies it removes 6, 5, 4 and 3. The list and ll_dynamic lose the same index
                // at each step; with three replies or fewer the loop does not run.
                for (int i = thirdList.size() - 1; i >= 3; i--) {
                    thirdList.remove(i);
                    holder.ll_dynamic.removeViewAt(i);
                }
            }
        });
    }

    /**
     * Asks MyCallback for the row user's profile with flag 0 and opens a DialogManager dialog with
     * the data when the answer arrives.
     */
    private void alertPersonalDialog(int position) {
        myCallback.getPersonalInfo(secondList.get(position).getUserId(), 0, new OnGetPersonalInfoCallback() {
            @Override
            public void showPersonalInfo(OtherPersonlBackInfo data) {
                new DialogManager(context).alertPersonalDialog(data);
            }
        });
    }

    /**
     * index is the page number worked out at tap time. Each fetched page is appended to the
     * row's third-level comments and shown below them.
     */
    private void getData(CommentsDetailViewHolder holder, String reply2Id, int index, int twoPosition) {
        myCallback.getThirdComments(reply2Id, index, new ThirdCommentsCallBack() {
            @Override
            public void setThirdComments(List<CommentsForThird> tempList) {
                // A non-empty page keeps the folder icon visible and an empty one hides it,
                // overriding the visibility the tap handler set before the request.
                if (tempList != null && tempList.size() > 0) {
                    holder.ivFolder.setVisibility(View.VISIBLE);
                } else {
                    holder.ivFolder.setVisibility(View.GONE);
                }
                List<CommentsForThird> thirdList = secondList.get(twoPosition).getReply3();
                // New views start at the old size, so only the fetched replies get views and
                // existing children keep their indexes: with 3 shown and 3 fetched, views are
                // added for indexes 3, 4 and 5.
                int count = thirdList.size();
                thirdList.addAll(count, tempList);
                for (int i = count; i < thirdList.size(); i++) {
                    holder.ll_dynamic.addView(getView(thirdList, reply2Id, twoPosition, i));
                }

            }
        });


    }

    /**
     * Row tap, forwarded unchanged from onBindViewHolder with the bound position.
     */
    public interface OnItemClickListener {
        void onItemClick(View view, int position);    //项目
    }

    /**
     * Receives a tapped name from an inline reply, with the second-level id, the name, the reply's
     * id and the row position.
     */
    public interface OnNameClickListener {
        void onNameClick(String reply2Id, String name, String r3Id, int position);
    }


    /**
     * Holds one row's views. ButterKnife fills the annotated fields in the constructor, so they
     * stay null until bind runs.
     */
    static class CommentsDetailViewHolder extends RecyclerView.ViewHolder {
        /**
         * Root view of the row, kept for the whole-row click listener.
         */
        private View view;
        public View getView() {
            return view;
        }
        @BindView(R.id.iv_comments_user_img)
        ImageView ivCommentsUserImg;
        @BindView(R.id.tv_nick_name)
        TextView tvNickName;
        @BindView(R.id.tv_comments_user_school)
        TextView tvCommentsUserSchool;
        @BindView(R.id.tv_comments_time)
        TextView tvCommentsTime;
        @BindView(R.id.tv_comments_content)
        TextView tvCommentsContent;
        @BindView(R.id.tv_prise)
        TextView tvPrise;
        @BindView(R.id.iv_prise)
        ImageView ivPrise;
        @BindView(R.id.ll_content)
        LinearLayout llContent;
        @BindView(R.id.iv_folder)
        ImageView ivFolder;
        @BindView(R.id.iv_short_line)
        ImageView iv_short_line;
        @BindView(R.id.ll_dynamic)
        LinearLayout ll_dynamic;
        @BindView(R.id.tv_dot)
        TextView tv_dot;
        @BindView(R.id.rl_reply3)
        RelativeLayout rl_reply3;

        public CommentsDetailViewHolder(View view) {
            super(view);
            // Fills every @BindView field; if item_comment_detail_new lacks one of the ids, this
            // call throws.
            ButterKnife.bind(this, view);
            this.view =  view;
        }
    }

    public interface MyCallback {
        void add2Prise(String reply2Id, Add2PriseCallback add2PriseCallback);

        void cancle2Prise(String reply2Id, Cancle2PriseCallback cancle2PriseCallback);

        /**
         * index is the page number worked out in the more-replies tap, (shown + 2) / 3.
         */
        void getThirdComments(String reply2Id, int index, ThirdCommentsCallBack thirdCommentsCallBack);

        void getPersonalInfo(String userId, int flag, OnGetPersonalInfoCallback onGetPersonalInfoCallback);

        void onNameClick(String reply2Id, String name, String r3Id, Add3CommentsCallback add3CommentsCallback);

        void add3Comments(String replyPid, String name,Add3CommentsCallback add3CommentsCallback);
    }

    /**
     * Result channel for onNameClick and add3Comments: either a list of third-level replies or a
     * single new reply.
     */
    public interface Add3CommentsCallback {
        public void add3CommentsCallback(List<CommentsForThird> tempList);

        public void getNewReply(AddComments3BackInfo.DataBean data);
    }

    public interface ThirdCommentsCallBack {
        public void setThirdComments(List<CommentsForThird> tempList);

    }

    /**
     * The like handler treats flag 0 as success; any other value leaves the views and the bean
     * unchanged.
     */
    public interface Add2PriseCallback {
        public void add2PriseCallback(int flag);
    }

    /**
     * Same contract as Add2PriseCallback, used when a like is removed.
     */
    public interface Cancle2PriseCallback {
        public void cancle2PriseCallback(int flag);
    }

    /**
     * BaseAdapter over one row's third-level replies. Each getView builds a fresh row without
     * reusing the convert view and gives it 10 px margins, and its name taps pass the reply's pid
     * rather than its r3Id.
     */
    class MyDynamicAdapter extends BaseAdapter {
        private List<CommentsForThird> list;
        private String reply2Id;
        private int twoPosition;

        public MyDynamicAdapter(List<CommentsForThird> list, String reply2Id, int twoPosition) {
            this.list = list;
            this.reply2Id = reply2Id;
            this.twoPosition = twoPosition;
        }

        public List<CommentsForThird> getList() {
            return list;
        }

        public void setList(List<CommentsForThird> list) {
            this.list = list;
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public Object getItem(int i) {
            // Returns the index itself, not the reply bean.
            return i;
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(final int position, View view, ViewGroup viewGroup) {
            LogUtils.i("调用getView,3级评论有" + list.get(position).getReply_content());
            final LinearLayout linearLayout = new LinearLayout(context);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            layoutParams.setMargins(0, 10, 0, 10);
            final String from_name = list.get(position).getFrom_name();
            final String to_name = list.get(position).getTo_name();
            final String comments = list.get(position).getReply_content();
            final String huifu = "回复";
            final String maohao = ":";
            final TextView textView = new TextView(context);


            // With a recipient, the text reads sender, 回复 (reply), recipient, colon, content and
            // both names can be tapped; without one it reads sender, colon, content and only the
            // sender can be tapped.
            if (!TextUtils.isEmpty(to_name)) {
                SpannableString span_from_name = new SpannableString(from_name);
                final SpannableString span_huifu = new SpannableString(huifu);
                final SpannableString span_to_name = new SpannableString(to_name);
                SpannableString span_maohao = new SpannableString(maohao);
                SpannableString span_comments = new SpannableString(comments);
                TextViewClickSpan fromNameClickSpan = new TextViewClickSpan(
                        new ClickCallback() {
                            @Override
                            public void onTextClick() {
                                clickName(MyDynamicAdapter.this.reply2Id, from_name, list.get(position).getPid(), twoPosition);
                            }
                        });
                span_from_name.setSpan(fromNameClickSpan, 0, from_name.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                TextViewClickSpan toNameClickSpan = new TextViewClickSpan(
                        new ClickCallback() {
                            @Override
                            public void onTextClick() {
                                clickName(MyDynamicAdapter.this.reply2Id, to_name, list.get(position).getPid(), twoPosition);
                            }
                        });
                span_to_name.setSpan(toNameClickSpan, 0, to_name.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);


                span_from_name.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.color_tv_5f88ff)), 0, from_name.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                span_huifu.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.color_tv_54)), 0, huifu.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                span_to_name.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.color_tv_5f88ff)), 0, to_name.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                span_maohao.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.color_tv_54)), 0, maohao.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                span_comments.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.color_tv_54)), 0, comments.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                textView.append(span_from_name); //发送者
                textView.append(span_huifu); //回复
                textView.append(span_to_name);  //接收者
                textView.append(span_maohao); //:
                textView.append(span_comments); //评论内容

                CharSequence text = textView.getText();
                // Wrapping the appended text keeps its colour and click spans and adds a single 13
                // sp size span over the whole string.
                SpannableString spannableString = new SpannableString(text);
                spannableString.setSpan(new AbsoluteSizeSpan(PxdipUtils.sp2px(context, 13)), 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                textView.setText(spannableString);

                // Without LinkMovementMethod the ClickableSpans would not receive taps.
                textView.setMovementMethod(LinkMovementMethod.getInstance());
            } else {
                SpannableString span_from_name = new SpannableString(from_name);
                SpannableString span_maohao = new SpannableString(maohao);
                SpannableString span_comments = new SpannableString(comments);
                TextViewClickSpan fromNameClickSpan = new TextViewClickSpan(
                        new ClickCallback() {
                            @Override
                            public void onTextClick() {
                                clickName(MyDynamicAdapter.this.reply2Id, from_name, list.get(position).getPid(), twoPosition);
                            }
                        });
                span_from_name.setSpan(fromNameClickSpan, 0, from_name.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);


                span_from_name.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.color_tv_5f88ff)), 0, from_name.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                span_maohao.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.color_tv_54)), 0, maohao.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                span_comments.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.color_tv_54)), 0, comments.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                textView.append(span_from_name);
                textView.append(span_maohao);
                textView.append(span_comments);
                CharSequence text = textView.getText();
                SpannableString spannableString = new SpannableString(text);
                spannableString.setSpan(new AbsoluteSizeSpan(PxdipUtils.sp2px(context, 13)), 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                textView.setText(spannableString);

                textView.setMovementMethod(LinkMovementMethod.getInstance());
            }
            linearLayout.addView(textView, layoutParams);
            return linearLayout;
        }
    }

    /**
     * Clickable name span that hands each tap to its ClickCallback.
     */
    private class TextViewClickSpan extends ClickableSpan {
        private ClickCallback clickCallback;

        public TextViewClickSpan(ClickCallback clickCallback) {
            this.clickCallback = clickCallback;
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            // super is not called, so neither the default link colour nor the underline is
            // applied; the colour comes from the ForegroundColorSpan set next to this span.
            ds.setUnderlineText(false);    //去除超链接的下划线
        }

        @Override
        public void onClick(View view) {
            clickCallback.onTextClick();
        }
    }

    public interface ClickCallback {
        void onTextClick();
    }

    public void clickName(String reply2Id, String name, String r3Id, int twoPosition) {
        // Forwards a name tap unchanged to onNameClickListener; every name span built in getView
        // calls it.
        onNameClickListener.onNameClick(reply2Id, name, r3Id, twoPosition);
    }

    /**
     * Builds one inline row for thirdList[position] under second-level row twoPosition. Margins
     * are 15 px above and below.
     */
    public LinearLayout getView(final List<CommentsForThird> thirdList, final String reply2Id, final int twoPosition, final int position) {
        final LinearLayout linearLayout = new LinearLayout(context);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        layoutParams.setMargins(0, 15, 0, 15);
        final String from_name = thirdList.get(position).getFrom_name();
        final String to_name = thirdList.get(position).getTo_name();
        final String comments = thirdList.get(position).getReply_content();
        final String huifu = "回复";
        final String maohao = ":";
        final TextView textView = new TextView(context);


        // With a non-empty to_name both names become tappable spans; otherwise only from_name
        // does. Each tap reads thirdList.get(position).getR3Id() when it happens, so it follows
        // whatever the list holds at that index by then.
        if (!TextUtils.isEmpty(to_name)) {
            SpannableString span_from_name = new SpannableString(from_name);
            final SpannableString span_huifu = new SpannableString(huifu);
            final SpannableString span_to_name = new SpannableString(to_name);
            SpannableString span_maohao = new SpannableString(maohao);
            SpannableString span_comments = new SpannableString(comments);
            TextViewClickSpan fromNameClickSpan = new TextViewClickSpan(
                    new ClickCallback() {
                        @Override
                        public void onTextClick() {
                            clickName(reply2Id, from_name, thirdList.get(position).getR3Id(), twoPosition);
                        }
                    });
            span_from_name.setSpan(fromNameClickSpan, 0, from_name.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            TextViewClickSpan toNameClickSpan = new TextViewClickSpan(
                    new ClickCallback() {
                        @Override
                        public void onTextClick() {
                            clickName(reply2Id, to_name, thirdList.get(position).getR3Id(), twoPosition);
                        }
                    });
            span_to_name.setSpan(toNameClickSpan, 0, to_name.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);


            span_from_name.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.color_tv_5f88ff)), 0, from_name.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            span_huifu.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.color_tv_54)), 0, huifu.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            span_to_name.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.color_tv_5f88ff)), 0, to_name.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            span_maohao.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.color_tv_54)), 0, maohao.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            span_comments.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.color_tv_54)), 0, comments.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            textView.append(span_from_name); //发送者
            textView.append(span_huifu); //回复
            textView.append(span_to_name);  //接收者
            textView.append(span_maohao); //:
            textView.append(span_comments); //评论内容

            // Appending first and wrapping afterwards lets one AbsoluteSizeSpan cover every part:
            // "A" + 回复 + "B" + ":" + "hi" gives a span from 0 to 7.
            CharSequence text = textView.getText();
            SpannableString spannableString = new SpannableString(text);
            spannableString.setSpan(new AbsoluteSizeSpan(PxdipUtils.sp2px(context, 13)), 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            textView.setText(spannableString);
            textView.setMovementMethod(LinkMovementMethod.getInstance());
        } else {
            SpannableString span_from_name = new SpannableString(from_name);
            SpannableString span_maohao = new SpannableString(maohao);
            SpannableString span_comments = new SpannableString(comments);
            TextViewClickSpan fromNameClickSpan = new TextViewClickSpan(
                    new ClickCallback() {
                        @Override
                        public void onTextClick() {
                            clickName(reply2Id, from_name, thirdList.get(position).getR3Id(), twoPosition);
                        }
                    });
            span_from_name.setSpan(fromNameClickSpan, 0, from_name.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            span_from_name.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.color_tv_5f88ff)), 0, from_name.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            span_maohao.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.color_tv_54)), 0, maohao.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            span_comments.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.color_tv_54)), 0, comments.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            textView.append(span_from_name);
            textView.append(span_maohao);
            textView.append(span_comments);
            CharSequence text = textView.getText();
            SpannableString spannableString = new SpannableString(text);
            spannableString.setSpan(new AbsoluteSizeSpan(PxdipUtils.sp2px(context, 13)), 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            textView.setText(spannableString);
            textView.setMovementMethod(LinkMovementMethod.getInstance());
        }
        linearLayout.addView(textView, layoutParams);
        return linearLayout;
    }

    /**
     * Carries the profile data that alertPersonalDialog shows.
     */
    public interface OnGetPersonalInfoCallback extends CommentsDetailActivity.BaseGetPersonalInfoCallback {
        public void showPersonalInfo(OtherPersonlBackInfo data);
    }
}
