/*
 * Shows the password-change result layout after calling Tools.setStatusBar on itself; it binds no
 * views or listeners.
 */
package com.obdedor.xingyikaojiao;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.obdedor.xingyikaojiao.tool.Tools;

public class UserSettingChangePasswordResultActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_setting_change_password_result);
        Tools.setStatusBar(this);

    }
}
