/*
 * Scales, shifts and fades ViewPager2 pages by their distance from the center, so that neighboring
 * pages look like smaller, dimmer cards.
 */
package com.obdedor.xingyikaojiao.tool;

import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

public class CardTransformer implements ViewPager2.PageTransformer {
    private static final float MIN_ALPHA = 0.6f;
    private static final float MIN_SCALE = 0.90f;
    private static final float defaultScale = 0.9f;
    @Override
    public void transformPage(View page, float position) {
        int w = page.getWidth();
        int h = page.getHeight();
        //position为当前页面距离中心有多远
        if(position < -1){
            page.setAlpha(0f);
        }else if(position <= 1){
            // Scale drops from 1 to MIN_SCALE over the first 0.1 of offset and then stays there;
            // e.g. position 0.05 gives scale 0.95 and alpha 0.6 + 0.05 / 0.1 * 0.4 = 0.8.
            float scaleFactor = Math.max(MIN_SCALE, 1-Math.abs(position));
            float verticalMargin = h * (1 - scaleFactor) / 2;
            float horizontalMargin = w * (1 - scaleFactor) / 2;
            // Pages on either side are moved back toward the center by the shrunk width margin
            // minus half the height margin.
            if(position < 0){
                page.setTranslationX(horizontalMargin- verticalMargin / 2);
            }else {
                page.setTranslationX(-horizontalMargin + verticalMargin / 2);
            }

            page.setScaleX(scaleFactor);
            page.setScaleY(scaleFactor);

            //缩放比例MIN_SCALE时，MIN_ALPHA时
            //缩放比例1时，1
            //最小0，最大1
            page.setAlpha(MIN_ALPHA +
                    (scaleFactor - MIN_SCALE) /
                            (1 - MIN_SCALE) * (1 - MIN_ALPHA));

        }else {
            page.setAlpha(0f);
        }
    }
}
