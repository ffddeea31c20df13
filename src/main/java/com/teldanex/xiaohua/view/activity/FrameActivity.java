/*
 * Hosts two child activities, MainActivity and MineActivity, inside one ActivityGroup and shows
 * their window root views as the two pages of a ViewPager, with a bottom bar that switches pages
 * and tints the matching icon. createView must run before the adapter is set, because the adapter
 * reads the shared view list. The list order and each view's Integer tag both map page 0 to the
 * main view and page 1 to the mine view. onResume reaches into the children through the ids "main"
 * and "mine" used when starting them, and key presses are handed to the current child.
 */
package com.teldanex.xiaohua.view.activity;

import android.app.ActivityGroup;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.teldanex.xiaohua.R;
import com.teldanex.xiaohua.base.BaseApplication;
import com.teldanex.xiaohua.custom.listener.NoDoubleClickListenerView;
import com.umeng.message.PushAgent;

import java.util.ArrayList;
import java.util.List;

public class FrameActivity extends ActivityGroup {

    @BindView(R.id.MyBottemIndexImg)
    ImageView mMyBottemIndexImg;
    @BindView(R.id.MyBottemIndexBtn)
    RelativeLayout mMyBottemIndexBtn;
    @BindView(R.id.MyBottemCreateImg)
    ImageView mMyBottemCreateImg;
    @BindView(R.id.MyBottemCreateBtn)
    LinearLayout mMyBottemCreateBtn;
    @BindView(R.id.MyBottemMineImg)
    ImageView mMyBottemMineImg;
    @BindView(R.id.MyBottemMineBtn)
    RelativeLayout mMyBottemMineBtn;
    @BindView(R.id.FramePager)
    ViewPager mViewPager;
    @BindView(R.id.Frame_BottemView)
    LinearLayout frameBottemView;
    @BindView(R.id.fl_bottom_navigation)
    FrameLayout flBottomNavigation;
    private PagerAdapter pagerAdapter = null;
    /**
     * Page views in page order; each holds its own index as its tag, which onPageSelected reads
     * back and casts to Integer.
     */
    private List<View> list = new ArrayList<View>();
    private View mainView = null;
    private View mineView = null;
    private View extraView = null;
    private MyFragmentAdapter myFragmentAdapter;
    /**
     * Set from outside this class; when it is true at the next onResume, the main child reloads
     * its topic list and the flag is reset, so one request causes one reload.
     */
    public static boolean refreshTopic = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, since a window feature can't be requested once content
        // has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_frame);
        // Binds the annotated fields to views of the layout just set, so it has to follow
        // setContentView.
        ButterKnife.bind(this);
        BaseApplication.addView(flBottomNavigation);
        //启动应用的时候统计数据
        PushAgent.getInstance(BaseApplication.getContext()).onAppStart();

        //初始化控件
        initView();
        //初始化数据
        initData();
    }

    /**
     * 初始化数据
     */
    private void initData() {
    }

    private void initView() {
        createView();
        // The adapter hands out the prebuilt views themselves rather than creating pages, so
        // instantiateItem returns the view as its key object and isViewFromObject compares
        // identity.
        pagerAdapter = new PagerAdapter() {

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public int getCount() {
                return list.size();
            }

            @Override
            public void destroyItem(ViewGroup container, int position,
                                    Object object) {
                // Removes the view only from the pager; it stays in list, so the same instance can
                // be added again when the page returns.
                container.removeView(list.get(position));

            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                View v = list.get(position);
                container.addView(v);
                return v;
            }

        };
        mViewPager.setAdapter(pagerAdapter);
        // One listener serves all three bottom buttons; the create button's id falls to the
        // default branch, so its container does nothing and only the image inside it opens the
        // create screen.
        MyBtnOnclick myBtnOnclick = new MyBtnOnclick();
        mMyBottemIndexBtn.setOnClickListener(myBtnOnclick);
        mMyBottemCreateBtn.setOnClickListener(myBtnOnclick);
        mMyBottemMineBtn.setOnClickListener(myBtnOnclick);
        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {
                // Greys both icons first, then lights only the one for the new page; for example
                // selecting position 1 reads tag 1 and sets the user icon.
                initBottemBtn();
                int index = (((Integer) (list.get(position).getTag())).intValue());
                switch (index) {
                    case 0:
                        mMyBottemIndexImg.setImageResource(R.drawable.home_icon);
                        break;
                    case 1:
                        mMyBottemMineImg.setImageResource(R.drawable.user_icon);
                    default:
                        break;
                }
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }


    /***
     * 初始化视图，把两个视图放进list中
     */
    private void createView() {
        // The local activity manager starts the child under the id "main" and returns its window;
        // that window's decor view is its root and becomes page 0, and onResume looks the child up
        // by the same id.
        mainView = getLocalActivityManager().startActivity("main",
                new Intent(FrameActivity.this, MainActivity.class))
                .getDecorView();
        mainView.setTag(0);
        list.add(mainView);

        mineView = getLocalActivityManager().startActivity("mine",
                new Intent(FrameActivity.this, MineActivity.class))
                .getDecorView();
        mineView.setTag(1);
        list.add(mineView);

        mMyBottemCreateImg.setOnClickListener(new NoDoubleClickListenerView() {
            @Override
            public void onNoDoubleClickView(View v) {
                startActivity(new Intent(FrameActivity.this, CreateTopicActivity.class));
            }
        });
    }

    @Override
    protected void onResume() {
        // The children are resumed from here by direct calls, before this group's own
        // super.onResume; the casts hold because createView started these ids with these classes.
        MainActivity main = (MainActivity) getLocalActivityManager().getActivity("main");
        main.getMessages();
        main.onResume();
        if (refreshTopic){
            main.getTopicList();
            refreshTopic = false;
        }

        MineActivity mine = (MineActivity) getLocalActivityManager().getActivity("mine");
        mine.onResume();

        super.onResume();
    }

    /**
     * 初始化底端按钮颜色
     */
    private void initBottemBtn() {
        // Resets both tab icons to their grey images; callers then set the selected one.
        mMyBottemIndexImg.setImageResource(R.drawable.home_icon_hui);
        mMyBottemMineImg.setImageResource(R.drawable.user_icon_hui);
    }

    private class MyBtnOnclick implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            // Each branch moves the pager and also sets the icon itself, which keeps the icon
            // right when the tapped page is already shown and no page change is reported.
            switch (v.getId()) {
                case R.id.MyBottemIndexBtn:
                    mViewPager.setCurrentItem(0);
                    initBottemBtn();
                    mMyBottemIndexImg.setImageResource(R.drawable.home_icon);
                    break;
                case R.id.MyBottemMineBtn:
                    mViewPager.setCurrentItem(1);
                    initBottemBtn();
                    mMyBottemMineImg.setImageResource(R.drawable.user_icon);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Serves fragments from a list passed in by the caller; getItem returns the fragment at that
     * index and getCount the list's size.
     */
    class MyFragmentAdapter extends FragmentPagerAdapter {

        private List<Fragment> list;

        public MyFragmentAdapter(FragmentManager fm, List<Fragment> list) {
            super(fm);
            this.list = list;
        }

        @Override
        public Fragment getItem(int position) {
            return list.get(position);
        }

        @Override
        public int getCount() {
            return list.size();
        }

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Every key event goes to the child activity the local manager reports as current, and its
        // result is returned as this activity's own, so back and other keys are handled only by
        // that child.
        return getCurrentActivity().onKeyDown(keyCode, event);

    }
}
