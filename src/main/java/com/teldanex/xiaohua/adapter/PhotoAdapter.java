/*
 * Shows image files, given as paths, in a grid whose cells are inflated from item_gridview and
 * reused through a ViewHolder kept in the view's tag. For each cell, getView sizes the image from
 * the screen height and then calls loadBitmap. loadBitmap either shows the bitmap from the shared
 * LruMemoryCache or starts a BitmapWorkerTask. That task decodes a downsampled copy off the main
 * thread, caches it, and sets it only if the cell still wants that path. The ImageView's tag holds
 * the path the cell currently wants, which keeps late results out of reused cells.
 */
package com.teldanex.xiaohua.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.teldanex.xiaohua.R;
import com.teldanex.xiaohua.utils.BitmapUtils;
import com.teldanex.xiaohua.utils.LruMemoryCache;
import com.teldanex.xiaohua.utils.PhotosManager;
import com.teldanex.xiaohua.utils.ScreenUtils;

import java.util.List;

public class PhotoAdapter extends BaseAdapter {
    private Context context = null;
    private LruMemoryCache mMemoryCache = null;
    private List<String> pathList = null;
    private LayoutInflater mInflater;

    private int defaultWidth;
    private int defaultHight;
    private RelativeLayout mToolLayout;

    public PhotoAdapter(Context context, LruMemoryCache memoryCacher,
                        List<String> list, RelativeLayout toollayout) {
        this.context = context;
        this.mMemoryCache = memoryCacher;
        this.pathList = list;
        this.mToolLayout = toollayout;
    }

    @Override
    public int getCount() {
        return this.pathList.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself rather than the path at that position.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        new ScreenUtils(context);
        mToolLayout.getHeight();
        // For example, if the screen is 1080 wide and 1920 high with a 60-pixel status bar,
        // screenHight is 1860, defaultWidth is 360, defaultHight is 465 and the cell image height
        // is 372.
        int screenHight = ScreenUtils.getScreenHeight(context) - ScreenUtils.getStatusHeight(context);
        int screenWidth = ScreenUtils.getScreenWidth(context);
        // BitmapWorkerTask reads these fields on a background thread; they are set here before
        // loadBitmap starts any task.
        defaultWidth = screenWidth / 3;
        defaultHight = screenHight / 4;
        View rete;
        ViewHolder mHolder;
        if (convertView == null) {
            rete = LayoutInflater.from(context).inflate(R.layout.item_gridview, null);
            ImageView m_img = (ImageView) rete.findViewById(R.id.photo_img_re);
            ViewGroup.LayoutParams imgLParams = m_img.getLayoutParams();
            imgLParams.height = screenHight / 5;
            m_img.setLayoutParams(imgLParams);
            mHolder = new ViewHolder(m_img);
            rete.setTag(mHolder);
        } else {
            rete = convertView;
            mHolder = (ViewHolder) rete.getTag();
        }
        // A path that PhotosManager.checkImageRight rejects gets its cell back without any load.
        if (!PhotosManager.checkImageRight(pathList.get(position))) {
            return rete;
        }
        loadBitmap(pathList.get(position), mHolder.imageView);
        return rete;
    }

    class BitmapWorkerTask extends AsyncTask<String, Void, Bitmap> {
        ImageView mImageView;
        String path;

        public BitmapWorkerTask(ImageView imageView) {
            this.mImageView = imageView;
        }

        @Override
        protected Bitmap doInBackground(String... params) {
            path = params[0];
            Bitmap bitmap = BitmapUtils.decodeSampledBitmapFromResource(
                    params[0], defaultWidth / 3, defaultHight / 5);
            // Caching by path lets the next getView for the same path skip decoding.
            mMemoryCache.addBitmapToMemoryCache(params[0], bitmap);
            return bitmap;
        }

        @Override
        protected void onPostExecute(Bitmap bitmap) {
            // A cell recycled for another path since keeps that path's picture.
            if (path.equals(mImageView.getTag())) {
                mImageView.setImageBitmap(bitmap);
            }
            super.onPostExecute(bitmap);
        }
    }

    private void loadBitmap(String path, ImageView imageView) {
        // The tag must be set before either branch so that onPostExecute compares against the
        // newest path.
        imageView.setTag(path);
        Bitmap bitmap = mMemoryCache.getBitmapFromMemCache(path);
        if (bitmap != null) {
            imageView.setImageBitmap(bitmap);
        } else {
            new BitmapWorkerTask(imageView).execute(path);
        }
    }

    public static class ViewHolder {
        public ImageView imageView;

        public ViewHolder(ImageView imageView) {
            this.imageView = imageView;
        }

    }

}
