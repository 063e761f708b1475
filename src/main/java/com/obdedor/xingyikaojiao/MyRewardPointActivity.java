/*
 * Shows the reward-point layout with a back button that closes the screen, and nothing else.
 */
package com.obdedor.xingyikaojiao;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;

import androidx.appcompat.app.AppCompatActivity;

import com.obdedor.xingyikaojiao.tool.Tools;

public class MyRewardPointActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_reward_point);
        Tools.setStatusBar(MyRewardPointActivity.this);
        ImageButton back = findViewById(R.id.ib_title_back);

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
