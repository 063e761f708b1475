/*
 * Settings menu screen. Each row opens its own screen. The delete-account and logout buttons both
 * open DialogSureCancel, with a "from" extra of "6" or "7" telling the dialog which button opened
 * it. ToastUtils.cancel is called on pause, stop and destroy.
 */
package com.obdedor.xingyikaojiao;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.obdedor.xingyikaojiao.receiver.ToastUtils;
import com.obdedor.xingyikaojiao.tool.Tools;

public class UserSettingActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_setting);
        Tools.setStatusBar(this);
        ConstraintLayout personalInfoRow=findViewById(R.id.constraintLayout6);
        ConstraintLayout changePhoneRow=findViewById(R.id.constrainlayout6);
        ConstraintLayout changePasswordRow=findViewById(R.id.constrainlayout7);
        ConstraintLayout feedbackRow=findViewById(R.id.constraintLayout8);
        ConstraintLayout updateRow=findViewById(R.id.constrainlayout9);
        ConstraintLayout privacyRow=findViewById(R.id.constraintLayout70);
        ConstraintLayout agreementRow=findViewById(R.id.constrainlayout10);

        ImageView back=findViewById(R.id.ib_title_back);
        Button logoutButton=findViewById(R.id.button2);

        Button deleteAccountButton=findViewById(R.id.button10);

        // "6" marks a dialog opened by this button. Logout uses "7".
        deleteAccountButton.setOnClickListener(v->{
            Intent intent=new Intent(v.getContext(), DialogSureCancel.class);
            intent.putExtra("from","6");
            v.getContext().startActivity(intent);
        });
        logoutButton.setOnClickListener(v->{
            Intent intent=new Intent(v.getContext(), DialogSureCancel.class);
            intent.putExtra("from","7");
            v.getContext().startActivity(intent);
        });

        back.setOnClickListener(v->{
            finish();
        });

        // The static flag is set before startActivity, so it is already in place when the target
        // screen's onCreate runs. The "flag" extra carries "setting" alongside it.
        personalInfoRow.setOnClickListener(v->{
            Intent intent=new Intent(this, UserSettingPersonalInfoActivity.class);
            intent.putExtra("flag","setting");
            UserSettingPersonalInfoActivity.flag="1";
            startActivity(intent);
        });

        changePhoneRow.setOnClickListener(v->{
            startActivity(new Intent(this, UserSettingAccountBindActivity.class));
        });
        changePasswordRow.setOnClickListener(v->{
            startActivity(new Intent(this, UserSettingChangePasswordActivity.class));
        });
        feedbackRow.setOnClickListener(v->{
            startActivity(new Intent(this, UserSettingFeedBackOpinionActivity.class));
        });
        updateRow.setOnClickListener(v->{
            startActivity(new Intent(this, UserSettingUpdateActivity.class));
        });

        agreementRow.setOnClickListener(v->{
            startActivity(new Intent(this, UserAgreementActivity.class));
        });

        privacyRow.setOnClickListener(v->{
            startActivity(new Intent(this, UserPrivacyActivity.class));
        });
    }

    @Override
    protected void onStop() {
        super.onStop();
        // The same cancel also runs in onPause and onDestroy.
        ToastUtils.cancel();
    }

    @Override
    protected void onPause() {
        super.onPause();
        ToastUtils.cancel();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ToastUtils.cancel();
    }
}
