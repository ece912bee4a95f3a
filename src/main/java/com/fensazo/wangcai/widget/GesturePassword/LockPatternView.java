/*
 * Draws one circle of a gesture-password grid: an outlined ring with a small filled dot at its
 * centre, styled by the current PatternStatus. onMeasure derives the centre and radius from the
 * smaller measured side, setMode stores a new status and asks for a redraw, and onDraw picks the
 * colours and stroke widths for that status.
 */
package com.fensazo.wangcai.widget.GesturePassword;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

/**
 * <p>
 * 绘制手势密码圆圈
 **/
public class LockPatternView extends View {
    /**
     * One Paint is shared by all three states, so each branch of onDraw sets style, colour and
     * width again rather than relying on what the last draw left behind.
     */
    private Paint paint;
    private int centerX, centerY;
    private int radius;
    private PatternStatus status = PatternStatus.STATUS_NO_FINGER; // 初始为没有按下手指的模式
    private int noFingerFillColor;
    private int noFingerStrokeColor;
    private int fingerOnColor;
    private int fingerUpColor;

    /**
     * Only onMeasure uses this, to inset the radius; onDraw sets its own stroke widths of 2 and 1.
     */
    private int strokeWidth = 2;

    /**
     * 尺寸变量
     */
    private int width;
    private int height;
    /**
     * 内部小圆点相对于圆半径的比率
     */
    private float innerRatio = 0.20f;


    public LockPatternView(Context context, int noFingerFillColor, int noFingerStrokeColor, int fingerOnColor, int fingerUpColor) {
        super(context);
        this.noFingerFillColor = noFingerFillColor;
        this.noFingerStrokeColor = noFingerStrokeColor;
        this.fingerOnColor = fingerOnColor;
        this.fingerUpColor = fingerUpColor;
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    }

    /**
     * 绘制手指抬起时候的覆盖圆，目前为空
     */
    private void drawFingerUpHalo(Canvas canvas) {

    }


    @Override
    protected void onDraw(Canvas canvas) {
        // Every PatternStatus value has its own case, so the switch needs no default.
        switch (status) {
            // 按下状态绘制空心圆和中心实心小圆点
            case STATUS_FINGER_ON:
                paint.setStyle(Paint.Style.STROKE);
                paint.setColor(fingerOnColor);
                paint.setStrokeWidth(2);
                canvas.drawCircle(centerX, centerY, radius, paint);
                paint.setStyle(Paint.Style.FILL);
                canvas.drawCircle(centerX, centerY, radius * innerRatio, paint);
                break;
            // 抬起状态以抬起颜色绘制空心圆和中心实心小圆点
            case STATUS_FINGER_UP:
                paint.setColor(fingerUpColor);
                paint.setStyle(Paint.Style.STROKE);
                paint.setStrokeWidth(2);
                canvas.drawCircle(centerX, centerY, radius , paint);
                paint.setStyle(Paint.Style.FILL);
                canvas.drawCircle(centerX, centerY, radius * innerRatio, paint);
                // Called after the ring and dot, so anything it draws lands on top of them.
                drawFingerUpHalo(canvas);
                break;
            // 默认状态只需要绘制模式圈的空心圆和实心小圆点
            case STATUS_NO_FINGER:
                paint.setStyle(Paint.Style.STROKE);
                // The idle ring uses a thinner stroke than the pressed and released states.
                paint.setStrokeWidth(1);
                paint.setColor(noFingerStrokeColor);
                canvas.drawCircle(centerX, centerY, radius, paint);
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(noFingerFillColor);
                canvas.drawCircle(centerX, centerY, radius * innerRatio, paint);
                break;
        }
    }

    enum PatternStatus {
        STATUS_NO_FINGER, // 默认状态
        STATUS_FINGER_ON, // 手指按下
        STATUS_FINGER_UP; // 手指抬起
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The raw spec sizes are used whatever the measure mode is, so a wrap_content parent's
        // limit is taken as the size.
        width = MeasureSpec.getSize(widthMeasureSpec);
        height = MeasureSpec.getSize(heightMeasureSpec);
        // 尺寸确定
        width = width < height ? width : height;
        // 保存中心点位置
        centerX = centerY = width / 2;
        // For a 100 x 120 spec: width becomes 100, the centre is (50, 50), and the radius is 50 -
        // 2/2 = 49.
        radius = width / 2;
        // 保证之后绘制的空心圆不会因为stroke_width溢出
        radius = radius - strokeWidth / 2;
    }

    /**
     * invalidate() schedules onDraw, so the new state shows on the next frame.
     */
    public void setMode(PatternStatus status){
        this.status = status;
        invalidate();
    }

    /**
     * No redraw is requested here; the colour appears the next time onDraw runs, for example after
     * setMode.
     */
    public void setFingerUpColor(int upColor){
        this.fingerUpColor=upColor;
    }
}
