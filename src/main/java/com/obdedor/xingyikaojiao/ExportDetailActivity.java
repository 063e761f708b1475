/*
 * Shows a detail page for the item held in `MainActivity.zhuanList`: its image as background, its
 * name as title and its content as introduction. Nothing is fetched here. If `zhuanList` or its
 * data is null, the views keep their layout defaults.
 */
package com.obdedor.xingyikaojiao;

import android.os.Bundle;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.obdedor.xingyikaojiao.tool.Tools;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

public class ExportDetailActivity extends AppCompatActivity {

    public TextView txtTopTitle;
    public ImageButton back;
    public ImageView imgBg;
    public TextView txtIntroduce;
    public RefreshLayout refreshLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_export_detail);
        Tools.setStatusBar(this);

        txtTopTitle = findViewById(R.id.txt_title_top);
        back = findViewById(R.id.img_top_back);
        imgBg = findViewById(R.id.img_bg);
        txtIntroduce = findViewById(R.id.txt_introduce);
        back.setOnClickListener(v -> finish());
        refreshLayout = findViewById(R.id.refreshLayout);
        // No refresh or load-more listener is attached, so pulling only bounces the content back
        // over 1000 ms.
        refreshLayout.setHeaderHeight(50);
        refreshLayout.setFooterHeight(150);
        refreshLayout.setEnableOverScrollBounce(true);
        refreshLayout.setEnableOverScrollDrag(true);
        refreshLayout.setReboundDuration(1000);

        if(MainActivity.zhuanList != null && MainActivity.zhuanList.getData()!=null){
            // Loads `nick_img` into the background, showing main8 while loading and on failure.
            Glide.with(ExportDetailActivity.this).load(MainActivity.zhuanList.getData().getNick_img())
                    .placeholder(R.drawable.main8)
                    .error(R.drawable.main8)
                    .into(imgBg);

            String content = MainActivity.zhuanList.getData().getContent2();
            // Each "&nbsp;" becomes two full-width spaces. A null content is left to Tools.setTxt,
            // which shows the fallback.
            if (content != null) content=content.replace("&nbsp;","　　");
            txtIntroduce.setText(Tools.setTxt(content,"暂无简介"));
            // Uses the same fallback helper, with "匿名" shown when the name is missing.
            txtTopTitle.setText(Tools.setTxt(MainActivity.zhuanList.getData().getName(),"匿名"));
        }

    }
}
