/*
 * Lets a user reset their password using a phone number and an SMS code. The phone and agreement
 * state can arrive as intent extras. A text watcher on the phone field arms or disarms the
 * get-code label and sets status, which submit checks later. Get-code sends the code through the
 * shared GetHttpsByte and starts a 60-second countdown on the label. Submit checks the code, the
 * password, the confirmation and the agreement in that order before calling changePassword.
 */
package com.obdedor.xingyikaojiao;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.obdedor.xingyikaojiao.network.GetHttpsByte;
import com.obdedor.xingyikaojiao.receiver.ToastUtils;
import com.obdedor.xingyikaojiao.receiver.ValidUtil;
import com.obdedor.xingyikaojiao.tool.Tools;

public class LoginForgetPasswordActivity extends AppCompatActivity implements View.OnTouchListener {

    /**
     * agree mirrors the agreement checkbox image and gates submit and onTouch. status becomes true
     * when the phone field holds an 11-character value accepted by ValidUtil.isMobileNO; submit
     * refuses everything while it is false.
     */
    public boolean agree = false, status;
    public EditText phone;
    /**
     * Seconds left in the resend countdown; the click sets it and the timer decrements it.
     */
    public int num;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_forget_password);
        Tools.setStatusBar(this);
        phone = findViewById(R.id.phone);
        EditText vercode = findViewById(R.id.editTextTextPersonName5);
        TextView getvercode = findViewById(R.id.textView76);
        EditText password = findViewById(R.id.editTextTextPersonName8);
        EditText repassword = findViewById(R.id.editTextTextPersonName9);
        ConstraintLayout submitcon = findViewById(R.id.constraintLayout17);
        ImageView seepass = findViewById(R.id.imageView41);
        ImageView seerepass = findViewById(R.id.imageView42);
        ImageButton back = findViewById(R.id.imageButton4);
        LinearLayout linear_agree = findViewById(R.id.linear_agree);//点击同意
        ImageView img_agree = findViewById(R.id.img_agree);//是否同意
        TextView txt_xieyi = findViewById(R.id.txt_xieyi);//用户协议
        TextView txt_yinsi = findViewById(R.id.txt_yinsi);//隐私政策
        if (!TextUtils.isEmpty(getIntent().getStringExtra("phone"))) {
            phone.setText(getIntent().getStringExtra("phone"));
        }
        // Carries over the agreement choice from the calling screen; without the extra, agree
        // keeps its false default.
        if (getIntent().getBooleanExtra("agree", false)) {
            agree = getIntent().getBooleanExtra("agree", false);
            img_agree.setImageResource(R.drawable.pay1);
        }
        // Sets status for a prefilled phone straight away. The label colour only changes while it
        // shows the idle text, so a running countdown keeps its own colour.
        if (ValidUtil.isMobileNO(phone.getText().toString())) {
            if ("获取验证码".equals(getvercode.getText().toString())) {
                getvercode.setTextColor(getColor(R.color.gray_100));
            }
            status = true;
        }
        back.setOnClickListener(v -> {
            finish();
        });
        GetHttpsByte ghb = new GetHttpsByte();
        // The no-argument Handler binds to the looper of the creating thread, here the main
        // thread; the same instance goes to both network calls below.
        Handler handler = new Handler();
        txt_yinsi.setOnClickListener(v -> {
            Intent intent = new Intent(this, UserPrivacyActivity.class);
            startActivity(intent);
        });
        txt_xieyi.setOnClickListener(v -> {
            Intent intent = new Intent(LoginForgetPasswordActivity.this, UserAgreementActivity.class);
            startActivity(intent);
        });

        //同意不同意  条约
        linear_agree.setOnClickListener(v -> {
            if (agree) {
                agree = false;
                img_agree.setImageResource(R.drawable.unselect);
            } else {
                agree = true;
                img_agree.setImageResource(R.drawable.pay1);
            }
        });
        phone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                Log.d("TAG", "onTextChanged: " + s.length());
                Log.d("TAG", "onTextChanged: " + s.toString());
                // Any length other than 11 greys the label, swaps in an empty click listener so
                // tapping does nothing, and clears status so submit rejects the phone.
                if (11 != s.length()) {
                    getvercode.setTextColor(getColor(R.color.gray3));
                    getvercode.setOnClickListener(v -> {

                    });
                    status = false;
                } else if (11 == s.length() && ValidUtil.isMobileNO(s.toString())) {
                    if ("获取验证码".equals(getvercode.getText().toString())) {
                        getvercode.setTextColor(getColor(R.color.gray_100));
                    }
                    status = true;
                    getvercode.setOnClickListener(v -> {
                        //发短信
                        if ("获取验证码".equals(getvercode.getText().toString())) {
                            ghb.sendVerficationCode(false, s.toString(), handler, LoginForgetPasswordActivity.this);
                            getvercode.setTextColor(getColor(R.color.gray3));
                            // num * 1000 gives a 60000 ms timer ticking every second. The first
                            // tick fires at start and shows 60s; each tick shows num and then
                            // decrements it (60s, 59s, …) until onFinish restores the idle text
                            // and colour.
                            num = 60;
                            CountDownTimer countDownTimer = new CountDownTimer(num * 1000, 1000) {
                                @Override
                                public void onTick(long millisUntilFinished) {
                                    Log.d("TAG", "onTick: " + num);
                                    getvercode.setText(num + "s后重发");
                                    num--;
                                }

                                @Override
                                public void onFinish() {
                                    getvercode.setText("获取验证码");
                                    getvercode.setTextColor(getColor(R.color.gray_100));
                                }
                            };
                            countDownTimer.start();
                        }
                    });
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // The watcher runs once more for a phone filled in before it was attached, so its get-code button works.
        phone.setText(phone.getText());
        //眼睛开关
        seepass.setOnClickListener(v -> {
            // 129 is TYPE_CLASS_TEXT (1) plus TYPE_TEXT_VARIATION_PASSWORD (128), the masked type.
            // A masked field is switched to the visible variation; any other type is set back to
            // 129.
            if (129 == password.getInputType()) {
                password.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                seepass.setImageResource(R.drawable.show);
            } else {
                password.setInputType(InputType.TYPE_CLASS_TEXT + InputType.TYPE_TEXT_VARIATION_PASSWORD);
                seepass.setImageResource(R.drawable.hide);
            }
        });
        seerepass.setOnClickListener(v -> {
            // Same toggle as above for the confirmation field, with its own eye icon.
            if (129 == repassword.getInputType()) {
                repassword.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                seerepass.setImageResource(R.drawable.show);
            } else {
                repassword.setInputType(InputType.TYPE_CLASS_TEXT + InputType.TYPE_TEXT_VARIATION_PASSWORD);
                seerepass.setImageResource(R.drawable.hide);
            }
        });
        submitcon.setOnClickListener(v -> {
            // Only the first failure is reported, in this order: phone, a code of at least 6
            // characters, a password of at least 6, a matching confirmation, then agreement. For
            // example, a 5-character code shows the code toast even if the passwords differ.
            if (status) {
                if (6 > vercode.getText().toString().length()) {
                    ToastUtils.showShort(this, "请输入6位验证码");
                } else if (6 > password.getText().toString().length()) {
                    ToastUtils.showShort(this, "请输入6位以上密码");
                } else if (password.getText().toString().equals(repassword.getText().toString())) {
                    if (agree) {
                        ghb.changePassword(phone.getText().toString(), vercode.getText().toString(),password.getText().toString(), handler, this);
                    } else {
                        ToastUtils.showShort(v.getContext(), "请阅读用户协议与隐私政策");
                    }
                } else {
                    ToastUtils.showShort(this, "确认密码与输入密码不一致,请确认后提交");
                }
            } else {
                ToastUtils.showShort(this, "请输入正确手机号");
            }
        });
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // For the phone field, agreement turns focus and cursor on. Otherwise focus and cursor are
        // turned off, the input type becomes TYPE_NULL and the agreement toast is shown. Returning
        // false lets the view keep handling the touch.
        switch (v.getId()) {
            case R.id.phone:
                if (agree) {
                    phone.setFocusable(true);
                    phone.setFocusableInTouchMode(true);
                    phone.setCursorVisible(true);
                } else {
                    phone.setFocusable(false);
                    phone.setFocusableInTouchMode(false);
                    phone.setCursorVisible(false);
                    phone.setInputType(InputType.TYPE_NULL);
                    ToastUtils.showShort(this, "请阅读用户协议与隐私政策");
                }
                break;
        }

        return false;
    }
}
