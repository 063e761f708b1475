/*
 * TextView that the user can drag with a finger, while a short tap still acts as a normal click.
 * On DOWN it records the start point and where the finger sits inside the view. MOVE repositions
 * the view directly with layout(). UP commits the new spot to the layout params, or, if the finger
 * moved 2 pixels or less, passes the event on as a click.
 */
package com.obdedor.xingyikaojiao.tool;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class FloatingTextView extends TextView {

    int top;
    int left;
    int[] temp = {0, 0};
    int startX, startY;

    public FloatingTextView(Context context) {
        super(context);
    }

    public FloatingTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FloatingTextView(Context context, AttributeSet attrs,
                            int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public FloatingTextView(Context context, AttributeSet attrs,
                            int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean isMove = false;

        // 获得触摸点坐标
        int x = (int) event.getRawX();
        int y = (int) event.getRawY();
        // 得到动作类型
        int action = event.getAction();

        switch (action) {
            case MotionEvent.ACTION_DOWN:
                startX = x;
                startY = y;
                // temp keeps the finger at the same place on the view while dragging: with getX 40
                // and rawX 300, a move to rawX 350 gives left 310.
                temp[0] = (int) event.getX(); // 初始化距离
                temp[1] = y - getTop();
                break;
            case MotionEvent.ACTION_MOVE:
                left = x - temp[0];
                top = y - temp[1];
                // 防止拖出界
                if (left < 0)
                    left = 0;
                layout(left, top, left + getWidth(), top + getHeight());
                break;
            case MotionEvent.ACTION_UP:

                // 滑动了
                if (Math.abs(x - startX) > 2 || Math.abs(y - startY) > 2) {
                    isMove = true;
                    // layout() alone is undone by the parent's next layout pass, so the position
                    // is saved as margins; this cast requires the parent to be a RelativeLayout.
                    RelativeLayout.LayoutParams param = (RelativeLayout.LayoutParams) getLayoutParams();
                    param.setMargins(left, top, 0, 0);
                    setLayoutParams(param);
                }
                break;
        }

        // 滑动到其它地方不响应点击事件
        return isMove ? isMove : super.onTouchEvent(event);
    }
}
