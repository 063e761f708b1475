/*
 * Shows the details of one student. It reads the "num" and "id" extras, stores both in static
 * fields and requests the student's info with a StuInfoHandler. The handler parses the JSON reply
 * with Gson, stores the data in MainActivity.studentGet and chooses MainActivity.bitmapStuPic: a
 * bundled drawable when there is no nick image, or otherwise bytes from MainActivity.studentsPic.
 * It then installs the adapter.
 */
package com.obdedor.xingyikaojiao;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.obdedor.xingyikaojiao.adapter.UserMyChildDetailAdapter;
import com.obdedor.xingyikaojiao.entity.StudentInfo;
import com.obdedor.xingyikaojiao.network.GetHttpsByte;
import com.obdedor.xingyikaojiao.receiver.BitMapUtil;
import com.obdedor.xingyikaojiao.tool.Tools;

public class UserMychildDetailActivity extends AppCompatActivity {
    public RecyclerView recyclerView;
    public static int num;

    /**
     * Static copy of the requested student id, set from the intent in onCreate.
     */
    public static String id="";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_mychild_detail);

        Tools.setStatusBar(this);
        // Cleared first, so the picture stays null unless the handler picks a new one below.
        MainActivity.bitmapStuPic=null;
        recyclerView=findViewById(R.id.addRecyclerView);
        LinearLayoutManager linearLayoutManager=new LinearLayoutManager(this);
        recyclerView.setLayoutManager(linearLayoutManager);
        ImageButton imageButton=findViewById(R.id.imageButton);
        imageButton.setOnClickListener(v -> finish());
        Intent intent=getIntent();
        // Integer.parseInt throws NumberFormatException when the "num" extra is missing or not
        // numeric.
        num=Integer.parseInt(intent.getStringExtra("num"));

        //获取intent传递值，设置学员信息
        String studentId=intent.getStringExtra("id");
        id=studentId;
        setStudentInfo(studentId);

    }

    public void setStudentInfo(String id){
        GetHttpsByte getHttpsByte=new GetHttpsByte();
        getHttpsByte.getStudentInfo(id,new StuInfoHandler(),this);
    }

    /**
     * Created with no looper argument while on the UI thread, so its messages run on that thread.
     */
    @SuppressLint("HandlerLeak")
    class StuInfoHandler extends Handler{
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            // Expects msg.obj to hold the JSON reply. An empty string skips parsing.
            String jsonString=msg.obj.toString();
            if(!TextUtils.isEmpty(jsonString)){
                StudentInfo studentInfo=new Gson().fromJson(jsonString,StudentInfo.class);
                if(studentInfo!=null&&studentInfo.getData()!=null){
                    MainActivity.studentGet=studentInfo.getData();
                    if(TextUtils.isEmpty(studentInfo.getData().getNick_img())){
                        MainActivity.bitmapStuPic=BitmapFactory.decodeResource(getResources(), R.drawable.mainreport0);
                    }else {
                        Log.e("stuPositionList",MainActivity.stuPositionList.size()+"/*/");
                        Log.e("students.getData()",MainActivity.students.getData().size()+"/*/");
                        Log.e("studentsPic",MainActivity.studentsPic.size()+"/*/");
                            // A picture is taken only when the student and picture lists have the
                            // same size; otherwise bitmapStuPic stays null. Example: num 2 and
                            // stuPositionList.get(2) = 5 decode studentsPic.get(5).
                            if(MainActivity.students.getData().size()==MainActivity.studentsPic.size()){
                            int stuPo=MainActivity.stuPositionList.get(num);
                            MainActivity.bitmapStuPic=BitMapUtil.Bytes2Bimap(MainActivity.studentsPic.get(stuPo));
                        }
                    }




                }
            }

            // Runs after every message, including an empty reply, so the adapter may show whatever
            // MainActivity.studentGet already held.
            recyclerView.setAdapter(new UserMyChildDetailAdapter());
        }
    }
}
