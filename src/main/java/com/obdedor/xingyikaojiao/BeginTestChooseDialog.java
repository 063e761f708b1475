/*
 * A plain Activity shown as a two-option dialog, whose labels and actions depend on the "from"
 * intent extra. When "from" is "1", the options are labelled as payment by a parent or by an
 * organisation, and each posts a test order for the studentId and examId extras. When it is "2",
 * the options set LoginVerficationLoginInActivity.identity and close. When it is "3", only the
 * labels change and the options do nothing. Either cancel area closes the dialog.
 */
package com.obdedor.xingyikaojiao;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.obdedor.xingyikaojiao.network.GetHttpsByte;
import com.obdedor.xingyikaojiao.tool.Tools;

import java.security.NoSuchAlgorithmException;

public class BeginTestChooseDialog extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_choose_pay_person);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
                WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        Tools.setStatusBar(this);
        // The no-argument Handler binds to the calling thread's looper, which here in onCreate is
        // the main thread.
        Handler handler = new Handler();
        GetHttpsByte ghb = new GetHttpsByte();
        // The extra must be present, because every branch below calls from.equals.
        String from = getIntent().getStringExtra("from");
        ConstraintLayout parentAccount = findViewById(R.id.constraintLayout24);
        ConstraintLayout orgAccount = findViewById(R.id.constraintLayout23);
        ConstraintLayout cancel1 = findViewById(R.id.constraintLayout25);
        ConstraintLayout cancel2 = findViewById(R.id.constraintLayout22);
        TextView tv1 = findViewById(R.id.textView80);
        TextView tv2 = findViewById(R.id.textView81);

        // Any other value keeps the layout's own texts.
        if (from.equals("1")) {
            tv1.setText("家长支付");
            tv2.setText("机构支付");
        } else if (from.equals("2")||from.equals("3")) {
            tv1.setText("教师");
            tv2.setText("学校负责人");
        }
        cancel1.setOnClickListener(view-> finish());
        cancel2.setOnClickListener(view-> finish());
        parentAccount.setOnClickListener(view->{
            if (from.equals("1")){
                try {
                    // The "1" here and the "2" at 377 tell the two options apart. The dialog stays
                    // open after posting, since this branch does not call finish.
                    ghb.postTestOrder(getIntent().getStringExtra("studentId"),getIntent().getStringExtra("examId"),"1",MainActivity.accountLogin.getData().getSchool_id(),handler,BeginTestChooseDialog.this);
                } catch (NoSuchAlgorithmException e) {
                    e.printStackTrace();
                }
            } else if (from.equals("2")) {
                // Sets identity to "0" for the first option and "1" for the second, then closes
                // without any network call.
                LoginVerficationLoginInActivity.identity = "0";
                finish();
            }

        });
        orgAccount.setOnClickListener(view->{
            if (from.equals("1")){
                try {
                    ghb.postTestOrder(getIntent().getStringExtra("studentId"),getIntent().getStringExtra("examId"),"2",MainActivity.accountLogin.getData().getSchool_id(),handler,BeginTestChooseDialog.this);
                } catch (NoSuchAlgorithmException e) {
                    e.printStackTrace();
                }
            } else if (from.equals("2")) {
                LoginVerficationLoginInActivity.identity = "1";
                finish();
            }
        });

    }
}
