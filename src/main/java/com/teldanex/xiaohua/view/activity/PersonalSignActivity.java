/*
 * Lets the user edit a personal signature and save it through PersonalSignPresenter. A text
 * watcher keeps the length counter current and enables the save button only while the field is
 * non-empty. Saving sends the trimmed text to the presenter. showBack, the IPersonalSignView
 * callback, closes the screen.
 */
package com.teldanex.xiaohua.view.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.teldanex.xiaohua.R;
import com.teldanex.xiaohua.base.BaseActivity;
import com.teldanex.xiaohua.custom.listener.NoDoubleClickListenerView;
import com.teldanex.xiaohua.module.bean.SimpleBackInfo;
import com.teldanex.xiaohua.presenter.PersonalSignPresenter;
import com.teldanex.xiaohua.view.IPersonalSignView;

//我的-个性签名
public class PersonalSignActivity extends BaseActivity implements IPersonalSignView{
    @BindView(R.id.tv_back)
    TextView tvBack;
    @BindView(R.id.rl_back)
    RelativeLayout rlBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_go)
    TextView tvGo;
    @BindView(R.id.et_introduce_yourself)
    EditText etIntroduceYourself;
    @BindView(R.id.tv_limitNum)
    TextView tvLimitNum;
    private PersonalSignPresenter personalSignPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal_sign);
        ButterKnife.bind(this);
        initData();
    }

    private void initData() {
        tvBack.setText("");
        tvTitle.setText("个性签名");
        tvGo.setText("保存");
        personalSignPresenter = new PersonalSignPresenter(this);
        etIntroduceYourself.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Counter shows the current length out of 16, e.g. typing "hello" shows "5/16";
                // the watcher itself does not cut longer text.
                tvLimitNum.setText(s.length()+"/16");
                // Checks the untrimmed length, so "   " enables save even though the presenter
                // then receives an empty string.
                if (s.length()>0){
                    tvGo.setTextColor(getResources().getColor(R.color.color_yellow));
                    tvGo.setClickable(true);
                }else{
                    tvGo.setTextColor(getResources().getColor(R.color.color_tv_b7));
                    tvGo.setClickable(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        tvGo.setOnClickListener(new NoDoubleClickListenerView() {
            @Override
            public void onNoDoubleClickView(View v) {
                personalSignPresenter.savePersonalSign(etIntroduceYourself.getText().toString().trim());
            }
        });
        // Set after setOnClickListener, which makes the view clickable; save starts disabled until
        // text is typed.
        tvGo.setClickable(false);
        rlBack.setOnClickListener(new NoDoubleClickListenerView() {
            @Override
            public void onNoDoubleClickView(View v) {
                finish();
            }
        });
    }

    @Override
    public void showBack(SimpleBackInfo data) {
        this.finish();
    }
}
