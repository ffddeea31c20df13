/*
 * Connects the comment-detail screen's views to fields of a CommentsDetailActivity or a subclass
 * of it, and later lets go of them. The constructor looks up each view by resource id in the given
 * source through the Finder, checks its type and stores it in the matching field of the target.
 * unbind sets those same fields back to null and then drops the target. The constructor must run
 * before unbind, and unbind works only once, because a second call throws.
 */
package com.teldanex.xiaohua.view.activity;

import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.teldanex.xiaohua.R;

/**
 * The type parameter lets one binding serve CommentsDetailActivity and its subclasses, since only
 * fields declared on the base type are written.
 */
public class CommentsDetailActivity_ViewBinding<T extends CommentsDetailActivity> implements Unbinder {
  /**
   * Holds the activity until unbind runs; null afterwards, which is how unbind tells that the
   * bindings were already cleared.
   */
  protected T target;

  /**
   * Lookups run top to bottom, so if one required view is missing or has the wrong type, the
   * fields before it are already set and the rest stay unset; the quoted field name is what
   * ButterKnife puts in that failure message.
   */
  public CommentsDetailActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.tvBack = finder.findRequiredViewAsType(source, R.id.tv_back, "field 'tvBack'", TextView.class);
    target.rlBack = finder.findRequiredViewAsType(source, R.id.rl_back, "field 'rlBack'", RelativeLayout.class);
    target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivCommentsUserImg = finder.findRequiredViewAsType(source, R.id.iv_comments_user_img, "field 'ivCommentsUserImg'", ImageView.class);
    target.tvCommentsUserName = finder.findRequiredViewAsType(source, R.id.tv_comments_user_name, "field 'tvCommentsUserName'", TextView.class);
    target.tvCommentsUserSchool = finder.findRequiredViewAsType(source, R.id.tv_comments_user_school, "field 'tvCommentsUserSchool'", TextView.class);
    target.tvCommentsScript = finder.findRequiredViewAsType(source, R.id.tv_comments_script, "field 'tvCommentsScript'", TextView.class);
    target.gvCommentsImgs = finder.findRequiredViewAsType(source, R.id.gv_comments_imgs, "field 'gvCommentsImgs'", GridView.class);
    target.ivBackground = finder.findRequiredViewAsType(source, R.id.iv_background, "field 'ivBackground'", ImageView.class);
    target.tvComments = finder.findRequiredViewAsType(source, R.id.tv_comments, "field 'tvComments'", TextView.class);
    target.tvCommentsNum = finder.findRequiredViewAsType(source, R.id.tv_comments_num, "field 'tvCommentsNum'", TextView.class);
    target.llComments = finder.findRequiredViewAsType(source, R.id.ll_comments, "field 'llComments'", LinearLayout.class);
    target.tvPraise = finder.findRequiredViewAsType(source, R.id.tv_praise, "field 'tvPraise'", TextView.class);
    target.tvPraiseNum = finder.findRequiredViewAsType(source, R.id.tv_praise_num, "field 'tvPraiseNum'", TextView.class);
    target.tv_comments_time = finder.findRequiredViewAsType(source, R.id.tv_comments_time, "field 'tv_comments_time'", TextView.class);
    // The field name and id follow the same spelling here, so renaming either one in the layout or
    // the activity means changing this line to match.
    target.llPrise = finder.findRequiredViewAsType(source, R.id.ll_prise, "field 'llPrise'", LinearLayout.class);
    target.flContainer = finder.findRequiredViewAsType(source, R.id.fl_container, "field 'flContainer'", FrameLayout.class);
    target.tvSendComments = finder.findRequiredViewAsType(source, R.id.tv_send_comments, "field 'tvSendComments'", TextView.class);
    target.ivEmoji = finder.findRequiredViewAsType(source, R.id.iv_emoji, "field 'ivEmoji'", ImageView.class);
    target.ivHeart = finder.findRequiredViewAsType(source, R.id.iv_heart, "field 'ivHeart'", ImageView.class);
    // The field name differs from its id (et_comments), so a search by id alone will not find this
    // field.
    target.etEditComments = finder.findRequiredViewAsType(source, R.id.et_comments, "field 'etEditComments'", EditText.class);
    target.llSaySomething = finder.findRequiredViewAsType(source, R.id.ll_say_something, "field 'llSaySomething'", LinearLayout.class);
    // Both flContainer and postEmotionContent are FrameLayouts; each comes from its own id, so
    // swapping the ids would bind each field to the other container without any type error.
    target.postEmotionContent = finder.findRequiredViewAsType(source, R.id.post_emotion_content, "field 'postEmotionContent'", FrameLayout.class);
    target.ivCommentsLine = finder.findRequiredViewAsType(source, R.id.iv_comments_line, "field 'ivCommentsLine'", ImageView.class);
    target.ivPriseLine = finder.findRequiredViewAsType(source, R.id.iv_prise_line, "field 'ivPriseLine'", ImageView.class);
    target.ll_item_header = finder.findRequiredViewAsType(source, R.id.ll_item_header, "field 'll_item_header'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // A local copy lets the rest of the method use the target after the guard without reading the
    // field again.
    T target = this.target;
    // Calling unbind twice fails here instead of silently doing nothing, so callers must unbind
    // exactly once per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Setting each field to null means code in the activity that touches these views after unbind
    // gets null rather than a stale view; every field set in the constructor is cleared in the
    // same order.
    target.tvBack = null;
    target.rlBack = null;
    target.tvTitle = null;
    target.ivCommentsUserImg = null;
    target.tvCommentsUserName = null;
    target.tvCommentsUserSchool = null;
    target.tvCommentsScript = null;
    target.gvCommentsImgs = null;
    target.ivBackground = null;
    target.tvComments = null;
    target.tvCommentsNum = null;
    target.llComments = null;
    target.tvPraise = null;
    target.tvPraiseNum = null;
    target.tv_comments_time = null;
    target.llPrise = null;
    target.flContainer = null;
    target.tvSendComments = null;
    target.ivEmoji = null;
    target.ivHeart = null;
    target.etEditComments = null;
    target.llSaySomething = null;
    target.postEmotionContent = null;
    target.ivCommentsLine = null;
    target.ivPriseLine = null;
    target.ll_item_header = null;

    // Clearing the target last is what makes the guard above fire on a repeated call.
    this.target = null;
  }
}
