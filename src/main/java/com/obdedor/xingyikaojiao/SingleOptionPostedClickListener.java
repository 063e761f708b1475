/*
 * Click handler for a single-choice option. It forwards its stored option images, score list,
 * index, scoring helper and selected image, plus the clicked view, to
 * ExamStartContentActivity.selectSingleOptionPosted.
 */
package com.obdedor.xingyikaojiao;

import android.view.View;
import android.widget.ImageView;

import com.obdedor.xingyikaojiao.tool.CalculateFraction;

import java.util.List;

public final class SingleOptionPostedClickListener implements View.OnClickListener {
    public final List<ImageView> imgSelect;
    public final List<Float> floats;
    public final int selectedIndex;
    public final CalculateFraction calculateFraction;
    public final ImageView selectedImageview;

    public SingleOptionPostedClickListener(List<ImageView> imgSelect, List<Float> floats, int selectedIndex, CalculateFraction calculateFraction, ImageView selectedImageview) {
        this.imgSelect = imgSelect;
        this.floats = floats;
        this.selectedIndex = selectedIndex;
        this.calculateFraction = calculateFraction;
        this.selectedImageview = selectedImageview;
    }

    @Override
    public final void onClick(View view) {
        // Here the scoring helper comes before the selected image, an order that differs from the
        // judge listeners; the call mirrors this constructor.
        ExamStartContentActivity.selectSingleOptionPosted(this.imgSelect, this.floats, this.selectedIndex, this.calculateFraction, this.selectedImageview, view);
    }
}
