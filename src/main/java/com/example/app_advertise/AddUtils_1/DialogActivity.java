package com.example.app_advertise.AddUtils_1;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.example.shayrionphoto.R;

/**
 * The exit dialog. Yes sets Datas.is_from_dialog_back and Back sets Datas.is_from_back, so the
 * screen below closes when it resumes; No only closes the dialog.
 */
public class DialogActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dialog);

        findViewById(R.id.btn_yes).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Datas.is_from_dialog_back = true;
                finish();
            }
        });
        findViewById(R.id.btn_no).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void onBackPressed() {
        Datas.is_from_back = true;
        super.onBackPressed();
    }
}
