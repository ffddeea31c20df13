/*
 * Builds an emoji picker. The icon ids from EmotionParser are split into pages of count icons, and
 * each page is a five-column GridView inside a ViewPager, with a row of dot views below it. All
 * views are created in onCreate, so onCreateView only returns the view built there. initViews must
 * run before initViewPager, because initViewPager uses the ViewPager and the dot container that
 * initViews looks up. A page change updates currentIndex and recolours the dots. A tap maps the
 * icon back through EmotionParser to an emoji string and inserts it into the host activity's
 * et_comments field.
 */
package com.teldanex.xiaohua.view.Fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.Editable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.teldanex.xiaohua.R;
import com.teldanex.xiaohua.utils.EmotionParser;
import com.teldanex.xiaohua.utils.PxdipUtils;

public class EmotionFragment extends Fragment implements AdapterView.OnItemClickListener{

    private View emotionMain;    //整个表情布局界面

    private LinearLayout dotViewGroup;
    private ViewPager emotionViewpager;
    private GridView[] emotionGridViews; //装gridview控件的数组
    /**
     * One dot per page, indexed like emotionGridViews; initViewPager and onPageSelected each leave
     * exactly one dot set to dot_focused.
     */
    private View[] dots;
    /**
     * The same number is the stride that turns a page and a cell position into an index into
     * emotionImgs: page 2, position 3 gives 2 * 20 + 3 = 43.
     */
    private int count = 20; //每个gridview中的表情数量

    private int[] emotionImgs; //用于对应表情图片的id集合
    private EmotionParser emotionParser;

    private int pageCount; //viewpager中的页数
    /**
     * Follows the ViewPager through onPageSelected, and onItemClick uses it to know which page a
     * tapped cell is on.
     */
    private int currentIndex; //表示当前页


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Building the views here means onCreateView hands back the same emotionMain object each
        // time it runs.
        initViews();
        initViewPager();
        emotionViewpager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                currentIndex = position;
                // Every page is visited so that the dot that was focused before is reset to
                // dot_normal.
                for (int i = 0; i < pageCount; i++) {
                    if (i == currentIndex) {
                        dots[i].setBackgroundResource(R.drawable.dot_focused);
                    } else {
                        dots[i].setBackgroundResource(R.drawable.dot_normal);
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return emotionMain;
    }

    //初始化所有控件
    private void initViews() {
        emotionParser = new EmotionParser(getActivity());

        // Inflated with a null parent, so nothing is attached here; the fragment container
        // attaches emotionMain after onCreateView returns it.
        emotionMain = getActivity().getLayoutInflater().inflate(R.layout.emotion_main, null);
        emotionViewpager = (ViewPager) emotionMain.findViewById(R.id.emotion_viewPager);
        dotViewGroup = (LinearLayout) emotionMain.findViewById(R.id.emotion_dotViewGroup);
    }

    /**
     * 页面数据
     */
    private void initViewPager() {
        emotionImgs = emotionParser.getEmotionImgs();//读取出资源表情的id

        currentIndex = 0;
        // With 45 icons, 45 / 20 rounded up gives 3 pages, and the last page holds 45 - 40 = 5
        // icons; 40 icons give 2 full pages.
        pageCount = (int) Math.ceil(emotionImgs.length / (double) count);

        emotionGridViews = new GridView[pageCount];
        dots = new View[pageCount];

        // Each page gets its own GridView and an adapter that knows its page index, while all
        // pages share this fragment as their click listener.
        for (int i=0; i<pageCount; i++) {
            emotionGridViews[i] = new GridView(getActivity());

            //对gridview的设置
            emotionGridViews[i].setStretchMode(GridView.STRETCH_COLUMN_WIDTH);
            emotionGridViews[i].setNumColumns(5); //5列
            emotionGridViews[i].setLayoutParams(new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            emotionGridViews[i].setGravity(Gravity.CENTER);
            emotionGridViews[i].setAdapter(new GridViewAdapter(getActivity(), i));
            emotionGridViews[i].setOnItemClickListener(this);
        }

        // Each dot is 10dp square, and the first dot starts focused because currentIndex was just
        // set to 0.
        for (int i=0; i<pageCount; i++) {
            dots[i] = new View(getActivity());
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(PxdipUtils.dip2px(getContext(), 10), PxdipUtils.dip2px(getContext(), 10));
            params.setMargins(10, 0, 10, 0);
            dots[i].setLayoutParams(params);
            if (i != currentIndex) {
                dots[i].setBackgroundResource(R.drawable.dot_normal);
            }
            else {
                dots[i].setBackgroundResource(R.drawable.dot_focused);
            }
            dotViewGroup.addView(dots[i]);
        }

        // The adapter is set last, after emotionGridViews is filled, because instantiateItem reads
        // pages straight from that array.
        emotionViewpager.setAdapter(new EmotionPagerAdapter());
    }


    //viewpage适配器
    private class EmotionPagerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return pageCount;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem uses the page view itself as the key, so comparing by identity is
            // enough.
            return view == object;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Only detaches the prebuilt grid; it stays in emotionGridViews, and instantiateItem
            // adds it back when the page returns.
            container.removeView(emotionGridViews[position]);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            container.addView(emotionGridViews[position]);
            return emotionGridViews[position];
        }
    }

    /*
     * GrideView的适配器
     */
    private class GridViewAdapter extends BaseAdapter {
        private Context context; //上下文
        private int pageIndex; //表示第几页

        public GridViewAdapter(Context context, int pageIndex) {
            super();
            this.context = context;
            this.pageIndex = pageIndex;
        }

        @Override
        public int getCount() {
            // Every page but the last is full (20). The last page shows the rest, length -
            // pageIndex * count.
            return pageIndex < pageCount - 1 ? count : emotionImgs.length - pageIndex * count;
        }

        @Override
        public Object getItem(int position) {
            // Item data and ids are not used; getView reads emotionImgs directly.
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ImageView imageView;
            // A recycled convertView already has its size, scale type and padding, so only its
            // image is replaced below.
            if (convertView == null) {
                imageView = new ImageView(context);
                imageView.setLayoutParams(new GridView.LayoutParams(
                        PxdipUtils.dip2px(context, 35),
                        PxdipUtils.dip2px(context, 35)));

                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                imageView.setPadding(8, 8, 8, 8);
            } else {
                imageView = (ImageView) convertView;
            }
            // The page offset plus the cell gives the index: page 1, position 0 reads
            // emotionImgs[20].
            imageView.setImageResource(emotionImgs[pageIndex * count + position]);
            return imageView;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The input box is looked up in the host activity on every tap, so this fragment needs a
        // host layout that contains et_comments.
        EditText et_comments = (EditText) getActivity().findViewById(R.id.et_comments);
        // The page comes from currentIndex, the page the ViewPager last reported as selected; with
        // currentIndex 1 and position 4 this reads emotionImgs[24].
        int imgId = emotionImgs[currentIndex * count + position];//获取所点的标签的ID
        //根据这个id获取对应的emoji的unicode的十进制int
        int unicode = emotionParser.parse(imgId);
        //把这个unicode的十进制int转为String类型的emoji
        String emojiStringByUnicode = emotionParser.getEmojiStringByUnicode(unicode);
        // getSelectionStart returns -1 when there is no cursor; that case, and a cursor at the
        // very end, fall through to append.
        int psition = et_comments.getSelectionStart();
        Editable text = et_comments.getEditableText();
        if (psition >= 0 && psition < text.length()) {
            text.insert(psition, emojiStringByUnicode);
        } else {
            text.append(emojiStringByUnicode);
        }
    }
}
