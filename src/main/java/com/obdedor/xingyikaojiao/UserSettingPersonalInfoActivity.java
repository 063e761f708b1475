/*
 * Shows and edits the signed-in teacher's profile, keeping the edit in MainActivity.parentInfo.
 * onCreate replaces that object with a fresh ParentInfo and fills it from the register intent and
 * then from MainActivity.accountLogin. It fetches the teacher number in the background with OkHttp
 * and posts the result to the main thread, while its rows open separate screens for the avatar,
 * name, sex, phone and school binding. Save either uploads MainActivity.temPicPath first and then
 * calls GetHttpsByte.updateParentInfo, or calls it directly with the stored avatar URL. The static
 * needRefresh and tempPic let other screens mark changes that onResume redraws.
 */
package com.obdedor.xingyikaojiao;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.obdedor.xingyikaojiao.entity.BackImageUrl;
import com.obdedor.xingyikaojiao.entity.ParentInfo;
import com.obdedor.xingyikaojiao.network.GetHttpsByte;
import com.obdedor.xingyikaojiao.tool.CurrentTime;
import com.obdedor.xingyikaojiao.tool.Hash;
import com.obdedor.xingyikaojiao.tool.Tools;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.security.NoSuchAlgorithmException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class UserSettingPersonalInfoActivity extends AppCompatActivity {
    /**
     * Set to true by the sex picker; onResume redraws name, phone, sex and avatar only while it is
     * true.
     */
    public static boolean needRefresh;
    /**
     * Avatar bytes for onResume to decode; onCreate points it at MainActivity.titlePic.
     */
    public static byte[] tempPic;

    /**
     * Static, so it keeps the value from an earlier opening of this screen unless the intent or
     * account data overwrite it. It is sent as teacherId and passed to the avatar picker.
     */
    public static String id = "";
    public String phone = "";
    /**
     * Static and not assigned in this class, so the school binding screen receives whatever it
     * holds, initially empty.
     */
    public static String flag = "";

    /**
     * Static reference to the school line; in register mode save reads its text to decide whether
     * a school is bound.
     */
    public static TextView school;
    /**
     * code, data and msg hold the last teacher-info reply; teacherCode holds the number parsed
     * from its data.
     */
    public String code;
    public String data;
    public String msg;
    public String teacherCode;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_setting_personal_info);
        Tools.setStatusBar(this);
        Button save = findViewById(R.id.button2);
        ConstraintLayout avatarLayout = findViewById(R.id.constraintLayout18);
        ConstraintLayout nameLayout = findViewById(R.id.constraintLayout19);
        ConstraintLayout sexLayout = findViewById(R.id.constraintLayout20);
        ConstraintLayout phoneLayout = findViewById(R.id.constraintLayout21);

        ConstraintLayout constraint_tea_number = findViewById(R.id.constraint_tea_number);
        CircleImageView headImage = findViewById(R.id.imageView24);
        TextView tv_name = findViewById(R.id.textView42);
        TextView tv_phone = findViewById(R.id.textView43);
        TextView tv_sex = findViewById(R.id.textView88);
        TextView tv_code = findViewById(R.id.textView220);
        ImageView back = findViewById(R.id.ib_title_back);
        ImageView arrow_image = findViewById(R.id.imageView38);


        ConstraintLayout bind_school_constraint = findViewById(R.id.constraintLayout14);
        school = findViewById(R.id.textView97);
        // Bound to the main looper because OkHttp runs enqueue callbacks on a background thread;
        // the teacher number and GetHttpsByte results reach the UI through it.
        Handler handler = new Handler(getMainLooper());

        // Replacing the shared ParentInfo discards any unsaved edit from a previous visit;
        // everything below fills this new object.
        MainActivity.parentInfo = new ParentInfo();
        /**
         * 返回
         */
        back.setOnClickListener(v -> {
            finish();
        });

        /**
         * 从注册页带入的账号信息
         */
        if(getIntent().getStringExtra("flag") != null){
            if("register".equals(getIntent().getStringExtra("flag"))){
                if (getIntent().getStringExtra("name") != null){
                    tv_name.setText(getIntent().getStringExtra("name"));
                    MainActivity.parentInfo.setName(getIntent().getStringExtra("name"));
                }
                if (getIntent().getStringExtra("id") != null){
                    id = getIntent().getStringExtra("id");
                    MainActivity.parentInfo.setId( getIntent().getStringExtra("id"));
                }
                if (getIntent().getStringExtra("tel") != null){
                    tv_phone.setText(getIntent().getStringExtra("tel"));
                    MainActivity.parentInfo.setTel(getIntent().getStringExtra("tel"));
                    phone =getIntent().getStringExtra("tel");
                }
                // A new registration starts without an avatar URL.
                MainActivity.parentInfo.setNick_img(null);
            }else {
                if(MainActivity.accountLogin != null){
                    if(MainActivity.accountLogin.getData() != null){
                        phone = MainActivity.accountLogin.getData().getTel();
                        id =  MainActivity.accountId;
                    }
                }
            }
        }

        /**
         * 注册页面的学校绑定
         */
        if("register".equals(getIntent().getStringExtra("flag"))){

            // Register mode hides the teacher number row, and the school row opens the binding
            // screen; other modes show the teacher number.
            constraint_tea_number.setVisibility(View.GONE);
            arrow_image.setVisibility(View.VISIBLE);
            bind_school_constraint.setOnClickListener(v -> {
                Intent intent = new Intent(v.getContext(), UserSettingBindSchoolActivity.class);
                intent.putExtra("flag",flag);
                v.getContext().startActivity(intent);
            });
            save.setOnClickListener(v -> {
                Toast.makeText(v.getContext(), "请先绑定学校", Toast.LENGTH_SHORT).show();
            });
        }else {
            constraint_tea_number.setVisibility(View.VISIBLE);
        }




        //获取教师工号
        OkHttpClient client = new OkHttpClient();
        //add参数
        FormBody formBody = null;

        // The token comes from Hash.getToken over the day token and GetHttpsByte.token joined with
        // this address; if the algorithm is missing, the exception is only printed.
        try {
            String address = "/api/teacherc/getTeacherInfonews";
            String timeTokenDay = CurrentTime.getTimeTokenDay();
            String token = Hash.getToken(timeTokenDay,GetHttpsByte.token+address);

            // Sends the id and phone worked out above, so in register mode they are the intent's
            // values; marks is always "1".
            formBody  = new FormBody.Builder()
                    .add("teacherId",id)
                    .add("tel",phone)
                    .add("token",token)
                    .add("tokenday", timeTokenDay)
                    .add("marks", "1")
                    .build();

        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }

        Request request = new Request.Builder()
                .url(GetHttpsByte.prefix+"/api/teacherc/getTeacherInfonews")
                .post(formBody)
                .build();
        // enqueue returns at once, so the rest of onCreate, including the account-data fill below,
        // runs before this reply arrives.
        client.newCall(request).enqueue(new Callback() {
            // A network failure is ignored, and the teacher number line is left as it was.
            @Override
            public void onFailure(Call call, IOException e) {

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String result = response.body().string();
                // code, data and msg are cleared before parsing. teacherCode is not.
                code = null;
                data = null;
                msg = null;
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    code = jsonObject.getString("code");
                    data = jsonObject.getString("data");
                    msg = jsonObject.getString("msg");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // The server message must read exactly "获取成功". Any other message is shown as a
                // toast; a reply without one shows nothing.
                if ("获取成功".equals(msg)) {

                // Only code "1" with non-null data leads to a teacher number. For example, msg
                // 获取成功 with code "0" does nothing and shows no toast.
                if("1".equals(code)){

                    if (data != null){
                        try {
                            JSONObject dataObject = new JSONObject(data);
                            teacherCode = dataObject.getString("code");

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        if (teacherCode!= null){
                            // TextViews must be touched on the main thread, so the update goes
                            // through the main-looper handler.
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    tv_code.setText(teacherCode);
                                }
                            });
                        }
                    }

                }

                }else if (msg != null) {
                    // runOnUiThread does the same job as the handler post above, this time for the
                    // toast.
                    UserSettingPersonalInfoActivity.this.runOnUiThread(() -> {
                        Toast.makeText(UserSettingPersonalInfoActivity.this,msg, Toast.LENGTH_SHORT).show();
                    });
                }
            }
        });


        /**
         * 保存调用的方法
         */

        save.setOnClickListener(v -> {
            // This replaces the register-mode listener above, so its check is repeated here: the
            // school line stays empty until a school is bound.
            if ("register".equals(getIntent().getStringExtra("flag")) && TextUtils.isEmpty(school.getText())) {
                Toast.makeText(v.getContext(), "请先绑定学校", Toast.LENGTH_SHORT).show();
            } else if (MainActivity.parentInfo != null) {
                GetHttpsByte getHttpsByte = new GetHttpsByte();
                //判断临时图片路径存在
                if (MainActivity.temPicPath != null) {
                    //图片路径
                    File tempFile = new File(MainActivity.temPicPath);
                    //申明文件格式
                    RequestBody fileRequestBody = RequestBody.create(tempFile, MediaType.parse("image/*"));
                    //添加参数到requestBody
                    MultipartBody body = new MultipartBody.Builder().setType(MultipartBody.FORM)
                            .addFormDataPart("file", tempFile.getName(), fileRequestBody)
                            .build();
                    OkHttpClient uploadClient = new OkHttpClient();

                    final Request uploadRequest = new Request.Builder()
                            .url(GetHttpsByte.prefix + "/api/common/upload")
                            .post(body)
                            .build();
                    uploadClient.newCall(uploadRequest).enqueue(new Callback() {
                        // An upload failure ends the save silently, and updateParentInfo is not
                        // called.
                        public void onFailure(Call call, IOException e) {

                        }

                        public void onResponse(Call call, Response response) throws IOException {
                            Gson gson = new Gson();
                            BackImageUrl backImageUrl = gson.fromJson(response.body().string(), BackImageUrl.class);
                            Log.d("TAG", "onResponse: " + backImageUrl.toString());
                            // Only the exact message 上传成功 counts as success. The returned URL
                            // becomes the avatar of both parentInfo and the logged-in account,
                            // which also takes the edited sex and name.
                            if ("上传成功".equals(backImageUrl.getMsg())) {
                                MainActivity.parentInfo.setNick_img(backImageUrl.getData().getUrl());
                                if (MainActivity.accountLogin != null && MainActivity.accountLogin.getData() != null) {
                                    MainActivity.accountLogin.getData().setNick_img(backImageUrl.getData().getUrl());
                                    MainActivity.accountLogin.getData().setSex(MainActivity.parentInfo.getSex());
                                    MainActivity.accountLogin.getData().setTeacher_name(MainActivity.parentInfo.getName());
                                }
                                // Reads the local file into MainActivity.titlePic with one read
                                // sized by available(), so the uploaded picture is also kept as
                                // bytes.
                                FileInputStream fileInputStream = new FileInputStream(tempFile);
                                MainActivity.titlePic = new byte[fileInputStream.available()];
                                fileInputStream.read(MainActivity.titlePic);
                                fileInputStream.close();
                            } else {

                                // Any other message returns before updateParentInfo, so name and
                                // sex edits are not sent either.
                                return;
                            }
                            // Called from OkHttp's callback thread, with the main-looper handler
                            // passed along.
                            getHttpsByte.updateParentInfo(MainActivity.parentInfo, handler, UserSettingPersonalInfoActivity.this);
                        }
                    });
                } else { //更新信息
                    // Without a new picture the stored avatar URL is reused. It falls back to an
                    // empty string when the account, its data or its URL is missing, so nick_img
                    // is not left null on this path.
                    if (MainActivity.accountLogin != null) {
                        if (MainActivity.accountLogin.getData() != null) {
                            if (MainActivity.accountLogin.getData().getNick_img() != null) {
                                MainActivity.parentInfo.setNick_img(MainActivity.accountLogin.getData().getNick_img());
                            } else {
                                MainActivity.parentInfo.setNick_img("");
                            }
                        } else {
                            MainActivity.parentInfo.setNick_img("");
                        }
                    } else {
                        MainActivity.parentInfo.setNick_img("");
                    }
                    // Called on the main thread, unlike the upload path.
                    getHttpsByte.updateParentInfo(MainActivity.parentInfo, handler, this);
                }

            }
        });
        /**
         * 界面初始者加载
         */
        if (MainActivity.accountLogin != null) {
            // Runs after the register fill above, so when account data exists it overwrites the
            // intent's name, id and phone in parentInfo, and tv_name and tv_phone are set again.
            if (MainActivity.accountLogin.getData() != null) {

                MainActivity.parentInfo.setTel(MainActivity.accountLogin.getData().getTel());
                MainActivity.parentInfo.setSex(MainActivity.accountLogin.getData().getSex());
                MainActivity.parentInfo.setNick_img(MainActivity.accountLogin.getData().getNick_img());
                MainActivity.parentInfo.setEmail(MainActivity.accountLogin.getData().getEmail());
                MainActivity.parentInfo.setId(MainActivity.accountLogin.getData().getId());
                MainActivity.parentInfo.setName(MainActivity.accountLogin.getData().getTeacher_name());
                // onResume decodes these bytes once needRefresh is set.
                tempPic = MainActivity.titlePic;
                //绘制数据
                if (MainActivity.accountLogin.getData().getTeacher_name() == null) {
                    tv_name.setText("未定义");
                } else {
                    Log.d("TAG", "onCreate: " + MainActivity.accountLogin.getData().getTeacher_name());
                    tv_name.setText(MainActivity.accountLogin.getData().getTeacher_name());
                }
                // The account's nickname fills the school line; an empty one marks the account as
                // not bound below.
                school.setText(MainActivity.accountLogin.getData().getNickname());
                tv_phone.setText(MainActivity.accountLogin.getData().getTel());
                // Sex codes map "1" to 男, "2" to 女 and anything else, null included, to 未设置;
                // onResume uses the same mapping.
                if ("1".equals(MainActivity.accountLogin.getData().getSex())) {
                    tv_sex.setText("男");
                } else if ("2".equals(MainActivity.accountLogin.getData().getSex())) {
                    tv_sex.setText("女");
                } else {
                    tv_sex.setText("未设置");
                }

                //未绑定学校者可点击进入学校绑定
                if (TextUtils.isEmpty(MainActivity.accountLogin.getData().getNickname())) {
                    // Outside register mode, only accounts without a school get the arrow and a
                    // click target; a bound school row does nothing on tap.
                    arrow_image.setVisibility(View.VISIBLE);
                    bind_school_constraint.setOnClickListener(v -> {
                        Intent intent = new Intent(v.getContext(), UserSettingBindSchoolActivity.class);
                        intent.putExtra("flag",flag);
                        v.getContext().startActivity(intent);
                    });
                }
                if (!TextUtils.isEmpty(MainActivity.accountLogin.getData().getNick_img())) {
                    // Glide loads the avatar URL and shows main8 while loading and on error.
                    Glide.with(this).load(MainActivity.accountLogin.getData().getNick_img()).placeholder(R.drawable.main8).error(R.drawable.main8).into(headImage);
                }

            }
        }


        //头像跳转
        avatarLayout.setOnClickListener(v -> {
            Intent intent = new Intent(this, UserSettingPhotoChooseDialog.class);
            // The picker receives the same id used for the teacher-number request.
            intent.putExtra("id", id);
            startActivity(intent);
        });
        //更改姓名
        nameLayout.setOnClickListener(v -> {
            startActivity(new Intent(this, UserSettingPersonalInfoEditName.class));
        });
        //更改性别
        sexLayout.setOnClickListener(v -> {
            Intent intent = new Intent(this, UserSettingPersonalChooseSexActivity.class);
            // Flag "1" puts the picker in sex mode; its choice sets parentInfo's sex and
            // needRefresh, which onResume below acts on.
            intent.putExtra("flag", "1");
            startActivity(intent);
        });
        //更改电话
        phoneLayout.setOnClickListener(v -> {
            startActivity(new Intent(this, UserSettingAccountBindActivity.class));
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The redraw reads only parentInfo and tempPic, not the account data, so choices made in
        // the picker screens show before they are saved.
        if (true == needRefresh) {

            CircleImageView headImage = findViewById(R.id.imageView24);
            TextView tv_name = findViewById(R.id.textView42);
            TextView tv_phone = findViewById(R.id.textView43);
            TextView tv_sex = findViewById(R.id.textView88);
            tv_name.setText(MainActivity.parentInfo.getName());
            tv_phone.setText(MainActivity.parentInfo.getTel());
            if ("1".equals(MainActivity.parentInfo.getSex())) {
                tv_sex.setText("男");
            } else if ("2".equals(MainActivity.parentInfo.getSex())) {
                tv_sex.setText("女");
            } else {
                tv_sex.setText("未设置");
            }
            if (null != tempPic) {
                // decodeByteArray returns null for bytes it cannot decode, which leaves the view
                // with no bitmap.
                Bitmap bitmap = BitmapFactory.decodeByteArray(tempPic, 0, tempPic.length);
                headImage.setImageBitmap(bitmap);
            }
        }
    }
}
