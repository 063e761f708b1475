/*
 * Confirmation screen after a school binding. The "complete" action reads the "flag" extra. When
 * it is "2", the personal-info school label is updated and this screen closes. When it is "1", the
 * label is updated the same way, MainActivity.needRefresh is set and MainActivity is started. A
 * missing, empty or other flag makes "complete" do nothing, and back only closes the screen.
 */
package com.obdedor.xingyikaojiao;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.obdedor.xingyikaojiao.tool.Tools;

public class BindSchoolResultActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bind_school_result);
        Tools.setStatusBar(this);
        ImageButton back = findViewById(R.id.ib_title_back);
        ConstraintLayout complete = findViewById(R.id.completcons);
        back.setOnClickListener(view->
                finish()
        );
        complete.setOnClickListener(view->{
            // This check keeps a null extra out of the switch, which would throw on a null String.
            if (!TextUtils.isEmpty(getIntent().getStringExtra("flag"))) {
                switch (getIntent().getStringExtra("flag")) {
                    case "2":
                        // Shows the school name with a pending-review suffix on the personal-info screen, if it was opened.
                        if (UserSettingPersonalInfoActivity.school != null) UserSettingPersonalInfoActivity.school.setText(getIntent().getStringExtra("schoolName")+"(待审核)");
                        finish();
                        break;
                    case "1":
                        if (UserSettingPersonalInfoActivity.school != null) UserSettingPersonalInfoActivity.school.setText(getIntent().getStringExtra("schoolName")+"(待审核)");
                        Intent intent = new Intent(view.getContext(), MainActivity.class);
                        // Set before startActivity, so the flag is already true when MainActivity
                        // runs.
                        MainActivity.needRefresh = true;
                        startActivity(intent);
                        finish();
                        break;
                }
            }
        });
    }
}
