/*
 * Drives a registration screen: it fills fields from intent extras or from static values on
 * LoginVerficationLoginInActivity, tracks in status whether the phone number is acceptable, and
 * lets the user switch between a teacher and a school-account registration. A TextWatcher on the
 * phone field enables or disables the get-code link and restyles the register button. Tapping the
 * link asks GetHttpsByte to send a code and starts a 60-second countdown, during which the changed
 * label blocks resends. The register button checks the fields in order, then passes them to
 * GetHttpsByte.registAccount together with the shared Handler and a type of "1" or "0" taken from
 * isAdmin.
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
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.obdedor.xingyikaojiao.network.GetHttpsByte;
import com.obdedor.xingyikaojiao.receiver.ToastUtils;
import com.obdedor.xingyikaojiao.receiver.ValidUtil;
import com.obdedor.xingyikaojiao.tool.Tools;

/**
 * Implements OnTouchListener for the phone field; the fields below hold state shared by the
 * listeners set up in onCreate.
 */
public class RegistAccountActivity extends AppCompatActivity implements View.OnTouchListener {
    public EditText phone;
    /**
     * Seconds left in the resend countdown, shared by whichever timer is running; each send resets
     * it to 60 and each tick decrements it.
     */
    public int num;
    /**
     * Becomes true when the phone text passes ValidUtil, or when the flag "1" path sets it; the
     * register button goes no further while it is false.
     */
    public boolean status=false;
    /**
     * Chooses the account type sent on registration: true sends "1" and false sends "0".
     */
    public boolean isAdmin;
    /**
     * Whether the agreement box is ticked; both registration and onTouch check it.
     */
    public boolean agree=false;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_regist_account);
        Tools.setStatusBar(RegistAccountActivity.this);
        ImageButton back=findViewById(R.id.imageButton4);
        phone=findViewById(R.id.editTextTextPersonName2);
        EditText name=findViewById(R.id.editTextTextPersonName3);
        EditText code=findViewById(R.id.editTextTextPersonName5);
        TextView getCode=findViewById(R.id.textView76);
        EditText password1=findViewById(R.id.editTextTextPersonName8);
        EditText password2=findViewById(R.id.editTextTextPersonName9);
        ConstraintLayout registButton=findViewById(R.id.constraintLayout17);
        TextView registText=findViewById(R.id.textView69);
        ImageView img_eye_1=findViewById(R.id.imageView41);
        ImageView img_eye_2=findViewById(R.id.imageView42);
        ConstraintLayout cons_choose=findViewById(R.id.cons_choose);
        TextView adminText=findViewById(R.id.textView174);
        TextView teacherText=findViewById(R.id.textView175);
        LinearLayout linear_agree=findViewById(R.id.linear_agree);
        ImageView img_agree=findViewById(R.id.img_agree);
        TextView txt_xieyi=findViewById(R.id.txt_xieyi);
        TextView txt_yinsi=findViewById(R.id.txt_yinsi);

        GetHttpsByte getHttpsByte=new GetHttpsByte();
        Handler handler=new Handler();
        // A phone number passed in the intent prefills the field; an empty or missing extra leaves
        // the field as it is.
        if (!TextUtils.isEmpty(getIntent().getStringExtra("phone"))){
            phone.setText(getIntent().getStringExtra("phone"));
        }
        // agree is read from the intent only when the extra is true, so otherwise its default of
        // false stands.
        if (getIntent().getBooleanExtra("agree",false)){
            agree = getIntent().getBooleanExtra("agree",false);
            img_agree.setImageResource(R.drawable.pay1);
        }
        //当手机号正确，改变验证码颜色
        if (ValidUtil.isMobileNO(phone.getText().toString())){
            if ("获取验证码".equals(getCode.getText().toString())) {
                getCode.setTextColor(getColor(R.color.gray_100));
            }
            status=true;
        }
        back.setOnClickListener(v->{
            finish();
        });
        txt_yinsi.setOnClickListener(v->{
            startActivity(new Intent(RegistAccountActivity.this,UserPrivacyActivity.class));
        });
        txt_xieyi.setOnClickListener(v->{
            startActivity(new Intent(RegistAccountActivity.this,UserAgreementActivity.class));
        });
        // The launching intent is expected to carry flag: "1" copies phone, name and code from
        // static fields of LoginVerficationLoginInActivity and selects the school-account type,
        // while "0" selects the teacher type; any other value keeps the defaults.
        String flag=getIntent().getStringExtra("flag");
        //进入时标记状态
        if (flag.equals("1")) {
            //已填好手机号及姓名
            phone.setText(LoginVerficationLoginInActivity.tel);
            name.setText(LoginVerficationLoginInActivity.teacherName);
            code.setText(LoginVerficationLoginInActivity.code);
            registButton.setBackground(getResources().getDrawable(R.drawable.bg_btn_yellow));
            teacherText.setTextColor(getColor(R.color.gray));
            adminText.setTextColor(getColor(R.color.black_100));

            // status is set here without running ValidUtil on the copied phone; the watcher re-run
            // below sets it again from that text.
            isAdmin = true;
            status = true;
            registText.setText("申请开通学校账户");
            registText.setTextColor(getResources().getColor(R.color.txtBtnYellow));
            if ("获取验证码".equals(getCode.getText().toString())) {
                getCode.setTextColor(getColor(R.color.gray_100));
            }
            // Acts only while the label reads the idle text, so taps during the countdown do
            // nothing; the watcher re-run below installs its own click handler in place of this
            // one.
            getCode.setOnClickListener(v -> {
                if ("获取验证码".equals(getCode.getText().toString())) {
                    getHttpsByte.sendVerficationCode(false, phone.getText().toString(), handler, this);
                    getCode.setTextColor(getColor(R.color.gray3));
                    //启动倒数60秒，期间无法重新发送
                    num = 60;
                    // Example: num=60 with a 60000 ms timer that ticks every 1000 ms shows 60s,
                    // 59s and so on, one per tick; onFinish restores the idle text, which allows
                    // the next send.
                    new CountDownTimer(num * 1000, 1000) {
                        @Override
                        public void onTick(long l) {
                            Log.d("TAG", "onTick: " + num);
                            getCode.setText(num + "s后重发");
                            num--;
                        }

                        @Override
                        public void onFinish() {
                            getCode.setText("获取验证码");
                            getCode.setTextColor(getColor(R.color.gray_100));
                        }
                    }.start();
                }
            });
        } else if(flag.equals("0")) {
            isAdmin=false;
            teacherText.setTextColor(getColor(R.color.black_100));
            adminText.setTextColor(getColor(R.color.gray));
            registText.setText("立即注册");
        }
        //切换注册类型
        cons_choose.setOnClickListener(v -> {
            if (!isAdmin){
                teacherText.setTextColor(getColor(R.color.gray));
                adminText.setTextColor(getColor(R.color.black_100));
                isAdmin=true;
                registText.setText("申请开通学校账户");
            }else {
                teacherText.setTextColor(getColor(R.color.black_100));
                adminText.setTextColor(getColor(R.color.gray));
                isAdmin=false;
                registText.setText("立即注册");
            }
        });



        //手机号的改变
        phone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }
            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                Log.d("TAG", "onTextChanged: "+charSequence.length());
                Log.d("TAG", "onTextChanged: "+charSequence.toString());
                // Every edit first dims the register button; only a valid 11-digit number restores
                // the bright style.
                registText.setTextColor(getResources().getColor(R.color.gray_400));
                registButton.setBackground(getResources().getDrawable(R.drawable.bg_btn_yellow_light));
                // A wrong length swaps in an empty click handler, so no code can be sent for a
                // partial number, and clears status.
                if (11!=charSequence.length()){
                    getCode.setTextColor(getColor(R.color.graylight));
                    getCode.setOnClickListener(view-> {
                    });
                    status=false;
                }else if (11==charSequence.length()&& ValidUtil.isMobileNO(charSequence.toString())){
                    registText.setTextColor(getResources().getColor(R.color.txtBtnYellow));
                    registButton.setBackground(getResources().getDrawable(R.drawable.bg_btn_yellow));
                    //发送验证码
                    if ("获取验证码".equals(getCode.getText().toString())) {
                        getCode.setTextColor(getColor(R.color.gray_100));
                    }
                    status=true;
                    // The handler sends charSequence, the text seen by this change, rather than
                    // reading the field again.
                    getCode.setOnClickListener(view-> {
                        if ("获取验证码".equals(getCode.getText().toString())) {
                            getHttpsByte.sendVerficationCode(false,charSequence.toString(), handler,RegistAccountActivity.this);
                            getCode.setTextColor(getColor(R.color.graylight));
                            //启动倒数60秒，期间无法重新发送
                            num = 60;
                            new CountDownTimer(num*1000,1000) {
                                @Override
                                public void onTick(long l) {
                                    Log.d("TAG", "onTick: "+num);
                                    getCode.setText(num+"s后重发");
                                    num--;
                                }

                                @Override
                                public void onFinish() {
                                    getCode.setText("获取验证码");
                                    getCode.setTextColor(getColor(R.color.gray_100));
                                }
                            }.start();
                       }
                    });
                }
            }
            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        // The watcher runs once more for a phone filled in before it was attached, so its get-code button works.
        phone.setText(phone.getText());
        // Flips consent and swaps the tick image to match.
        linear_agree.setOnClickListener(v->{
            if (agree){
                agree=false;
                img_agree.setImageResource(R.drawable.unselect);
            }else{
                agree=true;
                img_agree.setImageResource(R.drawable.pay1);
            }
        });
        //密码可见与不可见
        img_eye_1.setOnClickListener(v->{
            // 129 is TYPE_CLASS_TEXT (1) | TYPE_TEXT_VARIATION_PASSWORD (128), the masked type
            // that the else branch sets; any other type, including the visible one, switches back
            // to masked.
            if (129==password1.getInputType()) {
                password1.setInputType(InputType.TYPE_TEXT_VARIATION_NORMAL | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                img_eye_1.setImageResource(R.drawable.show);
            } else {
                password1.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                img_eye_1.setImageResource(R.drawable.hide);
            }
        });
        // Same show/hide toggle for the confirmation field.
        img_eye_2.setOnClickListener(v->{
            if (129==password2.getInputType()) {
                password2.setInputType(InputType.TYPE_TEXT_VARIATION_NORMAL | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                img_eye_2.setImageResource(R.drawable.show);
            } else {
                password2.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                img_eye_2.setImageResource(R.drawable.hide);
            }
        });
        //点击注册按钮
        registButton.setOnClickListener(v->{
            // Checks run in order (phone, code, password, confirm password, name, agreement), and
            // only the first failure is shown.
            if (status){
                // Example: a five-character code fails here even if every other field is valid;
                // six or more characters pass.
                if (6>code.getText().toString().length()){
                    Toast.makeText(this,"请输入6位验证码",Toast.LENGTH_SHORT).show();
                }else if (6>password1.getText().toString().length()){
                    Toast.makeText(this,"请输入6位以上密码",Toast.LENGTH_SHORT).show();
                }else if (!password1.getText().toString().equals(password2.getText().toString())){
                    Toast.makeText(this,"确认密码与输入密码不一致,请确认后提交",Toast.LENGTH_SHORT).show();
                }else if (name.getText().toString().isEmpty()){
                    Toast.makeText(this,"请输入姓名",Toast.LENGTH_SHORT).show();
                }else {
                    // Agreement is checked last, only after every field check has passed.
                    if (agree){
                        // The account type string is the only difference between the two
                        // registration calls.
                        if (isAdmin){
                            //申请开通学校账户
                            getHttpsByte.registAccount(phone.getText().toString(),password1.getText().toString(),code.getText().toString(),name.getText().toString(),"1",handler,this);
                        }else {
                            //立即注册
                            getHttpsByte.registAccount(phone.getText().toString(),password1.getText().toString(),code.getText().toString(),name.getText().toString(),"0",handler,this);
                        }
                    }else {
                        Toast.makeText(this,"请阅读用户协议与隐私政策",Toast.LENGTH_SHORT).show();
                    }
                }
            }else {
                Toast.makeText(this,"请输入正确手机号",Toast.LENGTH_SHORT).show();
            }
        });
    }
    /**
     * Blocks typing in the phone field until agreement is given: without it the field stops being
     * focusable, its input type becomes TYPE_NULL and a toast is shown. Returning false lets the
     * touch continue to the view's default handling.
     */
    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        switch (view.getId()){
            case R.id.editTextTextPersonName2:
                if (agree) {
                    phone.setFocusable(true);
                    phone.setFocusableInTouchMode(true);
                    phone.setCursorVisible(true);
                }else {
                    phone.setFocusable(false);
                    phone.setFocusableInTouchMode(false);
                    phone.setCursorVisible(false);
                    phone.setInputType(InputType.TYPE_NULL);
                    ToastUtils.showShort(RegistAccountActivity.this,"请阅读用户协议与隐私政策");
                }
                break;
        }
        return false;
    }
}
