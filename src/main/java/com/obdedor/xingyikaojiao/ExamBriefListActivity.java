/*
 * Shows one exam's overview for a student and controls entry to ExamStartContentActivity. onCreate
 * stores the ids and title from its intent in public statics and clears the exam lists. It then
 * starts two requests that take the handler. The start button does nothing but toast until
 * examPostedList is non-null. It then passes the resume page as "num" and sets isExpert from the
 * selected order. onDestroy clears the three list statics but keeps the rest.
 */
package com.obdedor.xingyikaojiao;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.bumptech.glide.Glide;
import com.obdedor.xingyikaojiao.entity.ExamBriefList;
import com.obdedor.xingyikaojiao.entity.ExamDetail;
import com.obdedor.xingyikaojiao.network.GetHttpsByte;
import com.obdedor.xingyikaojiao.tool.Tools;

import de.hdodenhof.circleimageview.CircleImageView;

//课程具体信息，包含课程具体内容，完成进度等
public class ExamBriefListActivity extends Activity {
    public static GetHttpsByte getHttpsByte;
    /**
     * These lists are read by other screens, such as the answer card and the confirm dialog, while
     * the exam is in progress.
     */
    public static ExamDetail examStartList;
    public static ExamDetail examPostedList;
    public static String cStudentExamId,cStudentId,cExamId,title;
    public static ExamBriefList examBriefList;
    /**
     * Read by DialogSureCancel to choose its prompt text. It is set from the selected order's
     * statusz, "1" giving true, when the exam is started.
     */
    public static boolean isExpert = false;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exam_brief_list);
        //设置状态栏与背景一致
        Tools.setStatusBar(this);


        CircleImageView student = findViewById(R.id.imageView62);
        TextView txt_title = findViewById(R.id.textView138);
        ConstraintLayout start_exam = findViewById(R.id.constraintLayout47);
        if (MainActivity.orderLIst != null && MainActivity.orderLIst.getData()!=null) {
            // The "position" extra is a string index into MainActivity.orderLIst. The avatar shows
            // the mainreport0 image while loading and on error.
            Glide.with(this).load(MainActivity.orderLIst.getData().get(Integer.parseInt(getIntent().getStringExtra("position"))).getStudentNickImg()).placeholder(R.drawable.mainreport0).error(R.drawable.mainreport0).into(student);
        }

        getHttpsByte = new GetHttpsByte();

        start_exam.setOnClickListener(view -> {

            Intent intent = new Intent(this, ExamStartContentActivity.class);
            // The "num" extra is the page to resume at. It is "0" when nothing is posted yet or
            // the page is null or empty, and the posted page as is otherwise. If examPostedList
            // exists but its data is null, no "num" extra is set.
            if (examPostedList == null){
                intent.putExtra("num","0");
            }
            else {
                if (examPostedList.getData() != null) {
                    if (examPostedList.getData().getPage()==null){
                        intent.putExtra("num","0");
                    }else if ("".equals(examPostedList.getData().getPage())){
                        intent.putExtra("num","0");
                    }else intent.putExtra("num",examPostedList.getData().getPage());
                }
            }
            Log.d("TAG", "onCreate: "+cStudentExamId);
            // This null check holds the user back until the posted list has arrived.
            if (examPostedList == null){
                Toast.makeText(this,"数据加载中,请稍后尝试",Toast.LENGTH_SHORT).show();
            }else {
                if (MainActivity.orderLIst != null && MainActivity.orderLIst.getData()!=null) {
                    String expert = MainActivity.orderLIst.getData().get(Integer.parseInt(getIntent().getStringExtra("position"))).getStatusz();
                    // isExpert changes only when the order list is present. Otherwise it keeps its
                    // value from an earlier exam.
                    isExpert = "1".equals(expert);
                }
                startActivity(intent);
            }

        });

        cStudentExamId = getIntent().getStringExtra("cStudentExamId");
        cStudentId = getIntent().getStringExtra("cStudentId");
        title = getIntent().getStringExtra("title");
        cExamId = getIntent().getStringExtra("cExamId");
        txt_title.setText(title);
        // With no looper argument, the Handler binds to the calling thread's looper, here the main
        // thread.
        Handler handler = new Handler();
        Log.d("ContentValues", "cStudentExamId: "+cStudentExamId+"; cStudentId:"+cStudentId);
        Log.d("ContentValues", "cStudentExamId: "+cStudentExamId+"; cStudentId:"+cStudentId);
        // Both lists load asynchronously through the handler, which is why the click handler
        // checks for null. A list left by an earlier exam (a reply that came after its overview
        // closed) is dropped first, so it cannot pass that check.
        examStartList = null;
        examPostedList = null;
        getHttpsByte.getExamBriefList(getIntent().getStringExtra("cExamId"),handler,this);
        getHttpsByte.getStartExamList(cStudentExamId,cExamId,handler,this);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // isExpert and the id strings keep their values.
        examBriefList = null;
        examStartList = null;
        examPostedList = null;
    }
}
