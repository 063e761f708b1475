/*
 * Clips each draw to a rounded rectangle that is rebuilt from the view's current size, so the
 * rounding follows any resize. The one Path is reused across draws rather than allocated every
 * frame.
 */
package com.obdedor.xingyikaojiao.tool;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * An ImageView clipped to corners rounded by 5dp.
 */
public class RoundImageView5 extends ImageView {
    private final Path path = new Path();

    public RoundImageView5(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Converts dp to pixels; on a screen with density 3, r is 15 px.
        float r = 5 * getResources().getDisplayMetrics().density;
        path.reset();
        path.addRoundRect(0, 0, getWidth(), getHeight(), r, r, Path.Direction.CW);
        // save and restore keep the clip from spreading to later drawing on the same canvas.
        canvas.save();
        canvas.clipPath(path);
        super.onDraw(canvas);
        canvas.restore();
    }
}
