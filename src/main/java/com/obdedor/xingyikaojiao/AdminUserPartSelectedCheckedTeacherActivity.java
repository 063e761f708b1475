/*
 * Fills a teacher's detail screen from one entry of AdminUserPartActivity.checkedTeachers and lets
 * the admin remove that teacher. Each text field, the avatar and the delete call read the entry
 * again through AdminUserPartCheckedTeachersActivity.selectedPosition rather than keeping a local
 * copy. That list and index must therefore be valid whenever they are read.
 */
package com.obdedor.xingyikaojiao;

import android.os.Bundle;
import android.os.Handler;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.bumptech.glide.Glide;
import com.obdedor.xingyikaojiao.receiver.ToastUtils;
import com.obdedor.xingyikaojiao.tool.Tools;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Detail screen for one checked teacher, picked by
 * AdminUserPartCheckedTeachersActivity.selectedPosition from AdminUserPartActivity.checkedTeachers.
 */
public class AdminUserPartSelectedCheckedTeacherActivity extends AppCompatActivity {

    public static byte[] tempPic;
    public static boolean needRefresh = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_admin_part_teacher);
        Tools.setStatusBar(this);

        Button deleteButton = findViewById(R.id.button2);
        ConstraintLayout conDeleteReport = findViewById(R.id.constraintLayout18);
        ConstraintLayout conAddReport = findViewById(R.id.constraintLayout19);
        ConstraintLayout conSetReport = findViewById(R.id.constraintLayout20);
        ConstraintLayout conTimeTable = findViewById(R.id.constraintLayout21);
        CircleImageView headImg = findViewById(R.id.imageView24);
        TextView name = findViewById(R.id.textView42);
        TextView phoneNum = findViewById(R.id.textView43);
        TextView sex = findViewById(R.id.textView88);
        ImageView backButton = findViewById(R.id.ib_title_back);
        ConstraintLayout couCallPhone = findViewById(R.id.constraintLayout14);
        TextView teacherName = findViewById(R.id.textView97);
        // Created on the UI thread in onCreate, so it binds to the main looper; it is handed to
        // the delete request.
        Handler handler = new Handler();

        //联系方式
        teacherName.setText(AdminUserPartActivity.checkedTeachers.getData().get(AdminUserPartCheckedTeachersActivity.selectedPosition).getNickname());
        // Like the nickname line above, this reads the entry at selectedPosition, so
        // checkedTeachers must be loaded and the index in range before this screen opens.
        name.setText(AdminUserPartActivity.checkedTeachers.getData().get(AdminUserPartCheckedTeachersActivity.selectedPosition).getTeacher_name());
        phoneNum.setText(AdminUserPartActivity.checkedTeachers.getData().get(AdminUserPartCheckedTeachersActivity.selectedPosition).getTel());
        // Calling equals on the literal copes with a null sex: "1" shows 男, "2" shows 女, and null
        // or any other value, e.g. "0", shows 未设置.
        if ("1".equals(AdminUserPartActivity.checkedTeachers.getData().get(AdminUserPartCheckedTeachersActivity.selectedPosition).getSex())) {
            sex.setText("男");
        } else if ("2".equals(AdminUserPartActivity.checkedTeachers.getData().get(AdminUserPartCheckedTeachersActivity.selectedPosition).getSex())) {
            sex.setText("女");
        } else {
            sex.setText("未设置");
        }

        backButton.setOnClickListener((v) -> {
            finish();
        });

        // The index is read at click time, so the deleted teacher is whichever entry
        // selectedPosition points to when the button is pressed. This call goes through the shared
        // MainActivity.getHttpsByte instance.
        deleteButton.setOnClickListener((v) -> {
            // Sends the admin's own id with the entry's getId, not its teachers_id as the
            // pending-request screen does.
            MainActivity.getHttpsByte.delAdminCheckedTeacher(MainActivity.accountLogin.getData().getId(), AdminUserPartActivity.checkedTeachers.getData().get(AdminUserPartCheckedTeachersActivity.selectedPosition).getId(), handler, this);
        });

        // The same drawable serves as placeholder and error image, so the avatar looks the same
        // while loading and after a failed or missing nick_img.
        Glide.with(this)
                .load(AdminUserPartActivity.checkedTeachers.getData().get(AdminUserPartCheckedTeachersActivity.selectedPosition).getNick_img())
                .placeholder(R.drawable.mainreport0)
                .error(R.drawable.mainreport0)
                .into(headImg);
    }

    @Override
    protected void onStop() {
        // ToastUtils.cancel runs on pause, stop and destroy alike.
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
