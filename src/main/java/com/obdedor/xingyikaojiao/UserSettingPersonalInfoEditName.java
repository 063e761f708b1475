/*
 * Lets the user edit the name stored in MainActivity.parentInfo. When a login with data exists,
 * the field is prefilled from that object on open. Confirming a non-empty name writes it back,
 * sets UserSettingPersonalInfoActivity.needRefresh and closes the screen, while an empty field
 * only shows a prompt.
 */
package com.obdedor.xingyikaojiao;

import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.obdedor.xingyikaojiao.tool.Tools;

public class UserSettingPersonalInfoEditName extends AppCompatActivity {
    /**
     * One toast is kept and reused, so repeated taps on an empty field update a single toast
     * instead of stacking new ones.
     */
    Toast toast = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_setting_personal_info_edit_name);
        Tools.setStatusBar(this);

        Button btnOk = findViewById(R.id.button6);
        ImageView ibTitleBack = findViewById(R.id.ib_title_back);

        ibTitleBack.setOnClickListener(view -> {
            finish();
        });

        EditText et = findViewById(R.id.editTextTextPersonName10);
        // Both checks must pass before the field is prefilled; otherwise it starts empty.
        if (MainActivity.accountLogin != null) {
            if (MainActivity.accountLogin.getData() != null) {
                et.setText(MainActivity.parentInfo.getName());
            }
        }
        btnOk.setOnClickListener(view -> {
            // Text that is exactly empty is rejected, but whitespace-only text is accepted and
            // saved.
            if (!"".equals(et.getText().toString())) {
                MainActivity.parentInfo.setName(et.getText().toString());
                UserSettingPersonalInfoActivity.needRefresh = true;
                finish();
            } else {
                if (toast == null) {
                    toast = Toast.makeText(UserSettingPersonalInfoEditName.this, "请输入姓名", Toast.LENGTH_SHORT);
                } else {
                    toast.setText("请输入姓名");
                }
                toast.show();
            }
        });
    }
}
