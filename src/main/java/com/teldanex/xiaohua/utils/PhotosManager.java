/*
 * Starts the camera, the system picker or the app's own picker activities for a result, and offers
 * static helpers for image files: resolving a Uri to a path, scanning MediaStore for usable
 * pictures, checking a file's first bytes and building fixed paths in the image cache directory.
 * The launcher methods cast the stored Context to Activity, so such an instance must be built with
 * an Activity. The camera uses request code 1 and all three pickers use 2.
 */
package com.teldanex.xiaohua.utils;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import com.teldanex.xiaohua.base.BaseApplication;
import com.teldanex.xiaohua.common.Cache;
import com.teldanex.xiaohua.view.activity.MultiplePhotosActivity;
import com.teldanex.xiaohua.view.activity.ThumbnailActivity;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class PhotosManager {
    private Context context;
    /**
     * Fixed names, so each new capture or crop overwrites the file written by the one before.
     */
    private static String SELECTED_PHOTO_NAME = "selectedPhoto.jpg";
    private static String CROP_PHOTO_NAME = "cropPhoto.jpg";
    /**
     * Static, so one list is shared by all instances; the setter swaps the reference while
     * clearImgPthList empties whichever list is current.
     */
    private static List<String> imgsPathList = new ArrayList<>();

    public static List<String> getImgsPathList() {
        return imgsPathList;
    }

    public static void setImgsPathList(List<String> imgsPathList) {
        PhotosManager.imgsPathList = imgsPathList;
    }

    public PhotosManager(Context context) {
        this.context = context;
    }

    /**
     * 打开照相机
     */
    public void openCameral() {
        BaseApplication.setToSpecialActivity((Activity) context);
        Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
        // The camera writes the full picture to this file instead of returning it in the result
        // Intent, so after request code 1 the image must be read from getTempImgPath.
        File file = new File(getTempImgPath());
        LogUtils.i("打开相机拍照保存路径:::"+getTempImgPath());
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));
        ((Activity) context).startActivityForResult(intent, 1);
    }

    /**
     * 打开系统相册
     */
    public void myPhoto() {
        //判断sd卡是否挂载
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            Intent getImageIntent = new Intent(Intent.ACTION_GET_CONTENT);
            getImageIntent.addCategory(Intent.CATEGORY_OPENABLE);
            // Only JPEG is offered, and CATEGORY_OPENABLE limits results to content that can be
            // opened as a stream; the chosen Uri comes back under request code 2 and can be turned
            // into a path with getAbsolutePath.
            getImageIntent.setType("image/jpeg");//相片类型
            ((Activity) context).startActivityForResult(getImageIntent, 2);
        } else {
            ToastUtils.showShort(context, "SD卡不可用");
        }
    }

    /**
     * 启动自定义缩略图Activity
     */
    public void openPhonePhotos() {
        //判断sd卡是否挂载
        if (SDCardUtils.isSDCardEnable()) {
            Intent intent = new Intent(context, ThumbnailActivity.class);
            ((Activity) context).startActivityForResult(intent, 2);
            BaseApplication.setToSpecialActivity((Activity) context);
        } else {
            ToastUtils.showShort(context, "SD卡不可用");
        }

    }
    /**
     * 启动多图选择Activity
     */
    public void openMultiplePhonePhotos() {
        //判断sd卡是否挂载
        if (SDCardUtils.isSDCardEnable()) {
            Intent intent = new Intent(context, MultiplePhotosActivity.class);
            ((Activity) context).startActivityForResult(intent, 2);
            BaseApplication.setToSpecialActivity((Activity) context);
        } else {
            ToastUtils.showShort(context, "SD卡不可用");
        }
    }

    /**
     * 根据Uri获得其绝对路径
     */
    public static String getAbsolutePath(Context context, Uri uri) {
        String path = null;
        // Null in, null out. A Uri with no scheme or a file scheme already holds the path; a
        // content Uri is resolved by querying its DATA column; any other scheme gives null.
        if (uri != null) {
            String scheme = uri.getScheme();
            if (scheme == null)
                path = uri.getPath();
            else if (ContentResolver.SCHEME_FILE.equals(scheme)) {
                path = uri.getPath();
            } else if (ContentResolver.SCHEME_CONTENT.equals(scheme)) {
                Cursor cursor = context.getContentResolver().query(
                        uri,
                        new String[]{MediaStore.Images.ImageColumns.DATA},
                        null, null, null);
                // A null cursor, an empty cursor or a missing DATA column all leave path null; the
                // cursor is closed whenever it exists.
                if (null != cursor) {
                    if (cursor.moveToFirst()) {
                        int index = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
                        if (index > -1) {
                            path = cursor.getString(index);
                        }
                    }
                    cursor.close();
                }
            }
        }
        return path;
    }

    /**
     * 获取手机相册中符合尺寸要求的图片路径
     */
    public static String[] onGetImages(Context context) {
        List<String> images = new ArrayList<String>();
        String localImgPath[] = null;
        //获取图片Uri
        Uri mImageUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        //数据源
        ContentResolver mContentResolver = context.getContentResolver();
        //这里进行筛选操作
        Cursor mCursor = mContentResolver.query(mImageUri,
                null,
                MediaStore.Images.Media.MIME_TYPE + "=? or "
                        + MediaStore.Images.Media.MIME_TYPE + "=?",
                new String[]{"image/jpeg", "image/png"},
                MediaStore.Images.Media.DATE_MODIFIED);


        //游标为空的处理
        if (mCursor == null) {
            // Returns null rather than an empty array when the query cannot run, so callers must
            // check for null.
            return localImgPath;
        }

        BitmapFactory.Options options = new BitmapFactory.Options();
        // Decodes only the header to fill outWidth and outHeight, so no pixel memory is allocated
        // per file; the one options object is reused for every row.
        options.inJustDecodeBounds = true;
        //遍历游标
        while (mCursor.moveToNext()) {
            // 获取图片的绝对路径
            String path = mCursor.getString(mCursor.getColumnIndex(MediaStore.Images.Media.DATA));
            //得到宽高比
            BitmapFactory.decodeFile(path, options);
            // Both sides must be at least 300 and width divided by height must lie within 0.25 to
            // 3; e.g. 1200x400 gives 3.0 and is kept, 1300x400 gives 3.25 and is dropped, 300x1300
            // gives about 0.23 and is dropped.
            float ratio = options.outWidth / (float) options.outHeight;
            //筛选宽高>= 300并且ratio为一定宽高比的（防止导入奇怪的图片）
            if (options.outWidth >= 300 && options.outHeight >= 300)
                if (ratio < 0.25) { // 长宽比小于0.25则不要
                    continue;
                } else if (ratio > 3) { //长宽比大于3则太长了不要
                    continue;
                } else {
                    images.add(path);
                }
        }
        options.inJustDecodeBounds = false;

        // 关闭游标，避免资源泄露
        mCursor.close();

        localImgPath = new String[images.size()];
        // 将List中的图片转入数组中
        for (int i = images.size() - 1; i >= 0; i--) {
            localImgPath[i] = images.get(i);
        }

        return localImgPath;
    }

    /**
     * 判断是否是正常图片
     */
    public static boolean checkImageRight(String fileName) {
        boolean isRight;
        try {
            FileInputStream is = new FileInputStream(fileName);
            byte[] b = new byte[2];
            isRight = false;
            String filecode = "";
            // An empty file returns -1 here and keeps the false default; a missing or unreadable
            // file lands in the catch blocks and also gives false.
            if (is.read(b) != -1) {
                for (int i = 0; i < b.length; i++) {
                    // Each byte is masked to 0..255 and written as decimal text, and the two texts
                    // are joined; for example bytes 12 and 34 give 1234. A one-byte file leaves
                    // the second slot at 0.
                    filecode += Integer.toString(b[i] & 0xFF);
                }
                switch (Integer.parseInt(filecode)) {
                    case 255216:
                        isRight = true;
                        break;
                    case 13780:
                        isRight = true;
                        break;
                    default:
                        break;
                }
            }
            is.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            isRight = false;
        } catch (IOException e) {
            e.printStackTrace();
            isRight = false;
        }
        return isRight;
    }

    /**
     * 获取临时拍照图片地址
     */
    public static String getTempImgPath() {
        String path = Cache.getImageCacheDir() + File.separator + SELECTED_PHOTO_NAME;
        File file = new File(path);
        // Creates the cache directory on demand so the file can be written into it; every call
        // returns the same path.
        if (!file.getParentFile().exists()) {
            file.getParentFile().mkdirs();
        }
        return path;
    }

    /**
     * 获取剪切图片地址
     */
    public static String getCropImgPath() {
        String path = Cache.getImageCacheDir() + File.separator + CROP_PHOTO_NAME;
        File file = new File(path);
        if (!file.getParentFile().exists()) {
            file.getParentFile().mkdirs();
        }
        return path;
    }

    /**
     * Returns File.delete's result, which is false when the file does not exist or cannot be
     * removed.
     */
    public static boolean deleteImg(String path) {
        File file = new File(path);
        return file.delete();
    }

    /**
     * 清空临时图片路径
     */
    public static void clearImgPthList() {
        // Clears in place, so any reference obtained earlier from getImgsPathList is emptied too.
        imgsPathList.clear();
    }

}
