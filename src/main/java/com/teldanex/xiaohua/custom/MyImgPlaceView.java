/*
 * A GridView subclass that holds a caller-supplied list of bitmaps and replaces the GridView
 * layout with an empty one.
 */
package com.teldanex.xiaohua.custom;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.widget.GridView;

import java.util.List;

public class MyImgPlaceView extends GridView {

    private static int IMG_WIDTH = 40;
    private static int IMG_HIGHT = 30;
    private static int horizontal_padding = 20;
    private static int vertical_padding = 20;
    /**
     * Holds the reference given to setmList and is null until that is called.
     */
    private List<Bitmap> mList;

    public List<Bitmap> getmList() {
        return mList;
    }

    public void setmList(List<Bitmap> mList) {
        this.mList = mList;
    }

    public MyImgPlaceView(Context context) {
        super(context);
    }

    public MyImgPlaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyImgPlaceView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * The empty body skips GridView's child layout, so no children are positioned here.
     */
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
    }


}
