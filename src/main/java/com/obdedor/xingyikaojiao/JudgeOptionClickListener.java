package com.obdedor.xingyikaojiao;

import android.view.View;
import android.widget.ImageView;

import com.obdedor.xingyikaojiao.tool.CalculateFraction;

import java.util.List;

/* synthetic */ public final class Lambda30ClickListener implements View.OnClickListener {
    /**
     * Values are fixed when the listener is built. The lists are held by reference, so later
     * changes to their contents are seen on click.
     */
    public final List f$0;
    public final List f$1;
    public final ImageView f$2;
    public final int f$3;
    public final CalculateFraction f$4;

    public Lambda30ClickListener(List list, List list2, ImageView imageView, int i, CalculateFraction calculateFraction) {
        this.f$0 = list;
        this.f$1 = list2;
        this.f$2 = imageView;
        this.f$3 = i;
        this.f$4 = calculateFraction;
    }

    @Override
    public final void onClick(View view) {
        // Keep the order aligned with selectJudgeOption. Swapped same-typed lists would still
        // compile.
        ExamStartContentActivity.selectJudgeOption(this.f$0, this.f$1, this.f$2, this.f$3, this.f$4, view);
    }
}
