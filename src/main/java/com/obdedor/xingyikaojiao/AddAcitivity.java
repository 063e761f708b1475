/*
 * Screen that collects a phone number and a student name. Once both pass local checks, it hands
 * them to GetHttpsByte.getNewStudent together with a Handler and this activity. The back button
 * only closes the screen.
 */
package com.obdedor.xingyikaojiao;

import android.os.Bundle;
import android.os.Handler;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.obdedor.xingyikaojiao.network.GetHttpsByte;
import com.obdedor.xingyikaojiao.tool.Tools;

public class AddAcitivity extends AppCompatActivity {

    public Handler handler;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_acitivity);
        Tools.setStatusBar(this);
        Button addButton=findViewById(R.id.button6);
        ImageButton back=findViewById(R.id.ib_title_back);


        EditText editPhone=findViewById(R.id.phone);
        EditText editName=findViewById(R.id.editTextTextPersonName5);


        GetHttpsByte getHttpsByte=new GetHttpsByte();

        // Created inside onCreate, which runs on the main thread, so this Handler is bound to the
        // main looper.
        Handler handler = new Handler();

        addButton.setOnClickListener(v ->
        {

            // The phone check counts length only. Exactly 11 characters pass, digits or not, and a
            // 10-character entry is rejected. The name is checked only after the phone passes, so
            // one toast shows at a time.
            if (11 != editPhone.getText().toString().length()) {
                Toast.makeText(this, "请输入正确的手机号", Toast.LENGTH_SHORT).show();
            }
            else if (editName.getText().toString().isEmpty()) {
                Toast.makeText(this, "请输入学生姓名", Toast.LENGTH_SHORT).show();
            }


            else {
                getHttpsByte.getNewStudent(editPhone.getText().toString(),editName.getText().toString(),handler,this);

            }
        });

        back.setOnClickListener(v ->
            finish()
        );

    }
}
