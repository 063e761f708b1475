/*
 * Main teacher screen, which restores the signed-in account, loads the teacher's data and keeps it
 * in static fields that the app's other screens read and write. onCreate reloads the account from
 * the private file "loginInfo" if memory holds none, then wires the list, the pull-to-refresh and
 * the two navigation tiles. onResume sends the user to the login screen when no account is
 * present, shows the first-login prompt once, and, while needRefresh is set, runs a full reload:
 * data requests, weather, push and location setup on a background thread, and saving the account
 * back to "loginInfo". getInfo is the lighter reload behind pull-to-refresh and also restarts
 * report and order paging.
 */
package com.obdedor.xingyikaojiao;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.jpush.android.api.BasicPushNotificationBuilder;
import cn.jpush.android.api.JPushInterface;

import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.obdedor.xingyikaojiao.adapter.MainActivityAdapter;
import com.obdedor.xingyikaojiao.entity.AccountLogin;
import com.obdedor.xingyikaojiao.entity.ItemCount;
import com.obdedor.xingyikaojiao.entity.Location;
import com.obdedor.xingyikaojiao.entity.LoginInfo;
import com.obdedor.xingyikaojiao.entity.Message;
import com.obdedor.xingyikaojiao.entity.OrderLIst;
import com.obdedor.xingyikaojiao.entity.ParentInfo;
import com.obdedor.xingyikaojiao.entity.SchoolList;
import com.obdedor.xingyikaojiao.entity.StudentGet;
import com.obdedor.xingyikaojiao.entity.StudentGetFull;
import com.obdedor.xingyikaojiao.entity.TestReport;
import com.obdedor.xingyikaojiao.entity.zhuanlist.ZhuanList;
import com.obdedor.xingyikaojiao.entity.zhuanlist.ZhuanLists;
import com.obdedor.xingyikaojiao.network.GetHttpsByte;
import com.obdedor.xingyikaojiao.receiver.ToastUtils;
import com.obdedor.xingyikaojiao.tool.MyLocationListener;
import com.obdedor.xingyikaojiao.tool.Tools;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.List;

public class MainActivity extends AppCompatActivity {
    /**
     * Also used as the name of the background thread that sets up push and location in onResume.
     */
    private final static String TAG = "main";
    /**
     * Being static, these fields outlive this activity instance and are shared by every class in
     * the process until it ends.
     */
    public static StudentGetFull students;
    public static StudentGetFull getStudents;
    public static List<StudentGet> studentGetList;
    public static List<byte[]> studentsPic;
    public static List<byte[]> testReportPic = new ArrayList<>();
    public static List<byte[]> orderListPic = new ArrayList<>();
    public static GetHttpsByte getHttpsByte;
    public static ZhuanLists zhuanLists;
    public static ZhuanList zhuanList;
    public static String temPicPath;
    public static StudentGet studentGet;
    public static LocationClient locationClient;
    public static Message message;
    public static Location location;
    public static TestReport testReport;
    public static OrderLIst orderLIst;
    public static String weatherTempure;
    public static String weatherType;
    public static List<byte[]> getStudentsPic;
    public static Bitmap bitmapStuPic;
    /**
     * When true, the next onResume runs the full reload and then clears the flag; it is also
     * restored from and saved to "loginInfo".
     */
    public static boolean needRefresh;
    public static String titlePicPath;
    public static byte[] titlePic;
    /**
     * Page number sent with the test report and order requests in both reload paths.
     */
    public static int page = 1;
    /**
     * getInfo resets these to false so that report and order paging can continue again after a
     * refresh.
     */
    public static boolean endReport = false;
    public static boolean endOrder = false;
    /**
     * Set to the current instance at the end of onCreate so that other classes can reach this
     * screen.
     */
    public static Activity activity;
    public static ItemCount itemCount;
    public static SchoolList schoolList;
    public static ParentInfo parentInfo;
    public static int posit = 1;
    public static Message unreadMessage;
    public static Message hasReadMessage;
    /**
     * Read in onResume: firstLogin decides whether the first-login prompt is shown, and bandSchool
     * decides which prompt it is.
     */
    public static boolean firstLogin = false;
    public static ArrayList<Integer> stuPositionList;
    public static boolean bandSchool = false;
    public static boolean expert = false;
    public static String newMessageCount;
    /**
     * Gates the version check that onCreate makes after restoring a cached account.
     */
    public static boolean update = true;

    /**
     * Registered with the location client that the push setup thread creates.
     */
    private final MyLocationListener myLocationListener = new MyLocationListener();
    public static AccountLogin accountLogin;
    /**
     * Stays empty until a cached account with data is restored in onCreate.
     */
    public static String accountId = "";
    public static boolean STATUS_NORMAL = true;

    /**
     * The order matters: the login screen is closed first, then the account is restored, and only
     * then are the views built, so the adapter receives whatever student lists the static fields
     * hold at that moment, possibly null.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        //沉浸式状态栏
        Tools.setStatusBar(this);
        //关闭页面
        if (LoginRegistActivity.activity != null) {
            // Closing the login screen keeps it off the back stack once this screen is open.
            LoginRegistActivity.activity.finish();
        }

        //请求agent
        getHttpsByte = new GetHttpsByte();

        //取出登录的信息
        if (accountLogin == null) {
            //先从缓存取出登录信息
            LoginInfo loginInfo = null;
            FileInputStream inputStream;
            ObjectInputStream objectInputStream;
            // Deserialises the cached LoginInfo. A missing or unreadable file only prints the
            // stack trace, so accountLogin stays null and onResume then opens the login screen.
            try {
                inputStream = openFileInput("loginInfo");
                objectInputStream = new ObjectInputStream(inputStream);
                loginInfo = (LoginInfo) objectInputStream.readObject();
                objectInputStream.close();
            } catch (IOException | ClassNotFoundException e) {
                e.printStackTrace();
            }

            // needRefresh and titlePic are restored together with the account, so a restarted app
            // repeats the full reload in onResume.
            if (loginInfo != null) {
                accountLogin = loginInfo.getAccountLogin();
                needRefresh = loginInfo.isNeedRefresh();
                titlePic = loginInfo.getTitlePic();
                if (accountLogin != null) {
                    if (accountLogin.getData() != null) {
                        accountId = accountLogin.getData().getId();

                        //check version
                        if (update) {
                            // The version check runs only when the restored account carries data
                            // and update is true.
                            getHttpsByte.getVersion(1, Tools.getDeviceBrand(), this);
                        }
                    }
                }
            }
        }

        //设置View
        ConstraintLayout userConstraintLayout = findViewById(R.id.usercons);
        ConstraintLayout exportConstraintLayout = findViewById(R.id.exportcons);
        Handler mainActivityHandler = new Handler(getMainLooper());
        RecyclerView mainRecyclerView = findViewById(R.id.mainRecyclerView);
        mainRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter gets the main-thread handler so that results can be posted to the UI.
        mainRecyclerView.setAdapter(new MainActivityAdapter(mainActivityHandler, this, studentGetList, studentsPic));
        RefreshLayout refreshLayout = findViewById(R.id.refresh);
        refreshLayout.setRefreshHeader(new ClassicsHeader(this));
        refreshLayout.setHeaderHeight(60);
        refreshLayout.setEnableOverScrollBounce(true);
        refreshLayout.setEnableOverScrollDrag(true);
        refreshLayout.setReboundDuration(300);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                // Reloads through getInfo. The header closes after a fixed 100 ms delay, and
                // nothing here ties that delay to the responses.
                getInfo();
                refreshlayout.finishRefresh(100);
            }
        });

        //点击跳转
        userConstraintLayout.setOnClickListener(v -> {
            Intent intent = new Intent(MainActivity.this, UserActivity.class);
            MainActivity.this.startActivity(intent);
        });
        exportConstraintLayout.setOnClickListener(v -> {
            Intent intent = new Intent(MainActivity.this, ExportActivity.class);
            MainActivity.this.startActivity(intent);
        });

        // Published last, after every view and listener has been set up.
        activity = this;
    }

    /**
     * Requires accountLogin and its data to be non-null; each request uses the account id and a
     * fresh main-looper handler. Unlike the full reload in onResume, it requests weather only when
     * a location is already known, and it does not touch push, the saved file or the flag.
     */
    public void getInfo() {
        Handler handler = new Handler(getMainLooper());

        //请求教师信息
        GetHttpsByte getHttpsByte = new GetHttpsByte();
        getHttpsByte.getTeacherInfo(accountLogin.getData().getId(), handler, this);

        //请求学生列表
        getHttpsByte.getStudentList(accountLogin.getData().getId(), handler, "1", this);

        try {
            // Both requests use the shared page field. If the digest algorithm is unavailable, the
            // exception is printed and the remaining requests still go out.
            getHttpsByte.getTestReport(0, accountLogin.getData().getId(), String.valueOf(page), handler, this);
            getHttpsByte.getOrderList(0, accountLogin.getData().getId(), String.valueOf(page), handler, this);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }

        getHttpsByte.getItemCount(accountLogin.getData().getId(), handler, this);
        if (location != null) {
            getHttpsByte.getWeather(location, handler, this);
        }

        // The expert list starts again from page 1 with no more-pages marker, so its paging
        // restarts with this request.
        ExportActivity.endExport = false;
        ExportActivity.pageExport = 1;
        getHttpsByte.getZhuanLists(0, handler, "", ExportActivity.pageExport, this);

        //new message count
        getHttpsByte.newMessageCount(accountLogin.getData().getId(), handler, this);

        // Clears the end markers and sets both adapter pages back to 1, so the next paging of
        // reports and orders starts from page 1.
        endReport = false;
        endOrder = false;
        MainActivityAdapter.reportPage = 1;
        MainActivityAdapter.orderPage = 1;
    }

    /**
     * Runs on every return to the screen. A missing account or missing account data opens the
     * login screen; otherwise the push alias for this teacher is set again on every resume.
     */
    @Override
    protected void onResume() {
        super.onResume();

        Handler handler = new Handler(getMainLooper());

        //同步测评报告页的页码
        if (1 == UserTestReportActivity.page) {
            // Both branches give reportPage the same value as the test report screen's page, so
            // the two screens stay in step.
            MainActivityAdapter.reportPage = 1;
        } else {
            MainActivityAdapter.reportPage = UserTestReportActivity.page;
        }

        // No account means no session, so the login screen is opened, which in turn finishes this
        // one when it starts again.
        if (accountLogin == null) {
            Intent intent = new Intent(MainActivity.this, LoginRegistActivity.class);
            startActivity(intent);
        } else {
            if (accountLogin.getData() != null) {
                //刚登录时判断是否完成评测标准或者是否绑定学校，弹出弹窗
                if (firstLogin) {
                    // If a school is bound, the prompt sends the teacher to the video study;
                    // otherwise it asks the teacher to bind a school.
                    Intent intent = new Intent(MainActivity.this, MainPlayVideoConfirmActivity.class);
                    if (bandSchool) {
                        intent.putExtra("flag", "video");
                    } else {
                        intent.putExtra("flag", "band");
                    }
                    startActivity(intent);

                    // Clearing firstLogin and overwriting the last login time make the prompt
                    // appear only once per login.
                    accountLogin.getData().setLastlogin_time("0");
                    firstLogin = false;
                }
            }
        }

        if (accountLogin != null) {
            if (accountLogin.getData() != null) {
                // Runs once per setting of needRefresh, because the flag is cleared at the end of
                // the block.
                if (needRefresh) {
                    //请求学生列表
                    getHttpsByte.getStudentList(accountLogin.getData().getId(), handler, "1", this);

                    //请求教师信息
                    getHttpsByte.getTeacherInfo(accountLogin.getData().getId(), handler, this);

                    try {
                        getHttpsByte.getTestReport(0, accountLogin.getData().getId(), String.valueOf(page), handler, this);
                        getHttpsByte.getOrderList(0, accountLogin.getData().getId(), String.valueOf(page), handler, this);
                    } catch (NoSuchAlgorithmException e) {
                        e.printStackTrace();
                    }

                    ExportActivity.endExport = false;
                    ExportActivity.pageExport = 1;
                    getHttpsByte.getZhuanLists(0, handler, "", ExportActivity.pageExport, this);

                    getHttpsByte.getItemCount(accountLogin.getData().getId(), handler, this);


                    //获取定位信息
                    FileInputStream inputStream;
                    ObjectInputStream objectInputStream;
                    try {
                        // Reads the cached position from "position" into the static location. A
                        // missing or unreadable file leaves it as it was (null: the default below).
                        inputStream = openFileInput("position");
                        objectInputStream = new ObjectInputStream(inputStream);
                        location = (Location) objectInputStream.readObject();
                        objectInputStream.close();
                    } catch (IOException | ClassNotFoundException e) {
                        e.printStackTrace();
                    }
                    // Weather always gets a city. A cached location without a city is given the
                    // fixed default city and district in place; with no cached location, a
                    // separate default object is used.
                    if (location != null) {
                        if (location.getCity() != null) {
                            getHttpsByte.getWeather(location, handler, this);
                        } else {
                            location.setCity("秦皇岛");
                            location.setDistrict("海港区");
                            getHttpsByte.getWeather(location, handler, this);
                        }
                    } else {
                        // This default is passed only to the weather request and is not stored in
                        // the static location field.
                        Location defaultLocation = new Location();
                        defaultLocation.setCity("秦皇岛");
                        defaultLocation.setDistrict("海港区");
                        getHttpsByte.getWeather(defaultLocation, handler, this);
                    }

                    //new message count
                    getHttpsByte.newMessageCount(accountLogin.getData().getId(), handler, this);

                    //开启极光推送
                    HandlerThread handlerThread = new HandlerThread(TAG);
                    // Push and location-client setup run on this thread's looper, not on the main
                    // thread.
                    handlerThread.start();
                    Handler pushHandler = new Handler(handlerThread.getLooper()) {
                        @Override
                        public void handleMessage(@NonNull android.os.Message msg) {
                            super.handleMessage(msg);
                            // Only the message with what 1 triggers the setup; it is sent once,
                            // just below.
                            if (1 == msg.what) {
                                JPushInterface.setDebugMode(true);
                                JPushInterface.init(MainActivity.this);
                                BasicPushNotificationBuilder builder = new BasicPushNotificationBuilder(MainActivity.this);
                                builder.statusBarDrawable = R.drawable.jpush_notification_icon;
                                // The builder is registered under builder id 1 and uses the app's
                                // notification icon.
                                JPushInterface.setPushNotificationBuilder(1, builder);
                                //获取定位
                                locationClient = new LocationClient(MainActivity.this);
                                locationClient.registerLocationListener(myLocationListener);
                                LocationClientOption option = new LocationClientOption();
                                option.setIsNeedAddress(true);
                                locationClient.setLocOption(option);
                                // Request code 10 is the one that onRequestPermissionsResult looks
                                // for to start the location client.
                                MainActivity.this.requestPermissions(new String[]{Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION}, 10);
                            }
                        }
                    };
                    android.os.Message setupMessage = android.os.Message.obtain();
                    setupMessage.what = 1;
                    pushHandler.sendMessage(setupMessage);

                    //保存登录信息
                    LoginInfo loginInfo = new LoginInfo();
                    // The file is written while needRefresh is still true, since it is cleared
                    // only after this block. After a restart, onCreate restores true and the full
                    // reload runs again.
                    loginInfo.setAccountLogin(accountLogin);
                    loginInfo.setNeedRefresh(needRefresh);
                    loginInfo.setTitlePic(titlePic);
                    FileOutputStream outputStream;
                    ObjectOutputStream objectOutputStream;
                    try {
                        outputStream = openFileOutput("loginInfo", Context.MODE_PRIVATE);
                        objectOutputStream = new ObjectOutputStream(outputStream);
                        objectOutputStream.writeObject(loginInfo);
                        objectOutputStream.flush();
                        outputStream.flush();
                        objectOutputStream.close();
                        outputStream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }

                    //set click
                    ConstraintLayout userConstraintLayout = findViewById(R.id.usercons);
                    //点击用户头像跳转到“用户”页
                    userConstraintLayout.setOnClickListener(v -> {
                        Intent intent = new Intent(MainActivity.this, UserActivity.class);
                        MainActivity.this.startActivity(intent);
                    });

                    // Clearing the flag keeps later resumes from repeating the reload until some
                    // screen sets it again.
                    needRefresh = false;
                }

                //绑定极光
                JPushInterface.setAlias(MainActivity.this, 1, "xingyikao_jiaoshi_" + accountLogin.getData().getId());
            } else {
                Intent intent = new Intent(MainActivity.this, LoginRegistActivity.class);
                startActivity(intent);
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // For request code 10, the location client created on the push setup thread is started as
        // soon as the request returns, if it already exists.
        if (requestCode == 10) {
            if (locationClient != null) {
                locationClient.start();
            }
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Pending toasts are cancelled so they do not stay on top of the next screen.
        ToastUtils.cancel();
        Log.e(TAG, "-----------**stop");
    }

    @Override
    protected void onPause() {
        super.onPause();
        ToastUtils.cancel();
        Log.e(TAG, "-----------**pause");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Removes the alias set in onResume, using the same sequence number 1.
        JPushInterface.deleteAlias(this, 1);

        // Ends the whole process, so closing this screen quits the app and clears every static
        // field in it.
        System.exit(0);
        Tools.fixInputMethodManagerLeak(this);
        ToastUtils.cancel();
        Log.e(TAG, "-----------**destroy");
    }
}
