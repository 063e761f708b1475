/*
 * Signs a user in with a phone number and password. The phone and agreement state may be prefilled
 * from intent extras, and both are forwarded when the user moves to SMS login, forgotten password
 * or registration, so the next screen starts in the same state. The login click hides the
 * keyboard. An empty phone opens registration; otherwise the phone, password and agreement are
 * checked before calling AccountLogin with a main-thread handler.
 */
package com.obdedor.xingyikaojiao;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.InputType;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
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

public class LoginPhoneLogInActivity extends AppCompatActivity implements View.OnTouchListener {
    /**
     * Tracks the agreement checkbox; it gates the login request and onTouch, and is passed on as
     * the "agree" extra.
     */
    public boolean agree = false;
    public EditText tel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_phone_log_in);
        Tools.setStatusBar(this);
        ConstraintLayout phoneLoghidecons = findViewById(R.id.phoneLoghidecons);
        EditText password = findViewById(R.id.editTextTextPersonName5);
        ConstraintLayout login = findViewById(R.id.constraintLayout17);
        tel = findViewById(R.id.phone);
        if (!TextUtils.isEmpty(getIntent().getStringExtra("phone"))) {
            tel.setText(getIntent().getStringExtra("phone"));
        }
        ImageView eye = findViewById(R.id.imageView43);
        ConstraintLayout smsLogin = findViewById(R.id.constraintLayout30);
        ConstraintLayout forgetPassword = findViewById(R.id.constraintLayout31);
        ImageButton back = findViewById(R.id.imageButton4);

        LinearLayout linear_agree = findViewById(R.id.linear_agree);//点击同意
        ImageView img_agree = findViewById(R.id.img_agree);//是否同意
        if (getIntent().getBooleanExtra("agree", false)) {
            agree = getIntent().getBooleanExtra("agree", false);
            img_agree.setImageResource(R.drawable.pay1);
        }


        TextView txt_xieyi = findViewById(R.id.txt_xieyi);//用户协议
        TextView txt_yinsi = findViewById(R.id.txt_yinsi);//隐私政策
        //toolbar
        back.setOnClickListener(v -> {
            finish();
        });
        //短信登陆
        smsLogin.setOnClickListener(v -> {
            // This screen finishes after opening SMS login. The forgot-password click below leaves
            // it on the back stack, so back returns here.
            Intent intent = new Intent(this, LoginVerficationLoginInActivity.class);
            intent.putExtra("phone", tel.getText().toString());
            intent.putExtra("agree", agree);
            startActivity(intent);
            finish();
        });
        //忘记密码
        forgetPassword.setOnClickListener(v -> {
            Intent intent = new Intent(this, LoginForgetPasswordActivity.class);
            intent.putExtra("phone", tel.getText().toString());
            intent.putExtra("agree", agree);
            startActivity(intent);
        });
        //用户协议
        txt_xieyi.setOnClickListener(v -> {
            Intent intent = new Intent(LoginPhoneLogInActivity.this, UserAgreementActivity.class);
            startActivity(intent);
        });
        //隐私政策
        txt_yinsi.setOnClickListener(v -> {
            Intent intent = new Intent(LoginPhoneLogInActivity.this, UserPrivacyActivity.class);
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


        GetHttpsByte ghb = new GetHttpsByte();
        //眼睛开关
        phoneLoghidecons.setOnClickListener(v -> {
            Log.d("TAG", "onCreate: " + password.getInputType());
            // 129 is TYPE_CLASS_TEXT plus TYPE_TEXT_VARIATION_PASSWORD, the masked type. A masked
            // field is switched to visible and any other type back to 129. The whole constraint
            // layout, not only the icon, takes the tap.
            if (129 == password.getInputType()) {
                password.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                eye.setImageResource(R.drawable.show);
            } else {
                password.setInputType(InputType.TYPE_CLASS_TEXT + InputType.TYPE_TEXT_VARIATION_PASSWORD);
                eye.setImageResource(R.drawable.hide);
            }
        });
        Handler handler = new Handler();
        login.setOnClickListener(v -> {
            // The keyboard is hidden on every tap, whichever branch follows.
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
            // An empty phone opens registration instead of showing an error; the empty text still
            // goes into the extras, with agree and a flag of "0".
            if (tel.getText().toString().length() == 0) {
                Intent intent = new Intent(v.getContext(), RegistAccountActivity.class);
                intent.putExtra("phone", tel.getText().toString());
                intent.putExtra("agree", agree);
                intent.putExtra("flag", "0");
                v.getContext().startActivity(intent);
            } else if (ValidUtil.isMobileNO(tel.getText().toString())) {
                if (password.getText().toString().length() != 0) {
                    if (agree) {
                        ToastUtils.showShort(v.getContext(), "登录中,请稍后");
                        ghb.AccountLogin(tel.getText().toString(), password.getText().toString(), handler, this);
                    } else {
                        ToastUtils.showShort(v.getContext(), "请阅读用户协议与隐私政策");
                    }
                } else {
                    ToastUtils.showShort(v.getContext(), "请输入密码");
                }
            } else {
                ToastUtils.showShort(v.getContext(), "请输入正确的手机号");
            }
        });

    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // For the phone field, agreement turns focus and cursor on. Otherwise they are turned off,
        // the input type is set to TYPE_NULL and the agreement toast is shown. Returning false
        // leaves the touch for the view to handle as well.
        switch (v.getId()) {
            case R.id.phone:
                if (agree) {
                    tel.setFocusable(true);
                    tel.setFocusableInTouchMode(true);
                    tel.setCursorVisible(true);
                } else {
                    tel.setFocusable(false);
                    tel.setFocusableInTouchMode(false);
                    tel.setCursorVisible(false);
                    tel.setInputType(InputType.TYPE_NULL);
                    ToastUtils.showShort(this, "请阅读用户协议与隐私政策");
                }
                break;
        }

        return false;
    }
}
