package com.obdedor.xingyikaojiao;

import android.view.View;
import android.widget.ImageView;

import com.obdedor.xingyikaojiao.tool.CalculateFraction;

import java.util.List;

/* synthetic */ public final class Lambda31ClickListener implements View.OnClickListener {
    /**
     * The int comes first here, unlike in the sibling listeners. The lists are held by reference,
     * so later changes to their contents are seen on click.
     */
    public final int f$0;
    public final List f$1;
    public final List f$2;
    public final ImageView f$3;
    public final CalculateFraction f$4;

    public Lambda31ClickListener(int i, List list, List list2, ImageView imageView, CalculateFraction calculateFraction) {
        this.f$0 = i;
        this.f$1 = list;
        this.f$2 = list2;
        this.f$3 = imageView;
        this.f$4 = calculateFraction;
    }

    @Override
    public final void onClick(View view) {
        // Keep the order aligned with selectJudgeOptionByIndex.
        ExamStartContentActivity.selectJudgeOptionByIndex(this.f$0, this.f$1, this.f$2, this.f$3, this.f$4, view);
    }
}
