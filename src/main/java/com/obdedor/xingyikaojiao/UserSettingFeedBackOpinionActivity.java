package com.obdedor.xingyikaojiao;

import android.os.Bundle;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.obdedor.xingyikaojiao.tool.Tools;

/**
 * 意见反馈: the screen with its title and back button. The app has no feedback endpoint.
 */
public class UserSettingFeedBackOpinionActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_setting_feed_back_opinion);
        Tools.setStatusBar(this);

        ImageView ibTitleBack = findViewById(R.id.ib_title_back);
        ibTitleBack.setOnClickListener(v -> finish());
    }
}
