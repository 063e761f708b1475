package com.obdedor.xingyikaojiao;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.obdedor.xingyikaojiao.receiver.ToastUtils;
import com.obdedor.xingyikaojiao.tool.Tools;

/**
 * Settings menu. Each row opens one screen and each button opens a confirmation dialog.
 */
public class UserSettingActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_setting);
        Tools.setStatusBar(this);
        ConstraintLayout l=findViewById(R.id.constraintLayout6);
        ConstraintLayout l1=findViewById(R.id.constrainlayout6);
        ConstraintLayout l2=findViewById(R.id.constrainlayout7);
        ConstraintLayout l3=findViewById(R.id.constraintLayout8);
        ConstraintLayout l4=findViewById(R.id.constrainlayout9);
        ConstraintLayout l5=findViewById(R.id.constraintLayout70);
        ConstraintLayout l6=findViewById(R.id.constrainlayout10);

        ImageView imageView=findViewById(R.id.ib_title_back);
        Button button=findViewById(R.id.button2);

        Button button1=findViewById(R.id.button10);

        // Both buttons open DialogSureCancel and differ only in the "from" extra: "6" for button10
        // and "7" for button2.
        button1.setOnClickListener(v->{
            Intent intent=new Intent(v.getContext(), DialogSureCancel.class);
            intent.putExtra("from","6");
            v.getContext().startActivity(intent);
        });
        button.setOnClickListener(v->{
            Intent intent=new Intent(v.getContext(), DialogSureCancel.class);
            intent.putExtra("from","7");
            v.getContext().startActivity(intent);
        });

        imageView.setOnClickListener(v->{
            finish();
        });

        l.setOnClickListener(v->{
            Intent intent=new Intent(this, UserSettingPersonalInfoActivity.class);
            intent.putExtra("flag","setting");
            // The static flag is set as well as the extra, before startActivity, so the new screen
            // already sees "1" in flag.
            UserSettingPersonalInfoActivity.flag="1";
            startActivity(intent);
        });

        l1.setOnClickListener(v->{
            startActivity(new Intent(this, UserSettingAccountBindActivity.class));
        });
        l2.setOnClickListener(v->{
            startActivity(new Intent(this, UserSettingChangePasswordActivity.class));
        });
        l3.setOnClickListener(v->{
            startActivity(new Intent(this, UserSettingFeedBackOpinionActivity.class));
        });
        l4.setOnClickListener(v->{
            startActivity(new Intent(this, UserSettingUpdateActivity.class));
        });

        // l6 opens the user agreement and l5 the privacy page.
        l6.setOnClickListener(v->{
            startActivity(new Intent(this, UserAgreementActivity.class));
        });

        l5.setOnClickListener(v->{
            startActivity(new Intent(this, UserPrivacyActivity.class));
        });
    }

    @Override
    protected void onStop() {
        super.onStop();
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
