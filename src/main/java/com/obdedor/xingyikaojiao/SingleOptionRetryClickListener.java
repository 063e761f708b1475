package com.obdedor.xingyikaojiao;

import android.view.View;
import android.widget.ImageView;

import com.obdedor.xingyikaojiao.tool.CalculateFraction;

import java.util.List;

/* synthetic */ public final class Lambda10ClickListener implements View.OnClickListener {
    /**
     * Values are fixed when the listener is built. The lists are held by reference, so later
     * changes to their contents are seen on click.
     */
    public final List f$0;
    public final List f$1;
    public final ImageView f$2;
    public final int f$3;
    public final CalculateFraction f$4;
    public final String f$5;

    public Lambda10ClickListener(List list, List list2, ImageView imageView, int i, CalculateFraction calculateFraction, String str) {
        this.f$0 = list;
        this.f$1 = list2;
        this.f$2 = imageView;
        this.f$3 = i;
        this.f$4 = calculateFraction;
        this.f$5 = str;
    }

    @Override
    public final void onClick(View view) {
        // Argument order must match selectSingleOptionRetry exactly. The two lists share a type, so
        // swapping them would still compile.
        ExamStartContentActivity.selectSingleOptionRetry(this.f$0, this.f$1, this.f$2, this.f$3, this.f$4, this.f$5, view);
    }
}
