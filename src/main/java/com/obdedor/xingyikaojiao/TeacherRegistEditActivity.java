/*
 * Shows a teacher's own profile and sends edits to the server. onCreate rebuilds the shared
 * MainActivity.parentInfo from the cached login data, fills the visible fields, and wires each row
 * to open its own editor screen. Those editors are started with plain startActivity, so nothing
 * comes back as a result; onResume redraws the fields from parentInfo and tempPic only when
 * needRefresh is true. On save, a pending MainActivity.temPicPath is uploaded first and the
 * profile goes out only after the server returns the picture's URL; without a path, the profile is
 * sent at once through GetHttpsByte.updateParentInfo.
 */
package com.obdedor.xingyikaojiao;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.gson.Gson;
import com.obdedor.xingyikaojiao.entity.BackImageUrl;
import com.obdedor.xingyikaojiao.entity.ParentInfo;
import com.obdedor.xingyikaojiao.network.GetHttpsByte;
import com.obdedor.xingyikaojiao.receiver.ToastUtils;
import com.obdedor.xingyikaojiao.tool.Tools;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class TeacherRegistEditActivity extends AppCompatActivity {

    /**
     * Read only in onResume. When true, the fields are redrawn from MainActivity.parentInfo.
     * Nothing in this class sets it back to false.
     */
    public static boolean needRefresh = false;
    /**
     * Avatar bytes that onResume draws. onCreate seeds it from MainActivity.titlePic, but only
     * when login data is present.
     */
    public static byte[] tempPic;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_teacher_regist_edit);
        Tools.setStatusBar(this);

        Button saveButton = this.findViewById(R.id.button2);
        ConstraintLayout userSettingPersonalInfoConstraintLayoutPhoto = this.findViewById(R.id.constraintLayout18);
        ConstraintLayout userSettingPersonalInfoConstraintLayoutName = this.findViewById(R.id.constraintLayout19);
        ConstraintLayout userSettingPersonalInfoConstraintLayoutSex = this.findViewById(R.id.constraintLayout20);
        ConstraintLayout userSettingPersonalInfoConstraintLayoutAccount = this.findViewById(R.id.constraintLayout21);
        CircleImageView avatar = this.findViewById(R.id.imageView24);
        TextView usernick = this.findViewById(R.id.textView42);
        TextView usertel = this.findViewById(R.id.textView43);
        TextView usersex = this.findViewById(R.id.textView88);
        ImageView ib_title_back = this.findViewById(R.id.ib_title_back);
        ConstraintLayout bindschool = this.findViewById(R.id.constraintLayout14);
        TextView realname = this.findViewById(R.id.textView97);
        // Created on the main thread with no looper argument, so it posts to that thread. The
        // OkHttp callbacks use it to show toasts and pass it on to updateParentInfo.
        Handler handler = new Handler();


        // A new object on every visit, so edits left from an earlier visit are dropped. It is
        // filled from the login data further down, before any click can happen, and both the save
        // listener and onResume read it.
        MainActivity.parentInfo = new ParentInfo();


        ib_title_back.setOnClickListener(v -> {
            TeacherRegistEditActivity.this.finish();
        });

        bindschool.setOnClickListener(v -> {
            Intent it = new Intent(v.getContext(), UserSettingBindSchoolActivity.class);
            v.getContext().startActivity(it);
        });
        saveButton.setOnClickListener(v -> {
            if (MainActivity.parentInfo != null) {
                GetHttpsByte ghb = new GetHttpsByte();
                // A non-null path means a new picture is waiting. It has to become a server URL
                // before the profile can carry it.
                if (MainActivity.temPicPath != null) {
                    File file = new File(MainActivity.temPicPath);
                    //创建RequestBody，把上传的文件放入，并标记为图片
                    RequestBody photoRequestBody = RequestBody.create(file, MediaType.parse("image/*"));
                    // The file is sent as a single multipart form field named "file", keeping its
                    // own name. It is read from disk when the request is written, not here.
                    RequestBody requestBody = new MultipartBody.Builder()
                            .setType(MultipartBody.FORM)
                            .addFormDataPart("file", file.getName(), photoRequestBody)
                            .build();
                    //新建一个OkHttpClient
                    OkHttpClient client = new OkHttpClient();
                    Request request = new Request.Builder()
                            .url(GetHttpsByte.prefix + "/api/common/upload")//地址
                            .post(requestBody)//添加请求体
                            .build();
                    // enqueue returns at once and OkHttp runs the callbacks on a background
                    // thread. That is why UI work inside them goes through the handler.
                    client.newCall(request).enqueue(new Callback() {
                        @Override
                        public void onFailure(Call call, IOException e) {
                            handler.post(() -> ToastUtils.showShort(TeacherRegistEditActivity.this, "上传失败"));
                        }

                        @Override
                        public void onResponse(Call call, Response response) throws IOException {
                            Gson gson = new Gson();
                            // The body can be read only once. A null or unparsable reply leaves
                            // bui null or with no message, which takes the failure branch below.
                            BackImageUrl bui = gson.fromJson(response.body().string(), BackImageUrl.class);
                            Log.d("TAG", "onResponse: " + bui);
                            // Success is recognised only by this exact message text. On any other
                            // reply, or an empty one, the profile is not sent and the upload is
                            // reported as failed.
                            if (bui != null && "上传成功".equals(bui.getMsg())) {
                                // The returned URL goes into both the profile being sent and the
                                // cached login data, so the two stay in step.
                                MainActivity.parentInfo.setNick_img(bui.getData().getUrl());
                                MainActivity.accountLogin.getData().setNick_img(bui.getData().getUrl());
                                // Reads the whole local file into MainActivity.titlePic, using
                                // available() as its length. This lets the cached avatar match the
                                // uploaded picture without downloading it again.
                                FileInputStream fis = new FileInputStream(file);
                                MainActivity.titlePic = new byte[fis.available()];
                                fis.read(MainActivity.titlePic);
                                fis.close();
                                // Copies the edited sex and name into the login cache, the same
                                // way as the picture URL above.
                                MainActivity.accountLogin.getData().setSex(MainActivity.parentInfo.getSex());
                                MainActivity.accountLogin.getData().setTeacher_name(MainActivity.parentInfo.getName());
                                // Called from the OkHttp thread. The main-thread handler passed in
                                // is what lets updateParentInfo reach the UI.
                                ghb.updateParentInfo(MainActivity.parentInfo, handler, TeacherRegistEditActivity.this);
                            } else {
                                handler.post(() -> ToastUtils.showShort(TeacherRegistEditActivity.this, "上传失败"));
                            }
                        }

                    });

                } else {
                    // No new picture, so parentInfo still holds the nick_img copied from the login
                    // data.
                    ghb.updateParentInfo(MainActivity.parentInfo, handler, TeacherRegistEditActivity.this);
                }
            }
        });

        // Draws the cached avatar bytes if there are any; otherwise the layout's default image
        // stays.
        if (MainActivity.titlePic != null) {
            avatar.setImageBitmap(BitmapFactory.decodeByteArray(MainActivity.titlePic, 0, MainActivity.titlePic.length));
        }

        // Without login data, parentInfo stays empty and the fields keep their layout text. A
        // later save would then send an empty profile.
        if (MainActivity.accountLogin != null && MainActivity.accountLogin.getData() != null) {
            MainActivity.parentInfo.setTel(MainActivity.accountLogin.getData().getTel());
            MainActivity.parentInfo.setSex(MainActivity.accountLogin.getData().getSex());
            // A null picture URL is replaced with an empty string, so the profile never carries
            // null in that field.
            MainActivity.parentInfo.setNick_img(MainActivity.accountLogin.getData().getNick_img() == null ? "" : MainActivity.accountLogin.getData().getNick_img());
            MainActivity.parentInfo.setEmail(MainActivity.accountLogin.getData().getEmail());
            MainActivity.parentInfo.setId(MainActivity.accountLogin.getData().getId());
            MainActivity.parentInfo.setName(MainActivity.accountLogin.getData().getTeacher_name());

            tempPic = MainActivity.titlePic;
            // With no teacher name, the name field shows the "未定义" placeholder text instead.
            if (MainActivity.accountLogin.getData().getTeacher_name() == null) {
                usernick.setText("未定义");
            } else {
                Log.d("TAG", "onCreate: " + MainActivity.accountLogin.getData().getTeacher_name());
                usernick.setText(MainActivity.accountLogin.getData().getTeacher_name());
            }
            // This field shows the account's nickname, not teacher_name. So the two text fields
            // come from different properties.
            realname.setText(MainActivity.accountLogin.getData().getNickname());
            usertel.setText(MainActivity.accountLogin.getData().getTel());

            // The sex code maps "1" to 男 and "2" to 女. Any other value, null included, shows 未设置,
            // because equals is called on the literal.
            if ("1".equals(MainActivity.accountLogin.getData().getSex())) {
                usersex.setText("男");
            } else if ("2".equals(MainActivity.accountLogin.getData().getSex())) {
                usersex.setText("女");
            } else {
                usersex.setText("未设置");
            }
        }

        // Each row only starts its screen. Changes made there appear here only through the
        // needRefresh check in onResume.
        userSettingPersonalInfoConstraintLayoutPhoto.setOnClickListener(v -> {
                    startActivity(new Intent
                            (TeacherRegistEditActivity.this, UserSettingPhotoChooseDialog.class));
                }
        );
        userSettingPersonalInfoConstraintLayoutName.setOnClickListener(v -> {
                    startActivity(new Intent(TeacherRegistEditActivity.this, UserSettingPersonalInfoEditName.class));
                }
        );
        userSettingPersonalInfoConstraintLayoutSex.setOnClickListener(v -> {
                    Intent it = new Intent(TeacherRegistEditActivity.this, UserSettingPersonalChooseSexActivity.class);
                    it.putExtra("flag", "1");
                    startActivity(it);
                }

        );

        userSettingPersonalInfoConstraintLayoutAccount.setOnClickListener(v -> {
                    Intent it = new Intent(TeacherRegistEditActivity.this, UserSettingAccountBindActivity.class);
                    startActivity(it);

                }
        );
    }

    @Override
    protected void onResume() {
        super.onResume();
        // parentInfo is assigned in onCreate, so it is non-null here. Its name and phone may still
        // be null if no login data was present.
        if (needRefresh == true) {
            CircleImageView avatar = this.findViewById(R.id.imageView24);
            TextView usernick = this.findViewById(R.id.textView42);
            TextView usertel = this.findViewById(R.id.textView43);
            TextView usersex = this.findViewById(R.id.textView88);
            // The name comes from parentInfo, not the login data. So a name edited but not yet
            // saved is what appears.
            usernick.setText(MainActivity.parentInfo.getName());
            usertel.setText(MainActivity.parentInfo.getTel());
            if ("1".equals(MainActivity.parentInfo.getSex())) {
                usersex.setText("男");
            } else if ("2".equals(MainActivity.parentInfo.getSex())) {
                usersex.setText("女");
            } else {
                usersex.setText("未设置");
            }
            // A null tempPic keeps whatever avatar is already drawn.
            if (tempPic != null) {
                avatar.setImageBitmap(BitmapFactory.decodeByteArray(tempPic, 0, tempPic.length));
            }
        }
    }
}
