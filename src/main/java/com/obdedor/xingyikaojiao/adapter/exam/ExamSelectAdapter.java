/*
 * Wraps a BaseQuickAdapter over ExamDetailData items, using the layout id passed to the
 * constructor. It also stores a selection callback that its own code never invokes.
 */
package com.obdedor.xingyikaojiao.adapter.exam;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.obdedor.xingyikaojiao.entity.ExamDetailData;

import java.util.List;

public class ExamSelectAdapter extends BaseQuickAdapter<ExamDetailData, BaseViewHolder> {

    private ItemSelectedCallBack mCallBack;

    public ExamSelectAdapter(int layoutResId, @Nullable List<ExamDetailData> data) {
        super(layoutResId, data);
    }

    public void setItemSelectedCallBack(ItemSelectedCallBack CallBack) {
        this.mCallBack = CallBack;
    }

    /**
     * Left empty, so each row shows its inflated layout with no item data written into it.
     */
    @Override
    protected void convert(BaseViewHolder helper, ExamDetailData item) {
    }

    public interface ItemSelectedCallBack {
        void convert(BaseViewHolder helper, int position);
    }
}
