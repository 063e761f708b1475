/*
 * Lets a user reset a password by phone number. A text watcher on the phone field enables the code
 * button and sets status only for an 11-digit number that ValidUtil.isMobileNO accepts. The button
 * asks GetHttpsByte to send an SMS code and starts a 60-second resend countdown. Submit checks
 * status, code length and the two matching passwords before handing everything to
 * GetHttpsByte.changePassword. The status and num fields are shared by the watcher, the timer and
 * the submit listener, and two eye icons toggle each new-password field between masked and visible
 * text.
 */
package com.obdedor.xingyikaojiao;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.Log;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.obdedor.xingyikaojiao.network.GetHttpsByte;
import com.obdedor.xingyikaojiao.receiver.ValidUtil;
import com.obdedor.xingyikaojiao.tool.Tools;

public class UserSettingChangePasswordActivity extends AppCompatActivity {
    /**
     * True only while the phone field last held a valid 11-digit number; otherwise submit stops
     * with the phone toast.
     */
    public boolean status;
    /**
     * Seconds left on the resend countdown; the timer reads it and then decrements it on each
     * tick.
     */
    public int num;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_setting_change_password);
        Tools.setStatusBar(this);

        ImageView back = findViewById(R.id.ib_title_back);
        EditText tel = findViewById(R.id.editTextTextPersonName4);
        EditText verficationCode = findViewById(R.id.editTextTextPersonName6);
        EditText newPassword = findViewById(R.id.editTextTextPersonName7);
        EditText newPassword2 = findViewById(R.id.editTextTextPersonName13);
        Button submit = findViewById(R.id.button8);

        ImageView seePassword = findViewById(R.id.imageView45);
        TextView verficationCodeBtn = findViewById(R.id.textView86);
        ImageView seePassword2 = findViewById(R.id.imageView46);
        GetHttpsByte getHttpsByte = new GetHttpsByte();
        // Created in onCreate, so it is bound to the main thread's looper; it is passed to each
        // GetHttpsByte call.
        Handler handler = new Handler();
        tel.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                Log.d("TAG", "onTextChanged: " + s.length());
                Log.d("TAG", "onTextChanged: " + s.toString());
                // Runs on every edit, so the button's colour and listener are set again each time.
                // The length test comes first, so 10 digits fail before the regex runs.
                if (11 != s.length() || !ValidUtil.isMobileNO(s.toString())) {
                    verficationCodeBtn.setTextColor(getColor(R.color.graylight));
                    // An empty listener replaces any earlier one, so clicks do nothing while the
                    // number is not a valid 11-digit one.
                    verficationCodeBtn.setOnClickListener(v->{

                    });
                    status = false;
                }else if (11 == s.length()&&ValidUtil.isMobileNO(s.toString())){
                    // The grey active colour returns only when no countdown is running;
                    // mid-countdown the text is the remaining seconds and keeps its light colour.
                    if ("获取验证码".equals(verficationCodeBtn.getText().toString())){
                        verficationCodeBtn.setTextColor(getColor(R.color.gray_100));
                    }
                    status = true;
                    // Rebinding here replaces the empty listener. A click is ignored unless the
                    // text reads 获取验证码, which blocks a new send while a countdown runs.
                    verficationCodeBtn.setOnClickListener(v->{
                        if ("获取验证码".equals(verficationCodeBtn.getText().toString())){
                            //发送短信
                            getHttpsByte.sendVerficationCode(false,s.toString(),handler,UserSettingChangePasswordActivity.this);
                            /**
                             * 点击发送验证码
                             */
                            verficationCodeBtn.setTextColor(getColor(R.color.graylight));
                            num = 60;
                            // CountDownTimer calls onTick right after start and then about once a
                            // second, so the label steps 60s, 59s and so on, and onFinish restores
                            // the original label.
                            new CountDownTimer(num*1000, 1000L) {
                                @Override
                                public void onTick(long millisUntilFinished) {
                                    /**
                                     * 倒计时
                                     */
                                    Log.d("TAG", "onTick: "+num);
                                    // num is shown before the decrement, so the first label reads
                                    // the full 60.
                                    verficationCodeBtn.setText(num+"s后重发");
                                    num--;
                                }

                                @Override
                                public void onFinish() {
                                    /**
                                     * 完成计时
                                     */
                                    verficationCodeBtn.setText("获取验证码");
                                    // Restores the active colour so the button looks clickable
                                    // again; the listener bound earlier still decides what a click
                                    // does.
                                    verficationCodeBtn.setTextColor(getColor(R.color.gray_100));
                                }
                            }.start();
                        }
                    });
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        seePassword.setOnClickListener(v->{
            // Any type but this masked one counts as visible and gets masked on the next tap.
            if ((InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD) == newPassword.getInputType()) {
                newPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                seePassword.setImageResource(R.drawable.show);
            } else {
                newPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                seePassword.setImageResource(R.drawable.hide);
            }
        });
        // Same toggle for the confirmation field; each icon acts only on its own field.
        seePassword2.setOnClickListener(v->{
            if ((InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD) == newPassword2.getInputType()) {
                newPassword2.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                seePassword2.setImageResource(R.drawable.show);
            } else {
                newPassword2.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                seePassword2.setImageResource(R.drawable.hide);
            }
        });


        submit.setOnClickListener(v->{
            if (status == true) {
                // Checks run in order: phone status, a code of at least 6 characters, a new
                // password of at least 6, then equality with the confirmation. The first failure
                // shows its toast and nothing is sent, so a 5-character code stops here even when
                // both passwords match.
                if (6>verficationCode.getText().toString().length()){
                    Toast.makeText(this, "请输入6位验证码", Toast.LENGTH_SHORT).show();
                }else if (6>newPassword.getText().toString().length()) {
                    Toast.makeText(this, "请输入6位以上密码", Toast.LENGTH_SHORT).show();
                }else if (newPassword.getText().toString().equals(newPassword2.getText().toString())) {
                    //提交修改密码信息
                    getHttpsByte.changePassword(tel.getText().toString(),verficationCode.getText().toString(),newPassword.getText().toString(),handler,UserSettingChangePasswordActivity.this);

                }else {
                        Toast.makeText(this, "确认密码与输入密码不一致,请确认后提交", Toast.LENGTH_SHORT).show();
                    }
            }
            else {
                    // Reached whenever status is false, including before any number has been
                    // typed.
                    Toast.makeText(this, "请输入正确手机号", Toast.LENGTH_SHORT).show();

            }
        });

        //返回
        back.setOnClickListener(v->{
            finish();
        });

    }
}
