/*
 * Binds video entries through BaseQuickAdapter. Each row loads its cover with Glide, shows or
 * hides a marker by the is_look flag, sets the title, and then passes the holder and position to
 * an optional callback for extra per-row setup. Taps on the row's container are reported through
 * the library's child-click mechanism.
 */
package com.obdedor.xingyikaojiao.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.obdedor.xingyikaojiao.R;
import com.obdedor.xingyikaojiao.entity.VideoListData;

import java.util.List;

public class ExamVideoStartAdapter extends BaseQuickAdapter<VideoListData, BaseViewHolder> {

    /**
     * The callback may be null, and then rows are bound with no extra step.
     */
    private ItemSelectedCallBack mCallBack;

    /**
     * 初始化
     * @param layoutResId 填充的布局
     */
    public ExamVideoStartAdapter( int layoutResId, @Nullable List<VideoListData> data) {
        super(layoutResId,data);

        //设置按键点击返回监听Id
        addChildClickViewIds(R.id.constraintLayout53);
    }

    /**
     * Rows bound before this call miss the callback until they are bound again.
     */
    public void setItemSelectedCallBack(ItemSelectedCallBack CallBack) {
        mCallBack = CallBack;
    }

    /**
     * The marker shows only for the exact string "1"; null or any other value makes it INVISIBLE,
     * which keeps its space in the layout.
     */
    @Override
    protected void convert(@NonNull BaseViewHolder helper, VideoListData item) {

        //加载图片
        Glide.with(helper.itemView.getContext())
                .load(item.getFengmian())
                .into((ImageView) helper.getView(R.id.ImageView));

        //设置是否权限观看
        if("1".equals(item.getIs_look()))
            helper.getView(R.id.imageView64).setVisibility(View.VISIBLE);
        else
            helper.getView(R.id.imageView64).setVisibility(View.INVISIBLE);

        //设置视频标题
        helper.setText(R.id.textView144,item.getTitle());


        //返回回调
        if(mCallBack!=null)
            mCallBack.convert(helper,helper.getLayoutPosition());
    }

    //定义接口向内部类传递参数
    public interface ItemSelectedCallBack {
        /**
         * This runs last in convert, after the row's own fields are set, so anything it writes
         * takes precedence.
         */
        void convert(BaseViewHolder helper, int position);
    }
}
