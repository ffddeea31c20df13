/*
 * Collects a user's profile (avatar bitmap, nickname, sex, a university chosen from server-backed
 * suggestions and an enrolment year) and enables the submit button only when every part is set.
 * Typing in the university field sends the text through the presenter, whose results arrive in
 * showUserInfo or showUniversity; showUniversity refills two parallel lists that back the
 * drop-down, and picking an entry sets school_id. An avatar from the camera or gallery is cropped
 * by UCrop into the crop path, which onStart decodes into the shared bitmap field. complete()
 * saves that bitmap to the same path before the presenter submits, and a delayed handler message
 * acts as a 10-second timeout that showOnComplete cancels. The "from" and "info" intent extras
 * decide how the form is prefilled and where the user goes after a successful save.
 */
package com.teldanex.xiaohua.view.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.finalteam.galleryfinal.GalleryFinal;
import cn.finalteam.galleryfinal.model.PhotoInfo;

import com.teldanex.xiaohua.R;
import com.teldanex.xiaohua.base.BaseActivity;
import com.teldanex.xiaohua.base.BaseApplication;
import com.teldanex.xiaohua.common.Repository;
import com.teldanex.xiaohua.custom.galleryfinal.GalleryFinalConfig;
import com.teldanex.xiaohua.custom.listener.MyImageLoadingListener;
import com.teldanex.xiaohua.custom.listener.NoDoubleClickListenerView;
import com.teldanex.xiaohua.module.bean.CompleteInfoBackInfo;
import com.teldanex.xiaohua.module.bean.University;
import com.teldanex.xiaohua.module.bean.User;
import com.teldanex.xiaohua.module.loginCache.Part3LoginInfo;
import com.teldanex.xiaohua.presenter.CompleteInfoPresenter;
import com.teldanex.xiaohua.utils.BitmapUtils;
import com.teldanex.xiaohua.utils.DialogManager;
import com.teldanex.xiaohua.utils.ImageLoaderManager;
import com.teldanex.xiaohua.utils.PhotosManager;
import com.teldanex.xiaohua.utils.PxdipUtils;
import com.teldanex.xiaohua.utils.TimeUtils;
import com.teldanex.xiaohua.utils.ToastUtils;
import com.teldanex.xiaohua.view.ICompleteInfoView;
import com.yalantis.ucrop.UCrop;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CompleteInfoActivity extends BaseActivity implements ICompleteInfoView {
    public static final String TAG = "CompleteInfoActivity";
    /**
     * Sex codes compared with Part3LoginInfo.sex and returned by getSex; MAN is the default until
     * a prefill or a tap changes it.
     */
    private static final int MAN = 1;
    private static final int WOMAN = 2;
    @BindView(R.id.iv_user_img)
    ImageView ivUserImg;
    @BindView(R.id.et_nick_name)
    EditText etNickName;
    @BindView(R.id.iv_man)
    ImageView ivMan;
    @BindView(R.id.iv_woman)
    ImageView ivWoman;
    @BindView(R.id.et_university)
    AutoCompleteTextView etUniversity;
    @BindView(R.id.et_university_year)
    AutoCompleteTextView etUniversityYear;
    @BindView(R.id.bt_complete)
    Button btComplete;
    @BindView(R.id.ll_login_edu_year)
    LinearLayout llLoginEduYear;
    @BindView(R.id.iv_delete)
    ImageView ivDelete;
    /**
     * Replaced with a new adapter over schoolNameList on each call to initAutoCompleteTextView.
     */
    private ArrayAdapter<String> myAutoAdapter;
    /**
     * Avatar that complete() uploads; while it is null checkInfo keeps the submit button disabled.
     */
    private Bitmap bitmap;
    /**
     * Zero means no school has been picked from the drop-down; every edit of the university text
     * resets it, so typed text alone never satisfies checkInfo.
     */
    private int school_id;
    private int sex = MAN;
    /**
     * universityList and schoolNameList are kept parallel: the name at index i belongs to the
     * University at index i.
     */
    private List<University> universityList;
    private List<String> schoolNameList;
    private PopupWindow popupWindow;
    private ListView listView;
    /**
     * Record which sex icon is highlighted; each click branch that sets one of these flags sets
     * the other to the opposite value.
     */
    private boolean isManClick = true;
    private boolean isWoManClick = false;
    private String from;
    private DialogManager dialogManager;
    private AlertDialog alertProgressBarDialog;
    /**
     * The completion callback and the progress dialog are created lazily by the first
     * showOnLoading call and reused by later calls.
     */
    private DialogManager.OnLoadComplete onLoadComplete;
    private AlertDialog progressDialog;
    private CompleteInfoPresenter completeInfoPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_complete_info);
        ButterKnife.bind(this);
        initData();
    }

    @Override
    protected void onStart() {
        //从收回来检查是否已设置过头像
        Bitmap cropBitmap = BitmapFactory.decodeFile(PhotosManager.getCropImgPath());
        // UCrop writes its result to the crop path, so a file found there is taken as the chosen
        // avatar when the screen becomes visible; with no file, decodeFile returns null and the
        // current avatar is kept.
        if (cropBitmap != null) {
            bitmap = cropBitmap;
            showUserImg(cropBitmap);
            checkInfo();
        }
        super.onStart();
    }

    /**
     * The lists must exist before initAutoCompleteTextView wraps schoolNameList in the adapter and
     * before any presenter result can arrive.
     */
    private void initData() {
        universityList = new ArrayList<>();
        schoolNameList = new ArrayList<>();
        completeInfoPresenter = new CompleteInfoPresenter(this);
        dialogManager = new DialogManager(this);

        from = getIntent().getStringExtra("from");
        // Only when opened from MineActivity does the presenter fetch the saved profile;
        // showUserInfo is the view method that fills the form from a User.
        if ("MineActivity".equals(from)) {
            completeInfoPresenter.getUserInfo();
        }
        // Prefill from a third-party login: avatar, sex and nickname only, so the university and
        // year must still be chosen.
        if (getIntent().hasExtra("info")) {
            Part3LoginInfo info = (Part3LoginInfo) getIntent().getSerializableExtra("info");
            if (info != null) {
                // The avatar loads asynchronously; the bitmap field is set and the button state
                // rechecked only if a non-null image arrives.
                ImageLoaderManager.loadImage(info.head_img, new MyImageLoadingListener() {

                                                 @Override
                                                 public void onLoadingComplete(String imageUri, View view, Bitmap bitmap) {
                                                     super.onLoadingComplete(imageUri, view, bitmap);
                                                     if (bitmap != null) {
                                                         ivUserImg.setImageBitmap(BitmapUtils.toRoundBitmap(bitmap));
                                                         CompleteInfoActivity.this.bitmap = bitmap;
                                                         checkInfo();
                                                     }
                                                 }
                                             }
                );

                // A sex value other than 1 or 2 leaves the man icon highlighted and sex at its
                // default MAN.
                if (info.sex == MAN) {
                    ivMan.setImageDrawable(getResources().getDrawable(R.drawable.jizhonghuang));
                    ivWoman.setImageDrawable(getResources().getDrawable(R.drawable.jizhong));
                } else if (info.sex == WOMAN) {
                    ivMan.setImageDrawable(getResources().getDrawable(R.drawable.jizhong));
                    ivWoman.setImageDrawable(getResources().getDrawable(R.drawable.jizhonghuang));
                    sex = WOMAN;
                    isManClick = false;
                    isWoManClick = true;
                }
                etNickName.setText(info.nickname);
            }
        }
        initListener();
        initAutoCompleteTextView();
        // Either icon toggles the selection rather than selecting itself: with sex MAN, a tap on
        // ivMan gives WOMAN, and a second tap gives MAN again.
        ivMan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //点男生后
                if (isManClick) {
                    ivMan.setImageDrawable(getResources().getDrawable(R.drawable.jizhong));
                    isManClick = false;
                    ivWoman.setImageDrawable(getResources().getDrawable(R.drawable.jizhonghuang));
                    isWoManClick = true;
                    sex = WOMAN;
                } else {
                    ivMan.setImageDrawable(getResources().getDrawable(R.drawable.jizhonghuang));
                    isManClick = true;
                    sex = MAN;
                    ivWoman.setImageDrawable(getResources().getDrawable(R.drawable.jizhong));
                    isWoManClick = false;
                }
                checkInfo();
            }
        });
        ivWoman.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isWoManClick) {
                    ivWoman.setImageDrawable(getResources().getDrawable(R.drawable.jizhong));
                    isWoManClick = false;
                    ivMan.setImageDrawable(getResources().getDrawable(R.drawable.jizhonghuang));
                    isManClick = true;
                    sex = MAN;
                } else {
                    ivWoman.setImageDrawable(getResources().getDrawable(R.drawable.jizhonghuang));
                    isWoManClick = true;
                    sex = WOMAN;
                    ivMan.setImageDrawable(getResources().getDrawable(R.drawable.jizhong));
                    isManClick = false;
                }
                checkInfo();

            }
        });
        // checkInfo runs both before and after each change; afterTextChanged is the one that
        // counts, because onTextChanged has already reset school_id by then.
        etUniversity.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                checkInfo();
            }

            @Override
            public void onTextChanged(final CharSequence s, int start, int before, int count) {
                // Every edit drops the chosen school until one is picked from the list again. Every
                // non-empty edit sends a school lookup through the presenter. Clearing the field
                // only hides the delete icon.
                school_id = 0;
                if (s.length() > 0) {
                    ivDelete.setVisibility(View.VISIBLE);
                    getData(s);
                } else {
                    ivDelete.setVisibility(View.GONE);
                }

            }

            @Override
            public void afterTextChanged(Editable s) {
                checkInfo();
            }
        });
        // Only the before and after callbacks are used, so the button state follows every nickname
        // edit.
        etNickName.addTextChangedListener(new TextWatcher() {
                                              @Override
                                              public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                                                  checkInfo();
                                              }

                                              @Override
                                              public void onTextChanged(CharSequence s, int start, int before, int count) {

                                              }

                                              @Override
                                              public void afterTextChanged(Editable s) {
                                                  checkInfo();
                                              }
                                          }
        );
        // Sets the initial button state once all prefills and listeners are in place.
        checkInfo();
    }

    /**
     * Runs again after every lookup result and after clearing, so a fresh adapter is bound over
     * the current schoolNameList each time.
     */
    private void initAutoCompleteTextView() {
        myAutoAdapter = new ArrayAdapter<>(this, R.layout.simple_dropdown_item_1line, schoolNameList);
        etUniversity.setAdapter(myAutoAdapter);
        etUniversity.setEllipsize(TextUtils.TruncateAt.END);
        // The drop-down is shifted -32dp and -20dp and sized 281dp by 120dp, the same numbers the
        // year popup uses, so both pickers line up alike.
        etUniversity.setDropDownHorizontalOffset(PxdipUtils.dip2px(this, -32));
        etUniversity.setDropDownVerticalOffset(PxdipUtils.dip2px(this, -20));
        etUniversity.setDropDownWidth(PxdipUtils.dip2px(this, 281));
        etUniversity.setDropDownHeight(PxdipUtils.dip2px(this, 120));
        etUniversity.setDropDownBackgroundDrawable(getResources().getDrawable(R.color.color_white));
        etUniversity.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position is in the list the drop-down shows, which may be filtered; the picked
                // name's place in schoolNameList indexes universityList, which keeps the same order as schoolNameList.
                int index = schoolNameList.indexOf(etUniversity.getAdapter().getItem(position));
                // setText fires the text watcher, which zeroes school_id and sends a new lookup;
                // school_id is therefore assigned after setText, or the pick would be wiped at
                // once.
                etUniversity.setText(universityList.get(index).getSchool_name());
                school_id =Integer.valueOf( universityList.get(index).getId());
                checkInfo();
            }
        });
    }

    @Override
    public void showUniversity(List<University> tempList) {
        // Both lists are emptied first, so a null result leaves the drop-down empty. Names are
        // added in universityList order to keep the two lists parallel.
        universityList.clear();
        schoolNameList.clear();
        if (tempList != null) {
            // universityList is pointed at the presenter's list rather than copied into, while
            // schoolNameList stays the same object the adapter wraps.
            universityList = tempList;
            for (int i = 0; i < tempList.size(); i++) {
                schoolNameList.add(tempList.get(i).getSchool_name());
            }
        }
        // The adapter is rebuilt over schoolNameList and bound again so the drop-down shows the new names.
        initAutoCompleteTextView();
        myAutoAdapter.notifyDataSetChanged();
    }

    /**
     * Lazily builds the dialog manager, completion callback and progress dialog once; later calls
     * only push the new percent to the dialog manager. The key argument is not read.
     */
    @Override
    public void showOnLoading(String key, double percent) {
        if (dialogManager == null) {
            dialogManager = new DialogManager(this);
        }
        if (onLoadComplete == null) {
            onLoadComplete = new DialogManager.OnLoadComplete() {
                @Override
                public void complete(AlertDialog dialog) {
                    // The callback handed to DialogManager closes the progress dialog once loading
                    // is reported complete.
                    progressDialog.dismiss();
                }
            };
        }
        if (progressDialog == null) {
            progressDialog = dialogManager.alertProgressDialog(percent, true, onLoadComplete);
        }
        dialogManager.setProgress(percent, onLoadComplete);
    }

    @Override
    public void showOnComplete(CompleteInfoBackInfo data) {
        // the request has answered, so the pending timeout must not fire
        handler.removeMessages(0);
        // Status 0 is taken as success, yet a missing personal-info object is still treated as a
        // failed save.
        if (data.getStatus() == 0) {
            if (data.getPersonalInfo() != null) {
                Repository.setPersonInfo(data.getPersonalInfo());
                // Deleting the crop file stops onStart from showing this avatar again on a later
                // visit.
                PhotosManager.deleteImg(PhotosManager.getCropImgPath());
                jumpToSourceActivity();
            } else {
                ToastUtils.showShort(this, "\u7528\u6237\u4fe1\u606f\u4fdd\u5b58\u5931\u8d25\uff0c\u8bf7\u91cd\u8bd5!");
            }
        } else {
            ToastUtils.showShort(BaseApplication.getContext(), data.getMessage());
        }
        // The spinner opened in complete() is dismissed on every branch, success or failure.
        dialogManager.dissMissJuHuaDialog();
    }


    /**
     * Forwards each non-empty university edit to the presenter; results come back through
     * showUniversity.
     */
    public void getData(final CharSequence s) {
        completeInfoPresenter.getData(s);
    }

    /**
     * Fills the form from the saved profile when the screen is opened from MineActivity.
     */
    @Override
    public void showUserInfo(User user) {
        ivDelete.setVisibility(View.GONE);
        ImageLoaderManager.loadImage(user.getHead_img(), new MyImageLoadingListener() {
            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap bitmap) {
                if (bitmap != null) {
                    CompleteInfoActivity.this.bitmap = bitmap;
                    ivUserImg.setImageBitmap(BitmapUtils.toRoundBitmap(bitmap));
                    checkInfo();
                }
            }
        });
        // Sex arrives as text: "1" highlights the man icon and leaves sex as MAN, while any other
        // value selects WOMAN.
        if ("1".equals(user.getSex())) {
            ivMan.setImageDrawable(getResources().getDrawable(R.drawable.jizhonghuang));
            ivWoman.setImageDrawable(getResources().getDrawable(R.drawable.jizhong));
        } else {
            ivMan.setImageDrawable(getResources().getDrawable(R.drawable.jizhong));
            ivWoman.setImageDrawable(getResources().getDrawable(R.drawable.jizhonghuang));
            sex = WOMAN;
            isManClick = false;
            isWoManClick = true;
        }
        etNickName.setText(user.getNickname());
        // This setText fires the university watcher, which zeroes school_id and starts a lookup,
        // so school_id is set on the next line, after it.
        etUniversity.setText(user.getSchool_name());
        school_id = Integer.valueOf(user.getSchool_id());
        etUniversityYear.setText(user.getEdu_year());
    }

    /**
     * Every tap listener here uses NoDoubleClickListenerView; the year field and its surrounding
     * layout both open the same year picker.
     */
    private void initListener() {
        ivUserImg.setOnClickListener(new NoDoubleClickListenerView() {

            @Override
            public void onNoDoubleClickView(View v) {
                selectUserImg();
            }
        });
        btComplete.setOnClickListener(new NoDoubleClickListenerView() {

            @Override
            public void onNoDoubleClickView(View v) {
                complete();
            }
        });
        etUniversityYear.setOnClickListener(new NoDoubleClickListenerView() {
            @Override
            public void onNoDoubleClickView(View v) {
                selectYear();
            }
        });
        llLoginEduYear.setOnClickListener(new NoDoubleClickListenerView() {
            @Override
            public void onNoDoubleClickView(View v) {
                selectYear();
            }
        });
        ivDelete.setOnClickListener(new NoDoubleClickListenerView() {
            @Override
            public void onNoDoubleClickView(View v) {
                clearUniversity();
            }
        });
    }

    /**
     * setText("") goes through the watcher, which zeroes school_id and hides the delete icon; the
     * lists are then emptied and the adapter rebuilt.
     */
    private void clearUniversity() {
        // universityList and the drop-down's names are emptied along with the text, so no earlier school
        // can be picked.
        etUniversity.setText("");
        universityList.clear();
        schoolNameList.clear();
        initAutoCompleteTextView();
    }

    /**
     * Builds one entry per year from 2008 through the current year inclusive, taking the year as
     * the text before the first '-' of TimeUtils.getCurrentDate(). Each label is the number plus a
     * fixed suffix.
     */
    private void selectYear() {
        List<Map<String, String>> yearlist = new ArrayList<>();
        String currentYear = TimeUtils.getCurrentDate().split("-")[0];
        for (int i = 2008; i <= Integer.valueOf(currentYear); i++) {
            Map<String, String> yearMap = new HashMap<>();
            // The "year" key must match the from-key given to the SimpleAdapter in
            // alertYearPopupWindow.
            yearMap.put("year", String.valueOf(i) + "\u5e74");
            yearlist.add(yearMap);
        }
        alertYearPopupWindow(yearlist);

    }

    /**
     * A new popup and list are built on each call; being focusable and outside-touchable, the
     * popup closes on a tap outside it.
     */
    private void alertYearPopupWindow(final List<Map<String, String>> yearlist) {
        ListView listView = new ListView(this);
        listView.setAdapter(new SimpleAdapter(this, yearlist, R.layout.item_popwindow, new String[]{"year"}, new int[]{R.id.tv_pop_university}));
        final PopupWindow yearPopupWindow = new PopupWindow(listView, PxdipUtils.dip2px(this, 281), PxdipUtils.dip2px(this, 120));
        yearPopupWindow.setFocusable(true);
        yearPopupWindow.setTouchable(true);
        yearPopupWindow.setBackgroundDrawable(getResources().getDrawable(R.color.color_white));
        yearPopupWindow.setOutsideTouchable(true);
        yearPopupWindow.showAsDropDown(etUniversityYear, PxdipUtils.dip2px(this, -32), PxdipUtils.dip2px(this, -20));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The stored label, suffix included, becomes the field text, so getUniversityYear
                // returns that full label.
                etUniversityYear.setText(yearlist.get(position).get("year"));
                etUniversityYear.dismissDropDown();
                yearPopupWindow.dismiss();
                checkInfo();
            }
        });
    }

    /**
     * The button turns yellow and clickable only when all five hold: an avatar bitmap, a non-blank
     * nickname, non-blank university text, a school_id other than 0 and a non-blank year. For
     * example, a typed but unpicked school leaves school_id at 0, so the button stays gray.
     */
    private void checkInfo() {
        if (bitmap == null || TextUtils.isEmpty(getNickName()) || TextUtils.isEmpty(getUniversity()) || school_id == 0 || TextUtils.isEmpty(getUniversityYear())) {
            btComplete.setClickable(false);
            btComplete.setBackgroundDrawable(getResources().getDrawable(R.drawable.button_shape_gray));
        } else {
            btComplete.setClickable(true);
            btComplete.setBackgroundDrawable(getResources().getDrawable(R.drawable.button_shape_yellow));
        }
    }

    @Override
    public String getNickName() {
        // Trimming means a nickname of only spaces counts as empty in checkInfo.
        return etNickName.getText().toString().trim();
    }

    @Override
    public String getUniversity() {
        return etUniversity.getText().toString().trim();
    }

    @Override
    public String getUniversityYear() {
        return etUniversityYear.getText().toString().trim();
    }

    @Override
    public int getSex() {
        return sex;
    }

    @Override
    public int getSchoolID() {
        return school_id;
    }

    @Override
    public Button getCompleteBtn() {
        return btComplete;
    }

    /**
     * Chooses the next screen from the "from" extra: RegisterActivity goes to FrameActivity when
     * "flag" is MyAccountActivity and to LoginActivity otherwise, and LoginActivity goes to
     * FrameActivity. MineActivity or any other value just finishes.
     */
    @Override
    public void jumpToSourceActivity() {
        String from = getIntent().getStringExtra("from");
        if ("RegisterActivity".equals(from)) {
            if ("MyAccountActivity".equals(getIntent().getStringExtra("flag"))) {
                Intent intent = new Intent(this, FrameActivity.class);
                startActivity(intent);
            } else {
                Intent intent = new Intent(this, LoginActivity.class);
                startActivity(intent);
            }
        } else if ("LoginActivity".equals(from)) {
            Intent intent = new Intent(this, FrameActivity.class);
            startActivity(intent);
        } else if ("MineActivity".equals(from)) {//用户修改资料 不在这里操作
        }
        finish();
    }


    @Override
    public void complete() {
        if (bitmap == null) {
            ToastUtils.showShort(this, "\u8bf7\u9009\u62e9\u5934\u50cf");
        } else {
            dialogManager.alertJuHuaDialog(false);
            handler.sendEmptyMessageDelayed(0, 10000);
            BitmapUtils.saveBitmap(bitmap, PhotosManager.getCropImgPath(), new BitmapUtils.OnCompleteListener() {
                @Override
                public void onComplete() {
                    completeInfoPresenter.complete();
                }
            });
        }
    }

    @Override
    public void selectUserImg() {
        dialogManager.alertMessageDialog("\u5141\u8bb8\u201c\u6821\u8bdd\u201d\u5728\u60a8\u4f7f\u7528\u8be5\u5e94\u7528\u7a0b\u5e8f\u65f6\u8bbf\u95ee\u60a8\u7684\u76f8\u673a\u548c\u76f8\u518c\u5417\uff1f", "允许", "不允许", new DialogManager.MessageDialogcCallback() {
            @Override
            public void onPositive(DialogInterface dialog, int which) {
                alertSelectWay();
                dialog.dismiss();
            }

            @Override
            public void onNegative(DialogInterface dialog, int which) {
                alertToSetting();
                dialog.dismiss();
            }
        });

    }

    private void alertSelectWay() {
        dialogManager.alertSelectWay(new DialogManager.SelectWayCallback() {
            @Override
            public void takePhotos(AlertDialog alertDialog) {
                // The camera result comes back through onActivityResult, where request code 1 is
                // read as the camera and the temp image path is sent to cropping.
                PhotosManager photosManager = new PhotosManager(CompleteInfoActivity.this);
                photosManager.openCameral();
                alertDialog.dismiss();
            }

            @Override
            public void fromPhonePhotos(AlertDialog alertDialog) {
                //打开photo库
                openPhotos();
                alertDialog.dismiss();
            }

            @Override
            public void cancale(AlertDialog alertDialog) {
                alertDialog.dismiss();
            }
        });
    }


    private void openPhotos() {
        // Only the first returned photo is used, and only when the request code matches
        // GalleryFinal's current one; its path goes straight to openCrop.
        GalleryFinal.openGalleryMuti(GalleryFinal.getRequestCode(), GalleryFinalConfig.getGalleryFinalConfig(1), new GalleryFinal.OnHanlderResultCallback() {
            @Override
            public void onHanlderSuccess(int reqeustCode, List<PhotoInfo> resultList) {
                if (GalleryFinal.getRequestCode() == reqeustCode && resultList != null) {
                    String path = resultList.get(0).getPhotoPath();
                    openCrop(path);
                }
            }

            @Override
            public void onHanlderFailure(int requestCode, String errorMsg) {
                ToastUtils.showLong(CompleteInfoActivity.this, "\u56fe\u7247\u83b7\u53d6\u5f02\u5e38\uff0c\u8bf7\u91cd\u8bd5!");
            }
        });
    }

    private void alertToSetting() {
        dialogManager.alertMessageDialog("\u65e0\u6cd5\u83b7\u53d6\u60a8\u7684\u76f8\u673a\u548c\u76f8\u518c\uff0c\n\u5bfc\u81f4\u65e0\u6cd5\u5b8c\u6210\u6ce8\u518c\u64cd\u4f5c\u3002\n\uff08\u8bf7\u524d\u5f80\u201c\u8bbe\u7f6e\u201d\u4e2d\u8fdb\u884c\u624b\u52a8\u6253\u5f00\u64cd\u4f5c\uff09", "前去设置", "取消",
                new DialogManager.MessageDialogcCallback() {
                    @Override
                    public void onPositive(DialogInterface dialog, int which) {
                        // Opens the general system settings screen with request code 0, which
                        // onActivityResult passes over because path stays null.
                        startActivityForResult(new Intent(Settings.ACTION_SETTINGS), 0);
                        dialog.dismiss();
                    }

                    @Override
                    public void onNegative(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // path is filled only for request code 1; every other result leaves it null, so the
        // openCrop call at the end does nothing for them.
        String path = null;
        if (requestCode == 1) {
            path = PhotosManager.getTempImgPath();               //拍照方式
        }
        if (resultCode == RESULT_OK && requestCode == UCrop.REQUEST_CROP) {
            final Uri resultUri = UCrop.getOutput(data);
            // The cropped image is only displayed here; the bitmap field is taken from the crop
            // file in onStart.
            showUserImg(BitmapUtils.getBitmapFromUri(this, resultUri));
        } else if (resultCode == UCrop.RESULT_ERROR) {
            UCrop.getError(data);
            ToastUtils.showLong(this, "\u56fe\u7247\u89e3\u6790\u51fa\u9519\uff0c\u8bf7\u91cd\u8bd5!");
        }
        openCrop(path);
    }

    /**
     * Starts cropping only when the path is non-empty and decodes as an image. The crop is square,
     * at most 150dp per side converted to pixels, and is written to the crop path that onStart and
     * complete both use.
     */
    private void openCrop(String path) {
        if (!TextUtils.isEmpty(path) && BitmapFactory.decodeFile(path) != null) {

            Uri sourceUri = Uri.fromFile(new File(path));    //原图片的uri
            Uri destinationUri = Uri.fromFile(new File(PhotosManager.getCropImgPath()));
            UCrop uCrop = UCrop.of(sourceUri, destinationUri).withAspectRatio(1, 1).withMaxResultSize(PxdipUtils.dip2px(this, 150), PxdipUtils.dip2px(this, 150));

            UCrop.Options options = new UCrop.Options();
            options.setToolbarColor(ActivityCompat.getColor(this, R.color.color_white));
            options.setToolbarWidgetColor(ActivityCompat.getColor(this, R.color.color_black));
            options.setCircleDimmedLayer(true);
            options.setStatusBarColor(ActivityCompat.getColor(this, R.color.color_black));

            uCrop.withOptions(options);

            uCrop.start(this);
        }
    }


    /**
     * Sets only the displayed round image, not the bitmap field that complete() uploads.
     */
    @Override
    public void showUserImg(Bitmap bitmap) {
        ivUserImg.setImageBitmap(BitmapUtils.toRoundBitmap(bitmap));
    }


    /**
     * Handles message 0, the timeout posted by complete(): if the reply has not removed it within
     * 10000 ms, the spinner is closed and a toast is shown.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (dialogManager != null) {
                dialogManager.dissMissJuHuaDialog();
                ToastUtils.showLong(CompleteInfoActivity.this, "\u7f51\u7edc\u4e0d\u7ed9\u529b,\u8bf7\u7a0d\u540e\u518d\u8bd5!");
            }
        }
    };

    @Override
    protected void onDestroy() {
        // Removes the crop file so a later instance of this screen does not show it in onStart.
        PhotosManager.deleteImg(PhotosManager.getCropImgPath());
        super.onDestroy();
    }

    /**
     * List adapter that shows school names from its own list, reusing row views through a
     * ViewHolder kept in each view's tag.
     */
    class UniverstyAdapter extends BaseAdapter {
        private List<University> list;

        public UniverstyAdapter(List<University> list) {
            this.list = list;
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public Object getItem(int position) {
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // A new row is inflated only when no recycled view is offered; otherwise the holder
            // saved in the tag is reused.
            if (convertView == null) {
                convertView = View.inflate(BaseApplication.getContext(), R.layout.item_university, null);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            holder.tvItemUniversity.setText(list.get(position).getSchool_name());
            return convertView;
        }
    }

    /**
     * Holds the bound name TextView of one row so getView can skip the lookup on reuse.
     */
    static class ViewHolder {
        @BindView(R.id.tv_item_university)
        TextView tvItemUniversity;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
