package com.obdedor.xingyikaojiao;

import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.obdedor.xingyikaojiao.receiver.ToastUtils;
import com.obdedor.xingyikaojiao.tool.Tools;

/**
 * 意见反馈. The app has no feedback endpoint, so a submitted text is only thanked for.
 */
public class UserSettingFeedBackOpinionActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_setting_feed_back_opinion);
        Tools.setStatusBar(this);

        ImageView ibTitleBack = findViewById(R.id.ib_title_back);
        EditText et = findViewById(R.id.et_opinion);
        Button btnSubmit = findViewById(R.id.btn_submit);
        ibTitleBack.setOnClickListener(v -> finish());
        btnSubmit.setOnClickListener(v -> {
            if ("".equals(et.getText().toString().trim())) {
                ToastUtils.showShort(this, "请输入您的意见");
            } else {
                ToastUtils.showShort(this, "感谢您的反馈");
                finish();
            }
        });
    }
}
