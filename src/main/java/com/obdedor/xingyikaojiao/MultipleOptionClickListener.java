/*
 * Click handler for a multiple-choice option that calls onMultipleOptionTouched on a given
 * ExamStartContentActivity instance rather than a static method. It passes the selection list,
 * both indices, the option images, the option's layout, the scoring helper and the clicked view.
 */
package com.obdedor.xingyikaojiao;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.obdedor.xingyikaojiao.tool.CalculateFraction;

import java.util.List;

public final class MultipleOptionClickListener implements View.OnClickListener {
    /**
     * Holding the activity keeps it reachable for as long as the view that owns this listener.
     */
    public final ExamStartContentActivity activity;
    public final List<Float> selected;
    public final int selectedIndex;
    public final List<ImageView> imgSelect;
    public final ConstraintLayout targetLayout;
    public final int optionIndex;
    public final CalculateFraction calculateFraction;

    /**
     * Lists are kept by reference, so selections made through other handlers sharing the same list
     * are seen here.
     */
    public MultipleOptionClickListener(ExamStartContentActivity activity, List<Float> selected, int selectedIndex, List<ImageView> imgSelect, ConstraintLayout targetLayout, int optionIndex, CalculateFraction calculateFraction) {
        this.activity = activity;
        this.selected = selected;
        this.selectedIndex = selectedIndex;
        this.imgSelect = imgSelect;
        this.targetLayout = targetLayout;
        this.optionIndex = optionIndex;
        this.calculateFraction = calculateFraction;
    }

    @Override
    public final void onClick(View view) {
        // Keep the two ints in the target's order: swapped, they would still compile.
        this.activity.onMultipleOptionTouched(this.selected, this.selectedIndex, this.imgSelect, this.targetLayout, this.optionIndex, this.calculateFraction, view);
    }
}
