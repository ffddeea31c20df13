/*
 * Keeps one Matrix as the image's placement and shares it between layout, gestures, drawing and
 * clipping. computeFrame places the frame from the view size, and initMatrix fits the image to it
 * once both a size and a drawable exist. Drags and pinches post changes to the matrix, and
 * fixMatrix pulls it back to cover the frame. onClip renders through the same matrix, so the saved
 * bitmap matches the screen.
 */
package com.teldanex.xiaohua.custom;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Region;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * 图片裁剪视图：中间是裁剪框（type 0 正方形头像框，type 1 16:9框），图片可拖动、双指缩放，
 * onClip()返回框内的图片
 */
public class MyClipView extends ImageView {
    /**
     * Any value other than 1 gives a square frame.
     */
    private int type = 0;
    private Matrix matrix = new Matrix();
    private Rect frame = new Rect();
    private Paint paint = new Paint();
    private ScaleGestureDetector scaleDetector;
    private float lastX, lastY;

    public MyClipView(Context context) {
        this(context, null);
    }

    public MyClipView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(3);
        paint.setColor(Color.WHITE);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // Scales by the incremental factor around the fingers' focus point. fixMatrix then
                // undoes any shrink below the frame or any gap at an edge.
                matrix.postScale(detector.getScaleFactor(), detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
                fixMatrix();
                return true;
            }
        });
    }

    public void setType(int type) {
        this.type = type;
        computeFrame();
    }

    /**
     * 图片设置后调用：图片缩放到刚好盖住裁剪框并居中
     */
    public void setupView() {
        setScaleType(ScaleType.MATRIX);
        // Before layout the width is 0, so the fit is left to onSizeChanged, which runs initMatrix
        // once the view is sized and holds a drawable.
        if (getWidth() > 0) {
            initMatrix();
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        computeFrame();
        if (getScaleType() == ScaleType.MATRIX && getDrawable() != null) {
            initMatrix();
        }
    }

    private void computeFrame() {
        // For a 1000x1600 view the frame is 800 wide. Type 0 gives 800x800 at left 100, top 400,
        // and type 1 gives 800x450 at left 100, top 575.
        int frameWidth = getWidth() * 4 / 5;
        int frameHeight = type == 1 ? frameWidth * 9 / 16 : frameWidth;
        int left = (getWidth() - frameWidth) / 2;
        int top = (getHeight() - frameHeight) / 2;
        frame.set(left, top, left + frameWidth, top + frameHeight);
        invalidate();
    }

    private void initMatrix() {
        computeFrame();
        int dw = getDrawable().getIntrinsicWidth();
        int dh = getDrawable().getIntrinsicHeight();
        // The larger ratio makes the image cover the frame on both axes. An 800x800 frame and a
        // 400x200 image give max(2, 4) = 4, so the image becomes 1600x800 centred on the frame.
        float scale = Math.max((float) frame.width() / dw, (float) frame.height() / dh);
        matrix.setScale(scale, scale);
        matrix.postTranslate(frame.centerX() - dw * scale / 2, frame.centerY() - dh * scale / 2);
        setImageMatrix(matrix);
    }

    /**
     * 保证图片始终盖住裁剪框
     */
    private void fixMatrix() {
        RectF rect = new RectF(0, 0, getDrawable().getIntrinsicWidth(), getDrawable().getIntrinsicHeight());
        matrix.mapRect(rect);
        if (rect.width() < frame.width() || rect.height() < frame.height()) {
            // If the mapped image is smaller than the frame, it is scaled back up about its own
            // centre by the larger shortfall, and its rectangle is mapped again.
            float scale = Math.max(frame.width() / rect.width(), frame.height() / rect.height());
            matrix.postScale(scale, scale, rect.centerX(), rect.centerY());
            rect.set(0, 0, getDrawable().getIntrinsicWidth(), getDrawable().getIntrinsicHeight());
            matrix.mapRect(rect);
        }
        // For example, with the frame's left at 100 and the image's left at 130, dx = -30 pulls
        // the image back. After the scale step the image is at least frame-sized, so at most one
        // side per axis can be short.
        float dx = rect.left > frame.left ? frame.left - rect.left : rect.right < frame.right ? frame.right - rect.right : 0;
        float dy = rect.top > frame.top ? frame.top - rect.top : rect.bottom < frame.bottom ? frame.bottom - rect.bottom : 0;
        matrix.postTranslate(dx, dy);
        setImageMatrix(matrix);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (getDrawable() == null) {
            return false;
        }
        // Every event goes to the scale detector first. Single-finger moves pan only when no pinch
        // is in progress, and lastX/lastY are refreshed on every move so the image does not jump
        // when a pinch ends.
        scaleDetector.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getX();
                lastY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                if (event.getPointerCount() == 1 && !scaleDetector.isInProgress()) {
                    matrix.postTranslate(event.getX() - lastX, event.getY() - lastY);
                    fixMatrix();
                }
                lastX = event.getX();
                lastY = event.getY();
                break;
        }
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        //框外半透明遮罩和白色边框
        canvas.save();
        // Clipping with DIFFERENCE leaves out the frame, so the mask colour covers only the area
        // around it.
        canvas.clipRect(frame, Region.Op.DIFFERENCE);
        canvas.drawColor(0x99000000);
        canvas.restore();
        canvas.drawRect(frame, paint);
    }

    /**
     * 裁剪框内的图片
     */
    public Bitmap onClip() {
        // The bitmap has the frame's pixel size. Shifting the canvas by the frame's top-left and
        // then applying the view matrix draws exactly what sits inside the frame. The frame must
        // be non-empty, which needs a laid-out view, or createBitmap rejects the zero size.
        Bitmap bitmap = Bitmap.createBitmap(frame.width(), frame.height(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.translate(-frame.left, -frame.top);
        canvas.concat(matrix);
        getDrawable().draw(canvas);
        return bitmap;
    }
}
