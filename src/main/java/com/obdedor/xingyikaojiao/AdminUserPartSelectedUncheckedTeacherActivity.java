/*
 * Shows one pending teacher request from AdminUserPartActivity.uncheckedTeachers and lets the
 * admin reject or approve it. Both buttons send the entry's teachers_id with the logged-in
 * account's school_id. They go through one GetHttpsByte made for this screen and share a handler
 * created in onCreate. The avatar comes from the byte list uncheckedTeachersPic, indexed by the
 * same selectedPosition as the teacher data.
 */
package com.obdedor.xingyikaojiao;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.obdedor.xingyikaojiao.network.GetHttpsByte;
import com.obdedor.xingyikaojiao.tool.Tools;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Detail screen for one pending teacher request, picked by
 * AdminUserPartUncheckedTeachersActivity.selectedPosition from
 * AdminUserPartActivity.uncheckedTeachers. The admin can approve or reject it here.
 */
public class AdminUserPartSelectedUncheckedTeacherActivity extends AppCompatActivity {

    public static byte[] tempPic;
    public static boolean needRefresh = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_admin_user_part_selected_unchecked_teacher);
        Tools.setStatusBar(this);

        GetHttpsByte getHttpsByte = new GetHttpsByte();
        // Created on the UI thread in onCreate, so it binds to the main looper.
        Handler handler = new Handler();

        Button deleteButton = findViewById(R.id.button2);
        Button passButton = findViewById(R.id.button9);
        CircleImageView headImg = findViewById(R.id.imageView24);
        TextView teacherName = findViewById(R.id.textView42);
        TextView phoneNum = findViewById(R.id.textView43);
        TextView sex = findViewById(R.id.textView88);
        ImageView backButton = findViewById(R.id.ib_title_back);

        //联系方式
        teacherName.setText(AdminUserPartActivity.uncheckedTeachers.getData().get(AdminUserPartUncheckedTeachersActivity.selectedPosition).getTeacher_name());
        // Expects uncheckedTeachers to be loaded and selectedPosition to be a valid index into its
        // data list.
        phoneNum.setText(AdminUserPartActivity.uncheckedTeachers.getData().get(AdminUserPartUncheckedTeachersActivity.selectedPosition).getTel());
        // Same mapping as the checked-teacher screen: "1" is 男, "2" is 女, and null or anything
        // else is 未设置, since equals is called on the literal.
        if ("1".equals(AdminUserPartActivity.uncheckedTeachers.getData().get(AdminUserPartUncheckedTeachersActivity.selectedPosition).getSex())) {
            sex.setText("男");
        } else if ("2".equals(AdminUserPartActivity.uncheckedTeachers.getData().get(AdminUserPartUncheckedTeachersActivity.selectedPosition).getSex())) {
            sex.setText("女");
        } else {
            sex.setText("未设置");
        }

        backButton.setOnClickListener((v) -> {
            finish();
        });

        deleteButton.setOnClickListener((v) -> {
            // The index is read again at click time, and the account's school_id, not its id, goes
            // with the teachers_id.
            getHttpsByte.rejectAdminTeacherRequest(AdminUserPartActivity.uncheckedTeachers.getData().get(AdminUserPartUncheckedTeachersActivity.selectedPosition).getTeachers_id(), MainActivity.accountLogin.getData().getSchool_id(), handler, this);
        });

        passButton.setOnClickListener((v) -> {
            // Approves with the same two arguments as reject; only the method called differs.
            getHttpsByte.setAdminTeacherPassed(AdminUserPartActivity.uncheckedTeachers.getData().get(AdminUserPartUncheckedTeachersActivity.selectedPosition).getTeachers_id(), MainActivity.accountLogin.getData().getSchool_id(), handler, this);
        });

        // The picture list is optional. A null list or a null entry keeps the layout's default
        // image. When the list is present it must have an entry at selectedPosition.
        if (AdminUserPartActivity.uncheckedTeachersPic != null) {
            if (AdminUserPartActivity.uncheckedTeachersPic.get(AdminUserPartUncheckedTeachersActivity.selectedPosition) != null) {
                // decodeByteArray returns null for bytes it cannot decode, and
                // setImageBitmap(null) then clears the view, so bad data leaves no avatar rather
                // than the layout's image.
                Bitmap photo = BitmapFactory.decodeByteArray(AdminUserPartActivity.uncheckedTeachersPic.get(AdminUserPartUncheckedTeachersActivity.selectedPosition), 0, AdminUserPartActivity.uncheckedTeachersPic.get(AdminUserPartUncheckedTeachersActivity.selectedPosition).length);
                headImg.setImageBitmap(photo);
            }
        }
    }
}
