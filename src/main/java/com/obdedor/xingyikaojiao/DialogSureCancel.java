/*
 * A confirmation dialog, run as an activity, whose prompt and confirm action both depend on the
 * "from" intent extra, a code from "1" to "9". onCreate picks the prompt text from that code and,
 * for "1", stores the flag and school name for later use. The confirm listener switches on the
 * same code to start a request, clear the login state or open another screen, and then finishes.
 * The cancel listener only finishes, after clearing MainActivity.update for code "9". Several
 * branches read or write statics of MainActivity, ExamBriefListActivity, ExamStartContentActivity
 * and MessageActivity, so those must be populated before the matching code is used.
 */
package com.obdedor.xingyikaojiao;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.obdedor.xingyikaojiao.entity.LoginInfo;
import com.obdedor.xingyikaojiao.network.GetHttpsByte;
import com.obdedor.xingyikaojiao.receiver.ToastUtils;
import com.obdedor.xingyikaojiao.tool.Tools;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;

public class DialogSureCancel extends Activity {
    /**
     * Set only for code "1" and read back by the confirm listener when it calls confirmBindSchool.
     */
    public String flag,schoolName;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_sure_cancel);



        //设置状态栏与背景一致
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        Tools.setStatusBar(this);

        TextView titleInfo = findViewById(R.id.txt_title_info);
        TextView sureOrCancel = findViewById(R.id.textView100);
        TextView sureText = findViewById(R.id.textView99);
        ConstraintLayout cancel = findViewById(R.id.constraintLayout33);
        ConstraintLayout sure = findViewById(R.id.constraintLayout34);
        // The secondary title line stays hidden except for the update prompt, code "9", which
        // fills it with the "version" extra and shows it.
        titleInfo.setVisibility(View.GONE);
        // Main-looper handler passed to the requests of codes "1", "3", "4", "5" and "6". Code "2"
        // reports to ExamStartContentActivity's handler and activity instead.
        Handler handler = new Handler(getMainLooper());
        final String from = getIntent().getStringExtra("from");
        // A code outside "1" to "9" keeps the layout's default text, and its confirm click only
        // finishes the dialog.
        switch (from){
            case "1":
                sureOrCancel.setText("确认绑定"+getIntent().getStringExtra("school")+"学校吗?");
                flag = getIntent().getStringExtra("flag");
                schoolName = getIntent().getStringExtra("school");
                break;
            case "2":
                // The static isExpert is set by ExamBriefListActivity when the exam is started, so
                // the prompt follows the mode chosen there.
                if (ExamBriefListActivity.isExpert){
                    sureOrCancel.setText("确认保存资料");
                }else {
                    sureOrCancel.setText("确认生成报告");
                }

                break;
            case "3":
                sureOrCancel.setText("确认移除"+getIntent().getStringExtra("itemName")+"？");
                break;
            case "4":
                sureOrCancel.setText("删除通知");
                break;
            case "5":
                sureOrCancel.setText("确认删除此凭证吗？");
                break;
            case "6":
                sureOrCancel.setText("将删除全部数据,确认注销吗？");
                break;
            case "7":
                sureOrCancel.setText("确定退出吗？");
                break;
            case "8":
                sureOrCancel.setText("学校负责人请先注册开通学校账户");
                break;
            case "9":
                sureOrCancel.setText("版本有更新");
                titleInfo.setText("检测到新版本（"+getIntent().getStringExtra("version")+"），是否更新？");
                titleInfo.setVisibility(View.VISIBLE);
                sureText.setText("更新");
                break;
            default:
                break;
        }
        cancel.setOnClickListener((v)->{
            // Declining the update clears the static MainActivity.update flag before the dialog
            // closes.
            if (from.equals("9")){
                MainActivity.update = false;
            }
            finish();
        });
        sure.setOnClickListener((v)->{
            // A new GetHttpsByte is built on each confirm click, though only codes "1", "3" and
            // "4" use it. Codes "2", "5" and "6" go through the shared instance in MainActivity.
            GetHttpsByte getHttpsByte = new GetHttpsByte();
            switch (from){
                case "1":
                    // A non-empty id from the personal-info screen takes precedence. Otherwise the
                    // logged-in account's id is used, so MainActivity.accountLogin must be set in
                    // that case.
                    if (!TextUtils.isEmpty(UserSettingPersonalInfoActivity.id)){
                        getHttpsByte.confirmBindSchool(getIntent().getStringExtra("schoolId"), UserSettingPersonalInfoActivity.id, schoolName, flag, handler,DialogSureCancel.this);

                    }
                    else getHttpsByte.confirmBindSchool(getIntent().getStringExtra("schoolId"), MainActivity.accountLogin.getData().getId(), schoolName, flag, handler,DialogSureCancel.this);
                    break;
                case "2":
                    MainActivity.getHttpsByte.finishExam(getIntent().getStringExtra("cStudentExamId"),getIntent().getStringExtra("cExamId"),ExamStartContentActivity.handler,ExamStartContentActivity.activity);
                    break;
                case "3":
                    getHttpsByte.delStudent(getIntent().getStringExtra("teacherid"),getIntent().getStringExtra("studentid"),handler,DialogSureCancel.this);
                    break;
                case "4":
                    // The message is removed from the local list right after the delete request is
                    // started, and its index is stored in MessageActivity.position. A missing
                    // "position" extra defaults to 0, so the first message is removed.
                    int pos = getIntent().getIntExtra("position",0);
                    getHttpsByte.delMessage(getIntent().getStringExtra("id"), MainActivity.accountLogin.getData().getId(),handler,DialogSureCancel.this);
                    MainActivity.message.getData().remove(pos);
                    MessageActivity.position = pos;
                    break;
                case "5":
                    MainActivity.getHttpsByte.delCertificate(getIntent().getStringExtra("chongzhiId"),getIntent().getStringExtra("teachersId"),handler,DialogSureCancel.this);
                    break;
                case "6":
                    MainActivity.getHttpsByte.delAccount(MainActivity.accountLogin.getData().getId(),MainActivity.accountLogin.getData().getTel(),handler,DialogSureCancel.this);
                    break;
                // Logout clears every cached static in MainActivity and sets needRefresh so it
                // reloads. An empty LoginInfo then overwrites the "loginInfo" file, since
                // MODE_PRIVATE replaces the content. If that write fails it is only logged,
                // and the preferences are still cleared.
                case "7":
                    MainActivity.accountLogin = null;
                    MainActivity.orderLIst = null;
                    MainActivity.needRefresh = true;
                    MainActivity.accountId = null;
                    MainActivity.titlePic = null;
                    MainActivity.temPicPath = null;
                    MainActivity.students = null;
                    MainActivity.studentsPic = null;
                    MainActivity.stuPositionList = null;
                    MainActivity.studentGetList = null;
                    MainActivity.studentGet = null;
                    //清空LoginInfo的对象数据
                    LoginInfo info = new LoginInfo();
                    try {
                        FileOutputStream fileOutputStream = openFileOutput("loginInfo", MODE_PRIVATE);
                        ObjectOutputStream objectOutputStream = new ObjectOutputStream(fileOutputStream);
                        objectOutputStream.writeObject(info);
                        objectOutputStream.flush();
                        objectOutputStream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    //删除SharedPreferences数据
                    SharedPreferences.Editor editor1 = getSharedPreferences("mypref",MODE_PRIVATE).edit();
                    editor1.clear();
                    editor1.commit();
                    startActivity(new Intent(DialogSureCancel.this,MainActivity.class));
                    break;
                case "8":
                    Intent intent2 = new Intent(this,RegistAccountActivity.class);
                    intent2.putExtra("flag","1");
                    startActivity(intent2);
                    break;
                case "9":
                    // When the boolean extra "xianxia" is true, an ACTION_VIEW intent opens a
                    // download address. Otherwise Tools.launchAppDetail is given this app's
                    // package name. A missing extra counts as false.
                    if (getIntent().getBooleanExtra("xianxia",false)){
                        Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_VIEW);
                        Uri content_url = Uri.parse("https://downloads.example/teacher.apk");
                        intent.setData(content_url);
                        startActivity(intent);
                    }else Tools.launchAppDetail(DialogSureCancel.this,"com.obdedor.xingyikaojiao","");
                    break;
            }
            finish();
        });

    }

    /**
     * This callback, onPause and onDestroy each cancel ToastUtils, so any current toast is dropped
     * when the dialog is stopped, paused or destroyed.
     */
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
