/*
 * Image helpers: sample-size calculation and sampled decoding, a two-pass box blur, round
 * cropping, width scaling, background load and save, a GridView height fix and decoding from a
 * content Uri. loadBigBitmap and saveBitmap each start a new Thread and post their result through
 * the shared main-looper handler, so their listeners run on the UI thread. The decoding helpers
 * first read bounds with inJustDecodeBounds, then decode again with the chosen inSampleSize.
 */
package com.teldanex.xiaohua.utils;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListAdapter;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class BitmapUtils {
    /**
     * Bound to the main looper, so Runnables posted from background threads run on the UI thread.
     */
    private static Handler handler = new Handler(Looper.getMainLooper());

    public interface OnLoadListener {
        void onLoadComplete(Bitmap bitmap);
    }

    public interface OnCompleteListener {
        void onComplete();
    }

    /**
     * 采样率：像素数不超过maxNumOfPixels，短边不小于minSideLength（-1表示不限制），取2的幂或8的倍数
     */
    public static int computeSampleSize(BitmapFactory.Options options, int minSideLength, int maxNumOfPixels) {
        double w = options.outWidth;
        double h = options.outHeight;
        // lower is the smallest scale that keeps w*h/scale² within maxNumOfPixels. Example:
        // 4000x3000 with 1048576 gives sqrt(11.44)≈3.38, which ceils to 4.
        int lower = maxNumOfPixels == -1 ? 1 : (int) Math.ceil(Math.sqrt(w * h / maxNumOfPixels));
        // upper is the largest scale that keeps the shorter side at least minSideLength. With -1
        // it is set to 128 and then ignored below.
        int upper = minSideLength == -1 ? 128 : (int) Math.min(Math.floor(w / minSideLength), Math.floor(h / minSideLength));
        int initSize;
        // upper wins only when a side limit is set and upper is not below lower; otherwise the
        // pixel limit decides.
        if (upper < lower || minSideLength == -1) {
            initSize = lower;
        } else {
            initSize = upper;
        }
        // Above 8, rounds up to a multiple of 8: 11 gives 18/8*8 = 16, and 17 gives 24.
        if (initSize > 8) {
            return (initSize + 7) / 8 * 8;
        }
        // Up to 8, rounds up to a power of two: 3 gives 4 and 5 gives 8, while 1 or less stays 1.
        int sampleSize = 1;
        while (sampleSize < initSize) {
            sampleSize <<= 1;
        }
        return sampleSize;
    }

    /**
     * 按目标宽高采样解码图片文件
     */
    public static Bitmap decodeSampledBitmapFromResource(String path, int reqWidth, int reqHeight) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // This first pass only fills outWidth and outHeight; no pixels are allocated.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sampleSize = 1;
        // Doubles while one more halving still keeps both sides at or above the request. Example:
        // 4000x3000 for 1000x700 goes 1 to 2 to 4 (1000x750), then stops because 500 < 1000.
        while (options.outWidth / (sampleSize * 2) >= reqWidth && options.outHeight / (sampleSize * 2) >= reqHeight) {
            sampleSize *= 2;
        }
        // Always a power of two, since the loop only doubles.
        options.inSampleSize = sampleSize;
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(path, options);
    }

    /**
     * 模糊：水平和垂直两遍盒式模糊，canReuseInBitmap为true时直接改原图
     */
    public static Bitmap doBlur(Bitmap sentBitmap, int radius, boolean canReuseInBitmap) {
        // Copying to a mutable ARGB_8888 bitmap leaves the input untouched. When reuse is chosen,
        // sentBitmap must be mutable, or setPixels throws.
        Bitmap bitmap = canReuseInBitmap ? sentBitmap : sentBitmap.copy(Bitmap.Config.ARGB_8888, true);
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        // Needs two int arrays of w*h each; for example, a 1000x1000 image takes about 8 MB for
        // both.
        int[] pix = new int[w * h];
        bitmap.getPixels(pix, 0, w, 0, 0, w, h);
        int[] tmp = new int[w * h];
        // The first pass runs along rows (h lines of w pixels, step 1, next line +w) and writes
        // into tmp.
        boxBlur(pix, tmp, w, h, radius, 1, w);
        // The second pass reads tmp column by column (w lines of h pixels, step w, next column +1)
        // and writes back into pix, so the result is blurred both ways.
        boxBlur(tmp, pix, h, w, radius, w, 1);
        bitmap.setPixels(pix, 0, w, 0, 0, w, h);
        return bitmap;
    }

    /**
     * 沿一个方向求滑动窗口平均：len为每行像素数，step为行内步长，lineStep为换行步长
     */
    private static void boxBlur(int[] in, int[] out, int len, int lines, int r, int step, int lineStep) {
        for (int line = 0; line < lines; line++) {
            int base = line * lineStep;
            // Per-channel running sums are longs, so adding or dropping a pixel costs O(1)
            // regardless of radius.
            long a = 0, red = 0, g = 0, b = 0;
            int count = 0;
            // Starting at -r primes the window with pixels 0..r-1, so the first output at i=0
            // already covers 0..r.
            for (int i = -r; i < len; i++) {
                // The pixel entering at the right edge of the window, skipped once it would pass
                // the end of the line.
                int add = i + r;
                if (add < len) {
                    int c = in[base + add * step];
                    // >>> keeps the alpha byte from being sign-extended.
                    a += c >>> 24;
                    red += (c >> 16) & 0xff;
                    g += (c >> 8) & 0xff;
                    b += c & 0xff;
                    count++;
                }
                // The pixel leaving the window. Example: with r=2 at i=3, pixel 0 is dropped and
                // the window becomes 1..5.
                int remove = i - r - 1;
                if (remove >= 0) {
                    int c = in[base + remove * step];
                    a -= c >>> 24;
                    red -= (c >> 16) & 0xff;
                    g -= (c >> 8) & 0xff;
                    b -= c & 0xff;
                    count--;
                }
                // Writes only at real positions. count is the clipped window size, so edge pixels
                // average fewer values (r=2 at i=0 averages 3).
                if (i >= 0) {
                    // Each channel average stays within 0..255, so the shifts recombine ARGB
                    // without masking.
                    out[base + i * step] = (int) (a / count) << 24 | (int) (red / count) << 16
                            | (int) (g / count) << 8 | (int) (b / count);
                }
            }
        }
    }

    /**
     * 取图片中间的正方形裁成圆形
     */
    public static Bitmap toRoundBitmap(Bitmap bitmap) {
        // Side of the largest centred square; for example, 300x200 gives 200.
        int size = Math.min(bitmap.getWidth(), bitmap.getHeight());
        Bitmap output = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        // Draws an opaque disk first. SRC_IN then keeps the bitmap only where the disk is, leaving
        // the corners transparent.
        canvas.drawCircle(size / 2f, size / 2f, size / 2f, paint);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        // Negative offsets centre the source: for 300x200 the image shifts left by 50, so its
        // middle 200 columns fill the square.
        canvas.drawBitmap(bitmap, -(bitmap.getWidth() - size) / 2f, -(bitmap.getHeight() - size) / 2f, paint);
        return output;
    }

    /**
     * 按比例缩放到指定宽度，缩放后高度超过maxHeight时按maxHeight缩放
     */
    public static Bitmap zoomImgWidth(Bitmap bitmap, int newWidth, int maxHeight) {
        // Example: 800x1200 scaled to width 400 gives a scale of 0.5 and a height of 600. With
        // maxHeight 500 the scale becomes 500/1200≈0.417, so the width ends near 333.
        float scale = (float) newWidth / bitmap.getWidth();
        if (bitmap.getHeight() * scale > maxHeight) {
            scale = (float) maxHeight / bitmap.getHeight();
        }
        Matrix matrix = new Matrix();
        matrix.postScale(scale, scale);
        // filter true smooths the result when scaling.
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    /**
     * 子线程解码大图（不超过1M像素），主线程回调
     */
    public static void loadBigBitmap(final String path, final OnLoadListener listener) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                BitmapFactory.Options opts = new BitmapFactory.Options();
                opts.inJustDecodeBounds = true;
                BitmapFactory.decodeFile(path, opts);
                // minSideLength -1 leaves only the cap of 1024*1024 pixels: a 4000x3000 file gets
                // sample 4 and decodes to 1000x750.
                opts.inSampleSize = computeSampleSize(opts, -1, 1024 * 1024);
                opts.inJustDecodeBounds = false;
                // May be null if the file cannot be decoded; the listener receives it as is.
                final Bitmap bitmap = BitmapFactory.decodeFile(path, opts);
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onLoadComplete(bitmap);
                    }
                });
            }
        }).start();
    }

    /**
     * 子线程把图片压缩成jpg保存到path，完成后主线程回调
     */
    public static void saveBitmap(final Bitmap bitmap, final String path, final OnCompleteListener listener) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                File file = new File(path);
                // Creates any missing parent directories. The result of mkdirs is ignored, so a
                // failure surfaces as an IOException when the stream opens.
                file.getParentFile().mkdirs();
                try {
                    FileOutputStream out = new FileOutputStream(file);
                    // JPEG at quality 80 drops any alpha channel.
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
                    out.close();
                } catch (IOException e) {
                    LogUtils.e(e.getMessage());
                }
                // Posted whether or not writing succeeded, so onComplete does not mean the file
                // exists.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onComplete();
                    }
                });
            }
        }).start();
    }

    /**
     * 按子项高度和列数设置GridView的高度
     */
    public static void setListViewHeightBasedOnChildren(GridView gridView, int columns) {
        ListAdapter adapter = gridView.getAdapter();
        // Ceiling division: 7 items in 3 columns give 3 rows.
        int rows = (adapter.getCount() + columns - 1) / columns;
        int height = 0;
        // With no items, the height stays 0.
        if (rows > 0) {
            // Measures only the first item and assumes every row has that height.
            View item = adapter.getView(0, null, gridView);
            // measure(0, 0) passes UNSPECIFIED specs, so the item reports its natural height.
            item.measure(0, 0);
            // Example: 3 rows of 100 px with 10 px spacing give 320.
            height = item.getMeasuredHeight() * rows + gridView.getVerticalSpacing() * (rows - 1);
        }
        ViewGroup.LayoutParams params = gridView.getLayoutParams();
        params.height = height;
        gridView.setLayoutParams(params);
    }

    public static Bitmap getBitmapFromUri(Activity activity, Uri uri) {
        try {
            InputStream in = activity.getContentResolver().openInputStream(uri);
            // Decodes at full size with no sampling, unlike the helpers above.
            Bitmap bitmap = BitmapFactory.decodeStream(in);
            in.close();
            return bitmap;
        } catch (IOException e) {
            LogUtils.e(e.getMessage());
            // Returns null on an IO failure; a stream that is not an image also leads decodeStream
            // to return null.
            return null;
        }
    }
}
