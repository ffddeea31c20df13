/*
 * Backs a grid with a list of image address strings. Each cell is one item_gridview view whose
 * photo image view is filled by ImageLoaderManager from the address at that position.
 */
package com.teldanex.xiaohua.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.teldanex.xiaohua.R;
import com.teldanex.xiaohua.utils.ImageLoaderManager;

import java.util.List;

/**
 * 评论图片的九宫格适配器，每格显示一张图片地址对应的图片
 */
public class MyGirdViewAdapter extends BaseAdapter {
    private List<String> mList;

    public MyGirdViewAdapter(List<String> list) {
        mList = list;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A cell is inflated only when the grid offers no recycled view. A reused cell keeps its
        // layout and is simply handed the address for its new position.
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_gridview, parent, false);
        }
        ImageLoaderManager.displayImage(mList.get(position), (ImageView) convertView.findViewById(R.id.photo_img_re));
        return convertView;
    }
}
