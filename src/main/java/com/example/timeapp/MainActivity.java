/*
 * Launch screen that inflates activity_main and hooks the TimeFragment declared there, so each
 * click the fragment reports flips the support action bar between shown and hidden.
 */
package com.example.timeapp;

import android.os.Bundle;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.example.timeapp.view.TimeFragment;

/**
 * @description: 启动界面，布局中的TimeFragment显示时间；点击背景时切换显示/隐藏toolbar
 */
public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // findFragmentById finds the fragment only because setContentView above has already
        // inflated the layout that declares it.
        TimeFragment timeFragment = (TimeFragment) getSupportFragmentManager().findFragmentById(R.id.time_fragment);
        timeFragment.setMyOnclickListener(new TimeFragment.MyOnclickListener() {
            @Override
            public void onclick() {
                ActionBar actionBar = getSupportActionBar();
                if (actionBar.isShowing()) {
                    actionBar.hide();
                } else {
                    actionBar.show();
                }
            }
        });
    }
}
