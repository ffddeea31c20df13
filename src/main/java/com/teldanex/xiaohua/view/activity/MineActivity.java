/*
 * Shows a user profile: avatar, blurred background, name, school, signature, topic counts, sex
 * icon and a feedback indicator. onCreate binds the views, creates MinePresenter and wires the
 * click handlers. onResume asks the presenter for the profile, which is passed back to
 * showInitView to fill the views. The getters hand the bound views out through IMineView. Taps
 * open edit and list screens, and key presses are routed to the double-press exit check in
 * APPUtils.
 */
package com.teldanex.xiaohua.view.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.teldanex.xiaohua.R;
import com.teldanex.xiaohua.base.BaseActivity;
import com.teldanex.xiaohua.custom.listener.MyImageLoadingListener;
import com.teldanex.xiaohua.module.bean.MineInfo;
import com.teldanex.xiaohua.presenter.MinePresenter;
import com.teldanex.xiaohua.utils.APPUtils;
import com.teldanex.xiaohua.utils.BitmapUtils;
import com.teldanex.xiaohua.utils.ImageLoaderManager;
import com.teldanex.xiaohua.view.IMineView;

public class MineActivity extends BaseActivity implements IMineView{

    @BindView(R.id.lv_bg_img)
    ImageView lvBgImg;
    @BindView(R.id.iv_user_img)
    ImageView ivUserImg;
    @BindView(R.id.iv_sex)
    ImageView ivSex;
    @BindView(R.id.iv_readyuan)
    ImageView ivReadyuan;
    @BindView(R.id.tv_nick_name)
    TextView tvNickName;
    @BindView(R.id.tv_university)
    TextView tvUniversity;
    @BindView(R.id.tv_sign)
    TextView tvSign;
    @BindView(R.id.tv_topics_of_create)
    TextView tvTopicsOfCreate;
    @BindView(R.id.ll_topics_of_create)
    LinearLayout llTopicsOfCreate;
    @BindView(R.id.tv_topics_of_join)
    TextView tvTopicsOfJoin;
    @BindView(R.id.ll_topics_of_join)
    LinearLayout llTopicsOfJoin;
    @BindView(R.id.rl_settings)
    RelativeLayout rlSettings;
    @BindView(R.id.rl_my_account)
    RelativeLayout rlMyAccount;
    @BindView(R.id.rl_feekback)
    RelativeLayout rlFeekback;
    @BindView(R.id.iv_feekback1)
    ImageView ivFeekback1;
    private MinePresenter minePresenter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine);
        ButterKnife.bind(this);
        initData();
    }

    /**
     * Runs on every resume, so the profile is fetched again after returning from any of the
     * screens opened below.
     */
    @Override
    protected void onResume() {
        minePresenter.getMyInfo();
        super.onResume();
    }

    /**
     * The presenter must exist before onResume and before the feedback click handler uses it.
     */
    private void initData() {
        minePresenter = new MinePresenter(this);
        initListener();
    }

    @Override
    public void showInitView(MineInfo data) {
        // The image loads asynchronously. Only a non-null bitmap updates the views: it is drawn
        // round for the avatar and blurred with radius 30 for the background. A failed load leaves
        // both views as they were.
        ImageLoaderManager.loadImage(data.getUserInfo().getHead_img(), ImageLoaderManager.getImageOptions(), new MyImageLoadingListener(){
            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap bitmap) {
                super.onLoadingComplete(imageUri, view, bitmap);
                if(bitmap != null) {
                    ivUserImg.setImageBitmap(BitmapUtils.toRoundBitmap(bitmap));
                    lvBgImg.setBackground(new BitmapDrawable(BitmapUtils.doBlur(bitmap,30,false)));
                }
            }
        });
        tvNickName.setText(data.getUserInfo().getNickname());
        tvUniversity.setText(data.getUserInfo().getSchool_name());
        // isEmpty covers both null and an empty string, and either one shows the fallback text.
        if(TextUtils.isEmpty(data.getUserInfo().getSign())){
            tvSign.setText("这家伙太懒了，什么都没留下!");
        }else {
            tvSign.setText(data.getUserInfo().getSign());
        }
        // Counts are shown with a 个 suffix; for example, 5 becomes "5个".
        tvTopicsOfCreate.setText(data.getMytpnum()+"个");
        tvTopicsOfJoin.setText(data.getPartnum()+"个");
        // Only "1" picks the nan drawable; any other value, including null, picks nv.
        if("1".equals(data.getUserInfo().getSex())){
            ivSex.setBackground(getResources().getDrawable(R.drawable.nan));
        }else {
            ivSex.setBackground(getResources().getDrawable(R.drawable.nv));
        }
        // The two images never show together: is_read 1 shows ivReadyuan and hides ivFeekback1,
        // and any other value does the reverse.
        if(data.getIs_read() == 1){
            ivFeekback1.setVisibility(View.GONE);
            ivReadyuan.setVisibility(View.VISIBLE);
        }else {
            ivFeekback1.setVisibility(View.VISIBLE);
            ivReadyuan.setVisibility(View.GONE);
        }
    }

    private void initListener() {
        // Nickname, school and avatar all lead to the same CompleteInfoActivity screen.
        tvNickName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                jumpToCompleteInfoActivity();
            }
        });
        tvUniversity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                jumpToCompleteInfoActivity();
            }
        });
        ivUserImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                jumpToCompleteInfoActivity();
            }
        });
        tvSign.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                jumpToSpecialActivity(MineActivity.this, PersonalSignActivity.class);
            }
        });
        llTopicsOfCreate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                jumpToSpecialActivity(MineActivity.this, TopicsOfCreateActivity.class);
            }
        });
        llTopicsOfJoin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                jumpToSpecialActivity(MineActivity.this, TopicsOfJoinActivity.class);
            }
        });
        rlSettings.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                jumpToSpecialActivity(MineActivity.this, SettingsActivity.class);
            }
        });
        rlMyAccount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                jumpToSpecialActivity(MineActivity.this, MyAccountActivity.class);
            }
        });
        rlFeekback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The presenter is asked to mark feedback read before the feedback screen opens.
                minePresenter.markFeedBackRead();
                jumpToSpecialActivity(MineActivity.this,FeedBackActivity.class);
            }
        });
    }

    /**
     * These getters expose the bound views through IMineView; they return null once unbind has
     * cleared the fields.
     */
    @Override
    public ImageView getUserImg() {
        return ivUserImg;
    }

    @Override
    public TextView getNickNameTv() {
        return tvNickName;
    }

    @Override
    public TextView getUniversityTv() {
        return tvUniversity;
    }

    @Override
    public TextView getSignTv() {
        return tvSign;
    }

    @Override
    public TextView getTopicsOfCreateTv() {
        return tvTopicsOfCreate;
    }

    @Override
    public TextView getTopicsOfJoinTv() {
        return tvTopicsOfJoin;
    }

    /**
     * The from extra tags the request as coming from MineActivity.
     */
    public void jumpToCompleteInfoActivity(){
        Intent intent = new Intent(MineActivity.this,CompleteInfoActivity.class);
        intent.putExtra("from","MineActivity");
        startActivity(intent);
    }
    /**
     * Every key press goes to APPUtils.exitAPPOnDoubleClick, whose result decides whether the
     * event is consumed; super.onKeyDown is never called here.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return APPUtils.exitAPPOnDoubleClick(keyCode,event);
    }
}
