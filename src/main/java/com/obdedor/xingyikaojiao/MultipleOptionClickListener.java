package com.obdedor.xingyikaojiao;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.obdedor.xingyikaojiao.tool.CalculateFraction;

import java.util.List;

/* synthetic */ public final class Lambda20ClickListener implements View.OnClickListener {
    /**
     * The activity is kept because the target is an instance method. This listener holds it for as
     * long as the view holds the listener.
     */
    public final ExamStartContentActivity f$0;
    public final List f$1;
    public final int f$2;
    public final List f$3;
    public final ConstraintLayout f$4;
    public final int f$5;
    public final CalculateFraction f$6;

    public Lambda20ClickListener(ExamStartContentActivity examStartContentActivity, List list, int i, List list2, ConstraintLayout constraintLayout, int i2, CalculateFraction calculateFraction) {
        this.f$0 = examStartContentActivity;
        this.f$1 = list;
        this.f$2 = i;
        this.f$3 = list2;
        this.f$4 = constraintLayout;
        this.f$5 = i2;
        this.f$6 = calculateFraction;
    }

    @Override
    public final void onClick(View view) {
        // Two lists and two ints are passed. Keep their positions aligned with the target's
        // parameters, because swapping same-typed arguments still compiles.
        this.f$0.onMultipleOptionTouched(this.f$1, this.f$2, this.f$3, this.f$4, this.f$5, this.f$6, view);
    }
}
