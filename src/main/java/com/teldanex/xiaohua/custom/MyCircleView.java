/*
 * Draws a line across an ImageView's lower part with a half-oval bump at its centre, then the
 * image on top.
 */
package com.teldanex.xiaohua.custom;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.teldanex.xiaohua.R;

public class MyCircleView extends ImageView {

    private Paint paint;

    public MyCircleView(Context context) {
        super(context);
        initPaint();
    }

    public MyCircleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }

    public MyCircleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint();
    }

    /**
     * All constructors call this, so paint exists before onDraw.
     */
    private void initPaint(){
        paint = new Paint();
        paint.setColor(getResources().getColor(R.color.color_tv_df));
        paint.setAntiAlias(true);
        paint.setStrokeWidth(3);
    }
    @Override
    protected void onDraw(Canvas canvas) {
        // The arc box is 60 wide and 30 tall, centred by integer division: for width 200 it spans
        // x 70 to 130, and for height 300 it spans y 225 to 255.
        RectF arcRect = new RectF();
        arcRect.left = (getWidth()-60)/2;
        arcRect.top = (getHeight()-60)-15;
        arcRect.right = (getWidth()-60)/2+60;
        arcRect.bottom = ((getHeight())-60)-15+30;

        canvas.drawLine(0, (getHeight()-50),(getWidth()-60)/2 , (getHeight()-50), paint);
        canvas.drawArc(arcRect,-180, 180, false, paint);
        canvas.drawLine((getWidth()-60)/2+60, (getHeight()-50),getWidth() , (getHeight()-50), paint);
        // Super runs last, so the image covers the drawn shapes.
        super.onDraw(canvas);
    }
}
