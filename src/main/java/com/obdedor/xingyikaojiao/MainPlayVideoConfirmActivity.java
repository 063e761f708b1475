/*
 * Dialog-style prompt opened by the main screen on first login. The "flag" extra picks its text
 * and what a tap does: "video" leads to the video chooser and "band" leads to the school binding
 * screen. The extra must be present, because switching on a null string throws
 * NullPointerException.
 */
package com.obdedor.xingyikaojiao;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.obdedor.xingyikaojiao.tool.Tools;

public class MainPlayVideoConfirmActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_sure);
        //沉浸式状态栏
        Tools.setStatusBar(this);

        TextView titleTextView = findViewById(R.id.textView100);
        TextView sureTextView = findViewById(R.id.textView99);
        ConstraintLayout constraintLayout = findViewById(R.id.constraintLayout34);

        final String flag = getIntent().getStringExtra("flag");
        // Any other value keeps the layout's own texts.
        switch (flag) {
            case "video":
                titleTextView.setText("请先完成评测标准的学习");
                sureTextView.setText("立即学习");
                break;
            case "band":
                titleTextView.setText("请先绑定学校");
                sureTextView.setText("立即绑定");
                break;
            default:
                break;
        }

        // A tap on the layout acts on the same flag that set the texts; any other value makes the
        // tap do nothing.
        constraintLayout.setOnClickListener(v -> {
            switch (flag) {
                case "video":
                    //跳转到视频界面
                    MainChoosePlayVideoActivity.flag = 0;
                    Intent intent = new Intent(v.getContext(), MainChoosePlayVideoActivity.class);
                    v.getContext().startActivity(intent);
                    break;
                case "band":
                    //绑定学校
                    Intent bindIntent = new Intent(v.getContext(), UserSettingBindSchoolActivity.class);
                    //传递标签
                    bindIntent.putExtra("flag", "1");
                    // The extra "1" is passed on to the binding screen; what it selects there is
                    // decided by that screen.
                    v.getContext().startActivity(bindIntent);
                    break;
                default:
                    break;
            }
        });
    }
}
