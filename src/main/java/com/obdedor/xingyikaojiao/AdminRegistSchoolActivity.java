/*
 * Form for applying to register a school. The user enters a school name, uploads a licence photo
 * through AdminRegistSchoolPhotoChooseDialog, ticks the agreement, and submits. Submission goes
 * through GetHttpsByte.AdminRegistSchool with the "schoolId" extra, the name and the uploaded
 * image URL. The photo dialog reports back through the static fields tempPic, imgUrl and
 * needRefresh. It reaches this screen's views through the static activity reference. onDestroy
 * clears tempPic, so the next form starts with no photo bytes.
 */
package com.obdedor.xingyikaojiao;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.obdedor.xingyikaojiao.network.GetHttpsByte;
import com.obdedor.xingyikaojiao.receiver.ToastUtils;
import com.obdedor.xingyikaojiao.tool.Tools;

public class AdminRegistSchoolActivity extends AppCompatActivity {
    public int num;
    /**
     * The photo dialog sets this to "" when an upload starts and to the server URL when the upload
     * succeeds. Submission requires it to be non-empty.
     */
    public static String imgUrl = "";
    public static boolean needRefresh;
    /**
     * PNG bytes of the chosen licence photo, written by the photo dialog. Null means no photo has
     * been chosen.
     */
    public static byte[] tempPic;
    public boolean status = false;
    public boolean agree = false;
    /**
     * Latest created instance. The photo dialog looks up an EditText on it in its field
     * initializer, so this must be set before that dialog is opened.
     */
    public static Activity activity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_admin_regist_school);
        Tools.setStatusBar(this);

        ImageButton imgbtn_back = findViewById(R.id.imageButton4);


        // 这个是去设置已阅读的协议
        LinearLayout btn_agreement = findViewById(R.id.linear_agree);
        ImageView img_agreement = findViewById(R.id.img_agree);
        TextView txt_xieyi = findViewById(R.id.txt_xieyi);
        TextView txt_yinsi = findViewById(R.id.txt_yinsi);

        ConstraintLayout cons_submit = findViewById(R.id.constraintLayout32);
        // This EditText supplies the school name that is checked and submitted.
        EditText et_schoolname = findViewById(R.id.phone);
        // Not read on submit. The photo dialog writes its upload status text into the view with
        // this id.
        EditText et_connectname = findViewById(R.id.editTextTextPersonName5);
        TextView upload_lic = findViewById(R.id.textView77);
        ImageView img_lic = findViewById(R.id.imageView86);
        ConstraintLayout upload_complete = findViewById(R.id.constraintLayout17);

        GetHttpsByte getHttpsByte=new GetHttpsByte();
        Handler handler=new Handler();

        // Assigned before any click listener can run, so the photo dialog opened from upload_lic
        // always finds it set.
        activity = this;
        // 切换是否同意协议
        btn_agreement.setOnClickListener((v->
                {
                    // agree starts false for each new instance. Each tap flips it and swaps the
                    // icon to match.
                    if (agree) {

                        agree = false;
                        img_agreement.setImageResource(R.drawable.unselect);

                    } else {
                        agree = true;
                        img_agreement.setImageResource(R.drawable.pay1);

                    }
                }
        ));

        txt_xieyi.setOnClickListener(v -> {
            startActivity(new Intent(AdminRegistSchoolActivity.this, UserAgreementActivity.class));
        });

        txt_yinsi.setOnClickListener(v -> {
            startActivity(new Intent(AdminRegistSchoolActivity.this, UserPrivacyActivity.class));
        });

        // 上传照片的点击事件
        upload_lic.setOnClickListener((v) -> {

            Intent intent = new Intent(v.getContext(), AdminRegistSchoolPhotoChooseDialog.class);
            v.getContext().startActivity(intent);

        });
        // 上传申请入驻信息的点击事件
        upload_complete.setOnClickListener((v) -> {
            // Checks run in order: name, then licence photo and its uploaded URL, then agreement;
            // only the first failure shows.
            if (et_schoolname.getText().toString().length() == 0) {
                ToastUtils.showShort(v.getContext(), "请输入学校名称");

            }
            else if (tempPic == null || TextUtils.isEmpty(imgUrl)) {
                ToastUtils.showShort(v.getContext(), "请上传营业执照");
            }

            else{
              if (agree) {

                  // Reached only when the name is non-empty, tempPic is set, imgUrl is non-empty
                  // and agree is true.
                  getHttpsByte.AdminRegistSchool(getIntent().getStringExtra("schoolId"),
                          et_schoolname.getText().toString(),imgUrl,
                          handler,this);

              }
                else {
                      ToastUtils.showShort(this,"请阅读用户协议与隐私政策");
                  }

            }

        });

        imgbtn_back.setOnClickListener(v ->
                finish()
        );

    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clearing the static bytes keeps a finished form's photo from satisfying the check on a
        // later one. imgUrl and activity keep their values.
        tempPic = null;
        ToastUtils.cancel();
    }

    public static void setUpload(){


    }
}
