/*
 * Opens the admin's user-management screens from four panels. On the first resume after each
 * creation it also sends a batch of GetHttpsByte requests for this admin. All requests in one
 * batch share a new GetHttpsByte and one Handler made on the main thread. The public static fields
 * form a shared store: the teacher list and detail screens read checkedTeachers, uncheckedTeachers
 * and uncheckedTeachersPic straight from here. needRefresh decides whether a resume sends the
 * batch at all.
 */
package com.obdedor.xingyikaojiao;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.widget.ImageButton;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.obdedor.xingyikaojiao.entity.AdminCheckedTeacher;
import com.obdedor.xingyikaojiao.entity.AdminConsumRecord;
import com.obdedor.xingyikaojiao.entity.AdminCouponList;
import com.obdedor.xingyikaojiao.entity.AdminCouponRecord;
import com.obdedor.xingyikaojiao.entity.AdminRewardRecordTotal;
import com.obdedor.xingyikaojiao.entity.AdminUncheckedTeacher;
import com.obdedor.xingyikaojiao.network.GetHttpsByte;
import com.obdedor.xingyikaojiao.receiver.ToastUtils;
import com.obdedor.xingyikaojiao.tool.Tools;

import java.security.NoSuchAlgorithmException;
import java.util.List;

public class AdminUserPartActivity extends AppCompatActivity {


    /**
     * Shared result holders, public and static so other screens can read them without passing data
     * through intents; being static, they outlive any one instance of this activity.
     */
    public static AdminUncheckedTeacher adminTeacherList;
    public static AdminUncheckedTeacher uncheckedTeachers;
    public static List<byte[]> uncheckedTeachersPic;
    public static AdminUncheckedTeacher searchResult;
    public static AdminCheckedTeacher checkedTeachers;
    public static List<byte[]> checkedTeachersPic;
    public static AdminCouponList adminCouponList;
    public static AdminRewardRecordTotal adminRewardRecord;
    public static AdminCouponRecord adminCouponRecord;
    public static byte[] payPic;
    public static AdminConsumRecord adminConsumRecord;
    public static List<byte[]> adminConsumRecordPic;

    public static String coupon = null;
    /**
     * Set by every onCreate so each opening loads everything once. onResume clears it, so later
     * resumes make no requests until another class sets it back to true.
     */
    public static boolean needRefresh = true;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_admin_user_part);
        Tools.setStatusBar(this);
        needRefresh = true;

        ConstraintLayout conTeachers = findViewById(R.id.constraintLayout35);
        ConstraintLayout conPocket = findViewById(R.id.constraintLayout36);
        ConstraintLayout conMoney = findViewById(R.id.constraintLayout39);
        ConstraintLayout conRecord = findViewById(R.id.constraintLayout40);
        ImageButton backButton = findViewById(R.id.ib_title_back);

        // Each panel only starts its screen with a plain Intent; none of them passes extras.
        conTeachers.setOnClickListener((v)->{
            startActivity(new Intent(this, AdminUserPartCheckedTeachersIsActivity.class));
        });

        conPocket.setOnClickListener((v)->{
            startActivity(new Intent(this, AdminUserPocketActivity.class));
        });

        conMoney.setOnClickListener((v)->{
            startActivity(new Intent(this, AdminUserRewardMoneyActivity.class));
        });

        conRecord.setOnClickListener((v)->{
            startActivity(new Intent(this, AdminUserPartConsumRecordActivity.class));
        });

        backButton.setOnClickListener((v)->{
            finish();
        });
    }

    @Override
    protected void onResume() {
        super.onResume();

        if(needRefresh) {
            GetHttpsByte getHttpsByte = new GetHttpsByte();
            // Created in onResume on the main thread, so the no-argument Handler binds to the main
            // looper.
            Handler handler = new Handler();

            // Every account-based request needs the admin id. If accountLogin, its data or the id
            // is null, only the pay-code picture request below is sent.
            if(MainActivity.accountLogin != null && MainActivity.accountLogin.getData() != null && MainActivity.accountLogin.getData().getId() != null) {
                // Only these two calls declare NoSuchAlgorithmException. If the first throws, the
                // second is skipped, yet the reward, reward-record, coupon-list and coupon-record
                // requests below still go out.
                try {
                    getHttpsByte.getAdminCheckedTeacherList(MainActivity.accountLogin.getData().getId(), handler, this);
                    getHttpsByte.getAdminUncheckedTeachersList(MainActivity.accountLogin.getData().getId(), handler, this);
                } catch (NoSuchAlgorithmException e) {
                    e.printStackTrace();
                }
                getHttpsByte.getAdminReward(MainActivity.accountLogin.getData().getId(), handler, this);
                getHttpsByte.getAdminRewardRecord(MainActivity.accountLogin.getData().getId(), handler, this);
                getHttpsByte.getAdminCouponList(MainActivity.accountLogin.getData().getId(), handler, this);
                getHttpsByte.getAdminCouponRecord(0, MainActivity.accountLogin.getData().getId(), handler, this);
            }

            // Needs no account id, so it is sent even when no one is logged in.
            getHttpsByte.getAdminPayCodePic(handler, this);

            // Cleared even when the account check above failed, so the batch is not retried on the
            // next resume just because a login has appeared since.
            needRefresh = false;
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // ToastUtils.cancel runs on pause, stop and destroy alike, so it is called whichever way
        // the screen leaves the foreground.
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
