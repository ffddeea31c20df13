/*
 * Feeds HotTopic objects to an adapter view, one item_topic row per topic, reusing recycled rows
 * and setting only the title text on each call.
 */
package com.teldanex.xiaohua.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.teldanex.xiaohua.R;
import com.teldanex.xiaohua.module.bean.HotTopic;

import java.util.List;

/**
 * 热门话题列表适配器，每行显示 #话题名#
 */
public class MyHotTopicsAdapter extends BaseAdapter {
    private List<HotTopic> mList;

    public MyHotTopicsAdapter(List<HotTopic> list) {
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

    /**
     * Builds or reuses the row and sets its text on every call, so a reused row never keeps the
     * previous topic. A title of abc shows as #abc#.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_topic, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.tv_title)).setText("#" + mList.get(position).getTitle() + "#");
        return convertView;
    }
}
