/*
 * Completes a WeChat first login by binding a phone number: the user enters a phone number,
 * requests an SMS code, ticks the agreement box and submits. The phone field's TextWatcher enables
 * the get-code button only for an 11-digit number that passes ValidUtil.isMobileNO, and sets
 * status to match. The login button checks status, the code length and agree, then sends the
 * phone, the code and the wxid from the Intent to GetHttpsByte.WxFirstLoginVerfication with
 * mHandler. agree is toggled by the agreement row and also read in onTouch.
 */
package com.obdedor.xingyikaojiao;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.Editable;
import android.text.InputType;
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

public class WxFirstLoginVerficationActivity extends AppCompatActivity implements View.OnTouchListener {
    public EditText phone;
    public boolean agree = false;
    /**
     * True only after the last 11-character input passed the mobile number check.
     */
    public boolean status = false;
    /**
     * Seconds shown on the resend countdown, decremented on each tick.
     */
    public int num;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wx_verfication_login_in);
        Tools.setStatusBar(this);

        String wxid = getIntent().getStringExtra("wxid");
        ImageButton back = findViewById(R.id.imageButton4);

        LinearLayout linear_agree = findViewById(R.id.linear_agree);
        ImageView img_agree = findViewById(R.id.img_agree);
        TextView txt_xieyi = findViewById(R.id.txt_xieyi);
        TextView txt_yinsi = findViewById(R.id.txt_yinsi);
        ConstraintLayout phoneLogin = findViewById(R.id.constraintLayout32);
        phone = findViewById(R.id.phone);
        EditText code = findViewById(R.id.editTextTextPersonName5);
        TextView getCode = findViewById(R.id.textView77);
        ConstraintLayout login = findViewById(R.id.constraintLayout17);//登录
        GetHttpsByte getHttpsByte = new GetHttpsByte();

        // Created on the main thread, so it uses the main looper; it is handed to both network
        // calls.
        Handler mHandler = new Handler();

        linear_agree.setOnClickListener(v -> {
            if (agree) { //已勾选，则取消勾选
                agree = false;
                img_agree.setImageResource(R.drawable.unselect);
            } else { //未勾选，则勾选
                agree = true;
                img_agree.setImageResource(R.drawable.pay1);
            }
        });

        txt_xieyi.setOnClickListener(view -> {

            Intent intent = new Intent(WxFirstLoginVerficationActivity.this, UserAgreementActivity.class);
            startActivity(intent);
        });
        txt_yinsi.setOnClickListener(view -> {

            Intent intent = new Intent(WxFirstLoginVerficationActivity.this, UserPrivacyActivity.class);
            startActivity(intent);
        });

        phone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {//账号输入框 监听
                Log.d("TAG", "onTextChanged: " + s.length());
                Log.d("TAG", "onTextChanged: " + s.toString());
                // Any length other than 11 greys the button and replaces its listener with a
                // no-op; e.g. the ten digits "1380013800" disable it.
                if (11 != s.length()) {
                    getCode.setTextColor(getColor(R.color.gray3));
                    getCode.setOnClickListener(view -> {

                    });
                    status = false;
                } else if (11 == s.length() && ValidUtil.isMobileNO(s.toString())) {
                    // Recolors only when no countdown is running, so a running countdown stays
                    // grey.
                    if ("获取验证码".equals(getCode.getText().toString())) {
                        getCode.setTextColor(getColor(R.color.gray_100));
                    }
                    status = true;
                    getCode.setOnClickListener(view -> {
                        // The label check blocks a second request while the countdown text is
                        // showing.
                        if ("获取验证码".equals(getCode.getText().toString())) {
                            getHttpsByte.sendVerficationCode(false, s.toString(), mHandler, WxFirstLoginVerficationActivity.this);
                            getCode.setTextColor(getColor(R.color.gray3));

                            num = 60;
                            // 60,000 ms with 1,000 ms ticks: each tick shows num and then
                            // decrements it, giving "60s后重发", "59s后重发" and so on, until onFinish
                            // restores the label.
                            CountDownTimer timer = new CountDownTimer(num * 1000, 1000) {
                                @Override
                                public void onTick(long millisUntilFinished) {
                                    Log.d("TAG", "onTick: " + num);
                                    getCode.setText(num + "s后重发");
                                    num--;

                                }

                                @Override
                                public void onFinish() {
                                    getCode.setText("获取验证码");
                                    getCode.setTextColor(getColor(R.color.gray_100));
                                }
                            };
                            timer.start();
                        }

                    });
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });


        phoneLogin.setOnClickListener(view -> {
            Intent intent = new Intent(WxFirstLoginVerficationActivity.this, LoginPhoneLogInActivity.class);

            startActivity(intent);
        });

        login.setOnClickListener(view -> {
            if (status) {
                // Codes shorter than six characters are rejected and longer ones are accepted;
                // e.g. "12345" shows the prompt.
                if (6 > code.getText().toString().length()) {
                    ToastUtils.showShort(this, "请输入6位验证码");
                } else {
                    if (agree) {
                        ToastUtils.showShort(view.getContext(), "登录中,请稍后");
                        // The server reply arrives through mHandler rather than as a return value.
                        getHttpsByte.WxFirstLoginVerfication(phone.getText().toString(), code.getText().toString(), wxid, mHandler, this);
                    } else {
                        ToastUtils.showShort(view.getContext(), "请阅读用户协议与隐私政策");
                    }

                }
            } else {
                ToastUtils.showShort(this, "请输入正确手机号");
            }
        });

        back.setOnClickListener(view -> {
            finish();
        });


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels any pending toast so it does not outlive the screen.
        ToastUtils.cancel();
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) { //编辑文本框 点击时监听

        // Without agreement the phone field becomes unfocusable with no input type; the true
        // branch restores focus and cursor only.
        if (view.getId() == R.id.phone) {
            if (agree) {
                phone.setFocusable(true); //设置输入框可聚集
                phone.setFocusableInTouchMode(true);//设置触摸聚焦
                phone.setCursorVisible(true);
            } else {
                phone.setFocusable(false);
                phone.setFocusableInTouchMode(false);
                phone.setCursorVisible(false);
                phone.setInputType(InputType.TYPE_NULL);
                ToastUtils.showShort(this, "请阅读用户协议与隐私政策");

            }
        }
        // Returning false leaves the touch unconsumed, so normal handling still runs.
        return false;
    }
}
