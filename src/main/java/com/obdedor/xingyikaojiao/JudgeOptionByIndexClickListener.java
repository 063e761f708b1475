/*
 * Click handler for a judge-type option. It keeps the option's index, the option image list, the
 * score list and the scoring helper, and passes them with the clicked view to
 * ExamStartContentActivity.selectJudgeOptionByIndex.
 */
package com.obdedor.xingyikaojiao;

import android.view.View;
import android.widget.ImageView;

import com.obdedor.xingyikaojiao.tool.CalculateFraction;

import java.util.List;

public final class JudgeOptionByIndexClickListener implements View.OnClickListener {
    public final int selectedIndex;
    public final List<ImageView> imgSelect;
    public final List<Float> floats;
    public final ImageView selectedImageview;
    public final CalculateFraction calculateFraction;

    public JudgeOptionByIndexClickListener(int selectedIndex, List<ImageView> imgSelect, List<Float> floats, ImageView selectedImageview, CalculateFraction calculateFraction) {
        // The lists are stored by reference, so the handler acts on their contents at click time,
        // not at construction.
        this.selectedIndex = selectedIndex;
        this.imgSelect = imgSelect;
        this.floats = floats;
        this.selectedImageview = selectedImageview;
        this.calculateFraction = calculateFraction;
    }

    @Override
    public final void onClick(View view) {
        ExamStartContentActivity.selectJudgeOptionByIndex(this.selectedIndex, this.imgSelect, this.floats, this.selectedImageview, this.calculateFraction, view);
    }
}
