/*
 * Confirmation screen shown after a school application. The back button closes it, and the
 * completion area opens LoginPhoneLogInActivity.
 */
package com.obdedor.xingyikaojiao;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageButton;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.obdedor.xingyikaojiao.tool.Tools;

public class AdminRegistSchoolResultActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_admin_regist_school_result);

        Tools.setStatusBar(this);
        ImageButton ib_back=findViewById(R.id.ib_title_back);
        ib_back.setOnClickListener(view -> finish());
        ConstraintLayout cons_complete = findViewById(R.id.completcons);
        cons_complete.setOnClickListener((v) -> {
            // No intent flags are set and this screen is not finished, so it stays in the back
            // stack under the login screen.
            Intent intent = new Intent(v.getContext(), LoginPhoneLogInActivity.class);
            v.getContext().startActivity(intent);
        });
    }


}
