/*
 * Startup router. A stored my_id in the mypref preferences sends the user to MainActivity.
 * Otherwise a stored agree flag sends them to LoginRegistActivity, and with neither stored the
 * forced-agreement dialog is shown. The dialog reports back through DialogHandler, which records
 * consent and moves on to login.
 */
package com.obdedor.xingyikaojiao;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;

import com.obdedor.xingyikaojiao.tool.DialogForceAgree;

public class WelcomeActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welcome);
        // Both handles read the same "mypref" file.
        SharedPreferences register = getSharedPreferences("mypref", MODE_PRIVATE);
        SharedPreferences pres = getSharedPreferences("mypref", MODE_PRIVATE);
        String cookie = pres.getString("my_id", null);
        if (cookie == null) {
            if (register.getString("agree",null)==null){
                new DialogForceAgree().showDialog(this,new DialogHandler());

            }else {
                Intent intent = new Intent(this, LoginRegistActivity.class);
                startActivity(intent);
                finish();
            }


        } else {
            Intent intent = new Intent(this, MainActivity.class);
            startActivity(intent);
            finish();
        }

    }

    class DialogHandler extends Handler {
        public DialogHandler() {
        }
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Log.e("message",msg+"");
            // msg.obj must be non-null; only "agree" stores the flag, and commit writes it
            // synchronously so the next launch skips the dialog.
            if (msg.obj.toString().equals("agree")){
                SharedPreferences preferences = getSharedPreferences("mypref", MODE_PRIVATE);
                SharedPreferences.Editor editor = preferences.edit();
                editor.putString("agree","agree");
                editor.commit();
                Intent intent = new Intent(WelcomeActivity.this, LoginRegistActivity.class);
                startActivity(intent);
            }
            // Runs for every message, so declining closes the welcome screen without opening
            // login.
            finish();
        }
    }
}
