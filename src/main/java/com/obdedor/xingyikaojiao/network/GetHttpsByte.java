/*
 * Sends the app's requests to its server and applies each reply to the app's screens. Most methods
 * build a form, JSON or multipart POST to prefix plus an endpoint path and send it asynchronously
 * with the shared OkHttpClient. Each reply is parsed with the Gson instance or org.json and mostly
 * stored in public static fields of the screen classes, such as MainActivity,
 * AdminUserPartActivity and ExamStartContentActivity. View and navigation work is posted to the
 * caller's Handler because the OkHttp callbacks run on a worker thread. Many endpoints add a token
 * from Hash.getToken over the day value and token plus the path, sent with that day value as
 * tokenday. Several flows chain into one another, and the instance fields code, msg and result are
 * shared by the callbacks that use them.
 */
package com.obdedor.xingyikaojiao.network;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.URLUtil;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.viewpager2.widget.ViewPager2;

import com.alipay.sdk.app.PayTask;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.obdedor.xingyikaojiao.AddStudentActivity;
import com.obdedor.xingyikaojiao.AdminRegistSchoolActivity;
import com.obdedor.xingyikaojiao.AdminRegistSchoolResultActivity;
import com.obdedor.xingyikaojiao.AdminUserPartActivity;
import com.obdedor.xingyikaojiao.AdminUserPartCheckedTeachersActivity;
import com.obdedor.xingyikaojiao.AdminUserPartUncheckedTeachersActivity;
import com.obdedor.xingyikaojiao.AdminUserPocketActivity;
import com.obdedor.xingyikaojiao.BeginTestListActivity;
import com.obdedor.xingyikaojiao.BindSchoolResultActivity;
import com.obdedor.xingyikaojiao.Camera2Basic.CameraActivity;
import com.obdedor.xingyikaojiao.CouponPayActivity;
import com.obdedor.xingyikaojiao.DialogSureCancel;
import com.obdedor.xingyikaojiao.ExamBriefListActivity;
import com.obdedor.xingyikaojiao.ExamStartContentActivity;
import com.obdedor.xingyikaojiao.ExamStartContentDelConfirmActivity;
import com.obdedor.xingyikaojiao.ExamStartVideoActivity;
import com.obdedor.xingyikaojiao.ExportActivity;
import com.obdedor.xingyikaojiao.ExportDetailActivity;
import com.obdedor.xingyikaojiao.FullScreenVideoActivity;
import com.obdedor.xingyikaojiao.LoginVerficationLoginInActivity;
import com.obdedor.xingyikaojiao.MainActivity;
import com.obdedor.xingyikaojiao.MainChoosePlayVideoActivity;
import com.obdedor.xingyikaojiao.MainPlayVideoListActivity;
import com.obdedor.xingyikaojiao.MessageActivity;
import com.obdedor.xingyikaojiao.PayActivity;
import com.obdedor.xingyikaojiao.R;
import com.obdedor.xingyikaojiao.UserMyOrderActivity;
import com.obdedor.xingyikaojiao.UserSettingBindSchoolActivity;
import com.obdedor.xingyikaojiao.UserSettingPersonalInfoActivity;
import com.obdedor.xingyikaojiao.UserTestRecordActivity;
import com.obdedor.xingyikaojiao.UserTestReportActivity;
import com.obdedor.xingyikaojiao.ViewPhotoActivity;
import com.obdedor.xingyikaojiao.WxFirstLoginVerficationActivity;
import com.obdedor.xingyikaojiao.adapter.AdminUserPartCheckedTeachersAdapter;
import com.obdedor.xingyikaojiao.adapter.AdminUserPartUncheckedTeachersAdapter;
import com.obdedor.xingyikaojiao.adapter.AdminUserRewardMoneyListAdapter;
import com.obdedor.xingyikaojiao.adapter.AdminUserRewardMoneyViewPagerAdapter;
import com.obdedor.xingyikaojiao.adapter.BeginTestListAdapter;
import com.obdedor.xingyikaojiao.adapter.BeginTestListContentAdapter;
import com.obdedor.xingyikaojiao.adapter.BindSchoolAdapter;
import com.obdedor.xingyikaojiao.adapter.ChoosePlayVideoPagerAdapter;
import com.obdedor.xingyikaojiao.adapter.ExamVideoStartAdapter;
import com.obdedor.xingyikaojiao.adapter.ExportListAdapter;
import com.obdedor.xingyikaojiao.adapter.MainActivityAdapter;
import com.obdedor.xingyikaojiao.adapter.MainChoosePlayVideoAdapter;
import com.obdedor.xingyikaojiao.adapter.MainPlayVideoListAdapter;
import com.obdedor.xingyikaojiao.adapter.MessageAdapter;
import com.obdedor.xingyikaojiao.adapter.MyIncomeGetCashCertificateAdapter;
import com.obdedor.xingyikaojiao.entity.AccountLogin;
import com.obdedor.xingyikaojiao.entity.AdminCheckedTeacher;
import com.obdedor.xingyikaojiao.entity.AdminConsumRecord;
import com.obdedor.xingyikaojiao.entity.AdminCouponList;
import com.obdedor.xingyikaojiao.entity.AdminCouponRecord;
import com.obdedor.xingyikaojiao.entity.AdminRewardPayRecord;
import com.obdedor.xingyikaojiao.entity.AdminRewardRecordSorted;
import com.obdedor.xingyikaojiao.entity.AdminRewardRecordSortedData;
import com.obdedor.xingyikaojiao.entity.AdminRewardRecordTotal;
import com.obdedor.xingyikaojiao.entity.AdminUncheckedTeacher;
import com.obdedor.xingyikaojiao.entity.AdminUncheckedTeacherData;
import com.obdedor.xingyikaojiao.entity.AllSchools;
import com.obdedor.xingyikaojiao.entity.AllSchoolsData;
import com.obdedor.xingyikaojiao.entity.BaseDataEntity;
import com.obdedor.xingyikaojiao.entity.BaseDataString;
import com.obdedor.xingyikaojiao.entity.ExamBriefList;
import com.obdedor.xingyikaojiao.entity.ExamDetail;
import com.obdedor.xingyikaojiao.entity.ExamList;
import com.obdedor.xingyikaojiao.entity.ExamTestOrder;
import com.obdedor.xingyikaojiao.entity.InvestPicList;
import com.obdedor.xingyikaojiao.entity.ItemCount;
import com.obdedor.xingyikaojiao.entity.Location;
import com.obdedor.xingyikaojiao.entity.LoginInfo;
import com.obdedor.xingyikaojiao.entity.Message;
import com.obdedor.xingyikaojiao.entity.MessageData;
import com.obdedor.xingyikaojiao.entity.OrderLIst;
import com.obdedor.xingyikaojiao.entity.OrderListData;
import com.obdedor.xingyikaojiao.entity.OrderPayPost;
import com.obdedor.xingyikaojiao.entity.ParentInfo;
import com.obdedor.xingyikaojiao.entity.PayResult;
import com.obdedor.xingyikaojiao.entity.StudentGetFull;
import com.obdedor.xingyikaojiao.entity.TestReport;
import com.obdedor.xingyikaojiao.entity.TestReportData;
import com.obdedor.xingyikaojiao.entity.VersionInfo;
import com.obdedor.xingyikaojiao.entity.VideoList;
import com.obdedor.xingyikaojiao.entity.VideoListData;
import com.obdedor.xingyikaojiao.entity.WxPaySign;
import com.obdedor.xingyikaojiao.entity.zhuanlist.ListData;
import com.obdedor.xingyikaojiao.entity.zhuanlist.ZhuanList;
import com.obdedor.xingyikaojiao.entity.zhuanlist.ZhuanLists;
import com.obdedor.xingyikaojiao.receiver.ToastUtils;
import com.obdedor.xingyikaojiao.tool.CurrentTime;
import com.obdedor.xingyikaojiao.tool.ExamStrings;
import com.obdedor.xingyikaojiao.tool.Hash;
import com.obdedor.xingyikaojiao.tool.Tools;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.tencent.mm.opensdk.modelpay.PayReq;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectOutputStream;
import java.math.BigDecimal;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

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

/**
 * A caller creates an instance and calls one method per request, passing a Handler for view and
 * navigation work and the Activity whose views, resources, files and intents the reply uses. The
 * instance fields are reused across calls on the same instance, so a later reply can overwrite a
 * value an earlier callback has not read yet.
 */
public class GetHttpsByte {
    /**
     * Base address for every endpoint: each method appends a path such as
     * "/api/loginc/pwdlogin_t". It is a mutable public static, so a change applies only to
     * requests built after it.
     */
    public static String prefix = "https://www.app-host.example";
    /**
     * Joined with an endpoint path and passed to Hash.getToken together with the day value from
     * CurrentTime. The hashed path must match the path the request is posted to; for example,
     * getAllSchools hashes token + "/api/loginc/schoollist" and posts to prefix +
     * "/api/loginc/schoollist".
     */
    public static String token = "www.app-host.example";

    /**
     * One parser for all reply bodies. The date pattern matters only for Date fields of the entity
     * classes, and it reads T and Z as literal characters between and after the date and time
     * parts.
     */
    Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'").create();

    /**
     * Filled by getOrderPayInfo from the data object of a reply when payType is "1". Its seven
     * values are then copied one to one into a PayReq.
     */
    WxPaySign wxPaySign;

    /**
     * Set by wxLogin to the parsed reply whenever the msg is anything other than "教师端登录成功",
     * including the not-bound text.
     */
    BaseDataString wxLoginBaseDataEntity;

    /**
     * Holds the latest changePassword reply. The posted lambda reads it from this field rather
     * than from a local variable.
     */
    BaseDataEntity changePasswordBaseDataEntity;

    /**
     * Holds the latest bindNewPhone reply. The posted lambda reads it here, so two overlapping
     * calls would see the later reply.
     */
    BaseDataEntity bindNewPhoneBaseDataEntity;

    /**
     * Written by both addStudent and delStudent and read by their posted runnables, so those two
     * methods share one slot.
     */
    BaseDataString studentReply;

    BaseDataString choosePayMethodStepOne;
    BaseDataString choosePayMethodStepTwo;

    /**
     * Reply code text shared by videoHasLooked, getVideoList, getOrderList and postTestOrder.
     * getVideoList, getOrderList and postTestOrder set it to null before parsing, so a value left
     * by another reply cannot be acted on when parsing fails.
     */
    String code;
    /**
     * Reply message shared by getOrderPayInfo and postTestOrder. The posted runnables read this
     * field when they run, not a copy taken at parse time.
     */
    String msg;
    /**
     * Reply message text shared by confirmBindSchool, registAccount and AdminRegistSchool. Each of
     * them writes it on the worker thread and reads it in its posted runnable.
     */
    String result;
    /**
     * Raw JSON text of the data object of a registration reply. It is parsed again in the runnable
     * to read id, tel or school_id.
     */
    String registData;
    /**
     * Phone number taken from the registration reply data and passed on to the personal info
     * screen.
     */
    String registTel;
    /**
     * Account id taken from the registration reply. It is copied to MainActivity.accountId and
     * sent to the personal info screen.
     */
    String id;
    BaseDataString choosePayMethod;

    /**
     * JSON media type with UTF-8, used for the body of updateCurrentAnswer.
     */
    public static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

    /**
     * Client for the main request of every method except uploadImg. Image downloads inside
     * callbacks mostly build their own client and call execute() synchronously, which works
     * because onResponse already runs on an OkHttp worker thread, not the main thread.
     */
    OkHttpClient okHttpClient = new OkHttpClient();

    //移动端账户名密码登录
    public void AccountLogin(String tel, String password, Handler handler, Activity activity) {
        // Password login. The form carries tel, the MD5 of the password from Hash.md5, and marks
        // set to "1". It is built inside try because Hash.md5 declares NoSuchAlgorithmException.
        RequestBody formBody = null;
        try {
            formBody = new FormBody.Builder()
                    .add("tel", tel)
                    .add("password", Hash.md5(password))
                    .add("marks", "1")
                    .build();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        // Posted to /api/loginc/pwdlogin_t. The reply is parsed straight into
        // MainActivity.accountLogin, so other screens see the new account as soon as onResponse
        // runs.
        Request request = new Request.Builder()
                .url(prefix + "/api/loginc/pwdlogin_t")
                .post(formBody)
                .build();
        // enqueue runs the call on OkHttp's dispatcher. File writes, resource reads and the avatar
        // download all happen on that worker thread, and only Toasts and startActivity are posted
        // to handler.
        okHttpClient.newCall(request).enqueue(new Callback() {
            // On a transport failure this does nothing: no toast, no navigation, and
            // MainActivity.accountLogin keeps its previous value.
            @Override
            public void onFailure(Call call, IOException e) {

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // 下面获取应答消息，并将应答的消息传递给主线程UI使用
                MainActivity.accountLogin = gson.fromJson(response.body().string(), AccountLogin.class);
                try {
                    // Only the texts "登录成功" and "登录成功,您还未绑定学校" with a data object lead to storing
                    // the login. Any other text skips straight to the posted runnable, which shows
                    // it.
                    if (("登录成功".equals(MainActivity.accountLogin.getMsg()) || "登录成功,您还未绑定学校".equals(MainActivity.accountLogin.getMsg())) && MainActivity.accountLogin.getData() != null) {
                        // The account id is copied to the static MainActivity.accountId before any
                        // file work, so it is set even if the avatar download below throws.
                        MainActivity.accountId = MainActivity.accountLogin.getData().getId();
                        // titlePicPath is the file name URLUtil.guessFileName derives from the
                        // avatar URL. It becomes the name of the cache copy written below.
                        if (MainActivity.accountLogin.getData().getNick_img() != null) {
                            Log.e("Constraints", "titlePic: " + MainActivity.accountLogin.getData().getNick_img());
                            MainActivity.titlePicPath = URLUtil.guessFileName(MainActivity.accountLogin.getData().getNick_img(), null, null);

                            OkHttpClient okHttpClient1 = new OkHttpClient();
                            // A synchronous download on this worker thread. The response variable
                            // now holds the image reply, not the login reply, whose body was
                            // already consumed.
                            response = okHttpClient1.newCall(new Request.Builder().url(MainActivity.accountLogin.getData().getNick_img()).build()).execute();
                            MainActivity.titlePic = response.body().bytes();
                            // A body under 1000 bytes is taken as no usable picture and replaced
                            // by the bundled main8 drawable. For example, a 600-byte reply becomes
                            // the drawable's bytes, and a 20000-byte image is kept.
                            if (1000 > MainActivity.titlePic.length) {
                                ByteArrayOutputStream arrayOutputStream = new ByteArrayOutputStream();
                                InputStream inputStream = activity.getResources().openRawResource(R.drawable.main8);

                                // available() sizes the array for the raw resource, and a single
                                // read() fills it. The copy through the ByteArrayOutputStream
                                // yields the same bytes.
                                byte[] bytes = new byte[inputStream.available()];

                                inputStream.read(bytes);
                                arrayOutputStream.write(bytes);
                                arrayOutputStream.flush();
                                arrayOutputStream.close();
                                MainActivity.titlePic = arrayOutputStream.toByteArray();
                            }

                            // The cache file lives in getCacheDir() under the guessed name. It is
                            // written with whichever bytes titlePic holds, the download or the
                            // fallback.
                            File titlePicFile = new File(activity.getCacheDir() + "/" + MainActivity.titlePicPath);
                            Log.e("Constraints", "Saved titlePicPath: " + titlePicFile.getAbsolutePath());

                            FileOutputStream outputStream = new FileOutputStream(titlePicFile);
                            outputStream.write(MainActivity.titlePic);
                            outputStream.flush();
                            outputStream.close();

                        } else {
                            // With no avatar URL the main8 drawable becomes titlePic. Every login
                            // that reaches this block therefore leaves titlePic non-null before
                            // LoginInfo is built.
                            ByteArrayOutputStream arrayOutputStream = new ByteArrayOutputStream();
                            InputStream inputStream = activity.getResources().openRawResource(R.drawable.main8);

                            byte[] bytes = new byte[inputStream.available()];

                            inputStream.read(bytes);
                            arrayOutputStream.write(bytes);
                            arrayOutputStream.flush();
                            arrayOutputStream.close();
                            MainActivity.titlePic = arrayOutputStream.toByteArray();
                        }

                        // The private mypref file records a stored login with key my_id. commit()
                        // writes it synchronously; checkIsPassed removes the key and delAccount
                        // clears the file.
                        SharedPreferences sharedPreferences = activity.getSharedPreferences("mypref", Context.MODE_PRIVATE);

                        SharedPreferences.Editor e = sharedPreferences.edit();
                        e.putString("my_id", "id");
                        e.commit();

                        // LoginInfo bundles the parsed account, needRefresh true and the avatar
                        // bytes. It is written with Java serialization to the private file
                        // loginInfo, which delAccount deletes.
                        LoginInfo loginInfo = new LoginInfo();
                        loginInfo.setAccountLogin(MainActivity.accountLogin);
                        loginInfo.setNeedRefresh(true);
                        loginInfo.setTitlePic(MainActivity.titlePic);

                        // A failure to write loginInfo is only printed. The in-memory login and
                        // the navigation below still go ahead.
                        try {
                            ObjectOutputStream objectOutputStream1 = new ObjectOutputStream(activity.openFileOutput("loginInfo", Context.MODE_PRIVATE));

                            objectOutputStream1.writeObject(loginInfo);
                            objectOutputStream1.flush();
                            objectOutputStream1.close();
                        } catch (IOException e1) {
                            e1.printStackTrace();
                        }

                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
                //获取主线程的handler
                handler.post(new Runnable() {
                    @Override
                    public void run() {

                        // With "登录成功", accounts that have an admin_id must pass checkIsPassed
                        // before reaching MainActivity; other accounts go there directly with a
                        // toast.
                        if ("登录成功".equals(MainActivity.accountLogin.getMsg())) {
                            if (MainActivity.accountLogin.getData().getAdmin_id() != null) {
                                Log.e("Constraints", "run: " + MainActivity.accountLogin.getData().getSchool_id());
                                checkIsPassed(MainActivity.accountLogin.getData().getSchool_id(), handler, activity);
                            } else {
                                Intent intent1 = new Intent(activity, MainActivity.class);
                                Toast.makeText(activity, "登录成功", Toast.LENGTH_SHORT).show();
                                MainActivity.needRefresh = true;
                                // A null lastlogin_time marks a first login. bandSchool is also
                                // set only when a nickname is present; both are static flags on
                                // MainActivity.
                                if (MainActivity.accountLogin.getData().getLastlogin_time() == null) {
                                    MainActivity.firstLogin = true;
                                    if (MainActivity.accountLogin.getData().getNickname() != null)
                                        MainActivity.bandSchool = true;
                                }

                                // MainActivity is started before this screen finishes, so the back
                                // stack does not return to the login screen.
                                activity.startActivity(intent1);
                                activity.finish();
                            }

                        } else if ("登录成功,您还未绑定学校".equals(MainActivity.accountLogin.getMsg())) {

                            // The not-bound text is shown first. Unlike the first branch, this
                            // branch never sets firstLogin or bandSchool for non-admin accounts.
                            Toast.makeText(activity, MainActivity.accountLogin.getMsg(), Toast.LENGTH_SHORT).show();
                            if (MainActivity.accountLogin.getData().getAdmin_id() != null) {
                                Log.d("Constraints", "run: " + MainActivity.accountLogin.getData().getSchool_id());
                                checkIsPassed(MainActivity.accountLogin.getData().getSchool_id(), handler, activity);
                            } else {
                                Intent intent1 = new Intent(activity, MainActivity.class);
                                Toast.makeText(activity, "登录成功", Toast.LENGTH_SHORT).show();
                                MainActivity.needRefresh = true;
                                activity.startActivity(intent1);
                                activity.finish();
                            }

                        } else if ("".equals(MainActivity.accountLogin.getMsg())) {
                            // An empty msg is handled exactly like "登录成功", including the
                            // first-login flags and the admin check.
                            if (MainActivity.accountLogin.getData().getAdmin_id() != null) {
                                Log.d("Constraints", "run: " + MainActivity.accountLogin.getData().getSchool_id());
                                checkIsPassed(MainActivity.accountLogin.getData().getSchool_id(), handler, activity);
                            } else {
                                Intent intent1 = new Intent(activity, MainActivity.class);
                                Toast.makeText(activity, "登录成功", Toast.LENGTH_SHORT).show();
                                MainActivity.needRefresh = true;
                                if (MainActivity.accountLogin.getData().getLastlogin_time() == null) {
                                    MainActivity.firstLogin = true;
                                    if (MainActivity.accountLogin.getData().getNickname() != null)
                                        MainActivity.bandSchool = true;
                                }

                                activity.startActivity(intent1);
                                activity.finish();
                            }

                        } else {
                            // Any other text, such as a wrong password message, is only shown as a
                            // toast, and the screen stays open.
                            Toast.makeText(activity, MainActivity.accountLogin.getMsg(), Toast.LENGTH_SHORT).show();
                        }

                    }
                });
            }
        });

    }

    //管理员判断学校是否开通
    public void checkIsPassed(String schoolId, Handler handler, Activity activity) {
        // Sends school_id alone, with no token. The reply's msg text alone decides among approved,
        // pending, not applied and other.
        RequestBody formBody = new FormBody.Builder()
                .add("school_id", schoolId)
                .build();
        Request request = new Request.Builder()
                .url(prefix + "/api/login/checkschool")
                .post(formBody)
                .build();
        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // 下面获取应答消息，并将应答的消息传递给主线程UI使用
                BaseDataString baseDataEntity = gson.fromJson(response.body().string(), BaseDataString.class);
                // baseDataEntity is a local captured by the posted runnable, so each call reads
                // its own reply even though other methods share instance fields.
                Log.d("Constraints", "onResponse: " + baseDataEntity.toString());
                //获取主线程的handler
                handler.post(new Runnable() {
                    @Override
                    public void run() {

                        // Approved school: this takes the same first-login handling as the login
                        // methods, then opens MainActivity and finishes the caller.
                        if ("您的申请已通过".equals(baseDataEntity.getMsg())) {
                            Log.d("Constraints", "onResponse: " + baseDataEntity.toString());
                            Intent intent1 = new Intent(activity, MainActivity.class);
                            Toast.makeText(activity, "登录成功", Toast.LENGTH_SHORT).show();
                            MainActivity.needRefresh = true;
                            if (MainActivity.accountLogin.getData().getLastlogin_time() == null) {
                                MainActivity.firstLogin = true;
                                if (MainActivity.accountLogin.getData().getNickname() != null)
                                    MainActivity.bandSchool = true;
                            }
                            activity.startActivity(intent1);
                            activity.finish();

                        } else if ("您的申请正在处理中，请耐心等待管理员审核".equals(baseDataEntity.getMsg())) {

                            // The login is held here, so it is not kept for the next start.
                            activity.getSharedPreferences("mypref", Context.MODE_PRIVATE).edit().remove("my_id").commit();
                            // The pending result screen starts without finish(), so the calling
                            // screen stays beneath it.
                            Intent intent1 = new Intent(activity, AdminRegistSchoolResultActivity.class);
                            activity.startActivity(intent1);

                        } else if ("".equals(baseDataEntity.getMsg())) {
                            // An empty msg counts as approved. Here needRefresh is set after the
                            // first-login flags rather than before, which makes no difference on
                            // the main thread.
                            Log.d("Constraints", "onResponse: " + baseDataEntity.toString());
                            Intent intent1 = new Intent(activity, MainActivity.class);
                            Toast.makeText(activity, "登录成功", Toast.LENGTH_SHORT).show();
                            if (MainActivity.accountLogin.getData().getLastlogin_time() == null) {
                                MainActivity.firstLogin = true;
                                if (MainActivity.accountLogin.getData().getNickname() != null)
                                    MainActivity.bandSchool = true;
                            }
                            MainActivity.needRefresh = true;
                            activity.startActivity(intent1);
                            activity.finish();

                        } else if ("您尚未提交开通学校申请".equals(baseDataEntity.getMsg())) {

                            // No application has been made yet. The stored login key is removed,
                            // and the admin goes to AdminRegistSchoolActivity with the account's
                            // school_id to apply.
                            activity.getSharedPreferences("mypref", Context.MODE_PRIVATE).edit().remove("my_id").commit();
                            Intent intent1 = new Intent(activity, AdminRegistSchoolActivity.class);
                            intent1.putExtra("schoolId", MainActivity.accountLogin.getData().getSchool_id());
                            activity.startActivity(intent1);

                        } else {
                            // Any other text, including a server error message, is only shown.
                            Toast.makeText(activity, baseDataEntity.getMsg(), Toast.LENGTH_SHORT).show();
                        }

                    }
                });
            }
        });

    }

    /**
     * Loads the outline of exam cExamId from /api/teacherc/dagang into
     * ExamBriefListActivity.examBriefList, then fills the screen with two totals and one inflated
     * row per item.
     */
    public void getExamBriefList(String cExamId, Handler handler, Activity activity) {
        RequestBody formBody = null;

        String hash = "";
        // The day value is read once so that the token hash and the tokenday field come from the
        // same value.
        String timeTokenDay = CurrentTime.getTimeTokenDay();

        try {
            // The hash covers token plus "/api/teacherc/dagang", the same path the request is
            // posted to.
            hash = Hash.getToken(timeTokenDay, token + "/api/teacherc/dagang");
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }

        // The form carries the exam id with the token pair. It is built after the try, so it is
        // sent whatever getToken did.
        formBody = new FormBody.Builder()
                .add("c_exam_id", cExamId)
                .add("token", hash)
                .add("tokenday", timeTokenDay)
                .build();

        Request request = new Request.Builder()
                .url(prefix + "/api/teacherc/dagang")
                .post(formBody)
                .build();
        // Only a parsed, non-null outline touches the screen. A transport failure or an empty body
        // leaves the views as they were.
        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // 下面获取应答消息，并将应答的消息传递给主线程UI使用
                ExamBriefListActivity.examBriefList = gson.fromJson(response.body().string(), ExamBriefList.class);


                // A non-null result is assumed to carry data and the three lists used below.
                if (ExamBriefListActivity.examBriefList != null) {
                    //获取主线程的handler
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            TextView textView1 = activity.findViewById(R.id.textView136);
                            TextView textView2 = activity.findViewById(R.id.textView137);

                            // zongshu is shown as the question count and zongfen as the total
                            // score, each prefixed with its label text.
                            textView2.setText("题目总数: " + ExamBriefListActivity.examBriefList.getData().getZongshu());
                            textView1.setText("题目总分: " + ExamBriefListActivity.examBriefList.getData().getZongfen());

                            // Rows are added to examListLinearLayout without clearing it first, so
                            // a second call appends a second set of rows.
                            LinearLayout linearLayout = activity.findViewById(R.id.examListLinearLayout);

                            // The loop length comes from mingzi. nums and fenshuz are read at the
                            // same index, so all three lists need at least that many entries.
                            int examNum = ExamBriefListActivity.examBriefList.getData().getMingzi().size();

                            for (int a = 0; a < examNum; a++) {
                                // inflate with attachToRoot false returns the row itself, which is
                                // filled and then added explicitly with addView.
                                View view = LayoutInflater.from(activity).inflate(R.layout.activity_exam_brief_list_content_detail, linearLayout, false);

                                TextView eContentTitle = view.findViewById(R.id.textView141);
                                TextView eQuantity = view.findViewById(R.id.textView142);
                                TextView ePoint = view.findViewById(R.id.textView143);

                                eContentTitle.setText(ExamBriefListActivity.examBriefList.getData().getMingzi().get(a));
                                eQuantity.setText(ExamBriefListActivity.examBriefList.getData().getNums().get(a));
                                ePoint.setText(ExamBriefListActivity.examBriefList.getData().getFenshuz().get(a));

                                // Each row is added in list order, so row a shows name a, count a
                                // and points a.
                                linearLayout.addView(view);
                            }
                        }
                    });
                }

            }

        });

    }

    //确认绑定学校
    public void confirmBindSchool(String schoolId, String id, String schoolName, String flag, Handler handler, Activity activity) {
        // The binding request sends the school and teacher ids only. schoolName and flag are not
        // sent but passed on to the result screen.
        RequestBody formBody = new FormBody.Builder()
                .add("school", schoolId)
                .add("teacher_id", id)
                .build();
        Request request = new Request.Builder()
                .url(prefix + "/api/login/bindingschool")
                .post(formBody)
                .build();
        // No token is sent to this endpoint. Only the msg text of the reply is read.
        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // org.json is used instead of Gson because only msg is needed.
                JSONObject jsonObject = null;
                String jsonData = response.body().string();
                // The shared result field is cleared first, so a failed parse leaves null, not the
                // text of an earlier reply.
                result = null;
                try {
                    jsonObject = new JSONObject(jsonData);
                    // getString throws when msg is missing. The catch then leaves result null, and
                    // the runnable only resets the flags.
                    result = jsonObject.getString("msg");
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                //获取主线程的handler
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // "申请提交成功,请耐心等待审核" and the next text both mean the request is pending.
                        // Each opens BindSchoolResultActivity with flag and schoolName and
                        // finishes this screen.
                        if ("申请提交成功,请耐心等待审核".equals(result)) {
                            Intent intent = new Intent(activity, BindSchoolResultActivity.class);
                            intent.putExtra("flag", flag);
                            intent.putExtra("schoolName", schoolName);
                            activity.startActivity(intent);
                            activity.finish();
                        } else if ("请耐心等待审核结果".equals(result)) {
                            // A repeated request still pending gives "请耐心等待审核结果" and takes the
                            // same path as a new one.
                            Intent intent = new Intent(activity, BindSchoolResultActivity.class);
                            intent.putExtra("flag", flag);
                            intent.putExtra("schoolName", schoolName);
                            activity.startActivity(intent);
                            activity.finish();
                        } else if (!TextUtils.isEmpty(result)) {
                            // Other non-empty text is shown, and the screen stays. A null or empty
                            // result shows nothing.
                            Toast.makeText(activity, result, Toast.LENGTH_SHORT).show();
                        }
                        // The first-login prompts are cleared once any reply arrives, whatever its
                        // outcome.
                        MainActivity.firstLogin = false;
                        MainActivity.bandSchool = false;
                    }
                });

            }
        });
    }

    //获取全部学校信息
    public void getAllSchools(Handler handler, Activity activity) throws NoSuchAlgorithmException {
        // Unlike most methods, the NoSuchAlgorithmException from Hash.getToken is thrown to the
        // caller here rather than caught.
        String timeTokenDay = CurrentTime.getTimeTokenDay();

        // The hash covers token plus "/api/loginc/schoollist", matching the URL below.
        String hash = Hash.getToken(timeTokenDay, token + "/api/loginc/schoollist");

        // Only the token pair is posted; the list is not filtered by any parameter.
        RequestBody formBody = new FormBody.Builder()
                .add("token", hash)
                .add("tokenday", timeTokenDay)
                .build();

        Request request = new Request.Builder()
                .url(prefix + "/api/loginc/schoollist")
                .post(formBody)
                .build();

        // A transport failure leaves the previous school lists and adapter in place.
        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // 下面获取应答消息，并将应答的消息传递给主线程UI使用
                UserSettingBindSchoolActivity.allSchools = gson.fromJson(response.body().string(), AllSchools.class);
                // Without data neither list is rebuilt, and the RecyclerView keeps whatever
                // adapter it has.
                if (UserSettingBindSchoolActivity.allSchools != null && UserSettingBindSchoolActivity.allSchools.getData() != null) {
                    // selectedSchool is rebuilt on this worker thread with every school from data,
                    // in reply order.
                    UserSettingBindSchoolActivity.selectedSchool = new ArrayList<>();
                    // allSchoolsPic is reset to an empty list here and is not filled by this
                    // method.
                    UserSettingBindSchoolActivity.allSchoolsPic = new ArrayList<>();

                    // A copy into a new list, so later changes to selectedSchool do not alter
                    // allSchools.getData().
                    for (AllSchoolsData allSchoolsData : UserSettingBindSchoolActivity.allSchools.getData()) {
                        UserSettingBindSchoolActivity.selectedSchool.add(allSchoolsData);
                    }

                    // The adapter is set on the handler's thread, after both static lists have
                    // been replaced.
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            RecyclerView recyclerView = activity.findViewById(R.id.bindRecyclerView);
                            // A new BindSchoolAdapter replaces the previous adapter on every reply
                            // that has data. It takes no arguments.
                            recyclerView.setAdapter(new BindSchoolAdapter());

                        }
                    });


                }
            }

        });
    }

    //已看完视频
    public void videoHasLooked(String teacherId, String video, String cExamId, Handler handler, Activity activity) {
        // Records that teacherId watched video. cExamId is not sent and is only used to reload the
        // list afterwards.
        RequestBody formBody = new FormBody.Builder()
                .add("teacherId", teacherId)
                .add("video", video)
                .build();
        Request request = new Request.Builder()
                .url(prefix + "/api/teacherc/saveTeacherLookVideoLog")
                .post(formBody)
                .build();
        // A transport failure leaves the current screen open and the list unchanged.
        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // 下面获取应答消息，并将应答的消息传递给主线程UI使用
                JSONObject jsonObject = null;
                // The raw body is logged, then parsed only for code.
                String jsonData = response.body().string();
                Log.d("Constraints", "onResponse: " + jsonData);
                try {
                    jsonObject = new JSONObject(jsonData);
                    // On a parse failure code keeps whatever an earlier reply left in the shared
                    // field, because it is not cleared here.
                    code = jsonObject.getString("code");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Only code "1" acts: the current screen closes and the video list is reloaded.
                if (code != null && "1".equals(code)) {
                    //获取主线程的handler
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            // The screen closes before the reload is requested, so the refreshed
                            // list appears on the screen below it.
                            activity.finish();
                            // position null makes getVideoList refresh the lists on
                            // ExamStartVideoActivity.activity instead of opening a new screen.
                            // MainActivity.accountLogin must be set for the teacher id.
                            getVideoList(cExamId, MainActivity.accountLogin.getData().getId(), null, handler, ExamStartVideoActivity.activity);
                        }
                    });
                }
            }
        });
    }

    /**
     * With position null this refreshes the video lists already on screen. With a position it
     * opens ExamStartVideoActivity for that entry of MainActivity.orderLIst.
     */
    public void getVideoList(String examId, String teacherId, Integer position, Handler handler, Activity activity) {
        RequestBody formBody = null;
        try {
            String timeTokenDay = CurrentTime.getTimeTokenDay();

            // The hash covers token plus "/api/teacherc/getVideoList", matching the URL.
            String hash = Hash.getToken(timeTokenDay, token + "/api/teacherc/getVideoList");
            Log.d("Constraints", "getVideoList: has runned" + examId + " " + teacherId);

            // Built inside the try. If getToken throws, formBody stays null when the request is
            // built below.
            formBody = new FormBody.Builder()
                    .add("examId", examId)
                    .add("teacherId", teacherId)
                    .add("token", hash)
                    .add("tokenday", timeTokenDay)
                    .build();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }

        Request request = new Request.Builder()
                .url(prefix + "/api/teacherc/getVideoList")
                .post(formBody)
                .build();
        // The reply is read as a string on the worker thread, and all later work happens in the
        // posted runnable.
        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // 下面获取应答消息，并将应答的消息传递给主线程UI使用
                String string = response.body().string();
                // The raw body is logged before any parsing.
                Log.d("Constraints", "onResponse: " + string);
                // The shared code is cleared before the runnable parses the body, so a value left
                // by another call is not read here.
                code = null;

                //获取主线程的handler
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // This JSON parse runs on the handler's thread, inside the posted
                        // runnable.
                        JSONObject jsonObject = null;
                        try {
                            jsonObject = new JSONObject(string);
                            code = jsonObject.getString("code");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                        // Only code "1" replaces ExamStartVideoActivity.videoList. Any other code
                        // leaves the old list and the screens unchanged.
                        if (code != null && "1".equals(code)) {
                            // The same text is parsed a second time, now with Gson into the typed
                            // VideoList.
                            ExamStartVideoActivity.videoList = gson.fromJson(string, VideoList.class);
                            Log.e("Constraints", "onResponse: " + ExamStartVideoActivity.videoList.toString());

                            // Gson returns non-null here because the text was already valid JSON
                            // with a code.
                            if (ExamStartVideoActivity.videoList != null) {

                                //请求是获取集合
                                if (position == null) {
                                    //在更新视频列表
                                    if (activity != null) {
                                        // The passed activity may lack this view, because
                                        // findViewById returns null, so each lookup is checked
                                        // before use.
                                        RecyclerView recyclerView = activity.findViewById(R.id.examVideoRecyclerView);
                                        if (recyclerView != null) {
                                            // A new adapter over the fresh list data replaces the
                                            // old one each time, so row positions match
                                            // videoList.getData().
                                            ExamVideoStartAdapter examVideoStartAdapter = new ExamVideoStartAdapter(R.layout.activity_exam_start_video_content, ExamStartVideoActivity.videoList.getData());
                                            recyclerView.setAdapter(examVideoStartAdapter);

                                            // Tapping constraintLayout53 inside a row opens
                                            // FullScreenVideoActivity with flag "id", that row's
                                            // video as fileID and the exam id.
                                            examVideoStartAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
                                                @Override
                                                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                                                    // The position here is the tapped row and hides the
                                                    // method's position parameter inside this listener.
                                                    int id = view.getId();
                                                    Intent intent = new Intent();
                                                    if (id == R.id.constraintLayout53) {
                                                        intent.putExtra("flag", "id");
                                                        // The row index reads from the static videoList, so
                                                        // a later reload changes what an older listener
                                                        // opens.
                                                        intent.putExtra("fileID", ExamStartVideoActivity.videoList.getData().get(position).getVideo());
                                                        intent.putExtra("cExamId", examId);
                                                        intent.setClass(activity, FullScreenVideoActivity.class);
                                                        activity.startActivity(intent);
                                                    }
                                                }
                                            });
                                        }
                                    }

                                    // MainPlayVideoListActivity is also refreshed when its static
                                    // activity is set, so one reply can update two screens.
                                    if (MainPlayVideoListActivity.activity != null) {
                                        RecyclerView recyclerView = MainPlayVideoListActivity.activity.findViewById(R.id.mainPlayVideo);
                                        if (recyclerView != null) {
                                            recyclerView.setAdapter(new MainPlayVideoListAdapter(MainPlayVideoListActivity.activity, examId));
                                        }
                                    }
                                } else {
                                    for (VideoListData videoListData : ExamStartVideoActivity.videoList.getData()) {
                                        "0".equals(videoListData.getIs_look());
                                    }

                                    // The position indexes MainActivity.orderLIst, which must
                                    // already hold an order at that index.
                                    Intent intent = new Intent(activity, ExamStartVideoActivity.class);

                                    // The exam id, title, record id and student id of that order
                                    // go into the intent, and the position follows as a string.
                                    intent.putExtra("cExamId", MainActivity.orderLIst.getData().get(position).getC_exam_id());
                                    intent.putExtra("title", MainActivity.orderLIst.getData().get(position).getTitle());
                                    intent.putExtra("cStudentExamId", MainActivity.orderLIst.getData().get(position).getId());
                                    intent.putExtra("cStudentId", MainActivity.orderLIst.getData().get(position).getC_student_id());
                                    intent.putExtra("position", String.valueOf(position));

                                    // This screen is not finished, so ExamStartVideoActivity opens
                                    // on top of it.
                                    activity.startActivity(intent);
                                }
                            }
                        }
                    }
                });

            }
        });
    }

    /**
     * Registers an account with tel, the MD5 password, the verification number, teacher_name and
     * shenfen, plus the token pair and marks "1".
     */
    public void registAccount(String tel, String password, String number, String teacher_name, String shenfen, Handler handler, Activity activity) {
        RequestBody formBody = null;
        try {
            String timeTokenDay = CurrentTime.getTimeTokenDay();

            // The hash covers token plus "/api/login/registration", matching the URL.
            String hash = Hash.getToken(timeTokenDay, token + "/api/login/registration");

            // The password is hashed with Hash.md5 before it is sent, as in the other login and
            // password methods.
            formBody = new FormBody.Builder()
                    .add("tel", tel)
                    .add("password", Hash.md5(password))
                    .add("number", number)
                    .add("teacher_name", teacher_name)
                    .add("shenfen", shenfen)
                    .add("token", hash)
                    .add("tokenday", timeTokenDay)
                    .add("marks", "1")
                    .build();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }

        Request request = new Request.Builder()
                .url(prefix + "/api/login/registration")
                .post(formBody)
                .build();
        // A transport failure shows nothing and leaves the form on screen.
        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // 下面获取应答消息，并将应答的消息传递给主线程UI使用
                String jsonData = response.body().string();
                // The raw reply is logged before parsing.
                Log.d("Constraints", "onResponse: " + jsonData);
                JSONObject jsonObject;
                try {
                    jsonObject = new JSONObject(jsonData);
                    // msg goes to the shared result field and data, as raw JSON text, to
                    // registData. A missing data key skips the registData assignment, but result
                    // is already set.
                    result = jsonObject.getString("msg");
                    // getString returns the data object as text, which the runnable parses again
                    // when it needs id, tel or school_id.
                    registData = jsonObject.getString("data");
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                //获取主线程的handler
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // On "注册成功" the new id and tel come from registData, and the whole reply
                        // is also parsed as AccountLogin, so the account counts as logged in.
                        if ("注册成功".equals(result)) {
                            try {
                                JSONObject jsonObject = new JSONObject(registData);

                                // Both values go to instance fields, which the intent below reads.
                                id = jsonObject.getString("id");
                                registTel = jsonObject.getString("tel");

                                // accountId is set only if both keys parse; a JSONException skips
                                // it and leaves the previous value.
                                MainActivity.accountId = id;
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                            // The full reply replaces MainActivity.accountLogin, so its data must
                            // carry the fields the first-login checks read.
                            MainActivity.accountLogin = gson.fromJson(jsonData, AccountLogin.class);
                            SharedPreferences sharedPreferences = activity.getSharedPreferences("mypref", Context.MODE_PRIVATE);

                            SharedPreferences.Editor e = sharedPreferences.edit();
                            e.putString("my_id", "id");
                            e.commit();

                            // LoginInfo is assembled from the new account here.
                            LoginInfo loginInfo = new LoginInfo();
                            loginInfo.setAccountLogin(MainActivity.accountLogin);
                            // A null lastlogin_time marks a first login. Here bandSchool needs a
                            // non-empty nickname, not merely a non-null one as in AccountLogin.
                            if (MainActivity.accountLogin.getData().getLastlogin_time() == null) {
                                MainActivity.firstLogin = true;
                                if (!TextUtils.isEmpty(MainActivity.accountLogin.getData().getNickname()))
                                    MainActivity.bandSchool = true;
                            }

                            // The server's success text is shown, followed by a longer prompt to
                            // fill in personal details.
                            Toast.makeText(activity, result, Toast.LENGTH_SHORT).show();

                            // New accounts go to the personal info screen with flag "register",
                            // the name typed here and the id and tel from the reply.
                            Intent intent1 = new Intent(activity, UserSettingPersonalInfoActivity.class);
                            intent1.putExtra("flag", "register");
                            intent1.putExtra("name", teacher_name);
                            intent1.putExtra("id", id);
                            intent1.putExtra("tel", registTel);
                            // The static flag "2" on UserSettingPersonalInfoActivity is set before
                            // startActivity, so it is in place when that screen is created.
                            UserSettingPersonalInfoActivity.flag = "2";
                            Toast.makeText(activity, "请填写个人信息", Toast.LENGTH_LONG).show();

                            activity.startActivity(intent1);
                            activity.finish();
                        } else if ("注册成功,请进一步完善信息".equals(result)) {
                            // The other success text, "注册成功,请进一步完善信息", leads to
                            // AdminRegistSchoolActivity with data.school_id, without finishing
                            // this screen.
                            try {
                                JSONObject jsonObject = new JSONObject(registData);

                                String schoolId = jsonObject.getString("school_id");

                                Intent intent = new Intent(activity, AdminRegistSchoolActivity.class);
                                intent.putExtra("schoolId", schoolId);
                                activity.startActivity(intent);

                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        } else {
                            // Any other text, such as a wrong code message, is only shown.
                            Toast.makeText(activity, result, Toast.LENGTH_SHORT).show();
                        }
                    }
                });
            }
        });
    }

    /**
     * Fetches the full exam detail for a student's exam and stores it with no UI work. The reply
     * becomes both examStartList and examPostedList.
     */
    public void getStartExamList(String cStudentExamId, String cExamId, Handler handler, Activity activity) {
        String timeTokenDay = CurrentTime.getTimeTokenDay();

        // hash starts as null and stays null if getToken throws.
        String hash = null;
        try {
            hash = Hash.getToken(timeTokenDay, token + "/api/teacherc/exam_info");
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }

        // The form names both the exam and the student's exam record, plus the token pair for
        // "/api/teacherc/exam_info".
        RequestBody formBody = new FormBody.Builder()
                .add("c_exam_id", cExamId)
                .add("c_student_exam_id", cStudentExamId)
                .add("token", hash)
                .add("tokenday", timeTokenDay)
                .build();

        Request request = new Request.Builder()
                .url(prefix + "/api/teacherc/exam_info")
                .post(formBody)
                .build();
        // A transport failure leaves both static fields as they were.
        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // 下面获取应答消息，并将应答的消息传递给主线程UI使用
                String jsonData = response.body().string();
                // Gson maps the reply onto ExamDetail. A body of "null" would store null.
                ExamBriefListActivity.examStartList = gson.fromJson(jsonData, ExamDetail.class);
                // Both fields now refer to the same object, so a change through one is visible
                // through the other until getPostedExamList replaces examPostedList.
                ExamBriefListActivity.examPostedList = ExamBriefListActivity.examStartList;
            }

        });
    }

    //管理员申请开通学校
    public void AdminRegistSchool(String schoolId, String nickname, String bussinessLiceseImg, Handler handler, Activity activity) {
        // Applies to open a school with its id, a nickname and the business licence image value,
        // sent as given. No token is sent.
        RequestBody formBody = new FormBody.Builder()
                .add("school_id", schoolId)
                .add("nickname", nickname)
                .add("business_license_img", bussinessLiceseImg)
                .build();
        Request request = new Request.Builder()
                .url(prefix + "/api/login/openschool")
                .post(formBody)
                .build();
        // A transport failure shows nothing, and the form stays for another try.
        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // 下面获取应答消息，并将应答的消息传递给主线程UI使用
                JSONObject jsonObject = null;
                // The raw body is logged before msg is extracted.
                String jsonData = response.body().string();
                Log.d("Constraints", "onResponse: " + jsonData);
                try {
                    jsonObject = new JSONObject(jsonData);
                    // msg goes to the shared result field. On a parse failure result keeps an
                    // earlier value.
                    result = jsonObject.getString("msg");
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                // Only "提交成功" counts as success. Any other result text is shown as a toast, and
                // the screen stays.
                if ("提交成功".equals(result)) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            // Success opens the pending result screen and finishes this one.
                            Intent intent = new Intent(activity, AdminRegistSchoolResultActivity.class);
                            activity.startActivity(intent);
                            activity.finish();
                        }
                    });
                } else {
                    //获取主线程的handler
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            // The runnable reads the shared result when it runs, not a copy taken
                            // at parse time.
                            Toast.makeText(activity, result, Toast.LENGTH_SHORT).show();
                        }
                    });
                }

            }
        });
    }

    /**
     * Reloads the exam detail after an answer is saved and reopens ExamStartContentActivity at the
     * next or previous question.
     */
    public void getPostedExamList(boolean isNEXT, String cStudentExamId, String cExamId, Handler handler, Activity activity) {
        String timeTokenDay = CurrentTime.getTimeTokenDay();

        String hash = null;
        try {
            hash = Hash.getToken(timeTokenDay, token + "/api/teacherc/exam_info");
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }

        RequestBody formBody = new FormBody.Builder()
                .add("c_exam_id", cExamId)
                .add("c_student_exam_id", cStudentExamId)
                .add("token", hash)
                .add("tokenday", timeTokenDay)
                .build();

        Request request = new Request.Builder()
                .url(prefix + "/api/teacherc/exam_info")
                .post(formBody)
                .build();
        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // 下面获取应答消息，并将应答的消息传递给主线程UI使用
                String jsonData = response.body().string();
                // Only examPostedList is replaced. examStartList keeps the object from
                // getStartExamList.
                ExamBriefListActivity.examPostedList = gson.fromJson(jsonData, ExamDetail.class);

                // A null parse skips the navigation, so the current question stays on screen.
                if (ExamBriefListActivity.examPostedList != null) {
                    Log.d("Constraints", "onResponse: " + ExamBriefListActivity.examPostedList.toString());
                    //获取主线程的handler
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            // The next screen gets a num extra only when the move stays inside the
                            // exam list.
                            Intent intent = new Intent(activity, ExamStartContentActivity.class);
                            if (isNEXT) {
                                // Going forward adds num only while num + 1 is a valid index. For
                                // example, with 5 questions num 3 sends "4", and num 4 sends no
                                // extra.
                                if (ExamStartContentActivity.num + 1 < ExamBriefListActivity.examPostedList.getData().getExam().size()) {
                                    intent.putExtra("num", String.valueOf(ExamStartContentActivity.num + 1));
                                }
                            } else {
                                // Going back stops at the first question: num 0 sends no extra,
                                // and num 2 sends "1".
                                if (ExamStartContentActivity.num > 0) {
                                    intent.putExtra("num", String.valueOf(ExamStartContentActivity.num - 1));
                                }
                            }
                            // The question screen is restarted in both directions, and the current
                            // one closes.
                            activity.startActivity(intent);
                            activity.finish();
                        }
                    });

                }

            }

        });
    }

    //算BMI的分数
    public void calculateBMI(TextView textView, String cStudentExamId, String cExamTiId, String shengao, String tizhong, String age, Handler handler, Activity activity) {
        // Sends height, weight and age for a BMI item. The reply carries the score in data and a
        // text in msg.
        RequestBody formBody = new FormBody.Builder()
                .add("c_student_exam_id", cStudentExamId)
                .add("c_exam_ti_id", cExamTiId)
                .add("shengao", shengao)
                .add("tizhong", tizhong)
                .add("age", age)
                .build();
        Request request = new Request.Builder()
                .url(prefix + "/api/teacherc/bmi")
                .post(formBody)
                .build();
        // A transport failure leaves options and fenshu unchanged and the view not grayed.
        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // 下面获取应答消息，并将应答的消息传递给主线程UI使用
                BaseDataString baseDataString = gson.fromJson(response.body().string(), BaseDataString.class);

                // The reply is logged through toString, which is called before the null check
                // below.
                Log.d("Constraints", "onResponse: " + baseDataString.toString());

                // Only a parsed reply updates the exam state, whatever its code.
                if (baseDataString != null) {
                    //获取主线程的handler
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            // options joins data and msg with "|". For example, a score of "80"
                            // and a text "正常" give "80|正常".
                            ExamStartContentActivity.options = baseDataString.getData() + "|" + baseDataString.getMsg();
                            Log.d("Constraints", "run: " + baseDataString.toString());
                            // fenshu keeps the score alone, without the text part.
                            ExamStartContentActivity.fenshu = baseDataString.getData();
                            // The passed view turns gray only once a score has been stored, on the
                            // handler's thread.
                            textView.setBackgroundResource(R.color.gray);

                        }
                    });

                }
            }
        });
    }

    //算掌臂的分数
    public void calculateArm(TextView textView, String cStudentExamId, String cExamTiId, String shengao, String bichang, Handler handler, Activity activity) {
        // Same endpoint as calculateBMI, but sends height with arm length bichang instead of
        // weight and age.
        RequestBody formBody = new FormBody.Builder()
                .add("c_student_exam_id", cStudentExamId)
                .add("c_exam_ti_id", cExamTiId)
                .add("shengao", shengao)
                .add("bichang", bichang)
                .build();
        Request request = new Request.Builder()
                .url(prefix + "/api/teacherc/bmi")
                .post(formBody)
                .build();
        // A transport failure leaves the score state untouched.
        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // 下面获取应答消息，并将应答的消息传递给主线程UI使用
                BaseDataString baseDataString = gson.fromJson(response.body().string(), BaseDataString.class);

                // Here the score is stored only when code is "1", unlike calculateBMI, which
                // accepts any code.
                if (baseDataString != null && "1".equals(baseDataString.getCode())) {

                    //获取主线程的handler
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            // The same options format as the other calculations: the score and the
                            // message joined by "|".
                            ExamStartContentActivity.options = baseDataString.getData() + "|" + baseDataString.getMsg();
                            Log.d("Constraints", "run: " + baseDataString.toString());
                            ExamStartContentActivity.fenshu = baseDataString.getData();
                            textView.setBackgroundResource(R.color.gray);

                        }
                    });

                }
            }
        });
    }

    //算体测的分数
    public void calculateBody(TextView textView, String cStudentExamId, String cExamTiId, String shenchang, String tuichang, Handler handler, Activity activity) {
        // Sends shenchang and tuichang to the same /api/teacherc/bmi endpoint, with no token.
        RequestBody formBody = new FormBody.Builder()
                .add("c_student_exam_id", cStudentExamId)
                .add("c_exam_ti_id", cExamTiId)
                .add("tuichang", tuichang)
                .add("shenchang", shenchang)
                .build();
        Request request = new Request.Builder()
                .url(prefix + "/api/teacherc/bmi")
                .post(formBody)
                .build();

        // The ids and both measurements are logged before the call.
        Log.d("Constraints", "calculateBody: " + cStudentExamId + " " + cExamTiId + " " + tuichang + " " + shenchang);
        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // 下面获取应答消息，并将应答的消息传递给主线程UI使用
                String string = response.body().string();
                Log.d("Constraints", "onResponse: " + string);
                // The body was read into a string first so that it can be logged, then parsed.
                BaseDataString baseDataString = gson.fromJson(string, BaseDataString.class);

                // A reply is used only when data is non-null, whatever the code. A reply without a
                // score leaves the previous state.
                if (baseDataString != null && baseDataString.getData() != null) {
                    //获取主线程的handler
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            // options and fenshu follow the same format as in calculateBMI.
                            ExamStartContentActivity.options = baseDataString.getData() + "|" + baseDataString.getMsg();
                            Log.d("Constraints", "run: " + baseDataString.toString());
                            ExamStartContentActivity.fenshu = baseDataString.getData();
                            textView.setBackgroundResource(R.color.gray);

                        }
                    });

                }

            }

        });

    }

    /**
     * Saves one question's answer as a JSON body, then moves to another question or, on the last
     * one, checks whether the exam can be finished.
     */
    public void updateCurrentAnswer(boolean isNEXT, boolean isUpdate, String id, String cStudentExamId, String cExamId, String cExamTiId, String cStudentId, String options, String fenshu, String courseware_url1, String img1, String title, String page, Handler handler, Activity activity) {
        String timeTokenDay = CurrentTime.getTimeTokenDay();

        String hash = null;
        try {
            // The hash covers token plus "/api/teacherc/student_exam_add", matching the URL.
            hash = Hash.getToken(timeTokenDay, token + "/api/teacherc/student_exam_add");
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }

        // A JSON body is used here instead of a form, so null values simply drop out.
        JSONObject jsonObject = new JSONObject();
        try {
            // Only updates carry the existing record id. A new answer omits the id key.
            if (isUpdate) {
                jsonObject.put("id", id);
            }
            // options is omitted when empty, so a question with no choices sends no options key.
            if (!TextUtils.isEmpty(options)) {
                jsonObject.put("options", options);
            }
            // In Android's org.json, put with a null value removes the key. Null arguments such as
            // img1 or fenshu are therefore left out of the body.
            jsonObject.put("title", title);
            jsonObject.put("c_student_exam_id", cStudentExamId);
            jsonObject.put("c_exam_id", cExamId);
            jsonObject.put("c_exam_ti_id", cExamTiId);
            jsonObject.put("c_student_id", cStudentId);
            jsonObject.put("fenshu", fenshu);
            jsonObject.put("courseware_url1", courseware_url1);
            jsonObject.put("img1", img1);
            // img2 and img3 come from ExamStartContentActivity statics rather than from
            // parameters, so they must be set before this call.
            jsonObject.put("img2", ExamStartContentActivity.img2);
            jsonObject.put("img3", ExamStartContentActivity.img3);
            // page is sent alongside the answer data.
            jsonObject.put("page", page);
            jsonObject.put("token", hash);
            jsonObject.put("tokenday", timeTokenDay);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // A JSONException from any put skips the remaining puts, and the keys added so far are
        // still sent.
        String text = jsonObject.toString();

        // RequestBody.create with the JSON media type sends the text as UTF-8. The Content-Type
        // header below repeats the type.
        RequestBody requestBody = RequestBody.create(JSON, text);

        Request request = new Request.Builder()
                .addHeader("Content-Type", "application/json")
                .url(prefix + "/api/teacherc/student_exam_add")
                .post(requestBody)
                .build();
        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // 下面获取应答消息，并将应答的消息传递给主线程UI使用
                String jsonData = response.body().string();
                // The reply is parsed into a local, so the posted runnable reads this call's
                // result.
                BaseDataString baseDataString = gson.fromJson(jsonData, BaseDataString.class);

                // The reply is logged through toString.
                Log.e("Constraints", "onResponse:///////// " + baseDataString.toString());

                //获取主线程的handler
                handler.post(new Runnable() {
                    @Override
                    public void run() {

                        // An empty msg means the save succeeded. Any other text is shown, and the
                        // question stays open.
                        String msg = baseDataString.getMsg();

                        if ("".equals(msg)) {
                            // A reload happens unless this was the last question going forward.
                            // For example, with 6 questions and num 5, isNEXT true reaches the
                            // finish check, while isNEXT false always reloads.
                            if ((ExamStartContentActivity.num + 1 != ExamBriefListActivity.examPostedList.getData().getExam().size()) || !isNEXT) {
                                // getPostedExamList reloads the detail with the saved answer and
                                // opens the neighbouring question.
                                getPostedExamList(isNEXT, cStudentExamId, cExamId, handler, activity);
                            } else {
                                // On the last question the confirm dialog opens only when the log
                                // list, counting this save, has as many entries as there are
                                // questions. For example, 10 questions with 8 log entries and a
                                // new answer shows the "finish all items" toast.
                                if (ExamBriefListActivity.examPostedList.getData().getLog().size() + (isUpdate ? 0 : 1) == ExamBriefListActivity.examPostedList.getData().getExam().size()) {
                                    Intent intent = new Intent(activity, DialogSureCancel.class);
                                    intent.putExtra("cStudentExamId", cStudentExamId);
                                    intent.putExtra("cExamId", cExamId);
                                    intent.putExtra("from", "2");
                                    activity.startActivity(intent);
                                } else {
                                    // The exam cannot be finished yet, because some questions
                                    // still have no saved answer.
                                    Toast.makeText(activity, "请评测完所有试题", Toast.LENGTH_SHORT).show();
                                }

                            }

                        } else {
                            // A non-empty msg is the server's reason, shown as is.
                            Toast.makeText(activity, baseDataString.getMsg(), Toast.LENGTH_SHORT).show();

                        }

                    }
                });
            }
        });

    }

    //管理员获取待审核的老师列表
    public void getAdminUncheckedTeachersList(String teacher_id, Handler handler, Activity activity) throws NoSuchAlgorithmException {
        // Loads the pending teachers, type "0", into AdminUserPartActivity.uncheckedTeachers. It
        // builds one avatar array per teacher in uncheckedTeachersPic, in the same order, and
        // posts nothing to the handler.
        String timeTokenDay = CurrentTime.getTimeTokenDay();
        String hash = Hash.getToken(timeTokenDay, token + "/api/teacherc/admin_teacherlist");
        // type "0" selects pending teachers; the same endpoint is used by refreshUncheckTeachers.
        RequestBody formBody = new FormBody.Builder()
                .add("teacher_id", teacher_id)
                .add("type", "0")
                .add("token", hash)
                .add("tokenday", timeTokenDay)
                .build();
        Request request = new Request.Builder()
                .url(prefix + "/api/teacherc/admin_teacherlist")
                .post(formBody)
                .build();
        // A transport failure leaves both static lists as they were.
        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // 下面获取应答消息，并将应答的消息传递给主线程UI使用
                AdminUserPartActivity.uncheckedTeachers = gson.fromJson(response.body().string(), AdminUncheckedTeacher.class);

                // The picture list is replaced before the loop, so a reader on another thread sees
                // it grow entry by entry.
                AdminUserPartActivity.uncheckedTeachersPic = new ArrayList<>();

                // The loop needs data to be non-null, since getData() is iterated directly.
                for (AdminUncheckedTeacherData adminUncheckedTeacherData : AdminUserPartActivity.uncheckedTeachers.getData()) {
                    if (adminUncheckedTeacherData.getNick_img() != null) {
                        OkHttpClient okHttpClient1 = new OkHttpClient();
                        // Each avatar is fetched synchronously, one after another, so the method
                        // finishes only after the last image arrives.
                        response = okHttpClient1.newCall(new Request.Builder().url(adminUncheckedTeacherData.getNick_img()).build()).execute();
                        byte[] bytes = response.body().bytes();
                        // Under 2000 bytes counts as no picture, and the mainreport0 drawable is
                        // used instead. The limit is 2000 here but 1000 in AccountLogin.
                        if (2000 > bytes.length) {
                            ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
                            InputStream inputStream = activity.getResources().openRawResource(R.drawable.mainreport0);

                            // available() sizes the array, and a single read fills it. The array
                            // itself, not the stream copy, is added.
                            byte[] bytes1 = new byte[inputStream.available()];

                            inputStream.read(bytes1);
                            outputStream.write(bytes1);
                            outputStream.flush();
                            outputStream.close();
                            AdminUserPartActivity.uncheckedTeachersPic.add(bytes1);
                        } else {
                            // A large enough download is added as is, keeping the index aligned
                            // with data.
                            AdminUserPartActivity.uncheckedTeachersPic.add(bytes);
                        }
                    } else {
                        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
                        InputStream inputStream = activity.getResources().openRawResource(R.drawable.mainreport0);

                        // Without a URL the drawable is copied in 8192-byte chunks until read
                        // returns -1, so the whole resource is read whatever available() reports.
                        int position = 0;
                        byte[] temp = new byte[8192];

                        while ((position = inputStream.read(temp)) > -1) {
                            outputStream.write(temp, 0, position);
                        }
                        outputStream.flush();
                        // Each branch adds exactly one entry, so uncheckedTeachersPic stays
                        // index-aligned with uncheckedTeachers.getData().
                        AdminUserPartActivity.uncheckedTeachersPic.add(outputStream.toByteArray());
                    }
                }

            }

        });
    }

    //注销账号
    public void delAccount(String teacherId, String tel, Handler handler, Activity activity) {
        // Deletes the account identified by teacherId and tel, sending the token pair and marks
        // "1".
        String timeTokenDay = CurrentTime.getTimeTokenDay();

        String hash = null;
        try {
            hash = Hash.getToken(timeTokenDay, token + "/api/teacherc/teacherDel");
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }

        // The token hash covers "/api/teacherc/teacherDel", matching the URL.
        RequestBody formBody = new FormBody.Builder()
                .add("teacherId", teacherId)
                .add("tel", tel)
                .add("token", hash)
                .add("tokenday", timeTokenDay)
                .add("marks", "1")
                .build();
        Request request = new Request.Builder()
                .url(prefix + "/api/teacherc/teacherDel")
                .post(formBody)
                .build();
        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // 下面获取应答消息，并将应答的消息传递给主线程UI使用
                String jsonData = response.body().string();
                // The raw body is logged before parsing.
                Log.d("Constraints", "onResponse: " + jsonData);
                // The parse result is captured by the posted runnable, which checks it for null
                // first.
                BaseDataString baseDataString = gson.fromJson(jsonData, BaseDataString.class);
                //获取主线程的handler
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // A null parse shows nothing and changes nothing.
                        if (baseDataString != null) {

                            // Only code "1" ends the local session. Other codes just show msg.
                            if ("1".equals(baseDataString.getCode())) {
                                // firstLogin is set so the next login again goes through the
                                // first-login handling.
                                MainActivity.firstLogin = true;
                                // The session ends as on log-out, so the next start asks for a login.
                                MainActivity.accountLogin = null;
                                // Deleting loginInfo and clearing mypref removes both stored
                                // traces of the login that the login methods write.
                                activity.deleteFile("loginInfo");
                                // clear() removes every key in mypref, not only my_id.
                                activity.getSharedPreferences("mypref", Context.MODE_PRIVATE).edit().clear().commit();

                                // The login screen is started without finishing the current
                                // screen.
                                Intent intent = new Intent(activity, LoginVerficationLoginInActivity.class);
                                activity.startActivity(intent);

                            }

                            // msg is shown for every non-null reply, success or not.
                            Toast.makeText(activity, baseDataString.getMsg(), Toast.LENGTH_SHORT).show();

                        }
                    }
                });


            }
        });
    }

    /**
     * Marks a student's exam as finished with no token. Code "1" returns to a refreshed
     * MainActivity.
     */
    public void finishExam(String cStudentExamId, String examId, Handler handler, Activity activity) {
        RequestBody formBody = new FormBody.Builder()
                .add("c_student_exam_id", cStudentExamId)
                .add("exam_id", examId)
                .build();
        Request request = new Request.Builder()
                .url(prefix + "/api/teacherc/student_exam_ok")
                .post(formBody)
                .build();
        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // 下面获取应答消息，并将应答的消息传递给主线程UI使用
                String string = response.body().string();

                // The reply is logged through toString right after parsing.
                BaseDataString baseDataString = gson.fromJson(string, BaseDataString.class);
                Log.d("Constraints", "onResponse: " + baseDataString.toString());
                //获取主线程的handler
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // A null parse shows nothing, and the screen stays.
                        if (baseDataString != null) {
                            // needRefresh is set before MainActivity starts so that it reloads its
                            // data.
                            if ("1".equals(baseDataString.getCode())) {
                                Intent intent = new Intent(activity, MainActivity.class);
                                MainActivity.needRefresh = true;
                                activity.startActivity(intent);
                                activity.finish();
                            }
                            // msg is shown whatever the code, after any navigation.
                            Toast.makeText(activity, baseDataString.getMsg(), Toast.LENGTH_SHORT).show();

                        }
                    }
                });

            }

        });
    }

    //删除图片
    public void delCertificate(String chongzhiId, String teacherId, Handler handler, Activity activity) {
        // Deletes one recharge image by chongzhiId for the teacher. The form key is teachersId
        // here but teachers_id in the list and upload calls.
        RequestBody formBody = new FormBody.Builder()
                .add("teachersId", teacherId)
                .add("chongzhiId", chongzhiId)
                .build();
        Request request = new Request.Builder()
                .url(prefix + "/api/teacherc/chongzhi_del")
                .post(formBody)
                .build();
        // The reply body is never read, so the list reloads after any response, whatever it says.
        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                //获取主线程的handler
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // The reload runs from the handler, so getInvestCertificatePic gets the
                        // same handler and activity.
                        getInvestCertificatePic(teacherId, handler, activity);
                    }
                });

            }

        });
    }

    //管理员获取审核通过的老师列表
    public void getAdminCheckedTeacherList(String teacherId, Handler handler, Activity activity) throws NoSuchAlgorithmException {
        // Loads the approved teachers into AdminUserPartActivity.checkedTeachers. It refreshes
        // AdminUserPartCheckedTeachersActivity when that screen is alive and uses the passed
        // activity for nothing.
        String timeTokenDay = CurrentTime.getTimeTokenDay();
        String hash = Hash.getToken(timeTokenDay, token + "/api/teacherc/admin_teacher");
        // The token covers "/api/teacherc/admin_teacher". searchAdminCheckedTeacherList uses the
        // same endpoint with a search term.
        RequestBody formBody = new FormBody.Builder()
                .add("teacher_id", teacherId)
                .add("token", hash)
                .add("tokenday", timeTokenDay)
                .build();
        Request request = new Request.Builder()
                .url(prefix + "/api/teacherc/admin_teacher")
                .post(formBody)
                .build();
        // A transport failure leaves the static list and screen as they were.
        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // 下面获取应答消息，并将应答的消息传递给主线程UI使用
                AdminUserPartActivity.checkedTeachers = gson.fromJson(response.body().string(), AdminCheckedTeacher.class);

                //获取主线程的handler
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // checkedTeachersPic is reset to an empty list on the handler's thread. No
                        // avatars are loaded for approved teachers here.
                        AdminUserPartActivity.checkedTeachersPic = new ArrayList<>();

                        // The screen is reached through its static activity field, so the refresh
                        // works even when another screen made the call.
                        if (AdminUserPartCheckedTeachersActivity.activity != null) {
                            RecyclerView recyclerView = AdminUserPartCheckedTeachersActivity.activity.findViewById(R.id.myChildRecyclerView);
                            if (recyclerView != null) {
                                // A new adapter replaces the old one, then setView updates the
                                // rest of that screen.
                                recyclerView.setAdapter(new AdminUserPartCheckedTeachersAdapter());
                            }
                            ((AdminUserPartCheckedTeachersActivity) AdminUserPartCheckedTeachersActivity.activity).setView();
                        }
                    }
                });

            }

        });
    }

    //管理员按搜索获取审核通过的老师列表
    public void searchAdminCheckedTeacherList(String teacherId, String seach, Handler handler, Activity activity) throws NoSuchAlgorithmException {
        // Same endpoint as getAdminCheckedTeacherList with the extra field seach. The result
        // replaces checkedTeachers, and the existing adapter is notified rather than replaced.
        String timeTokenDay = CurrentTime.getTimeTokenDay();
        String hash = Hash.getToken(timeTokenDay, token + "/api/teacherc/admin_teacher");
        // The search term is sent under the key seach exactly as written.
        RequestBody formBody = new FormBody.Builder()
                .add("teacher_id", teacherId)
                .add("seach", seach)
                .add("token", hash)
                .add("tokenday", timeTokenDay)
                .build();
        Request request = new Request.Builder()
                .url(prefix + "/api/teacherc/admin_teacher")
                .post(formBody)
                .build();
        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // 下面获取应答消息，并将应答的消息传递给主线程UI使用
                AdminUserPartActivity.checkedTeachers = gson.fromJson(response.body().string(), AdminCheckedTeacher.class);
                // The picture list is reset on the worker thread, before any UI work.
                AdminUserPartActivity.checkedTeachersPic = new ArrayList<>();

                // The passed activity only gates the refresh. Without its myChildRecyclerView
                // nothing is redrawn, though checkedTeachers has already changed.
                if (activity != null) {
                    RecyclerView recyclerView = activity.findViewById(R.id.myChildRecyclerView);
                    if (recyclerView != null) {
                        //获取主线程的handler
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                // The refresh itself targets the static
                                // AdminUserPartCheckedTeachersActivity.activity, checked again on
                                // the handler's thread.
                                if (AdminUserPartCheckedTeachersActivity.activity != null) {
                                    RecyclerView recyclerView = AdminUserPartCheckedTeachersActivity.activity.findViewById(R.id.myChildRecyclerView);
                                    if (recyclerView != null) {
                                        // Notifying needs an adapter already set, as
                                        // getAdminCheckedTeacherList does.
                                        recyclerView.getAdapter().notifyDataSetChanged();
                                    }
                                    ((AdminUserPartCheckedTeachersActivity) AdminUserPartCheckedTeachersActivity.activity).setView();
                                }
                            }
                        });
                    }
                }

            }

        });
    }

    /**
     * Loads a teacher's recharge images. When AdminUserPocketActivity.status is 1, their grid is
     * rebuilt.
     */
    public void getInvestCertificatePic(String teacherId, Handler handler, Activity activity) {
        RequestBody formBody = new FormBody.Builder()
                .add("teachers_id", teacherId)
                .build();
        Request request = new Request.Builder()
                .url(prefix + "/api/teacherc/chongzhi_list")
                .post(formBody)
                .build();
        // A transport failure leaves investPicList and the grid unchanged.
        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // 下面获取应答消息，并将应答的消息传递给主线程UI使用
                // The list the shown grid reads is replaced on the main thread, where it redraws.
                InvestPicList investPicList = gson.fromJson(response.body().string(), InvestPicList.class);

                //获取主线程的handler
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // The list is assigned on the handler's thread, just before the grid reads
                        // it.
                        AdminUserPocketActivity.investPicList = investPicList;
                        // Only status 1 rebuilds the grid. With another status the data is stored,
                        // but nothing is redrawn.
                        if (1 == AdminUserPocketActivity.status) {
                            RecyclerView recyclerView = AdminUserPocketActivity.activity.findViewById(R.id.recyclerView10);
                            // A new three-column vertical staggered grid is set each time, then a
                            // fresh adapter.
                            StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL);
                            recyclerView.setLayoutManager(layoutManager);
                            // MyIncomeGetCashCertificateAdapter takes no arguments, so the list it
                            // shows is not passed here.
                            recyclerView.setAdapter(new MyIncomeGetCashCertificateAdapter());
                        }
                    }
                });

            }

        });
    }

    //上传图片
    public void uploadInvestPic(String teachers_id, String img, Handler handler, Activity activity) {
        // Registers an uploaded image value for the teacher, with no token, then reloads the list
        // whatever the reply.
        RequestBody formBody = new FormBody.Builder()
                .add("teachers_id", teachers_id)
                .add("img", img)
                .build();
        Request request = new Request.Builder()
                .url(prefix + "/api/teacherc/chongzhi_up")
                .post(formBody)
                .build();
        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                //获取主线程的handler
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Reloading through getInvestCertificatePic redraws the grid only when
                        // AdminUserPocketActivity.status is 1.
                        getInvestCertificatePic(teachers_id, handler, activity);
                    }
                });

            }

        });
    }

    //设置老师申请已审核
    public void setAdminTeacherPassed(String teacherId, String schoolId, Handler handler, Activity activity) {
        // Approves a pending teacher for a school. On "操作成功" the pending list is flagged for
        // refresh, and this screen closes.
        RequestBody formBody = new FormBody.Builder()
                .add("teacher_id", teacherId)
                .add("school_id", schoolId)
                .build();

        // The two ids are logged before the request is sent.
        Log.d("Constraints", "setAdminTeacherPassed: " + teacherId + " " + schoolId);

        Request request = new Request.Builder()
                .url(prefix + "/api/teacherc/admin_teachertongguo")
                .post(formBody)
                .build();
        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // 下面获取应答消息，并将应答的消息传递给主线程UI使用
                BaseDataString baseDataString = gson.fromJson(response.body().string(), BaseDataString.class);

                //获取主线程的handler
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // msg is shown for every reply, before the success check.
                        Toast.makeText(activity, baseDataString.getMsg(), Toast.LENGTH_SHORT).show();
                        // Success is recognised by the exact text "操作成功", not by a code.
                        if ("操作成功".equals(baseDataString.getMsg())) {
                            // The flag is static, so the pending list screen reads it when it
                            // becomes visible again.
                            AdminUserPartUncheckedTeachersActivity.needRefresh = true;

                            activity.finish();
                        }
                    }
                });

            }

        });
    }

    /**
     * Same request and avatar loop as getAdminUncheckedTeachersList. Afterwards it binds a new
     * adapter to the passed activity's list and calls its setView.
     */
    public void refreshUncheckTeachers(String teacher_id, Handler handler, Activity activity) throws NoSuchAlgorithmException {
        String timeTokenDay = CurrentTime.getTimeTokenDay();
        String hash = Hash.getToken(timeTokenDay, token + "/api/teacherc/admin_teacherlist");
        RequestBody formBody = new FormBody.Builder()
                .add("teacher_id", teacher_id)
                .add("type", "0")
                .add("token", hash)
                .add("tokenday", timeTokenDay)
                .build();
        Request request = new Request.Builder()
                .url(prefix + "/api/teacherc/admin_teacherlist")
                .post(formBody)
                .build();
        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // 下面获取应答消息，并将应答的消息传递给主线程UI使用
                AdminUserPartActivity.uncheckedTeachers = gson.fromJson(response.body().string(), AdminUncheckedTeacher.class);

                // The picture list is rebuilt from empty, one entry per teacher, in reply order.
                AdminUserPartActivity.uncheckedTeachersPic = new ArrayList<>();

                // The avatars download synchronously on this worker thread before the view is
                // touched.
                for (AdminUncheckedTeacherData adminUncheckedTeacherData : AdminUserPartActivity.uncheckedTeachers.getData()) {
                    if (adminUncheckedTeacherData.getNick_img() != null) {
                        OkHttpClient okHttpClient1 = new OkHttpClient();
                        response = okHttpClient1.newCall(new Request.Builder().url(adminUncheckedTeacherData.getNick_img()).build()).execute();
                        byte[] bytes = response.body().bytes();
                        // The 2000-byte limit and the mainreport0 fallback match
                        // getAdminUncheckedTeachersList.
                        if (2000 > bytes.length) {
                            ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
                            InputStream inputStream = activity.getResources().openRawResource(R.drawable.mainreport0);

                            byte[] bytes1 = new byte[inputStream.available()];

                            inputStream.read(bytes1);
                            outputStream.write(bytes1);
                            outputStream.flush();
                            outputStream.close();
                            AdminUserPartActivity.uncheckedTeachersPic.add(bytes1);
                        } else {
                            AdminUserPartActivity.uncheckedTeachersPic.add(bytes);
                        }
                    } else {
                        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
                        InputStream inputStream = activity.getResources().openRawResource(R.drawable.mainreport0);

                        int position = 0;
                        byte[] temp = new byte[8192];

                        while ((position = inputStream.read(temp)) > -1) {
                            outputStream.write(temp, 0, position);
                        }
                        outputStream.flush();
                        AdminUserPartActivity.uncheckedTeachersPic.add(outputStream.toByteArray());
                    }
                }

                //获取主线程的handler
                RecyclerView recyclerView = activity.findViewById(R.id.myChildRecyclerView);
                // The view is looked up on the worker thread, and the adapter is set on the
                // handler's thread.
                if (recyclerView != null) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            // The cast that follows requires activity to be an
                            // AdminUserPartUncheckedTeachersActivity.
                            recyclerView.setAdapter(new AdminUserPartUncheckedTeachersAdapter());
                            ((AdminUserPartUncheckedTeachersActivity) activity).setView();
                        }
                    });

                }
            }

        });
    }

    //将老师申请审核不通过
    public void rejectAdminTeacherRequest(String teacherId, String schoolId, Handler handler, Activity activity) {
        // Rejects a pending teacher. msg is always shown. On "操作成功" the unchecked list is flagged
        // for refresh and the screen closes.
        RequestBody formBody = new FormBody.Builder()
                .add("teacher_id", teacherId)
                .add("school_id", schoolId)
                .build();
        // Posts the rejection to /api/teacherc/admin_teacherbohui without a token.
        Request request = new Request.Builder()
                .url(prefix + "/api/teacherc/admin_teacherbohui")
                .post(formBody)
                .build();
        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // 下面获取应答消息，并将应答的消息传递给主线程UI使用
                BaseDataString baseDataString = gson.fromJson(response.body().string(), BaseDataString.class);

                //获取主线程的handler
                handler.post(new Runnable() {
                    @Override
                    public void run() {

                        // The reply text is shown before the success check, so failures are
                        // visible too.
                        Toast.makeText(activity, baseDataString.getMsg(), Toast.LENGTH_SHORT).show();
                        if ("操作成功".equals(baseDataString.getMsg())) {
                            AdminUserPartUncheckedTeachersActivity.needRefresh = true;
                            activity.finish();
                        }
                    }
                });

            }

        });
    }

    /**
     * Groups the admin's recharge records by month into AdminUserPartActivity.adminRewardRecord.
     * Each month becomes one AdminRewardRecordSorted with that month's entries and a total, and
     * the recharge list is then notified.
     */
    public void getAdminRewardRecord(String teacherId, Handler handler, Activity activity) {
        RequestBody formBody = new FormBody.Builder()
                .add("teacher_id", teacherId)
                .build();
        Request request = new Request.Builder()
                .url(prefix + "/api/teacherc/admin_chongzhi_log")
                .post(formBody)
                .build();
        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // 下面获取应答消息，并将应答的消息传递给主线程UI使用
                AdminRewardPayRecord adminRewardRecord = gson.fromJson(response.body().string(), AdminRewardPayRecord.class);
                // Each call starts a fresh AdminRewardRecordTotal, so groups from an earlier reply
                // are dropped.
                AdminUserPartActivity.adminRewardRecord = new AdminRewardRecordTotal();
                // Month keys look like the year, "年-", the two-digit month and "月". Two records
                // fall into one group only when their keys are equal.
                SimpleDateFormat monthFormat = new SimpleDateFormat("yyyy年-MM月");
                // Records are processed in reply order; the grouping relies on equal months being
                // next to each other.
                for (int a = 0; a < adminRewardRecord.getData().size(); a++) {
                    // shop_time is in epoch seconds. Multiplying by 1000 gives the milliseconds
                    // the formatter needs, and the month is taken in the default time zone.
                    String date = monthFormat.format(Long.parseLong(adminRewardRecord.getData().get(a).getShop_time()) * 1000);
                    Log.d("Constraints", "date: " + date);

                    //非空检查
                    if (AdminUserPartActivity.adminRewardRecord.getAdminRewardRecordSorted() == null) {
                        // The first record starts the list: one group with this record and a total
                        // equal to its money.
                        Log.d("Constraints", "runed:init ");

                        // Each record becomes a day entry with its money, raw shop_time and title.
                        AdminRewardRecordSortedData dayOfRecord = new AdminRewardRecordSortedData();

                        List<AdminRewardRecordSortedData> monthRecords = new ArrayList<>();

                        AdminRewardRecordSorted monthGroup = new AdminRewardRecordSorted();

                        List<AdminRewardRecordSorted> monthGroups = new ArrayList<>();

                        dayOfRecord.setMoney(adminRewardRecord.getData().get(a).getMoney());

                        dayOfRecord.setTime(adminRewardRecord.getData().get(a).getShop_time());
                        dayOfRecord.setTitle(adminRewardRecord.getData().get(a).getTitle());

                        // The group keeps the month key and, as its starting total, this record's
                        // money.
                        monthGroup.setTime(date);
                        monthGroup.setMoney(adminRewardRecord.getData().get(a).getMoney());

                        monthRecords.add(dayOfRecord);
                        monthGroup.setData(monthRecords);
                        monthGroups.add(monthGroup);

                        // From here on the sorted list is non-null, so later records take the else
                        // branch.
                        AdminUserPartActivity.adminRewardRecord.setAdminRewardRecordSorted(monthGroups);
                    } else if (AdminUserPartActivity.adminRewardRecord.getAdminRewardRecordSorted().size() != 0) {
                        // Later records are compared only with the last group. The loop below runs
                        // once, with b set to dateSize - 1.
                        Log.d("Constraints", "onResponse: " + AdminUserPartActivity.adminRewardRecord.getAdminRewardRecordSorted().size());

                        // dateSize is taken before any append, so a group added in this pass is
                        // not visited in the same pass.
                        int dateSize = AdminUserPartActivity.adminRewardRecord.getAdminRewardRecordSorted().size();

                        // Records come newest first, so a month is new when it differs from the last group's.
                        for (int b = dateSize - 1; b < dateSize; b++) {
                            //每月总额
                            String totalCashOfMonth = AdminUserPartActivity.adminRewardRecord.getAdminRewardRecordSorted().get(b).getMoney();

                            // monthTotal is the group's total before this record, parsed with
                            // BigDecimal so that cents stay exact.
                            BigDecimal monthTotal = new BigDecimal(totalCashOfMonth);

                            AdminRewardRecordSortedData dayOfRecord = new AdminRewardRecordSortedData();
                            //判断月份是否重复
                            if (AdminUserPartActivity.adminRewardRecord.getAdminRewardRecordSorted().get(b).getTime().equals(date)) {
                                // Same month: the record is appended to the last group's entries.
                                Log.d("Constraints", "added");
                                dayOfRecord.setMoney(adminRewardRecord.getData().get(a).getMoney());

                                dayOfRecord.setTitle(adminRewardRecord.getData().get(a).getTitle());
                                dayOfRecord.setTime(adminRewardRecord.getData().get(a).getShop_time());

                                // The group's data list is changed in place, so its size grows by
                                // one for this record.
                                AdminUserPartActivity.adminRewardRecord.getAdminRewardRecordSorted().get(b).getData().add(dayOfRecord);

                                Log.d("Constraints", "onResponse: " + AdminUserPartActivity.adminRewardRecord.getAdminRewardRecordSorted().get(b).getData().toString());

                            } else {
                                // New month: a fresh group with this record and its money as the
                                // starting total is appended. For example, records of months A, A,
                                // B give two groups.
                                AdminRewardRecordSortedData dayOfRecord1 = new AdminRewardRecordSortedData();

                                List<AdminRewardRecordSortedData> monthRecords = new ArrayList<>();

                                AdminRewardRecordSorted monthGroup = new AdminRewardRecordSorted();

                                dayOfRecord1.setMoney(adminRewardRecord.getData().get(a).getMoney());

                                dayOfRecord1.setTime(adminRewardRecord.getData().get(a).getShop_time());
                                dayOfRecord1.setTitle(adminRewardRecord.getData().get(a).getTitle());

                                // The new group's key is this record's month, so the next record
                                // compares with it.
                                monthGroup.setTime(date);
                                monthGroup.setMoney(adminRewardRecord.getData().get(a).getMoney());

                                if (monthGroup.getData() == null) {
                                    monthRecords.add(dayOfRecord1);
                                    monthGroup.setData(monthRecords);
                                } else {
                                    monthGroup.getData().add(dayOfRecord1);
                                }

                                // The new group becomes the last group for the next record.
                                AdminUserPartActivity.adminRewardRecord.getAdminRewardRecordSorted().add(monthGroup);
                            }

                            // The entry count of group b is taken after any append, so a
                            // same-month record is included.
                            int dateContentSize = AdminUserPartActivity.adminRewardRecord.getAdminRewardRecordSorted().get(b).getData().size();
                            // Each pass writes the same sum, monthTotal plus this record's money,
                            // so the number of entries does not change the result.
                            for (int e = 0; e < dateContentSize; e++) {
                                String time = AdminUserPartActivity.adminRewardRecord.getAdminRewardRecordSorted().get(b).getData().get(e).getTime();
                                String shopTime = adminRewardRecord.getData().get(a).getShop_time();
                                if (time != shopTime) {
                                    if (AdminUserPartActivity.adminRewardRecord.getAdminRewardRecordSorted().get(b).getTime().equals(date)) {
                                        // For example, a group total of "10.00" and a record of
                                        // "5.50" give "15.50". For a new month group b is the
                                        // previous one, whose key differs, so its total is left
                                        // alone.
                                        String newCash = monthTotal.add(new BigDecimal(adminRewardRecord.getData().get(a).getMoney())).toString();

                                        Log.d("Constraints", "Main cashrecord: " + newCash);
                                        // The sum is stored back as text, which the next
                                        // same-month record parses again.
                                        AdminUserPartActivity.adminRewardRecord.getAdminRewardRecordSorted().get(b).setMoney(newCash);
                                    }
                                }
                            }
                        }
                    }
                }
                // The redraw is posted after all records are grouped, so the list sees the
                // finished structure.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        RecyclerView recyclerView = activity.findViewById(R.id.recyclerView10);
                        if (recyclerView != null) {
                            // Notifying needs an adapter already set on recyclerView10.
                            recyclerView.getAdapter().notifyDataSetChanged();
                        }
                    }
                });
            }

        });
    }

    //管理员查看奖励金额
    public void getAdminReward(String teacherId, Handler handler, Activity activity) {
        // Reads data.coupon from /api/teacherc/admin_yue into AdminUserPartActivity.coupon as
        // text. Nothing is posted to the handler.
        RequestBody formBody = new FormBody.Builder()
                .add("teacher_id", teacherId)
                .build();
        Request request = new Request.Builder()
                .url(prefix + "/api/teacherc/admin_yue")
                .post(formBody)
                .build();
        // A transport failure leaves coupon unchanged.
        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // 下面获取应答消息，并将应答的消息传递给主线程UI使用

                String string = response.body().string();
                // data is read as text and parsed again as an object to reach coupon.
                try {
                    JSONObject jsonObject = new JSONObject(string);
                    String data = jsonObject.getString("data");
                    JSONObject jsonObject1 = new JSONObject(data);
                    // A parse failure leaves the previous coupon value, which may be null.
                    AdminUserPartActivity.coupon = jsonObject1.getString("coupon");
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

        });
    }

    /**
     * Fetches the coupon balance, then picks the pay screen for the order at position in
     * MainActivity.orderLIst by comparing the balance with the order's moneyon.
     */
    public void getRewardPrePay(String teacherId, BigDecimal yuan, int position, Handler handler, Activity activity) {
        RequestBody formBody = new FormBody.Builder()
                .add("teacher_id", teacherId)
                .build();
        Request request = new Request.Builder()
                .url(prefix + "/api/teacherc/admin_yue")
                .post(formBody)
                .build();
        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // 下面获取应答消息，并将应答的消息传递给主线程UI使用

                String string = response.body().string();
                // The same balance parsing as getAdminReward, into the same static field.
                try {
                    JSONObject jsonObject = new JSONObject(string);
                    String data = jsonObject.getString("data");
                    JSONObject jsonObject1 = new JSONObject(data);
                    // The balance is stored as text and compared below as a float.
                    AdminUserPartActivity.coupon = jsonObject1.getString("coupon");
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                Log.d("Constraints", "onResponse: " + string);

                // If coupon is null, because it was never set and the parse failed, no pay screen
                // opens.
                if (AdminUserPartActivity.coupon != null) {
                    // A zero balance opens PayActivity for the full price, with coupon "0".
                    if (Float.parseFloat(AdminUserPartActivity.coupon) == 0.0f) {
                        // The order number, title and price all come from MainActivity.orderLIst
                        // at position, which must hold that index.
                        Intent intent = new Intent(activity, PayActivity.class);
                        intent.putExtra("orderNum", MainActivity.orderLIst.getData().get(position).getOrder_num());
                        intent.putExtra("orderName", MainActivity.orderLIst.getData().get(position).getTitle());
                        intent.putExtra("payMoney", MainActivity.orderLIst.getData().get(position).getMoneyon());
                        intent.putExtra("coupon", "0");
                        activity.startActivity(intent);
                    } else if (Float.parseFloat(AdminUserPartActivity.coupon) >= Float.parseFloat(MainActivity.orderLIst.getData().get(position).getMoneyon())) {
                        Intent intent1 = new Intent(activity, CouponPayActivity.class);
                        intent1.putExtra("orderNum", MainActivity.orderLIst.getData().get(position).getOrder_num());
                        intent1.putExtra("orderName", MainActivity.orderLIst.getData().get(position).getTitle());
                        intent1.putExtra("payMoney", "0");
                        intent1.putExtra("money", MainActivity.orderLIst.getData().get(position).getMoneyon());
                        intent1.putExtra("coupon", MainActivity.orderLIst.getData().get(position).getMoneyon());
                        // allUseCoupon "1" is sent only in the full-cover case.
                        intent1.putExtra("allUseCoupon", "1");
                        activity.startActivity(intent1);
                    } else {
                        // Partial cover: the amount to pay is the price minus the balance. For
                        // example, a price of 30 and a balance of 12.5 give 17.5.
                        float f2 = Float.parseFloat(MainActivity.orderLIst.getData().get(position).getMoneyon()) - Float.parseFloat(AdminUserPartActivity.coupon);
                        Intent intent1 = new Intent(activity, CouponPayActivity.class);
                        intent1.putExtra("orderNum", MainActivity.orderLIst.getData().get(position).getOrder_num());
                        intent1.putExtra("orderName", MainActivity.orderLIst.getData().get(position).getTitle());
                        // The float difference goes through BigDecimal, rounded half up to two
                        // places, so 17.5 is sent as "17.50".
                        intent1.putExtra("payMoney", new BigDecimal(f2).setScale(2, BigDecimal.ROUND_HALF_UP).toString());
                        // In this case money and coupon both carry the whole balance.
                        intent1.putExtra("money", String.valueOf(AdminUserPartActivity.coupon));
                        intent1.putExtra("coupon", String.valueOf(AdminUserPartActivity.coupon));
                        activity.startActivity(intent1);
                    }

                }

            }

        });
    }

    //管理员获取兑换列表
    public void getAdminCouponList(String teacherId, Handler handler, Activity activity) {
        // Stores the exchange list in AdminUserPartActivity.adminCouponList. Nothing is redrawn or
        // posted.
        RequestBody formBody = new FormBody.Builder()
                .add("teacher_id", teacherId)
                .build();
        Request request = new Request.Builder()
                .url(prefix + "/api/teacherc/admin_coupon_order")
                .post(formBody)
                .build();
        // A transport failure leaves the stored list unchanged.
        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // 下面获取应答消息，并将应答的消息传递给主线程UI使用

                AdminUserPartActivity.adminCouponList = gson.fromJson(response.body().string(), AdminCouponList.class);

            }

        });
    }

    //管理员获取兑换记录
    public void getAdminCouponRecord(int flag, String teacherId, Handler handler, Activity activity) {
        // Stores the exchange records. Only flag 1 notifies myRewardMoneyRecyclerView on the
        // passed activity.
        RequestBody formBody = new FormBody.Builder()
                .add("teacher_id", teacherId)
                .build();
        Request request = new Request.Builder()
                .url(prefix + "/api/teacherc/admin_coupon_order2")
                .post(formBody)
                .build();
        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // 下面获取应答消息，并将应答的消息传递给主线程UI使用

                AdminUserPartActivity.adminCouponRecord = gson.fromJson(response.body().string(), AdminCouponRecord.class);

                //获取主线程的handler
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // With any flag other than 1 the data changes silently, and a later redraw
                        // shows it.
                        if (flag == 1) {
                            RecyclerView recyclerView = activity.findViewById(R.id.myRewardMoneyRecyclerView);
                            // Notifying needs an adapter already set on that list.
                            recyclerView.getAdapter().notifyDataSetChanged();
                        }
                    }
                });

            }

        });
    }

    //移除关联的老师
    public void delAdminCheckedTeacher(String teacherId, String userId, Handler handler, Activity activity) {
        // Removes a linked teacher. On "移除成功" the approved list reloads for the logged-in account.
        // The toast shows and the screen closes whatever the msg.
        RequestBody formBody = new FormBody.Builder()
                .add("teacher_id", teacherId)
                .add("userid", userId)
                .build();
        Request request = new Request.Builder()
                .url(prefix + "/api/teacherc/admin_teacher_del")
                .post(formBody)
                .build();
        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // 下面获取应答消息，并将应答的消息传递给主线程UI使用
                BaseDataString baseDataString = gson.fromJson(response.body().string(), BaseDataString.class);
                // The reply is logged through toString right after parsing.
                Log.d("Constraints", "onResponse: " + baseDataString.toString());
                //获取主线程的handler
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Success is recognised by the exact text "移除成功".
                        if ("移除成功".equals(baseDataString.getMsg())) {
                            try {
                                // The reload updates
                                // AdminUserPartCheckedTeachersActivity.activity, not this screen,
                                // so it runs on after this screen closes.
                                getAdminCheckedTeacherList(MainActivity.accountLogin.getData().getId(), handler, activity);
                            } catch (NoSuchAlgorithmException e) {
                                e.printStackTrace();
                            }
                        }

                        // This toast and the finish() after it run for every reply, success or
                        // not.
                        Toast.makeText(activity, baseDataString.getMsg(), Toast.LENGTH_SHORT).show();
                        activity.finish();
                    }
                });

            }

        });
    }

    //兑换信息录入
    public void AdminUseCoupon(String teacherId, String couponId, Handler handler, Activity activity) {
        // Records an exchange for couponId. Afterwards needRefresh is set and the pager and list
        // adapters are rebuilt, whatever the message.
        RequestBody formBody = new FormBody.Builder()
                .add("teacher_id", teacherId)
                .add("id", couponId)
                .build();
        Request request = new Request.Builder()
                .url(prefix + "/api/teacherc/admin_duihuan_do")
                .post(formBody)
                .build();
        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // 下面获取应答消息，并将应答的消息传递给主线程UI使用
                BaseDataString baseDataString = gson.fromJson(response.body().string(), BaseDataString.class);
                //获取主线程的handler
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // msg is shown first, so failures are visible even though the screen is
                        // rebuilt.
                        Toast.makeText(activity, baseDataString.getMsg(), Toast.LENGTH_SHORT).show();
                        // The static flag asks AdminUserPartActivity to reload when it is next
                        // shown.
                        AdminUserPartActivity.needRefresh = true;
                        ViewPager2 viewPager2 = activity.findViewById(R.id.viewPager2);
                        RecyclerView recyclerView = activity.findViewById(R.id.myRewardMoneyRecyclerView);
                        // The passed activity must contain both viewPager2 and
                        // myRewardMoneyRecyclerView, since they are used without null checks.
                        viewPager2.setAdapter(new AdminUserRewardMoneyViewPagerAdapter(activity));
                        recyclerView.setAdapter(new AdminUserRewardMoneyListAdapter());
                    }
                });

            }

        });
    }

    //获取收款码
    public void getAdminPayCodePic(Handler handler, Activity activity) {
        // Posts an empty form to /api/teacherc/erweima. Its data holds an image URL whose bytes
        // are downloaded into AdminUserPartActivity.payPic.
        RequestBody formBody = new FormBody.Builder()
                .build();
        Request request = new Request.Builder()
                .url(prefix + "/api/teacherc/erweima")
                .post(formBody)
                .build();
        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // 下面获取应答消息，并将应答的消息传递给主线程UI使用
                BaseDataString baseDataString = gson.fromJson(response.body().string(), BaseDataString.class);

                // Without data no download happens, and payPic keeps its previous bytes.
                if (baseDataString != null && baseDataString.getData() != null) {
                    // A separate client downloads synchronously on this worker thread.
                    OkHttpClient okHttpClient1 = new OkHttpClient();
                    response = okHttpClient1.newCall(new Request.Builder().url(baseDataString.getData()).build()).execute();
                    // The bytes are stored with no size check, and no redraw is posted.
                    AdminUserPartActivity.payPic = response.body().bytes();
                }

            }

        });
    }

    //管理员查看消费记录
    public void getAdminConsumRecord(String teaherId, Handler handler, Activity activity) {
        // Loads consumption records into AdminUserPartActivity.adminConsumRecord and notifies
        // testReportRecyclerView on the passed activity.
        String timeTokenDay = CurrentTime.getTimeTokenDay();

        String hash = null;
        try {
            hash = Hash.getToken(timeTokenDay, token + "/api/teacherc/admin_order");
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }

        // The parameter spelled teaherId is sent as teacher_id with the token pair for
        // "/api/teacherc/admin_order".
        RequestBody formBody = new FormBody.Builder()
                .add("teacher_id", teaherId)
                .add("token", hash)
                .add("tokenday", timeTokenDay)
                .build();
        Request request = new Request.Builder()
                .url(prefix + "/api/teacherc/admin_order")
                .post(formBody)
                .build();
        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // 下面获取应答消息，并将应答的消息传递给主线程UI使用
                String result = response.body().string();
                // The local String named result hides the shared result field, so this method does
                // not touch it.
                AdminUserPartActivity.adminConsumRecord = gson.fromJson(result, AdminConsumRecord.class);

                //获取主线程的handler
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // The passed activity must hold testReportRecyclerView with an adapter
                        // already set.
                        RecyclerView recyclerView = activity.findViewById(R.id.testReportRecyclerView);
                        recyclerView.getAdapter().notifyDataSetChanged();
                    }
                });

            }

        });
    }

    //与个人中心页面未读消息数量
    public void newMessageCount(String teacherId, Handler handler, Activity activity) {
        // Stores the unread message count from data, as text, in MainActivity.newMessageCount.
        RequestBody formBody = new FormBody.Builder()
                .add("teachers_id", teacherId)
                .build();
        Request request = new Request.Builder()
                .url(prefix + "/api/teacherc/message_num_t")
                .post(formBody)
                .build();
        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // 下面获取应答消息，并将应答的消息传递给主线程UI使用
                BaseDataString baseDataString = gson.fromJson(response.body().string(), BaseDataString.class);

                // A null parse leaves the previous count. No UI update is posted, so the screen
                // reads the field itself.
                if (baseDataString != null) {
                    // data is stored as the server sent it, without converting it to a number.
                    MainActivity.newMessageCount = baseDataString.getData();
                    Log.d("Constraints", "onResponse: " + baseDataString.getData());
                }

            }

        });
    }

    //获取消息
    public void getMessage(boolean flag, String my_id, String type, String teaher_id, String page, Handler handler, Activity activity) throws NoSuchAlgorithmException {
        // Pages messages: page "1" replaces MainActivity.message, and later pages append. An empty
        // page sets MessageActivity.pageEnd.
        RequestBody formBody = null;
        String timeTokenDay = CurrentTime.getTimeTokenDay();

        // The hash covers token plus "/api/teacherc/message_t", matching the URL.
        String hash = Hash.getToken(timeTokenDay, token + "/api/teacherc/message_t");

        // A null type omits is_read entirely. Any other type is sent as the is_read value.
        if (type == null) {
            formBody = new FormBody.Builder()
                    .add("teachers_id", teaher_id)
                    .add("page", page)
                    .add("token", hash)
                    .add("tokenday", timeTokenDay)
                    .build();
        } else {
            // This form differs from the one above only by the leading is_read field.
            formBody = new FormBody.Builder()
                    .add("is_read", type)
                    .add("teachers_id", teaher_id)
                    .add("page", page)
                    .add("token", hash)
                    .add("tokenday", timeTokenDay)
                    .build();
        }

        Request request = new Request.Builder()
                .url(prefix + "/api/teacherc/message_t")
                .post(formBody)
                .build();
        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // 下面获取应答消息，并将应答的消息传递给主线程UI使用
                Message message1 = gson.fromJson(response.body().string(), Message.class);
                // message1 is logged through toString right after parsing.
                Log.e("message", message1.toString());
                //获取主线程的handler
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // The list is looked up under the id viewPager4 and typed as a
                        // RecyclerView.
                        RecyclerView recyclerView = activity.findViewById(R.id.viewPager4);
                        // If the activity has no such view, nothing changes, not even the stored
                        // messages.
                        if (recyclerView != null) {
                            // Pages are strings, so only the exact text "1" replaces the list.
                            if ("1".equals(page)) {
                                // The first page replaces MainActivity.message outright, dropping
                                // earlier pages.
                                MainActivity.message = message1;

                                // An empty first page ends paging at once. The adapter is still
                                // set so the empty list shows.
                                if (message1.getData().size() == 0) {
                                    MessageActivity.pageEnd = true;
                                }

                                // A new adapter is set for page 1, and later pages only notify it.
                                recyclerView.setAdapter(new MessageAdapter());

                            } else {
                                // Appending needs MainActivity.message from an earlier page "1".
                                if (message1.getData().size() > 0) {
                                    for (MessageData messageData : message1.getData()) {
                                        // Each later message goes to the end of the stored list,
                                        // in reply order.
                                        MainActivity.message.getData().add(messageData);

                                    }
                                    // The list is notified here after appending, and once more
                                    // after the branch.
                                    recyclerView.getAdapter().notifyDataSetChanged();
                                } else {
                                    // An empty later page ends paging and leaves the stored list
                                    // unchanged.
                                    MessageActivity.pageEnd = true;
                                }

                                // This notify runs for every later page, whether it appended or
                                // not.
                                recyclerView.getAdapter().notifyDataSetChanged();
                            }
                        }

                    }
                });

            }

        });
    }

    //标记消息状态
    public void setMessageStatus(String type, String teacher_id, Handler handler, Activity activity) throws NoSuchAlgorithmException {
        // Marks or deletes messages on the server. "du" marks all stored messages read, and "del"
        // drops the stored ones already read; both mirror the server in MainActivity.message and
        // close the screen.
        String timeTokenDay = CurrentTime.getTimeTokenDay();

        String hash = Hash.getToken(timeTokenDay, token + "/api/teacherc/message_t_do");

        // type is sent as given. Only "du" and "del" change the local list below.
        RequestBody formBody = new FormBody.Builder()
                .add("type", type)
                .add("teachers_id", teacher_id)
                .add("token", hash)
                .add("tokenday", timeTokenDay)
                .build();
        Request request = new Request.Builder()
                .url(prefix + "/api/teacherc/message_t_do")
                .post(formBody)
                .build();
        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // 下面获取应答消息，并将应答的消息传递给主线程UI使用
                BaseDataString baseDataString = gson.fromJson(response.body().string(), BaseDataString.class);
                //获取主线程的handler
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Success is recognised by the exact text "操作成功", and the text is shown.
                        if ("操作成功".equals(baseDataString.getMsg())) {
                            Toast.makeText(activity, baseDataString.getMsg(), Toast.LENGTH_SHORT).show();
                            // "du" sets look to "1" on every stored message, matching a
                            // mark-all-read.
                            if ("du".equals(type)) {
                                // This needs MainActivity.message to be loaded, since getData() is
                                // used directly.
                                for (MessageData messageData : MainActivity.message.getData()) {
                                    messageData.setLook("1");
                                }

                                // The screen closes after the local list has been updated, so the
                                // screen below shows the new state.
                                activity.finish();
                            } else if ("del".equals(type)) {
                                // Iterator.remove is used because removing inside a for-each would
                                // throw ConcurrentModificationException.
                                Iterator<MessageData> iterator = MainActivity.message.getData().iterator();
                                while (iterator.hasNext()) {
                                    MessageData messageData = iterator.next();
                                    // Messages with look "1" are removed locally, so only unread
                                    // ones remain.
                                    if ("1".equals(messageData.getLook())) {
                                        iterator.remove();
                                    }
                                }

                                activity.finish();
                            }

                        } else if ("没有未读消息了哟".equals(baseDataString.getMsg())) {
                            // "没有未读消息了哟" is shown, and the screen closes, just as on success.
                            Toast.makeText(activity, baseDataString.getMsg(), Toast.LENGTH_SHORT).show();

                            activity.finish();
                        } else {
                            // Any other text is shown, and the screen stays open.
                            Toast.makeText(activity, baseDataString.getMsg(), Toast.LENGTH_SHORT).show();
                        }
                    }
                });

            }

        });
    }

    //删除消息
    public void delMessage(String id, String teachers_id, Handler handler, Activity activity) {
        // Deletes one message by id for the teacher, with no token. Both reply branches show msg
        // and close the screen, so only the text tells the outcome.
        RequestBody formBody = new FormBody.Builder()
                .add("id", id)
                .add("teachers_id", teachers_id)
                .build();
        Request request = new Request.Builder()
                .url(prefix + "/api/teacherc/message_del_t")
                .post(formBody)
                .build();

        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // 下面获取应答消息，并将应答的消息传递给主线程UI使用
                BaseDataString baseDataString = gson.fromJson(response.body().string(), BaseDataString.class);
                // The success check only decides which runnable is posted; both do the same thing.
                if ("操作成功".equals(baseDataString.getMsg())) {
                    //获取主线程的handler
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(activity, baseDataString.getMsg(), Toast.LENGTH_SHORT).show();
                            activity.finish();
                        }
                    });

                } else {
                    // A failure also closes the screen after showing msg.
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(activity, baseDataString.getMsg(), Toast.LENGTH_SHORT).show();
                            activity.finish();
                        }
                    });
                }
            }

        });
    }

    /**
     * Refreshes profile fields of the logged-in account in place from /api/loginc/info_t, then
     * fetches the avatar in the background.
     */
    public void getTeacherInfo(String my_id, Handler handler, Activity activity) {
        String timeTokenDay = CurrentTime.getTimeTokenDay();

        String hash = null;
        try {
            hash = Hash.getToken(timeTokenDay, token + "/api/loginc/info_t");
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }

        // The account id is sent as id, with the token pair for "/api/loginc/info_t".
        RequestBody formBody = new FormBody.Builder()
                .add("id", my_id)
                .add("token", hash)
                .add("tokenday", timeTokenDay)
                .build();
        Request request = new Request.Builder()
                .url(prefix + "/api/loginc/info_t")
                .post(formBody)
                .build();
        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // 下面获取应答消息，并将应答的消息传递给主线程UI使用
                AccountLogin newInfo = gson.fromJson(response.body().string(), AccountLogin.class);
                // newInfo is logged through toString before the null check.
                Log.d("Constraints", "onResponse: " + newInfo.toString());
                // Only a reply with data changes anything; otherwise the stored account stays as
                // it is.
                if (newInfo != null && newInfo.getData() != null) {
                    // Only the six listed fields are copied into MainActivity.accountLogin's data,
                    // which must already be set. All other stored fields keep their values.
                    MainActivity.accountLogin.getData().setSex(newInfo.getData().getSex());
                    MainActivity.accountLogin.getData().setTel(newInfo.getData().getTel());
                    MainActivity.accountLogin.getData().setTeacher_name(newInfo.getData().getTeacher_name());
                    MainActivity.accountLogin.getData().setNickname(newInfo.getData().getNickname());
                    MainActivity.accountLogin.getData().setNick_img(newInfo.getData().getNick_img());
                    // school_id is refreshed too, so a newly bound school shows without a new
                    // login.
                    MainActivity.accountLogin.getData().setSchool_id(newInfo.getData().getSchool_id());

                    // The avatar URL is the one just copied, so the stored URL and the downloaded
                    // picture match.
                    if (newInfo.getData().getNick_img() != null) {
                        // This avatar fetch uses enqueue on the shared client, unlike the
                        // synchronous downloads in the login paths.
                        okHttpClient.newCall(new Request.Builder().url(newInfo.getData().getNick_img()).build()).enqueue(new Callback() {
                            @Override
                            public void onFailure(Call call, IOException e) {
                            }

                            @Override
                            public void onResponse(Call call, Response response) throws IOException {
                                byte[] bytes = response.body().bytes();
                                // Only images over 1000 bytes replace titlePic. A smaller reply
                                // keeps the old picture, and no drawable is swapped in.
                                if (1000 < bytes.length) {
                                    MainActivity.titlePic = bytes;
                                }
                            }
                        });
                    }
                }

            }

        });
    }

    /**
     * Resets the password with tel and the verification number, sending the MD5 of the new
     * password and marks "1".
     */
    public void changePassword(String tel, String code, String password, Handler handler, Activity activity) {
        RequestBody formBody = null;
        try {
            // Built inside try because Hash.md5 declares NoSuchAlgorithmException.
            formBody = new FormBody.Builder()
                    .add("tel", tel)
                    .add("number", code)
                    .add("password", Hash.md5(password))
                    .add("marks", "1")
                    .build();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }

        Request request = new Request.Builder()
                .url(prefix + "/api/loginc/password_t")
                .post(formBody)
                .build();
        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // 下面获取应答消息，并将应答的消息传递给主线程UI使用
                changePasswordBaseDataEntity = gson.fromJson(response.body().string(), BaseDataEntity.class);

                //获取主线程的handler
                handler.post(() -> {
                    // Success is recognised by "密码修改成功": the screen closes. Any other text is
                    // shown, and the form stays open.
                    if ("密码修改成功".equals(changePasswordBaseDataEntity.getMsg())) {
                        Toast.makeText(activity, changePasswordBaseDataEntity.getMsg(), Toast.LENGTH_SHORT).show();
                        activity.finish();
                    } else {
                        Toast.makeText(activity, changePasswordBaseDataEntity.getMsg(), Toast.LENGTH_SHORT).show();
                    }
                });
            }
        });
    }

    /**
     * Loads the teacher's students into MainActivity.students, copies them to studentGetList,
     * records each index in stuPositionList, and builds one avatar array per student in
     * studentsPic.
     */
    public void getStudentList(String my_id, Handler handler, String needPic, Activity activity) {

        String timeTokenDay = CurrentTime.getTimeTokenDay();

        String hash = null;
        try {
            hash = Hash.getToken(timeTokenDay, token + "/api/teacherc/student");
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }

        // The teacher id is sent as id, with the token pair for "/api/teacherc/student".
        RequestBody formBody = new FormBody.Builder()
                .add("id", my_id)
                .add("token", hash)
                .add("tokenday", timeTokenDay)
                .build();
        Request request = new Request.Builder()
                .url(prefix + "/api/teacherc/student")
                .post(formBody)
                .build();
        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // 下面获取应答消息，并将应答的消息传递给主线程UI使用
                MainActivity.students = gson.fromJson(response.body().string(), StudentGetFull.class);
                // All three lists are replaced before filling, on this worker thread. A reader
                // during the loop sees partial lists.
                MainActivity.studentsPic = new ArrayList<>();

                // studentGetList starts as an empty list and is filled in reply order, so its
                // indexes match students.getData().
                MainActivity.studentGetList = new ArrayList<>();
                MainActivity.stuPositionList = new ArrayList<>();

                // For each student, the student, its index and its picture are appended together,
                // keeping the three lists aligned.
                for (int a = 0; a < MainActivity.students.getData().size(); a++) {
                    MainActivity.studentGetList.add(MainActivity.students.getData().get(a));
                    MainActivity.stuPositionList.add(a);
                    // An empty avatar URL takes the main3 drawable, copied in 8192-byte chunks
                    // until read returns -1.
                    if (TextUtils.isEmpty(MainActivity.students.getData().get(a).getNick_img())) {
                        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
                        InputStream inputStream = activity.getResources().openRawResource(R.drawable.main3);

                        int position = 0;
                        byte[] temp = new byte[8192];

                        while ((position = inputStream.read(temp)) > -1) {
                            outputStream.write(temp, 0, position);
                        }
                        outputStream.flush();
                        MainActivity.studentsPic.add(outputStream.toByteArray());

                    } else {

                        OkHttpClient okHttpClient1 = new OkHttpClient();
                        // Avatars download synchronously in order, so studentsPic keeps the same
                        // index as data.
                        response = okHttpClient1.newCall(new Request.Builder().url(MainActivity.students.getData().get(a).getNick_img()).build()).execute();
                        byte[] bytes = response.body().bytes();
                        Log.d("Constraints", "Received Pic size: " + bytes.length);
                        // Under 2000 bytes counts as no picture, and the main3 drawable is used.
                        if (2000 > bytes.length) {
                            ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
                            InputStream inputStream = activity.getResources().openRawResource(R.drawable.main3);

                            byte[] bytes1 = new byte[inputStream.available()];

                            inputStream.read(bytes1);
                            outputStream.write(bytes1);
                            outputStream.flush();
                            outputStream.close();
                            MainActivity.studentsPic.add(bytes1);
                        } else {
                            // A large enough download is stored as is.
                            MainActivity.studentsPic.add(bytes);
                        }
                    }
                }

                // stuPositionList gets one entry per student, so after a complete loop the sizes
                // match and the UI updates.
                if (MainActivity.stuPositionList.size() == MainActivity.students.getData().size()) {
                    //获取主线程的handler

                    handler.post(() -> {
                        // needPic "2" refreshes myChildRecyclerView and toggles the NoMessage31
                        // placeholder. Any other value binds a new MainActivityAdapter on
                        // mainRecyclerView. needPic must be non-null.
                        if (needPic.equals("2")) {
                            ConstraintLayout constraintLayout = activity.findViewById(R.id.NoMessage31);
                            // The placeholder shows only for zero students.
                            if (MainActivity.students.getData().size() > 0) {
                                constraintLayout.setVisibility(View.GONE);

                            } else {
                                constraintLayout.setVisibility(View.VISIBLE);
                            }
                            RecyclerView recyclerView = activity.findViewById(R.id.myChildRecyclerView);
                            recyclerView.getAdapter().notifyDataSetChanged();

                        } else {
                            // The main screen gets a new adapter built from the handler, the
                            // activity and the two fresh lists.
                            RecyclerView recyclerView = activity.findViewById(R.id.mainRecyclerView);
                            recyclerView.setAdapter(new MainActivityAdapter(handler, activity, MainActivity.studentGetList, MainActivity.studentsPic));

                        }

                    });

                }


            }

        });


    }

    /**
     * Searches for a student by tel and name, with no token. A non-empty result opens
     * AddStudentActivity with the same tel and name; otherwise a toast shows.
     */
    public void getNewStudent(String tel, String name, Handler handler, Activity activity) {
        RequestBody formBody = new FormBody.Builder()
                .add("tel", tel)
                .add("name", name)
                .build();
        Request request = new Request.Builder()
                .url(prefix + "/api/teacherc/seach")
                .post(formBody)
                .build();
        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // 下面获取应答消息，并将应答的消息传递给主线程UI使用
                MainActivity.getStudents = gson.fromJson(response.body().string(), StudentGetFull.class);

                // A reply without data shows nothing at all.
                if (MainActivity.getStudents != null && MainActivity.getStudents.getData() != null) {
                    //获取主线程的handler
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            // Any match opens the add screen, and it receives only the search
                            // values, not the found entries.
                            if (MainActivity.getStudents.getData().size() != 0) {
                                Intent intent = new Intent(activity, AddStudentActivity.class);
                                intent.putExtra("phone", tel);
                                intent.putExtra("name", name);
                                activity.startActivity(intent);
                            } else {
                                // A long toast says the student was not found, and the search
                                // screen stays.
                                Toast.makeText(activity, "未找到该孩子", Toast.LENGTH_LONG).show();
                            }
                        }
                    });

                }
                // MainActivity.itemCount must be set before this reply arrives, since toString is
                // called on it.
                Log.d("Constraints", "getItemCount: " + MainActivity.itemCount.toString());
            }
        });
    }

    /**
     * Links student id to teacher my_id with an age, with no token. "添加成功" returns to a refreshed
     * MainActivity.
     */
    public void addStudent(String my_id, String id, String age, Handler handler, Activity activity) {
        RequestBody formBody = new FormBody.Builder()
                .add("teacher_id", my_id)
                .add("student_id", id)
                .add("age", age)
                .build();
        Request request = new Request.Builder()
                .url(prefix + "/api/teacherc/student_add")
                .post(formBody)
                .build();

        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // 下面获取应答消息，并将应答的消息传递给主线程UI使用

                studentReply = gson.fromJson(response.body().string(), BaseDataString.class);
                // As in getNewStudent, itemCount must already be loaded for this log line.
                Log.d("Constraints", "getItemCount: " + MainActivity.itemCount.toString());

                //获取主线程的handler
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Success is recognised by the exact text. Any other text is shown, and
                        // the screen stays.
                        if ("添加成功".equals(studentReply.getMsg())) {
                            Toast.makeText(activity, studentReply.getMsg(), Toast.LENGTH_SHORT).show();

                            // needRefresh is set before MainActivity starts so that it reloads the
                            // student list.
                            Intent intent = new Intent(activity, MainActivity.class);
                            MainActivity.needRefresh = true;
                            activity.startActivity(intent);
                            activity.finish();
                        } else {
                            Toast.makeText(activity, studentReply.getMsg(), Toast.LENGTH_SHORT).show();

                        }
                    }
                });

            }
        });
    }

    /**
     * Unlinks a student from the teacher. "解绑成功" returns to a refreshed MainActivity with a long
     * toast.
     */
    public void delStudent(String my_id, String id, Handler handler, Activity activity) {
        RequestBody formBody = new FormBody.Builder()
                .add("teacherId", my_id)
                .add("studentId", id)
                .build();
        Request request = new Request.Builder()
                .url(prefix + "/api/teacherc/unbundlingTeacher")
                .post(formBody)
                .build();

        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // 下面获取应答消息，并将应答的消息传递给主线程UI使用
                String string = response.body().string();
                Log.d("Constraints", "onResponse: " + string);
                // The reply goes to the shared studentReply, the same field addStudent uses.
                studentReply = gson.fromJson(string, BaseDataString.class);
                Log.d("Constraints", "getItemCount: " + MainActivity.itemCount.toString());

                //获取主线程的handler
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Success is recognised by "解绑成功". Any other text is shown long, and the
                        // screen stays.
                        if ("解绑成功".equals(studentReply.getMsg())) {
                            Toast.makeText(activity, studentReply.getMsg(), Toast.LENGTH_LONG).show();

                            Intent intent = new Intent(activity, MainActivity.class);
                            MainActivity.needRefresh = true;
                            activity.startActivity(intent);
                            activity.finish();
                        } else {
                            Toast.makeText(activity, studentReply.getMsg(), Toast.LENGTH_LONG).show();

                        }

                    }
                });

            }


        });


    }

    //获取支付码，并拉起支付
    public void getOrderPayInfo(OrderPayPost orderPayPost, Handler handler, Activity activity) {
        // Requests payment data for an order and hands the reply to the channel chosen by payType.
        // "1" uses the WeChat SDK, "2" the Alipay PayTask, "3" takes the server's own code and
        // msg, and any other type returns to MainActivity.
        RequestBody formBody = null;

        // The day value is read outside the try so that the token and tokenday share it.
        String timeTokenDay = CurrentTime.getTimeTokenDay();

        try {
            String hash = Hash.getToken(timeTokenDay, token + "/api/studentc/getPayOrder");

            // Every OrderPayPost field is sent under the server's key, with the token pair for
            // "/api/studentc/getPayOrder".
            formBody = new FormBody.Builder()
                    .add("orderNum", orderPayPost.getOrderNum())
                    .add("payType", orderPayPost.getPayType())
                    .add("pay_money", orderPayPost.getPay_money())
                    .add("jifen", orderPayPost
                            .getJifen())
                    .add("coupon", orderPayPost.getCoupon())
                    .add("yue", orderPayPost.getYue())
                    .add("principalId", orderPayPost.getPrincipalId())
                    .add("token", hash)
                    .add("tokenday", timeTokenDay)
                    .build();

        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        // The whole OrderPayPost is logged before sending.
        Log.d("Constraints", "getOrderPayInfo: " + orderPayPost.toString());
        Request request = new Request.Builder()
                .url(prefix + "/api/studentc/getPayOrder")
                .post(formBody)
                .build();
        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // 下面获取应答消息，并将应答的消息传递给主线程UI使用
                String string = response.body().string();
                Log.d("Constraints", "onResponse: " + string);

                // A local code hides the shared field here. msg, however, is the shared field,
                // read later by the runnables.
                String code = null;
                JSONObject jsonObject;

                try {
                    jsonObject = new JSONObject(string);
                    // A missing code or msg stops the parse at that key, leaving the later values
                    // unset.
                    code = jsonObject.getString("code");
                    msg = jsonObject.getString("msg");
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                // If the body was not JSON or lacked code, nothing happens at all: no toast and no
                // navigation.
                if (code != null) {
                    // Only code "1" leads to a payment. Other codes show msg.
                    if ("1".equals(code)) {
                        if ("1".equals(orderPayPost.getPayType())) {
                            // A new sign holder for each attempt, so values from an earlier
                            // payment are not reused.
                            wxPaySign = new WxPaySign();

                            // The static PayActivity.api is used directly and must be set before
                            // this call.
                            if (!PayActivity.api.isWXAppInstalled()) {
                                //获取主线程的handler

                                handler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        Toast.makeText(activity, "微信未安装", Toast.LENGTH_SHORT).show();
                                    }
                                });


                            } else {
                                try {
                                    // data is parsed again from the full text, and each of its
                                    // seven values is copied into wxPaySign.
                                    String data = new JSONObject(string).getString("data");
                                    jsonObject = new JSONObject(data);

                                    wxPaySign.setAppid(jsonObject.getString("appid"));
                                    wxPaySign.setPartnerid(jsonObject.getString("partnerid"));
                                    wxPaySign.setPrepayid(jsonObject.getString("prepayid"));
                                    // The package value goes through setPackage1 and later
                                    // packageValue, since package is a Java keyword.
                                    wxPaySign.setPackage1(jsonObject.getString("package"));
                                    wxPaySign.setNoncestr(jsonObject.getString("noncestr"));
                                    wxPaySign.setTimestamp(jsonObject.getString("timestamp"));
                                    wxPaySign.setSign(jsonObject.getString("sign"));

                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                                // wxPaySign was just created, so the request is always sent, and
                                // any field the JSON lacked stays unset.
                                if (wxPaySign != null) {
                                    PayReq request = new PayReq();
                                    request.appId = wxPaySign.getAppid();
                                    request.partnerId = wxPaySign.getPartnerid();
                                    request.prepayId = wxPaySign.getPrepayid();
                                    request.packageValue = wxPaySign.getPackage1();
                                    request.nonceStr = wxPaySign.getNoncestr();
                                    request.timeStamp = wxPaySign.getTimestamp();
                                    request.sign = wxPaySign.getSign();
                                    // sendReq hands the request to the WeChat app. Its outcome is
                                    // not returned to this method.
                                    PayActivity.api.sendReq(request);

                                }

                            }
                        } else if ("2".equals(orderPayPost.getPayType())) {
                            // For payType "2", data is the order string for the Alipay SDK.
                            String data = null;
                            try {
                                data = new JSONObject(string).getString("data");
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            if (data != null) {
                                // payV2 blocks until the payment ends. That is allowed here
                                // because this runs on OkHttp's worker thread, not the main
                                // thread.
                                PayTask alipay = new PayTask(activity);
                                Log.d("Constraints", "alipay data: " + data);
                                // true asks the SDK to show its loading indicator while the
                                // payment runs.
                                Map<String, String> result = alipay.payV2(data, true);
                                // PayResult wraps the result map so that its status and memo can
                                // be read.
                                PayResult payResult = new PayResult(result);

                                /**
                                 * 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                                 */
                                payResult.getResult();
                                Log.d("Constraints", "alipay result: " + payResult.toString());

                                // The status decides only which runnable is posted; both show the
                                // memo.
                                String resultStatus = payResult.getResultStatus();
                                // 判断resultStatus 为9000则代表支付成功
                                if (TextUtils.equals(resultStatus, "9000")) {
                                    // 该笔订单是否真实支付成功，需要依赖服务端的异步通知。
                                    handler.post(new Runnable() {
                                        @Override
                                        public void run() {

                                            // On status "9000" the memo is shown, and MainActivity
                                            // restarts with needRefresh set.
                                            Toast.makeText(activity, payResult.getMemo(), Toast.LENGTH_SHORT).show();

                                            Intent intent = new Intent(activity, MainActivity.class);
                                            MainActivity.needRefresh = true;
                                            MainActivity.needRefresh = true;
                                            activity.startActivity(intent);
                                            activity.finish();
                                        }
                                    });


                                } else {
                                    // 该笔订单真实的支付结果，需要依赖服务端的异步通知。
                                    handler.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            // Any other status only shows the memo, and this
                                            // screen stays open.
                                            Toast.makeText(activity, payResult.getMemo(), Toast.LENGTH_SHORT).show();
                                        }
                                    });

                                }

                            }

                        } else if ("3".equals(orderPayPost.getPayType())) {
                            // For payType "3" the reply is parsed again as BaseDataEntity, so its
                            // own code and msg drive the result.
                            BaseDataEntity baseDataEntity = gson.fromJson(string, BaseDataEntity.class);

                            // msg always shows. Only code "1" returns to MainActivity.
                            handler.post(new Runnable() {
                                @Override
                                public void run() {

                                    Toast.makeText(activity, baseDataEntity.getMsg(), Toast.LENGTH_SHORT).show();

                                    // This inner check repeats the outer code "1" test on the
                                    // typed object.
                                    if ("1".equals(baseDataEntity.getCode())) {
                                        Intent intent = new Intent(activity, MainActivity.class);
                                        MainActivity.needRefresh = true;
                                        activity.startActivity(intent);
                                        activity.finish();
                                    }

                                }
                            });

                        } else {
                            // Any other payType shows msg if it was parsed, then returns to a
                            // refreshed MainActivity.
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    // The shared msg is read when the runnable runs.
                                    if (msg != null) {
                                        Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();

                                    }
                                    Intent intent = new Intent(activity, MainActivity.class);
                                    MainActivity.needRefresh = true;
                                    activity.startActivity(intent);
                                    activity.finish();

                                }
                            });

                        }

                    } else {
                        try {
                            // A non-"1" code re-reads msg from the text before showing it.
                            jsonObject = new JSONObject(string);
                            msg = jsonObject.getString("msg");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                // A null msg shows nothing, so a reply without msg is silent.
                                if (msg != null) {
                                    Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
                                }
                            }
                        });
                    }
                }


            }


        });
    }
    //获取考试列表

    public void getTestReport(int flag, String my_id, String page, Handler handler, Activity activity) throws NoSuchAlgorithmException {
        // Pages test records. Page "1" replaces MainActivity.testReport and later pages append;
        // flag 0 refreshes the main screen's list and other flags the test report screen.
        RequestBody formBody = null;

        String timeTokenDay = CurrentTime.getTimeTokenDay();

        // The hash covers token plus "/api/teacherc/examlist2", matching the URL.
        String hash = Hash.getToken(timeTokenDay, token + "/api/teacherc/examlist2");
        formBody = new FormBody.Builder()
                .add("teacher_id", my_id)
                .add("page", page)
                .add("token", hash)
                .add("tokenday", timeTokenDay)
                .build();

        Request request = new Request.Builder()
                .url(prefix + "/api/teacherc/examlist2")
                .post(formBody)
                .build();
        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // 下面获取应答消息，并将应答的消息传递给主线程UI使用
                TestReport testReport1 = gson.fromJson(response.body().string(), TestReport.class);
                // testReport1 is logged through toString before the null check.
                Log.e("Constraints", "onTestReport: " + testReport1.toString());

                // Nothing happens for a reply without data, not even the end flags.
                if (testReport1 != null && testReport1.getData() != null) {
                    //获取主线程的handler
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            // A non-empty page updates the data. An empty page goes to the
                            // end-of-list branch below.
                            if (testReport1.getData().size() != 0) {
                                //请求是获取主页上的测试记录
                                if ("1".equals(page)) {
                                    // The first page replaces the stored records, dropping earlier
                                    // pages.
                                    MainActivity.testReport = testReport1;
                                    // The first page clears the end flag of the screen that flag
                                    // names, so loading more is allowed again.
                                    if (flag == 1)
                                        UserTestReportActivity.end = false;
                                    else
                                        MainActivity.endReport = false;
                                } else {
                                    // Later pages append to MainActivity.testReport, which page
                                    // "1" must have set earlier.
                                    for (TestReportData testReportData : testReport1.getData()) {
                                        MainActivity.testReport.getData().add(testReportData);

                                    }
                                }

                                // flag 0 targets mainRecyclerView on the main screen, and other
                                // flags target testReportRecyclerView.
                                if (flag == 0) {
                                    RecyclerView recyclerView = activity.findViewById(R.id.mainRecyclerView);
                                    // The main list is notified only while
                                    // MainActivityAdapter.pageNumber is 1.
                                    if (1 == MainActivityAdapter.pageNumber) {
                                        if (recyclerView != null) {
                                            recyclerView.getAdapter().notifyDataSetChanged();
                                        }
                                    }
                                } else {
                                    // The report screen's list is notified whenever it exists.
                                    RecyclerView recyclerView = activity.findViewById(R.id.testReportRecyclerView);
                                    if (recyclerView != null) {
                                        recyclerView.getAdapter().notifyDataSetChanged();
                                    }
                                }
                            } else {
                                //请求是获取主页上的测试记录
                                if ("1".equals(page)) {
                                    // An empty first page still replaces testReport, so the list
                                    // becomes empty.
                                    MainActivity.testReport = testReport1;

                                }

                                // The end flags are set per target screen.
                                if (flag == 0) {
                                    RecyclerView recyclerView = activity.findViewById(R.id.mainRecyclerView);
                                    if (1 == MainActivityAdapter.pageNumber) {
                                        // endReport is set only while pageNumber is 1. With
                                        // another pageNumber an empty reply changes no flag.
                                        MainActivity.endReport = true;
                                        // Only a page number of 1 or less redraws after an empty
                                        // reply. For example, an empty page "3" sets the end flag
                                        // and leaves the list as it was.
                                        if (recyclerView != null && Integer.parseInt(page) <= 1) {
                                            recyclerView.getAdapter().notifyDataSetChanged();
                                        }
                                    }
                                } else {
                                    RecyclerView recyclerView = activity.findViewById(R.id.testReportRecyclerView);
                                    // UserTestReportActivity.end is set for any empty page on the
                                    // report screen.
                                    UserTestReportActivity.end = true;
                                    // Integer.parseInt needs page to be a number here.
                                    if (recyclerView != null && Integer.parseInt(page) <= 1) {
                                        recyclerView.getAdapter().notifyDataSetChanged();
                                    }
                                }
                            }
                        }
                    });

                }
            }
        });

    }

    //获取已完成的试卷
    public void getCompletedTestReport(String my_id, Handler handler, Activity activity) {
        // Loads completed exams into UserTestRecordActivity.testReport and notifies
        // testRecordRecyclerView1 on the passed activity.
        RequestBody formBody = null;
        try {
            String timeTokenDay = CurrentTime.getTimeTokenDay();

            // The hash covers token plus "/api/teacherc/examlist", a different endpoint from
            // examlist2 in getTestReport.
            String hash = Hash.getToken(timeTokenDay, token + "/api/teacherc/examlist");

            formBody = new FormBody.Builder()
                    .add("teacher_id", my_id)
                    .add("token", hash)
                    .add("tokenday", timeTokenDay)
                    .build();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        Request request = new Request.Builder()
                .url(prefix + "/api/teacherc/examlist")
                .post(formBody)
                .build();
        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // 下面获取应答消息，并将应答的消息传递给主线程UI使用
                UserTestRecordActivity.testReport = gson.fromJson(response.body().string(), TestReport.class);
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // The passed activity must hold testRecordRecyclerView1 with an adapter,
                        // since both are used without checks.
                        RecyclerView recyclerView = activity.findViewById(R.id.testRecordRecyclerView1);
                        recyclerView.getAdapter().notifyDataSetChanged();
                    }
                });


            }

        });


    }
    //获取订单列表

    public void getOrderList(int flag, String my_id, String page, Handler handler, Activity activity) throws NoSuchAlgorithmException {
        // Pages orders into MainActivity.orderLIst. Page "" or "1" replaces the list and resets
        // orderListPic, and later pages append; flag 0 serves the main screen and other flags the
        // order screen.
        RequestBody formBody;
        String timeTokenDay = CurrentTime.getTimeTokenDay();

        String hash = Hash.getToken(timeTokenDay, token + "/api/teacherc/dingdanlist");

        // The hash covers token plus "/api/teacherc/dingdanlist", matching the URL.
        formBody = new FormBody.Builder()
                .add("teacher_id", my_id)
                .add("page", page)
                .add("token", hash)
                .add("tokenday", timeTokenDay)
                .build();

        Request request = new Request.Builder()
                .url(prefix + "/api/teacherc/dingdanlist")
                .post(formBody)
                .build();
        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // 下面获取应答消息，并将应答的消息传递给主线程UI使用
                String string = response.body().string();

                Log.d("Constraints", "onOrderlist: " + string);
                // The shared code is cleared before parsing, so a failed parse reads null and
                // shows the load error.
                code = null;
                JSONObject jsonObject = null;

                try {
                    jsonObject = new JSONObject(string);
                    // Only code is read with org.json here. The typed parse waits for the
                    // runnable.
                    code = jsonObject.getString("code");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Only code "1" is parsed into orders. Otherwise a "加载失败" toast shows for
                        // the order screen, or for the main screen while pageNumber is 2.
                        if ("1".equals(code)) {
                            // Gson parses the same text into OrderLIst on the handler's thread.
                            OrderLIst orderLIst1 = gson.fromJson(string, OrderLIst.class);
                            if (orderLIst1 != null) {
                                Log.d("Constraints", "onResponse: " + orderLIst1.getData());
                                if (orderLIst1.getData() != null) {
                                    if (orderLIst1.getData().size() != 0) {
                                        // flag 0 serves the main screen's order list, and any
                                        // other flag serves UserMyOrderActivity.
                                        if (flag == 0) {
                                            RecyclerView orderRecyclerView = activity.findViewById(R.id.mainRecyclerView);
                                            //请求是获取主页上的订单
                                            if ("".equals(page) || "1".equals(page)) {
                                                // The first page replaces orderLIst and starts a new
                                                // empty orderListPic.
                                                MainActivity.orderLIst = orderLIst1;
                                                MainActivity.orderListPic = new ArrayList<>();
                                            } else {
                                                // Later pages append in reply order. orderLIst must
                                                // already exist from page one.
                                                for (OrderListData orderListData : orderLIst1.getData()) {
                                                    MainActivity.orderLIst.getData().add(orderListData);
                                                }
                                            }
                                            // The main list is notified only while pageNumber is
                                            // 2; both page branches notify alike.
                                            if (2 == MainActivityAdapter.pageNumber) {
                                                if ("".equals(page) || "1".equals(page)) {
                                                    if (orderRecyclerView != null)
                                                        //更新主页上的订单列表
                                                        orderRecyclerView.getAdapter().notifyDataSetChanged();
                                                } else {
                                                    if (orderRecyclerView != null) orderRecyclerView.getAdapter().notifyDataSetChanged();
                                                }
                                            }
                                        } else {
                                            // The order screen's list may be missing, so it is
                                            // checked before notifying.
                                            RecyclerView recyclerView = activity.findViewById(R.id.myOrderRecyclerView);
                                            if ("".equals(page) || "1".equals(page)) {
                                                // The first page replaces the list and resets the
                                                // pictures, as for the main screen.
                                                MainActivity.orderLIst = orderLIst1;
                                                MainActivity.orderListPic = new ArrayList<>();
                                                if (recyclerView != null) {
                                                    recyclerView.getAdapter().notifyDataSetChanged();
                                                }
                                                // UserMyOrderActivity.needRefresh is set only after
                                                // a first page.
                                                UserMyOrderActivity.needRefresh = true;
                                            } else {
                                                // Later pages append and notify the list if it
                                                // exists.
                                                for (OrderListData orderListData : orderLIst1.getData()) {
                                                    MainActivity.orderLIst.getData().add(orderListData);
                                                }
                                                if (recyclerView != null)  recyclerView.getAdapter().notifyDataSetChanged();
                                            }
                                        }


                                    } else {
                                        // An empty first page still replaces orderLIst with the
                                        // empty result.
                                        if ("".equals(page) || "1".equals(page)) {
                                            MainActivity.orderLIst = orderLIst1;
                                        }
                                        // For the main screen the end flag is set only while
                                        // pageNumber is 2.
                                        if (flag == 0) {
                                            //请求是获取主页上的订单
                                            if (2 == MainActivityAdapter.pageNumber) {
                                                MainActivity.endOrder = true;
                                            }
                                        } else {
                                            // The order screen's end flag is set for any empty
                                            // page.
                                            UserMyOrderActivity.end = true;
                                        }


                                    }
                                }

                            }


                        } else {
                            if (flag == 1) {
                                ToastUtils.showShort(activity, "加载失败");
                            } else if (2 == MainActivityAdapter.pageNumber) {
                                // The error toast uses ToastUtils.showShort, unlike the plain
                                // Toast elsewhere.
                                ToastUtils.showShort(activity, "加载失败");

                            }
                        }
                    }
                });

            }

        });

    }


    //编辑个人信息
    public void updateParentInfo(ParentInfo parentInfo, Handler handler, Activity activity) {
        // Saves the teacher's profile with marks "1" and no token. sex is sent only when it is
        // non-empty.
        RequestBody formBody = null;
        // TextUtils.isEmpty treats null and "" alike, so either one omits the sex field.
        if (!TextUtils.isEmpty(parentInfo.getSex())) {
            formBody = new FormBody.Builder()
                    .add("id", parentInfo.getId())
                    .add("name", parentInfo.getName())
                    .add("tel", parentInfo.getTel())
                    .add("sex", parentInfo.getSex())
                    .add("nick_img", parentInfo.getNick_img())
                    .add("marks", "1")
                    .build();
        } else {
            // This form is the same as the one above without sex.
            formBody = new FormBody.Builder()
                    .add("id", parentInfo.getId())
                    .add("name", parentInfo.getName())
                    .add("tel", parentInfo.getTel())
                    .add("nick_img", parentInfo.getNick_img())
                    .add("marks", "1")
                    .build();
        }

        Request request = new Request.Builder()
                .url(prefix + "/api/teacherc/teacher_info")
                .post(formBody)
                .build();
        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // 下面获取应答消息，并将应答的消息传递给主线程UI使用
                BaseDataEntity baseDataEntity = gson.fromJson(response.body().string(), BaseDataEntity.class);
                // The reply is logged through toString before the runnable.
                Log.d("Constraints", "onResponse: " + baseDataEntity.toString());

                //获取主线程的handler
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // msg is shown for every reply before the success check.
                        Toast.makeText(activity, baseDataEntity.getMsg(), Toast.LENGTH_SHORT).show();

                        // On "保存成功" MainActivity restarts. The stored account's name and sex are
                        // then copied from MainActivity.parentInfo, not from the parentInfo
                        // argument.
                        if ("保存成功".equals(baseDataEntity.getMsg())) {
                            MainActivity.needRefresh = true;
                            Intent intent = new Intent(activity, MainActivity.class);
                            activity.startActivity(intent);
                            activity.finish();
                            // The copy runs only when a login is stored, after startActivity has
                            // been called.
                            if (MainActivity.accountLogin != null && MainActivity.accountLogin.getData() != null) {
                                MainActivity.accountLogin.getData().setTeacher_name(MainActivity.parentInfo.getName());
                                MainActivity.accountLogin.getData().setSex(MainActivity.parentInfo.getSex());
                            }
                        }
                    }
                });

            }
        });

    }

    /**
     * Requests a verification code for tel. With marks the reply data also tells whether tel
     * belongs to a new account.
     */
    public void sendVerficationCode(boolean marks, String tel, Handler handler, Activity activity) {
        RequestBody formBody;

        String timeTokenDay = CurrentTime.getTimeTokenDay();

        String hash = null;
        try {
            hash = Hash.getToken(timeTokenDay, token + "/api/loginc/phonecode");
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }

        // marks true adds marks "1" to the form, and false leaves it out.
        if (marks) {
            formBody = new FormBody.Builder()
                    .add("marks", "1")
                    .add("tel", tel)
                    .add("token", hash)
                    .add("tokenday", timeTokenDay)
                    .build();
        } else {
            formBody = new FormBody.Builder()
                    .add("tel", tel)
                    .add("token", hash)
                    .add("tokenday", timeTokenDay)
                    .build();
        }

        Request request = new Request.Builder()
                .url(prefix + "/api/loginc/phonecode")
                .post(formBody)
                .build();
        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read on the worker thread, and all use of it happens in the
                // runnable.
                String string = response.body().string();
                // 下面获取应答消息，并将应答的消息传递给主线程UI使用
                //获取主线程的handler
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Only marks requests read data. Without marks the reply is not examined.
                        if (marks) {
                            try {
                                // data is read as text from the reply.
                                String data = new JSONObject(string).getString("data");
                                ConstraintLayout constraintLayout = activity.findViewById(R.id.cons_name);
                                // data "new" marks a new account: isNewAccount is true, identity
                                // is "0", and cons_name shows.
                                if (data.equals("new")) {
                                    LoginVerficationLoginInActivity.isNewAccount = true;
                                    LoginVerficationLoginInActivity.identity = "0";
                                    constraintLayout.setVisibility(View.VISIBLE);
                                } else {
                                    // Any other data clears both statics and hides cons_name.
                                    LoginVerficationLoginInActivity.isNewAccount = false;
                                    LoginVerficationLoginInActivity.identity = null;
                                    constraintLayout.setVisibility(View.GONE);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                        // The sent toast shows after any reply, whatever its content.
                        Toast.makeText(activity, "验证码已发送", Toast.LENGTH_SHORT).show();
                    }
                });

            }
        });
    }

    //更新图片
    public void getExamImg(int flag, String num, String optionId, String url, ConstraintLayout photoVIew, Handler handler, Activity activity) {
        // Downloads url, shows it in photoVIew and stores the bytes in detailPic. flag 1 and flag
        // 10 set the delete and retake behaviour, except for a photo slot of flag 1.
        Request request = new Request.Builder()
                .url(url)
                .build();

        // A GET to the given url with the shared client. A transport failure leaves the photo slot
        // unchanged.
        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // bytes() returns an array for any readable body, so the check below passes for
                // every response.
                byte[] bytes = response.body().bytes();

                if (bytes != null) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            //更新拍摄窗口
                            ImageView imageView = photoVIew.findViewById(R.id.imageView79);
                            // Glide loads url itself. The downloaded bytes are kept only in
                            // detailPic. The destroyed check avoids Glide rejecting a destroyed
                            // activity.
                            if (!TextUtils.isEmpty(url) && activity != null && !activity.isDestroyed()) {
                                Glide.with(activity).load(url).into(imageView);
                            }
                            // detailPic is overwritten on every call, so it holds the last image
                            // fetched.
                            ExamStartContentActivity.detailPic = bytes;
                            //显示删除按钮
                            ImageView imageView9 = photoVIew.findViewById(R.id.imageView99);
                            ImageView imageView7 = photoVIew.findViewById(R.id.imageView77);
                            TextView textView = photoVIew.findViewById(R.id.textView180);
                            // The delete icon imageView99 shows, while textView180 and imageView77
                            // hide, marking the slot as filled.
                            imageView9.setVisibility(View.VISIBLE);
                            textView.setVisibility(View.GONE);
                            // imageView77 is hidden here, so the visibility checks in the click
                            // listener later see GONE unless other code shows it again.
                            imageView7.setVisibility(View.GONE);
                            // A photo slot (flag 1 with its number in num) keeps its own listeners.
                            if (flag == 1 && !TextUtils.isEmpty(num)) {
                                return;
                            }

                            // The delete icon opens ExamStartContentDelConfirmActivity with extras
                            // that depend on flag.
                            imageView9.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    Intent intent = new Intent(view.getContext(), ExamStartContentDelConfirmActivity.class);
                                    // flag 10 passes img "10" and num, flag 1 passes img "1", and
                                    // other flags pass neither.
                                    if (flag != 1) {
                                        if (flag == 10) {
                                            intent.putExtra("img", "10");
                                            intent.putExtra("num", num);
                                        }
                                    } else {
                                        intent.putExtra("img", "1");
                                    }
                                    view.getContext().startActivity(intent);
                                }
                            });

                            // Tapping the slot either retakes or views the photo, depending on
                            // flag and on imageView77.
                            photoVIew.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {

                                    //再次拍摄
                                    if (flag != 1) {
                                        if (flag == 10) {
                                            // For flag 10, ImgNum8 is reset to 0 and optionId is
                                            // recorded before the camera or the viewer opens.
                                            ExamStartContentActivity.ImgNum8 = 0;
                                            ExamStartContentActivity.optionId = optionId;
                                            // While imageView77 is visible, the slot is stored in
                                            // photoView and the camera permission is requested.
                                            if (imageView7.getVisibility() == View.VISIBLE) {
                                                ExamStartContentActivity.photoView = photoVIew;
                                                activity.requestPermissions(new String[]{Manifest.permission.CAMERA}, 0);
                                            } else {
                                                // StringDou(img1, 0) and StringDou(img1, 1) are read
                                                // as parallel arrays. The path at the index whose id
                                                // matches optionId becomes tempImageFIlePath; with
                                                // no match the previous path stays.
                                                for (int a = 0; a < ExamStrings.StringDou(ExamStartContentActivity.img1, 1).length; a++) {
                                                    if (optionId.equals(ExamStrings.StringDou(ExamStartContentActivity.img1, 0)[a])) {
                                                        ExamStartContentActivity.tempImageFIlePath = ExamStrings.StringDou(ExamStartContentActivity.img1, 1)[a];
                                                    }
                                                }

                                                // The viewer opens with whatever tempImageFIlePath
                                                // holds after the search.
                                                Intent intent = new Intent(view.getContext(), ViewPhotoActivity.class);
                                                intent.putExtra("url", ExamStartContentActivity.tempImageFIlePath);
                                                view.getContext().startActivity(intent);
                                            }

                                        }
                                    } else {
                                        // For flag 1 the same visibility check chooses between
                                        // taking a new photo and viewing the stored one.
                                        if (imageView7.getVisibility() == View.VISIBLE) {
                                            // The log entry at ExamStartContentActivity.log
                                            // decides the camera: the title "五官" opens
                                            // CameraActivity, and other titles request the camera
                                            // permission.
                                            if (ExamBriefListActivity.examPostedList.getData().getLog().get(ExamStartContentActivity.log).getTitle().equals("五官")) {
                                                Intent intent = new Intent(view.getContext(), CameraActivity.class);
                                                view.getContext().startActivity(intent);
                                            } else {
                                                activity.requestPermissions(new String[]{Manifest.permission.CAMERA}, 0);
                                            }

                                        } else {
                                            // A hidden imageView77 opens the viewer with
                                            // tempImageFIlePath.
                                            Intent intent = new Intent(view.getContext(), ViewPhotoActivity.class);
                                            intent.putExtra("url", ExamStartContentActivity.tempImageFIlePath);
                                            view.getContext().startActivity(intent);
                                        }
                                    }
                                }
                            });
                        }
                    });

                }
            }

        });
    }

    //验证码登录
    public void VerficationLogin(String shenfen, String teacher_name, String tel, String number, Handler handler, Activity activity) {
        // Code login with tel, number and marks "1". shenfen and teacher_name are added only when
        // shenfen is non-empty.
        RequestBody formBody;
        // TextUtils.isEmpty treats a null shenfen as empty.
        if (TextUtils.isEmpty(shenfen)) {
            formBody = new FormBody.Builder()
                    .add("tel", tel)
                    .add("number", number)
                    .add("marks", "1")
                    .build();
        } else {
            formBody = new FormBody.Builder()
                    .add("tel", tel)
                    .add("number", number)
                    .add("marks", "1")
                    .add("shenfen", shenfen)
                    .add("teacher_name", teacher_name)
                    .build();
        }


        Request request = new Request.Builder()
                .url(prefix + "/api/loginc/login_t")
                .post(formBody)
                .build();
        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // 下面获取应答消息，并将应答的消息传递给主线程UI使用
                MainActivity.accountLogin = gson.fromJson(response.body().string(), AccountLogin.class);

                // On "教师端登录成功" with an avatar URL the picture downloads synchronously into
                // titlePic, with no size check and no fallback drawable.
                if ("教师端登录成功".equals(MainActivity.accountLogin.getMsg()) && !TextUtils.isEmpty(MainActivity.accountLogin.getData().getNick_img())) {
                    try {
                        OkHttpClient okHttpClient = new OkHttpClient();
                        // A local client hides the shared okHttpClient inside this block.
                        response = okHttpClient.newCall(new Request.Builder().url(MainActivity.accountLogin.getData().getNick_img()).build()).execute();
                        MainActivity.titlePic = response.body().bytes();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }

                // LoginInfo is written only for the two success texts handled below.
                if (MainActivity.accountLogin != null) {

                    if ("教师端登录成功".equals(MainActivity.accountLogin.getMsg()) || "登录成功".equals(MainActivity.accountLogin.getMsg())) {
                        SharedPreferences sharedPreferences = activity.getSharedPreferences("mypref", Context.MODE_PRIVATE);

                        SharedPreferences.Editor e = sharedPreferences.edit();
                        e.putString("my_id", "id");
                        e.commit();

                        LoginInfo loginInfo = new LoginInfo();
                        loginInfo.setAccountLogin(MainActivity.accountLogin);
                        loginInfo.setNeedRefresh(true);
                        loginInfo.setTitlePic(MainActivity.titlePic);

                        try {
                            ObjectOutputStream objectOutputStream1 = new ObjectOutputStream(activity.openFileOutput("loginInfo", Context.MODE_PRIVATE));

                            objectOutputStream1.writeObject(loginInfo);
                            objectOutputStream1.flush();
                            objectOutputStream1.close();
                        } catch (IOException e1) {
                            e1.printStackTrace();
                        }
                    }

                    // accountId is set for any reply with data, before the runnable runs.
                    if (MainActivity.accountLogin.getData() != null)
                        MainActivity.accountId = MainActivity.accountLogin.getData().getId();
                    // The whole account is logged through toString.
                    Log.d("Constraints", "onResponse: " + MainActivity.accountLogin.toString());
                    //获取主线程的handler
                    handler.post(new Runnable() {
                        @Override
                        public void run() {

                            // "教师端登录成功" leads to checkIsPassed for admins or to MainActivity, and
                            // "登录成功" is handled as a registration. Anything else is shown.
                            if ("教师端登录成功".equals(MainActivity.accountLogin.getMsg())) {
                                Log.d("Constraints", "onResponse: " + MainActivity.accountLogin.getMsg());
                                // An admin_id sends the account through checkIsPassed, as in
                                // AccountLogin.
                                if (MainActivity.accountLogin.getData().getAdmin_id() != null) {
                                    Log.d("Constraints", "run: " + MainActivity.accountLogin.getData().getSchool_id());
                                    checkIsPassed(MainActivity.accountLogin.getData().getSchool_id(), handler, activity);
                                } else {
                                    Intent intent = new Intent(activity, MainActivity.class);
                                    Toast.makeText(activity, "登录成功", Toast.LENGTH_SHORT).show();
                                    MainActivity.needRefresh = true;
                                    // MainActivity.activity is null on a fresh start (no main screen yet).
                                    RecyclerView recyclerView = MainActivity.activity == null ? null : MainActivity.activity.findViewById(R.id.mainRecyclerView);

                                    // A null lastlogin_time marks a first login, and a non-null
                                    // nickname also sets bandSchool.
                                    if (MainActivity.accountLogin.getData().getLastlogin_time() == null) {
                                        MainActivity.firstLogin = true;
                                        if (MainActivity.accountLogin.getData().getNickname() != null)
                                            MainActivity.bandSchool = true;
                                    }

                                    // The existing main list, if any, is notified before a new
                                    // MainActivity starts.
                                    if (recyclerView != null) {
                                        recyclerView.getAdapter().notifyDataSetChanged();
                                    }
                                    activity.startActivity(intent);
                                    activity.finish();
                                }


                            } else if ("登录成功".equals(MainActivity.accountLogin.getMsg())) {
                                // "登录成功" opens the personal info screen in register mode with the
                                // typed name, the new id and tel.
                                Intent intent1 = new Intent(activity, UserSettingPersonalInfoActivity.class);
                                intent1.putExtra("flag", "register");
                                intent1.putExtra("name", teacher_name);
                                intent1.putExtra("id", MainActivity.accountLogin.getData().getId());
                                intent1.putExtra("tel", tel);
                                // The static flag "2" is set before startActivity, as in
                                // registAccount.
                                UserSettingPersonalInfoActivity.flag = "2";
                                ToastUtils.showShort(activity, "请填写个人信息");

                                activity.startActivity(intent1);
                                activity.finish();

                            } else {
                                // Any other text is shown, and the screen stays.
                                ToastUtils.showShort(activity, MainActivity.accountLogin.getMsg());
                            }
                        }
                    });


                } else {
                    // Reached when parsing gave no account at all.
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            //弹出需要有账号的弹框
                            Toast.makeText(activity, "请先注册账号", Toast.LENGTH_LONG).show();
                        }
                    });

                }
            }
        });
    }

    /**
     * Code login that also sends wxId as wxid, to the same /api/loginc/login_t endpoint as
     * VerficationLogin.
     */
    public void WxFirstLoginVerfication(String tel, String number, String wxId, Handler handler, Activity activity) {
        // The form differs from VerficationLogin's by wxid, and it never sends shenfen or
        // teacher_name.
        RequestBody formBody = new FormBody.Builder()
                .add("tel", tel)
                .add("number", number)
                .add("wxid", wxId)
                .add("marks", "1")
                .build();

        Request request = new Request.Builder()
                .url(prefix + "/api/loginc/login_t")
                .post(formBody)
                .build();
        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // 下面获取应答消息，并将应答的消息传递给主线程UI使用
                MainActivity.accountLogin = gson.fromJson(response.body().string(), AccountLogin.class);

                try {
                    // The avatar downloads only for "教师端登录成功" with a non-empty URL.
                    if ("教师端登录成功".equals(MainActivity.accountLogin.getMsg()) && !TextUtils.isEmpty(MainActivity.accountLogin.getData().getNick_img())) {
                        OkHttpClient okHttpClient = new OkHttpClient();
                        response = okHttpClient.newCall(new Request.Builder().url(MainActivity.accountLogin.getData().getNick_img()).build()).execute();
                        MainActivity.titlePic = response.body().bytes();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }

                //获取主线程的handler
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Unlike VerficationLogin, loginInfo is written on the handler's thread
                        // here, and admins are not sent to checkIsPassed.
                        if ("教师端登录成功".equals(MainActivity.accountLogin.getMsg())) {

                            SharedPreferences sharedPreferences = activity.getSharedPreferences("mypref", Context.MODE_PRIVATE);

                            SharedPreferences.Editor e = sharedPreferences.edit();
                            e.putString("my_id", "id");
                            e.commit();

                            LoginInfo loginInfo = new LoginInfo();
                            loginInfo.setAccountLogin(MainActivity.accountLogin);
                            loginInfo.setNeedRefresh(true);
                            loginInfo.setTitlePic(MainActivity.titlePic);

                            try {
                                // The file and key match the ones the other login methods write.
                                ObjectOutputStream objectOutputStream = new ObjectOutputStream(activity.openFileOutput("loginInfo", Context.MODE_PRIVATE));

                                objectOutputStream.writeObject(loginInfo);
                                objectOutputStream.flush();
                                objectOutputStream.close();
                            } catch (IOException e1) {
                                e1.printStackTrace();
                            }
                            Log.d("Constraints", "onResponse: " + MainActivity.accountLogin.getMsg());
                            Intent intent = new Intent(activity, MainActivity.class);
                            Toast.makeText(activity, "登录成功", Toast.LENGTH_SHORT).show();
                            MainActivity.needRefresh = true;

                            // accountId is set only when data exists, though the lines after it
                            // read data without that check.
                            if (MainActivity.accountLogin.getData() != null)
                                MainActivity.accountId = MainActivity.accountLogin.getData().getId();
                            // A null lastlogin_time sets firstLogin, and a non-null nickname also
                            // sets bandSchool.
                            if (MainActivity.accountLogin.getData().getLastlogin_time() == null) {
                                MainActivity.firstLogin = true;
                                if (MainActivity.accountLogin.getData().getNickname() != null)
                                    MainActivity.bandSchool = true;
                            }
                            activity.startActivity(intent);
                            activity.finish();
                        } else {
                            // Any other text is shown, and the screen stays.
                            Toast.makeText(activity, MainActivity.accountLogin.getMsg(), Toast.LENGTH_SHORT).show();
                        }
                    }
                });


            }
        });
    }

    /**
     * Logs in with the WeChat openid alone. On "教师端登录成功" it stores the account, caches the avatar
     * and opens MainActivity; otherwise it shows msg, and the not-bound text opens
     * WxFirstLoginVerficationActivity.
     */
    public void wxLogin(String openid, Handler handler, Activity activity) {
        RequestBody formBody = new FormBody.Builder()
                .add("wxid", openid)
                .add("marks", "1")
                .build();

        Request request = new Request.Builder()
                .url(prefix + "/api/loginc/login_t")
                .post(formBody)
                .build();
        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // 下面获取应答消息，并将应答的消息传递给主线程UI使用
                String jsonData = response.body().string();
                JSONObject jsonObject;

                String msg;
                BaseDataString baseDataString;
                try {
                    jsonObject = new JSONObject(jsonData);
                    // msg is read with org.json first, so the reply is parsed as AccountLogin only
                    // on success.
                    msg = jsonObject.getString("msg");
                    // Only the exact success text takes the login path.
                    if ("教师端登录成功".equals(msg)) {
                        // The parsed account replaces MainActivity.accountLogin before any further
                        // work.
                        MainActivity.accountLogin = gson.fromJson(jsonData, AccountLogin.class);
                        // guessFileName derives the cache file name from the avatar URL, even
                        // before the URL is checked for emptiness.
                        MainActivity.titlePicPath = URLUtil.guessFileName(MainActivity.accountLogin.getData().getNick_img(), null, null);

                        try {
                            // This repeats the success check on the typed object and requires data
                            // before anything is stored.
                            if ("教师端登录成功".equals(MainActivity.accountLogin.getMsg()) && MainActivity.accountLogin.getData() != null) {
                                MainActivity.accountId = MainActivity.accountLogin.getData().getId();
                                MainActivity.titlePicPath = URLUtil.guessFileName(MainActivity.accountLogin.getData().getNick_img(), null, null);

                                // The avatar is written to the cache file named by titlePicPath,
                                // with no size check and no fallback drawable.
                                if (!TextUtils.isEmpty(MainActivity.accountLogin.getData().getNick_img())) {
                                    OkHttpClient okHttpClient = new OkHttpClient();
                                    response = okHttpClient.newCall(new Request.Builder().url(MainActivity.accountLogin.getData().getNick_img()).build()).execute();
                                    MainActivity.titlePic = response.body().bytes();

                                    // The file goes to getCacheDir() under the guessed name, as in
                                    // AccountLogin.
                                    File titlePicFile = new File(activity.getCacheDir() + "/" + MainActivity.titlePicPath);
                                    Log.d("Constraints", "Saved titlePicPath: " + titlePicFile.getAbsolutePath());

                                    // The stream is closed after the write. A failure jumps to the
                                    // IOException catch and skips the rest of this block.
                                    FileOutputStream outputStream = new FileOutputStream(titlePicFile);
                                    outputStream.write(MainActivity.titlePic);
                                    outputStream.flush();
                                    outputStream.close();
                                }
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                        }

                        //获取主线程的handler
                        handler.post(new Runnable() {
                            @Override
                            public void run() {

                                // The stored login is written on the handler's thread, after the
                                // avatar download has finished.
                                SharedPreferences sharedPreferences = activity.getSharedPreferences("mypref", Context.MODE_PRIVATE);

                                SharedPreferences.Editor e = sharedPreferences.edit();
                                e.putString("my_id", "id");
                                e.commit();

                                LoginInfo loginInfo = new LoginInfo();
                                loginInfo.setAccountLogin(MainActivity.accountLogin);
                                loginInfo.setNeedRefresh(true);
                                loginInfo.setTitlePic(MainActivity.titlePic);

                                try {
                                    ObjectOutputStream objectOutputStream1 = new ObjectOutputStream(activity.openFileOutput("loginInfo", Context.MODE_PRIVATE));

                                    objectOutputStream1.writeObject(loginInfo);
                                    objectOutputStream1.flush();
                                    objectOutputStream1.close();
                                } catch (IOException e1) {
                                    e1.printStackTrace();
                                }

                                //跳过登录获取验证码，直接登录
                                Intent intent = new Intent(activity, MainActivity.class);
                                // needRefresh is set before the first-login flags and the start of
                                // MainActivity.
                                MainActivity.needRefresh = true;
                                if (MainActivity.accountLogin.getData().getLastlogin_time() == null) {
                                    MainActivity.firstLogin = true;
                                    if (MainActivity.accountLogin.getData().getNickname() != null)
                                        MainActivity.bandSchool = true;
                                }
                                Toast.makeText(activity, "登录成功", Toast.LENGTH_SHORT).show();

                                activity.startActivity(intent);
                                activity.finish();

                            }
                        });

                    } else {
                        // A non-success reply is parsed as BaseDataString and kept in
                        // wxLoginBaseDataEntity.
                        baseDataString = gson.fromJson(jsonData, BaseDataString.class);
                        wxLoginBaseDataEntity = baseDataString;

                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(activity, baseDataString.getMsg(), Toast.LENGTH_SHORT).show();
                                // Only the not-bound text opens the binding screen, which gets the
                                // openid as wxid.
                                if ("您的微信未绑定账号，使用验证码登录自动绑定".equals(baseDataString.getMsg())) {
                                    Intent intent = new Intent(activity, WxFirstLoginVerficationActivity.class);
                                    intent.putExtra("wxid", openid);
                                    activity.startActivity(intent);
                                }
                                // The screen closes after any non-success text, even after
                                // starting the binding screen.
                                activity.finish();
                            }
                        });

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }


            }
        });
    }

    /**
     * Stores the counts reply in MainActivity.itemCount with no token. Nothing is posted to the
     * handler.
     */
    public void getItemCount(String my_id, Handler handler, Activity activity) {
        RequestBody formBody = new FormBody.Builder()
                .add("teacher_id", my_id)
                .build();
        Request request = new Request.Builder()
                .url(prefix + "/api/teacherc/num")
                .post(formBody)
                .build();
        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // 下面获取应答消息，并将应答的消息传递给主线程UI使用
                MainActivity.itemCount = gson.fromJson(response.body().string(), ItemCount.class);

                // getNewStudent, addStudent and delStudent also call toString on itemCount, so it
                // needs to be loaded before their replies arrive.
                Log.d("Constraints", "getItemCount: " + MainActivity.itemCount.toString());
            }

        });


    }

    /**
     * Loads the available exams into BeginTestListActivity.examList. allReFresh rebuilds both the
     * list and the pager; otherwise only the list is rebuilt.
     */
    public void getExamList(Boolean allReFresh, Handler handler, Activity activity) throws NoSuchAlgorithmException {
        String timeTokenDay = CurrentTime.getTimeTokenDay();

        String hash = Hash.getToken(timeTokenDay, token + "/api/teacherc/exam_list_s");
        RequestBody formBody = new FormBody.Builder()
                .add("token", hash)
                .add("tokenday", timeTokenDay)
                .build();

        Request request = new Request.Builder()
                .url(prefix + "/api/teacherc/exam_list_s")
                .post(formBody)
                .build();

        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // 下面获取应答消息，并将应答的消息传递给主线程UI使用
                String jsonData = response.body().string();

                // The parse result is stored even when it lacks data, but then no view is updated.
                BeginTestListActivity.examList = gson.fromJson(jsonData, ExamList.class);

                // Only a reply with data rebuilds the views.
                if (BeginTestListActivity.examList != null && BeginTestListActivity.examList.getData() != null) {
                    Log.d("Constraints", "has runned ");
                    //获取主线程的handler
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            // allReFresh also replaces the viewPager4 adapter. Both views must
                            // exist in the passed activity.
                            if (allReFresh) {
                                RecyclerView recyclerView = activity.findViewById(R.id.beginTestRecyclerVIew);
                                ViewPager2 viewPager2 = activity.findViewById(R.id.viewPager4);
                                // New adapters are built each time. They take no arguments.
                                recyclerView.setAdapter(new BeginTestListContentAdapter());
                                viewPager2.setAdapter(new BeginTestListAdapter());
                            } else {
                                RecyclerView recyclerView = activity.findViewById(R.id.beginTestRecyclerVIew);
                                recyclerView.setAdapter(new BeginTestListContentAdapter());
                            }
                        }
                    });
                }

            }

        });
    }

    /**
     * Same request as getExamList, stored in MainChoosePlayVideoActivity.examList and shown with
     * the video chooser adapters on the same view ids.
     */
    public void getVideoExamList(Boolean allReFresh, Handler handler, Activity activity) throws NoSuchAlgorithmException {
        String timeTokenDay = CurrentTime.getTimeTokenDay();

        String hash = Hash.getToken(timeTokenDay, token + "/api/teacherc/exam_list_s");
        RequestBody formBody = new FormBody.Builder()
                .add("token", hash)
                .add("tokenday", timeTokenDay)
                .build();

        Request request = new Request.Builder()
                .url(prefix + "/api/teacherc/exam_list_s")
                .post(formBody)
                .build();

        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // 下面获取应答消息，并将应答的消息传递给主线程UI使用
                String jsonData = response.body().string();

                // The reply goes only to MainChoosePlayVideoActivity and leaves
                // BeginTestListActivity.examList as it is.
                MainChoosePlayVideoActivity.examList = gson.fromJson(jsonData, ExamList.class);

                if (MainChoosePlayVideoActivity.examList != null && MainChoosePlayVideoActivity.examList.getData() != null) {
                    Log.d("Constraints", "has runned ");
                    //获取主线程的handler
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            // allReFresh replaces both adapters, and otherwise only the list's.
                            if (allReFresh) {
                                RecyclerView recyclerView = activity.findViewById(R.id.beginTestRecyclerVIew);
                                ViewPager2 viewPager2 = activity.findViewById(R.id.viewPager4);
                                recyclerView.setAdapter(new MainChoosePlayVideoAdapter());
                                viewPager2.setAdapter(new ChoosePlayVideoPagerAdapter());
                            } else {
                                RecyclerView recyclerView = activity.findViewById(R.id.beginTestRecyclerVIew);
                                recyclerView.setAdapter(new MainChoosePlayVideoAdapter());
                            }
                        }
                    });
                }

            }

        });
    }

    /**
     * Creates an order for a student and an exam with payuser and schoolId. Code "1" shows the
     * order message and returns to MainActivity, "2" does the same with msg, and other codes only
     * show msg.
     */
    public void postTestOrder(String cStudentId, String cExamId, String payuser, String schoolId, Handler handler, Activity activity) throws NoSuchAlgorithmException {
        String timeTokenDay = CurrentTime.getTimeTokenDay();

        String hash = Hash.getToken(timeTokenDay, token + "/api/studentc/getOrder");

        // The form keys are camel-case here, with the token pair for "/api/studentc/getOrder".
        RequestBody formBody = new FormBody.Builder()
                .add("studentId", cStudentId)
                .add("examId", cExamId)
                .add("payuser", payuser)
                .add("schoolId", schoolId)
                .add("token", hash)
                .add("tokenday", timeTokenDay)
                .build();
        // schoolId is logged before the request.
        Log.d("Constraints", "postTestOrder: " + schoolId);
        Request request = new Request.Builder()
                .url(prefix + "/api/studentc/getOrder")
                .post(formBody)
                .build();

        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // 下面获取应答消息，并将应答的消息传递给主线程UI使用
                String string = response.body().string();

                // Both shared fields are cleared before parsing, so a failed parse leaves them
                // null.
                msg = null;
                code = null;

                JSONObject jsonObject = null;

                try {
                    jsonObject = new JSONObject(string);
                    msg = jsonObject.getString("msg");
                    // msg is read before code, so a reply missing msg also leaves code null.
                    code = jsonObject.getString("code");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // A null code means no toast and no navigation.
                if (code != null) {
                    if ("1".equals(code)) {
                        // The typed ExamTestOrder is parsed only for code "1", and its msg is
                        // shown.
                        ExamTestOrder examTestOrder = gson.fromJson(string, ExamTestOrder.class);
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(activity, examTestOrder.getMsg(), Toast.LENGTH_SHORT).show();
                                Intent intent = new Intent(activity, MainActivity.class);
                                MainActivity.needRefresh = true;
                                activity.startActivity(intent);
                                activity.finish();
                            }
                        });

                    } else if ("2".equals(code)) {
                        // Code "2" also returns to MainActivity, but only when msg is present.
                        if (msg != null) {
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
                                    Intent intent = new Intent(activity, MainActivity.class);
                                    MainActivity.needRefresh = true;
                                    activity.startActivity(intent);
                                    activity.finish();
                                }
                            });

                        }

                    } else {
                        // Other codes show msg if present, and the screen stays.
                        if (msg != null) {
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
                                }
                            });

                        }
                    }
                }


            }
        });


    }

    /**
     * Changes the account's phone to newtel with the verification number and marks "1".
     */
    public void bindNewPhone(String my_id, String newtel, String number, Handler handler, Activity activity) {
        RequestBody formBody = new FormBody.Builder()
                .add("userid", my_id)
                .add("tel", newtel)
                .add("number", number)
                .add("marks", "1")
                .build();
        Request request = new Request.Builder()
                .url(prefix + "/api/loginc/tel_t")
                .post(formBody)
                .build();
        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // 下面获取应答消息，并将应答的消息传递给主线程UI使用
                bindNewPhoneBaseDataEntity = gson.fromJson(response.body().string(), BaseDataEntity.class);

                //获取主线程的handler
                handler.post(() -> {
                    // On "账号修改成功" the stored account's tel becomes newtel, and the screen closes;
                    // other texts leave it open.
                    if ("账号修改成功".equals(bindNewPhoneBaseDataEntity.getMsg())) {
                        Toast.makeText(activity, bindNewPhoneBaseDataEntity.getMsg(), Toast.LENGTH_SHORT).show();

                        // Only the in-memory account changes. The loginInfo file keeps the old
                        // number.
                        MainActivity.accountLogin.getData().setTel(newtel);
                        activity.finish();
                    } else {
                        Toast.makeText(activity, bindNewPhoneBaseDataEntity.getMsg(), Toast.LENGTH_SHORT).show();
                    }
                });
            }
        });
    }

    /**
     * Hands the raw reply text for studentid to the caller's handler as Message.obj, with no
     * parsing here.
     */
    public void getStudentInfo(String studentid, Handler handler, Activity activity) {
        String timeTokenDay = CurrentTime.getTimeTokenDay();

        String hash = null;
        try {
            // The hash covers token plus "/api/studentc/studentinfo", matching the URL.
            hash = Hash.getToken(timeTokenDay, token + "/api/studentc/studentinfo");
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }

        RequestBody formBody = new FormBody.Builder()
                .add("studentid", studentid)
                .add("token", hash)
                .add("tokenday", timeTokenDay)
                .build();
        Request request = new Request.Builder()
                .url(prefix + "/api/studentc/studentinfo")
                .post(formBody)
                .build();
        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // 下面获取应答消息，并将应答的消息传递给主线程UI使用
                android.os.Message msg = handler.obtainMessage();
                // The whole body string becomes obj. A transport failure sends no message at all.
                msg.obj = response.body().string();
                // sendMessage queues the message to the handler's thread.
                handler.sendMessage(msg);
            }
        });
    }

    /**
     * Requests the weather for the located city, storing the temperature and the first forecast's
     * type in MainActivity.
     */
    public void getWeather(Location location, Handler handler, Activity activity) {
        // Without a location or a city nothing is requested, and the stored weather stays.
        if (location != null && location.getCity() != null) {
            // replace removes every "市" in the name, not only a trailing one.
            String city = location.getCity().replace("市", "");

            // The city is sent as diming, with no token.
            RequestBody formBody = new FormBody.Builder()
                    .add("diming", city)
                    .build();
            Request request = new Request.Builder()
                    .url(prefix + "/api/tianqi/index")
                    .post(formBody)
                    .build();
            okHttpClient.newCall(request).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {

                    try {
                        // The body is read and parsed in one step inside the try.
                        JSONObject jsonObject = new JSONObject(response.body().string());

                        // A missing data key throws and falls to the catch, leaving both fields
                        // unchanged.
                        String data = jsonObject.getString("data");

                        // data that is empty or the literal text "null" stores nothing.
                        if (!TextUtils.isEmpty(data) && !data.equals("null")) {
                            Log.e("data", data);
                            jsonObject = new JSONObject(data);

                            // wendu goes to weatherTempure as text.
                            MainActivity.weatherTempure = jsonObject.getString("wendu");

                            // Only the first element of forecast is read.
                            String forcast = jsonObject.getJSONArray("forecast").get(0).toString();

                            jsonObject = new JSONObject(forcast);

                            // The forecast's type is stored, and no redraw is posted.
                            MainActivity.weatherType = jsonObject.getString("type");
                        }


                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }
            });
        }
    }

    //上传图片
    public void uploadImg(Handler handler, String targetFilePath, Activity activity) {
        // Uploads a local file as the multipart field file under its own name. The raw reply text
        // goes to the handler as Message.obj.
        File targetFile = new File(targetFilePath);
        // RequestBody.create(File, MediaType) reads the file when the request is written, so the
        // file must still exist then.
        RequestBody body = RequestBody.create(targetFile, MediaType.parse("image/*"));

        // A FORM multipart body with one part, carrying the file name as the part's filename.
        MultipartBody multipartBody = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("file", targetFile.getName(), body)
                .build();

        // A separate client is created for each upload instead of the shared one.
        OkHttpClient okHttpClient = new OkHttpClient();

        Request request = new Request.Builder()
                .url(prefix + "/api/common/upload")
                .post(multipartBody)
                .build();
        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                android.os.Message msg = handler.obtainMessage();
                msg.obj = response.body().string();
                handler.sendMessage(msg);
            }
        });
    }

    /**
     * GETs a status flag. data "0" sets MainActivity.STATUS_NORMAL to false.
     */
    public void getStatus(Handler handler, Activity activity) {
        // A plain GET with no body and no token.
        Request request = new Request.Builder()
                .url(prefix + "/api/teacherc/imgvideo_i")
                .build();

        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String string = response.body().string();

                try {
                    JSONObject jsonObject = new JSONObject(string);
                    String data = jsonObject.getString("data");

                    // Any other value leaves STATUS_NORMAL unchanged, so this method never sets it
                    // back to true.
                    if (data.equals("0")) {
                        MainActivity.STATUS_NORMAL = false;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        });
    }

    /**
     * With flag 0 it pages the export list into MainActivity.zhuanLists. Otherwise it loads one
     * entry by orderId into MainActivity.zhuanList and opens ExportDetailActivity.
     */
    public void getZhuanLists(int flag, Handler handler, String orderId, int page, Activity activity) {
        String timeTokenDay = CurrentTime.getTimeTokenDay();

        String hash = null;
        try {
            hash = Hash.getToken(timeTokenDay, token + "/api/studentc/zhuanlist_s");
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        RequestBody formBody;
        // An empty orderId requests a page. Otherwise the id is sent, and page is left out.
        if (TextUtils.isEmpty(orderId)) {
            formBody = new FormBody.Builder()
                    .add("page", String.valueOf(page))
                    .add("token", hash)
                    .add("tokenday", timeTokenDay)
                    .build();
        } else {
            // The detail form carries only id and the token pair.
            formBody = new FormBody.Builder()
                    .add("id", orderId)
                    .add("token", hash)
                    .add("tokenday", timeTokenDay)
                    .build();
        }
        Request request = new Request.Builder()
                .url(prefix + "/api/studentc/zhuanlist_s")
                .post(formBody)
                .build();

        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // refreshLayout is found on the worker thread and used on both threads below.
                RefreshLayout refreshLayout = null;
                // Only later pages look up the refresh layout, because only they toggle load-more.
                // It stays null on page 1.
                if (page > 1) {
                    refreshLayout = activity.findViewById(R.id.refreshLayout);
                }
                // flag 0 handles list pages, and any other flag handles a single entry.
                if (flag == 0) {
                    ZhuanLists zhuanLists1 = gson.fromJson(response.body().string(), ZhuanLists.class);
                    // A final copy lets the posted runnable capture the layout.
                    RefreshLayout finalRefreshLayout = refreshLayout;
                    if (zhuanLists1 != null) {
                        if (zhuanLists1.getData() != null) {
                            if (zhuanLists1.getData().size() > 0) {
                                handler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        // Page 1 replaces the list and clears endExport. Later
                                        // pages append and re-enable load-more.
                                        if (page == 1) {
                                            ExportActivity.endExport = false;
                                            MainActivity.zhuanLists = zhuanLists1;
                                        } else {
                                            // Load-more is enabled again because this later page
                                            // brought entries.
                                            finalRefreshLayout.setEnableLoadMore(true);
                                            for (ListData listData : zhuanLists1.getData()) {
                                                MainActivity.zhuanLists.getData().add(listData);
                                            }
                                        }

                                        // A new ExportListAdapter is set even when appending, so
                                        // the list redraws from its start.
                                        RecyclerView recyclerView = activity.findViewById(R.id.exportRecyclerView);
                                        if (recyclerView != null) {
                                            recyclerView.setAdapter(new ExportListAdapter());
                                        }
                                    }
                                });
                            } else {
                                // Empty data ends paging: load-more is disabled for later pages
                                // and endExport is set, both on the worker thread.
                                if (page > 1) {
                                    finalRefreshLayout.setEnableLoadMore(false);
                                }
                                ExportActivity.endExport = true;
                            }
                        } else {
                            if (page > 1) {
                                finalRefreshLayout.setEnableLoadMore(false);
                            }
                            ExportActivity.endExport = true;
                        }
                    } else {
                        if (page > 1) {
                            finalRefreshLayout.setEnableLoadMore(false);
                        }
                        ExportActivity.endExport = true;
                    }
                } else {
                    // The single entry is stored, then the detail screen opens from the worker
                    // thread.
                    MainActivity.zhuanList = gson.fromJson(response.body().string(), ZhuanList.class);
                    // ExportDetailActivity is started without extras, so the entry is passed only
                    // through the static field.
                    Intent intent = new Intent(activity, ExportDetailActivity.class);
                    activity.startActivity(intent);
                }
            }
        });

    }

    //获取最新版本

    public void getVersion(int flag, String phone, Activity activity) {
        // version stays "" if the package lookup fails, and the comparison then uses the empty
        // text.
        String version = "";
        try {
            PackageManager packageManager = activity.getPackageManager();
            // The installed versionName is the app side of the comparison.
            PackageInfo info = packageManager.getPackageInfo(activity.getPackageName(), 0);
            version = info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // A final copy so the callback can capture it.
        String appVersion = version;

        // A plain GET with no body and no token.
        Request request = new Request.Builder()
                .url(prefix + "/api/loginc/android_t_banben")
                .build();

        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The version data is parsed on the worker thread.
                VersionInfo versionInfo = gson.fromJson(response.body().string(), VersionInfo.class);
                // getData() must be non-null, since its toString is called in this check.
                if (versionInfo != null && !TextUtils.isEmpty(versionInfo.getData().toString())) {
                    String serverVersion = null;
                    boolean isXianxia = false;
                    // phone is compared ignoring case to pick a per-brand field. Any brand not
                    // listed uses getXianxia and sets isXianxia.
                    if (phone.equalsIgnoreCase("huawei") || phone.equalsIgnoreCase("HONOR")) {
                        serverVersion = versionInfo.getData().getHuawei();
                    } else if (phone.equalsIgnoreCase("xiaomi")) {
                        serverVersion = versionInfo.getData().getXiaomi();
                    } else if (phone.equalsIgnoreCase("oppo") || phone.equalsIgnoreCase("OnePlus")) {
                        serverVersion = versionInfo.getData().getOppo();
                    } else if (phone.equalsIgnoreCase("vivo")) {
                        serverVersion = versionInfo.getData().getVivo();
                    } else if (phone.equalsIgnoreCase("Meizu")) {
                        serverVersion = versionInfo.getData().getMeizu();
                    } else {
                        // The fallback field is logged and flagged, so the dialog can tell the two
                        // cases apart.
                        serverVersion = versionInfo.getData().getXianxia();
                        Log.e("Constraints", serverVersion + "***///");
                        isXianxia = true;
                    }

                    // A server version of "1.0.0", or none, counts as no version, and nothing is shown.
                    if (!"1.0.0".equals(serverVersion) && !TextUtils.isEmpty(serverVersion)) {
                        // flag 0 writes the result text into textView183 through runOnUiThread.
                        // Other flags open the update dialog only when the server version is
                        // newer.
                        if (flag == 0) {
                            // A versionCompare result of 0 shows the up-to-date text and 1 the
                            // update text; any other result leaves the view unchanged.
                            if (Tools.versionCompare(serverVersion, appVersion) == 0) {
                                TextView textView = activity.findViewById(R.id.textView183);
                                String text = "已是最新版本V" + serverVersion;
                                // The view is found on the worker thread, and only setText is
                                // moved to the UI thread.
                                activity.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        textView.setText(text);
                                    }
                                });
                            } else if (Tools.versionCompare(serverVersion, appVersion) == 1) {
                                TextView textView = activity.findViewById(R.id.textView183);
                                String text = "可更新至版本V" + serverVersion;
                                activity.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        textView.setText(text);
                                    }
                                });
                            }
                        } else {
                            // Only a newer server version opens the dialog. Equal or older does
                            // nothing.
                            if (Tools.versionCompare(serverVersion, appVersion) == 1) {
                                // DialogSureCancel receives from "9", the server version and
                                // isXianxia. It is started from the worker thread.
                                Intent intent = new Intent(activity, DialogSureCancel.class);
                                intent.putExtra("from", "9");
                                intent.putExtra("version", serverVersion);
                                intent.putExtra("xianxia", isXianxia);
                                activity.startActivity(intent);
                            }
                        }

                    }
                }

            }
        });
    }

}
