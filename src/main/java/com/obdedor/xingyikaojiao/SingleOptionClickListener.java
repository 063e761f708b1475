/*
 * Forwards a single-choice option tap to the static ExamStartContentActivity.selectSingleOption,
 * passing the values captured at construction and then the clicked view.
 */
package com.obdedor.xingyikaojiao;

import android.view.View;
import android.widget.ImageView;

import com.obdedor.xingyikaojiao.tool.CalculateFraction;

import java.util.List;

public final class SingleOptionClickListener implements View.OnClickListener {
    /**
     * Values are fixed when the listener is built. The lists are held by reference, so later
     * changes to their contents are seen on click.
     */
    public final List<ImageView> imgSelect;
    public final List<Float> floats;
    public final ImageView selectedImageview;
    public final int selectedIndex;
    public final CalculateFraction calculateFraction;
    /**
     * Besides the fields it shares with the judge listeners, this listener carries the option's
     * String id.
     */
    public final String selectedId;

    public SingleOptionClickListener(List<ImageView> imgSelect, List<Float> floats, ImageView selectedImageview, int selectedIndex, CalculateFraction calculateFraction, String selectedId) {
        this.imgSelect = imgSelect;
        this.floats = floats;
        this.selectedImageview = selectedImageview;
        this.selectedIndex = selectedIndex;
        this.calculateFraction = calculateFraction;
        this.selectedId = selectedId;
    }

    @Override
    public final void onClick(View view) {
        // Arguments follow the constructor's order. The target is static, so unlike
        // MultipleOptionClickListener this listener holds no activity.
        ExamStartContentActivity.selectSingleOption(this.imgSelect, this.floats, this.selectedImageview, this.selectedIndex, this.calculateFraction, this.selectedId, view);
    }
}
