/*
 * A two-option dialog whose meaning comes from the flag extra. With "1" the options set
 * MainActivity.parentInfo's sex to "1" or "2" and raise
 * UserSettingPersonalInfoActivity.needRefresh so that screen redraws on resume. With "2" they are
 * relabelled as download-image and save-PDF and ask UserTestReportDetailActivity.activity for
 * storage permission. Each option, cancel and a tap outside close the dialog.
 */
package com.obdedor.xingyikaojiao;

import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.obdedor.xingyikaojiao.tool.Tools;

public class UserSettingPersonalChooseSexActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_choose_sex);
        Tools.setStatusBar(this);
        String flag = getIntent().getStringExtra("flag");

        ConstraintLayout firstOption = findViewById(R.id.constraintLayout24);
        ConstraintLayout secondOption = findViewById(R.id.constraintLayout23);
        ConstraintLayout cancel = findViewById(R.id.constraintLayout22);
        ConstraintLayout outside = findViewById(R.id.constraintLayout25);

        TextView firstOptionText = findViewById(R.id.textView80);
        TextView secondOptionText = findViewById(R.id.textView81);
        // Only the labels change here; the actions follow the same flag in the click switches
        // below.
        if (flag.equals("2")){
            firstOptionText.setText("下载原图");
            secondOptionText.setText("储存PDF到文件");
        }else {
            firstOptionText.setText("男");
            secondOptionText.setText("女");
        }


            cancel.setOnClickListener(v->{
                //取消
                finish();
            });
            outside.setOnClickListener(v->{
                //域外点击
                finish();
            });


        firstOption.setOnClickListener(v->{

            // A flag other than "1" or "2" matches no case, so the tap just closes the dialog.
            switch (flag){
                case "1":
                    MainActivity.parentInfo.setSex("1");
                    UserSettingPersonalInfoActivity.needRefresh = true;
                    break;
                case "2":
                    //权限获取
                    UserTestReportDetailActivity.activity.requestPermissions(new String[]{WRITE_EXTERNAL_STORAGE},1);
                    break;
            }
            finish();
        });

        secondOption.setOnClickListener(v->{
            switch (flag){
                case "1":
                    MainActivity.parentInfo.setSex("2");
                    UserSettingPersonalInfoActivity.needRefresh = true;
                    break;
                case "2":
                    //权限获取
                    UserTestReportDetailActivity.activity.requestPermissions(new String[]{WRITE_EXTERNAL_STORAGE},102);
                    break;
            }
            finish();
        });


    }
}
