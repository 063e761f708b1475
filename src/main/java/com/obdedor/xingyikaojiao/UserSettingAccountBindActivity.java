/*
 * Binds a new phone number to the logged-in account using an SMS code. A text watcher on the phone
 * field enables the code link only for an 11-character number that ValidUtil.isMobileNO accepts,
 * and records this in status. Clicking the link while its label reads the idle text sends a code
 * and starts a 60-second countdown that rewrites the label. The label text itself marks whether a
 * countdown is running. Submit needs status true and a code of at least 6 characters before it
 * calls bindNewPhone.
 */
package com.obdedor.xingyikaojiao;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.Editable;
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

public class UserSettingAccountBindActivity extends AppCompatActivity {
    /**
     * True only while the phone field holds a number that passes both checks; submit reads it.
     */
    public boolean status=false;

    /**
     * Seconds shown on the link during the countdown. It is counted down by onTick, not taken from
     * millisUntilFinished.
     */
    public int num;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_setting_account_bind);

        Tools.setStatusBar(this);
        ImageView back=findViewById(R.id.ib_title_back);
        back.setOnClickListener(v->{
            finish();
        });

        EditText tel=findViewById(R.id.editTextTextPersonName11);
        EditText verficationCode=findViewById(R.id.editTextTextPersonName12);

        Button submit=findViewById(R.id.button7);
        TextView verficationCodeBtn=findViewById(R.id.textView84);
        GetHttpsByte getHttpsByte=new GetHttpsByte();

        Handler handler=new Handler(this.getMainLooper());

        //文本监听器，监听手机输入框状态变化
        tel.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                Log.d("TAG", "onTextChanged: "+s.length());
                Log.d("TAG", "onTextChanged: "+s.toString());
                // Any length other than 11, or an invalid number, greys the link and swaps in a
                // no-op listener, so no code can be requested.
                if (11 != s.length() || !ValidUtil.isMobileNO(s.toString())) {
                    verficationCodeBtn.setTextColor(getColor(R.color.graylight));
                    verficationCodeBtn.setOnClickListener(v->{});
                    status=false;
                }else if(11 == s.length()&&ValidUtil.isMobileNO(s.toString())){
                    // During a countdown the label reads "Ns后重发", so the active colour is restored
                    // only when idle; otherwise it stays grey until onFinish.
                    if("获取验证码".equals(verficationCodeBtn.getText().toString())){
                        verficationCodeBtn.setTextColor(getColor(R.color.gray_100));
                    }
                    status=true;
                    // A new listener is installed on each edit that leaves a valid number,
                    // replacing the no-op one.
                    verficationCodeBtn.setOnClickListener(v->{
                        //不在倒计时中才发送验证码
                        if("获取验证码".equals(verficationCodeBtn.getText().toString())){
                            getHttpsByte.sendVerficationCode(false,s.toString(),handler,UserSettingAccountBindActivity.this);
                            //验证码获取更新
                            verficationCodeBtn.setTextColor(getColor(R.color.graylight));

                            // CountDownTimer(60000, 1000) ticks about once a second, first at
                            // start. The label shows "60s后重发", then "59s后重发" and so on. onFinish
                            // restores the idle text and colour, which allows sending again.
                            num=60;
                            new CountDownTimer(num*1000, 1000) {
                                @Override
                                public void onTick(long millisUntilFinished) {
                                    Log.d("TAG", "onTick: "+num);
                                    verficationCodeBtn.setText(num+"s后重发");
                                    num--;
                                }
                                @Override
                                public void onFinish() {
                                    verficationCodeBtn.setText("获取验证码");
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

        submit.setOnClickListener(v->{
            if(status){
                // Only a minimum is checked. For example "12345" shows the toast, while seven
                // characters are sent as typed.
                if(6>verficationCode.getText().toString().length()){
                    Toast.makeText(this,"请输入6位验证码",Toast.LENGTH_SHORT).show();
                }else{
                    // The account id comes from the static MainActivity.accountLogin, and the
                    // replies go to the main-looper handler.
                    getHttpsByte.bindNewPhone(MainActivity.accountLogin.getData().getId(),tel.getText().toString(),
                            verficationCode.getText().toString(),handler,this);
                }
            }else{
                Toast.makeText(this,"请输入正确手机号",Toast.LENGTH_SHORT).show();
            }
        });
    }
}
