/*
 * On confirm, resets a tile of ExamStartContentActivity to its empty look and clears the value
 * that tile stored, choosing the case from intent extras. A video extra of 1 targets the shared
 * video tile and tempVideoFilePath. An img extra of 1 targets the single photo tile and, by the
 * position extra, either tempImageFIlePath or one of img1 to img3. An img extra of 10 targets the
 * option tile at the num extra and removes that option's id|url entry from img1. Each handled case
 * closes the dialog last, after the shared views and statics are changed.
 */
package com.obdedor.xingyikaojiao;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.obdedor.xingyikaojiao.tool.Tools;

/**
 * Confirmation dialog for deleting a captured video or photo. constraintLayout33 (cancel) only
 * closes the dialog; constraintLayout34 (sure) performs the deletion.
 */
public class ExamStartContentDelConfirmActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_sure_cancel);
        // 通告手机状态栏
        Tools.setStatusBar(ExamStartContentDelConfirmActivity.this);
        TextView dialog_tv = findViewById(R.id.textView101);
        TextView dialog_queren = findViewById(R.id.textView100);
        ConstraintLayout cancel = findViewById(R.id.constraintLayout33);
        ConstraintLayout sure = findViewById(R.id.constraintLayout34);
        Handler handler = new Handler();
        // The word in the question comes from which extra is present. A non-null video extra wins
        // over img, and with neither the question has no noun.
        String type = getIntent().getStringExtra("video")!=null?"视频":getIntent().getStringExtra("img")!=null?"图片":"";
        dialog_queren.setText("确定删除"+type+"吗？");
        cancel.setOnClickListener(v->{
            finish();
        });
        // Only the extras video 1, img 1 and img 10 do anything; any other combination leaves the
        // dialog open.
        sure.setOnClickListener(v->{
            if ("1".equals(getIntent().getStringExtra("video"))){
                ImageView ivDel = ExamStartContentActivity.videoView.findViewById(R.id.iv_del);
                ImageView ivTake = ExamStartContentActivity.videoView.findViewById(R.id.iv_take);
                ivDel.setVisibility(View.GONE);//删除
                ivTake.setVisibility(View.VISIBLE);//上传
                ivTake.setImageResource(R.drawable.play);
                ImageView cover = ExamStartContentActivity.videoView.findViewById(R.id.iv_cover);
                cover.setImageResource(R.color.graylight);
                TextView tvHint = ExamStartContentActivity.videoView.findViewById(R.id.tv_hint_take);
                tvHint.setVisibility(View.VISIBLE);
                tvHint.setText("点击拍摄视频");
                tvHint.setTextColor(getColor(R.color.black));
                // Nulling the path is what drops the video; the view changes above only restore
                // the empty tile's look.
                ExamStartContentActivity.tempVideoFilePath = null;//清空tempVideoFilePath
                finish();
            }else if ("1".equals(getIntent().getStringExtra("img"))){
                ExamStartContentActivity.photoView.findViewById(R.id.imageView99).setVisibility(View.GONE);
                ExamStartContentActivity.photoView.findViewById(R.id.imageView77).setVisibility(View.VISIBLE);
                ((ImageView)ExamStartContentActivity.photoView.findViewById(R.id.imageView79)).setImageResource(R.color.graylight);
                // Without a position extra only tempImageFIlePath is cleared. Positions 0, 1 and 2
                // clear img1, img2 and img3 and leave tempImageFIlePath as it is.
                if (getIntent().getStringExtra("position")==null){
                    ExamStartContentActivity.tempImageFIlePath=null;
                }else{
                    if (getIntent().getStringExtra("position").equals("0")){
                        ExamStartContentActivity.img1 = "";
                    }else if (getIntent().getStringExtra("position").equals("1")){
                        ExamStartContentActivity.img2 = "";
                    }else if (getIntent().getStringExtra("position").equals("2")){
                        ExamStartContentActivity.img3 = "";
                    }
                }
                TextView textView = ExamStartContentActivity.photoView.findViewById(R.id.textView180);
                textView.setVisibility(View.VISIBLE);
                textView.setText("点击拍摄照片");
                textView.setTextColor(getColor(R.color.black));
                finish();
            }else if ("10".equals(getIntent().getStringExtra("img"))){
                // delImgNum drops by one for each confirmed option-photo deletion.
                ExamStartContentActivity.delImgNum -=1;
                // The num extra is the tile index in playIConsViews; Integer.parseInt throws
                // NumberFormatException if it is missing or not a number.
                ExamStartContentActivity.playIConsViews.get(Integer.parseInt(getIntent().getStringExtra("num"))).findViewById(R.id.imageView99).setVisibility(View.GONE);
                ExamStartContentActivity.playIConsViews.get(Integer.parseInt(getIntent().getStringExtra("num"))).findViewById(R.id.imageView77).setVisibility(View.VISIBLE);
                ConstraintLayout linI = ExamStartContentActivity.playIConsViews.get(Integer.parseInt(getIntent().getStringExtra("num"))).findViewById(R.id.constraintLayout55);
                ((ImageView)ExamStartContentActivity.playIConsViews.get(Integer.parseInt(getIntent().getStringExtra("num"))).findViewById(R.id.imageView79)).setImageResource(R.color.graylight);
                //删除整张图片
                ExamStartContentActivity.tempImageFIlePath=null;
                TextView textView = ExamStartContentActivity.playIConsViews.get(Integer.parseInt(getIntent().getStringExtra("num"))).findViewById(R.id.textView180);
                textView.setVisibility(View.VISIBLE);
                textView.setText("点击拍摄照片");
                textView.setTextColor(getColor(R.color.black));
                ExamStartContentActivity.tempImageFIlePath=null;
                //设置拍照空图标时清空img1
                String imgjiexi = "";
                // Rebuilds img1 without the entry whose id matches the option at index num of the
                // current question in examPostedList. Each kept entry keeps a trailing comma, so
                // a|u1,b|u2 minus b gives a|u1, and an empty img1 gives a lone comma.
                String[] entries = ExamStartContentActivity.img1.split(",");
                for (String entry:entries) {
                    String[] parts = entry.split("\\|");
                    if (!parts[0].equals(ExamBriefListActivity.examPostedList.getData().getExam().get(ExamStartContentActivity.num).getOption().get(Integer.parseInt(getIntent().getStringExtra("num"))).getId())){
                        imgjiexi+=entry+",";
                    }
                }
                ExamStartContentActivity.img1 = imgjiexi;
                finish();
            }
        });
    }
}
