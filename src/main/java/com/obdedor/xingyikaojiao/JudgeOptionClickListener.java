/*
 * Binds one judge option's click to ExamStartContentActivity.selectJudgeOption, forwarding the
 * stored images, score list, selected image, index and scoring helper together with the clicked
 * view.
 */
package com.obdedor.xingyikaojiao;

import android.view.View;
import android.widget.ImageView;

import com.obdedor.xingyikaojiao.tool.CalculateFraction;

import java.util.List;

public final class JudgeOptionClickListener implements View.OnClickListener {
    public final List<ImageView> imgSelect;
    public final List<Float> floats;
    public final ImageView selectedImageview;
    public final int selectedIndex;
    public final CalculateFraction calculateFraction;

    public JudgeOptionClickListener(List<ImageView> imgSelect, List<Float> floats, ImageView selectedImageview, int selectedIndex, CalculateFraction calculateFraction) {
        this.imgSelect = imgSelect;
        this.floats = floats;
        this.selectedImageview = selectedImageview;
        this.selectedIndex = selectedIndex;
        this.calculateFraction = calculateFraction;
    }

    @Override
    public final void onClick(View view) {
        // Arguments go out in the order the constructor takes them; the index sits after the image
        // here, unlike in JudgeOptionByIndexClickListener.
        ExamStartContentActivity.selectJudgeOption(this.imgSelect, this.floats, this.selectedImageview, this.selectedIndex, this.calculateFraction, view);
    }
}
