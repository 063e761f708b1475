/*
 * Inflates its layout and applies the shared status bar styling. It has no other behaviour.
 */
package com.obdedor.xingyikaojiao;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.obdedor.xingyikaojiao.tool.Tools;

public class UserSettingBindActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_setting_bind);
        Tools.setStatusBar(this);
    }
}
