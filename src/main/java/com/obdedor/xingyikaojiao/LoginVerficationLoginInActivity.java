/*
 * Runs the phone-and-SMS-code login screen. onCreate fills the phone from the intent extras and
 * wires the listeners. A TextWatcher on the phone field sets status and swaps in a get-code
 * handler that sends the code and starts a 60-second resend countdown. The login button checks
 * status, code length, the name (only for a new account) and agreement before calling
 * VerficationLogin. The static isNewAccount and identity flags are shared across instances;
 * onResume reads them to highlight a role or open a confirmation dialog.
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

public class LoginVerficationLoginInActivity extends AppCompatActivity implements View.OnTouchListener {

    public EditText phone;
    public EditText name;
    public EditText verficationCode;
    /**
     * True only while the phone field holds an 11-character number that ValidUtil.isMobileNO
     * accepts; the login button refuses to proceed without it.
     */
    public boolean status = false;
    public ConstraintLayout consName;
    public ConstraintLayout consChoose;
    /**
     * Agreement checkbox state, toggled by linAgree and carried to and from the password-login
     * screen through the "agree" extra.
     */
    public boolean agree = false;
    public String teaName;
    public String shenfen;
    public TextView admin;
    public TextView teacher;
    /**
     * Seconds left on the resend countdown; onTick prints it and then decrements it.
     */
    public int num;
    //创建一个静态实例变量
    public static boolean isNewAccount = false;
    /**
     * Static, so the value outlives this activity instance; onResume and the login call both read
     * it, with "0" and "1" as the recognised values.
     */
    public static String identity = null;
    public static String teacherName = null;
    /**
     * tel, code and teacherName are written only in onResume just before DialogSureCancel is
     * opened, so that dialog can reach the entered values after this screen finishes.
     */
    public static String tel = null;
    public static String code = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_verfication_login_in);

        Tools.setStatusBar(this);

        ImageButton btnBack = findViewById(R.id.imageButton4);
        ConstraintLayout passwordLogin = findViewById(R.id.constraintLayout32);
        consName = findViewById(R.id.cons_name);
        consChoose = findViewById(R.id.cons_choose);
        phone = findViewById(R.id.phone);
        name = findViewById(R.id.editTextTextPersonName3);
        verficationCode = findViewById(R.id.editTextTextPersonName5);
        TextView textOfFastCheckCode = findViewById(R.id.textView77);
        ConstraintLayout fastlogin = findViewById(R.id.constraintLayout17);
        GetHttpsByte getHttpsByte = new GetHttpsByte();
        Handler mainHandler = new Handler();
        LinearLayout linAgree = findViewById(R.id.linear_agree);
        ImageView imgAgree = findViewById(R.id.img_agree);
        TextView xieyi = findViewById(R.id.txt_xieyi);
        TextView yinsi = findViewById(R.id.txt_yinsi);
        admin = findViewById(R.id.textView174);
        teacher = findViewById(R.id.textView175);


        if (!TextUtils.isEmpty(getIntent().getStringExtra("phone"))) {
            phone.setText(getIntent().getStringExtra("phone"));
        }
        // Only a true extra changes anything here; a false or missing extra leaves agree at its
        // default false.
        if(getIntent().getBooleanExtra("agree",false)){
            agree = getIntent().getBooleanExtra("agree",false);
            imgAgree.setImageResource(R.drawable.pay1);}

        // A valid prefilled phone needs status set here, because the watcher is not attached yet.
        if (ValidUtil.isMobileNO(phone.getText().toString())) {
            // The label is recolored only when it shows the idle text, so a running countdown
            // keeps its gray look.
            if ("获取验证码".equals(textOfFastCheckCode.getText().toString())) {
                textOfFastCheckCode.setTextColor(getColor(R.color.gray_100));
            }
            status = true;
        }
        //为了以防万一，这里重置静态变量
        isNewAccount = false;
        // Clears any identity left by an earlier visit, so onResume does not act on a stale role.
        identity = null;

            yinsi.setOnClickListener(v -> {
                startActivity(new Intent(LoginVerficationLoginInActivity.this, UserPrivacyActivity.class));
        });

            xieyi.setOnClickListener(v -> {
                startActivity(new Intent(LoginVerficationLoginInActivity.this, UserAgreementActivity.class));
        });

            // Opens the role chooser with from set to "2"; coming back from it triggers onResume,
            // where identity is examined.
            consChoose.setOnClickListener(v -> {
                Intent intent = new Intent(v.getContext(), BeginTestChooseDialog.class);
                intent.putExtra("from", "2");
                startActivity(intent);
        });

            linAgree.setOnClickListener(v -> {
                if(agree){
                    agree = false;
                    imgAgree.setImageResource(R.drawable.unselect);
                }else {
                    agree = true;
                    imgAgree.setImageResource(R.drawable.pay1);
                }
        });

        phone.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
                Log.d("TAG", "onTextChanged: " + s.length());
                Log.d("TAG", "onTextChanged: " + s.toString());
                // Any length other than 11 disables the get-code label by giving it a no-op click
                // handler, so a half-typed number can never request a code.
                if (11 != s.length()){
                    textOfFastCheckCode.setTextColor(getColor(R.color.gray3));
                    textOfFastCheckCode.setOnClickListener(v -> {
                        //号码无效时点击不做任何事
                    });
                    status = false;
                }else if (11 == s.length() && ValidUtil.isMobileNO(s.toString())) {
                    if ("获取验证码".equals(textOfFastCheckCode.getText().toString())) {
                        textOfFastCheckCode.setTextColor(getColor(R.color.gray_100));
                    }
                    status = true;
                    // A fresh handler is attached on every valid edit; it captures the current
                    // text, so the code goes to the number shown when the label is tapped.
                    textOfFastCheckCode.setOnClickListener(v -> {
                        // While the countdown runs the label does not hold the idle text, so
                        // repeated taps send nothing until onFinish restores it.
                        if ("获取验证码".equals(textOfFastCheckCode.getText().toString())){
                            getHttpsByte.sendVerficationCode(true,s.toString(),mainHandler, LoginVerficationLoginInActivity.this);
                            textOfFastCheckCode.setTextColor(getColor(R.color.gray3));
                            num = 60;
                            // The timer lasts num*1000 = 60000 ms with 1000 ms ticks; the first
                            // tick fires at start and shows "60s", then each later tick shows one
                            // second less.
                            new CountDownTimer(num*1000,1000){
                                @Override
                                public void onTick(long millisUntilFinished) {
                                    Log.d("TAG", "onTick: " + num);
                                    textOfFastCheckCode.setText(num + "s后重发");
                                    num--;
                                }

                                @Override
                                public void onFinish() {
                                    // Restoring the idle text re-enables sending, because the
                                    // click handler tests for exactly this text.
                                    textOfFastCheckCode.setText("获取验证码");
                                    textOfFastCheckCode.setTextColor(getColor(R.color.gray_100));
                                }
                            }.start();
                        }
                    });
                }
            }
            public void afterTextChanged(Editable s) {
            }
        });
        // The watcher runs once more for a phone filled in before it was attached, so its get-code button works.
        phone.setText(phone.getText());
        //密码登录
        passwordLogin.setOnClickListener(v -> {
            // The typed phone and agree state are passed along, and finish() makes the two login
            // screens replace each other instead of stacking.
            Intent intent = new Intent(LoginVerficationLoginInActivity.this, LoginPhoneLogInActivity.class);
            intent.putExtra("phone", phone.getText().toString());
            intent.putExtra("agree",agree);
            startActivity(intent);
            finish();
        });
        //登录
        fastlogin.setOnClickListener(v -> {
            teaName = name.getText().toString();
            if(status){
                // Only a minimum length of 6 is checked, so longer input still reaches the server
                // call.
                if(6 > verficationCode.getText().toString().length()){
                    ToastUtils.showShort(LoginVerficationLoginInActivity.this,"请输入6位验证码");
                }else {
                    teaName = name.getText().toString();
                    // A name is required only when isNewAccount is set; existing accounts may log
                    // in with it empty.
                    if (isNewAccount && TextUtils.isEmpty(teaName)){
                        ToastUtils.showShort(LoginVerficationLoginInActivity.this,"请输入姓名");
                    }else {
                        if(agree){
                            ToastUtils.showShort(v.getContext(),"登录中,请稍后");
                            // The role comes from the static identity, which may still be null if
                            // no role was chosen.
                            shenfen = identity;
                            getHttpsByte.VerficationLogin(shenfen,teaName,phone.getText().toString(),verficationCode.getText().toString(),mainHandler,LoginVerficationLoginInActivity.this);
                        }else {
                            ToastUtils.showShort(v.getContext(),"请阅读用户协议与隐私政策");
                        }
                    }
                }

            }else {
                ToastUtils.showShort(LoginVerficationLoginInActivity.this,"请输入正确手机号");
            }
        });

        btnBack.setOnClickListener(v -> finish());
    }



    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        int id = view.getId();
        if (id == R.id.phone) {
            if(agree){
                phone.setFocusable(true);
                phone.setFocusableInTouchMode(true);
                phone.setCursorVisible(true);
            }else {
                phone.setFocusable(false);
                phone.setFocusableInTouchMode(false);
                phone.setCursorVisible(false);
                phone.setInputType(InputType.TYPE_NULL);
                ToastUtils.showShort(LoginVerficationLoginInActivity.this,"请阅读用户协议与隐私政策");
            }

        }
        // Returning false leaves the event unconsumed, so the view's normal touch handling still
        // runs.
        return false;
    }

    //返回的时候回来，登录状态是否需要看身份确定

    @Override
    protected void onResume() {
        super.onResume();
        //判断两个条件
        //1.isNewAccount为true
        //2.改变的值不为null
        if (isNewAccount) {
            if (identity != null) {
                // "0" highlights the teacher label and dims the admin label.
                if (identity.equals("0")) {
                    teacher.setTextColor(getColor(R.color.black_100));
                    admin.setTextColor(getColor(R.color.gray));
                } else if (identity.equals("1")) {
                    //需要把姓名验证码和电话号码传过去
                    teacherName = name.getText().toString();
                    tel = phone.getText().toString();
                    code = verficationCode.getText().toString();
                    // For "1" the entered values are copied to the static fields above, the
                    // confirmation dialog opens with from "8", and this screen finishes.
                    Intent intent = new Intent(LoginVerficationLoginInActivity.this, DialogSureCancel.class);
                    intent.putExtra("from","8");
                    startActivity(intent);
                    finish();
                }
            }
        } else{
            //返回上一页重置标志，还原默认教务
            identity = null;
                teacher.setTextColor(getColor(R.color.black_100));
                admin.setTextColor(getColor(R.color.gray));
        }


    }
}
