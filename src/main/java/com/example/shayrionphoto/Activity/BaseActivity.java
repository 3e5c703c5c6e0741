package com.example.shayrionphoto.Activity;

import android.os.Bundle;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.example.shayrionphoto.R;

/**
 * Holds the frame_nav container that subclasses inflate their own layout into.
 */
public class BaseActivity extends AppCompatActivity {

    protected FrameLayout frame_nav;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base);
        frame_nav = findViewById(R.id.frame_nav);
    }
}
