/*
 * Base activity that adds each instance to ActivityStack when created and removes it when
 * destroyed. It reads the saved theme color and tints the status bar with it. It picks dark or
 * light status-bar text by whether that color is light. It then calls the subclass's initView,
 * after all this setup. It also offers a shared toast, back-key finishing and a start-by-class
 * helper.
 */
package com.fensazo.wangcai.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;
import android.widget.Toast;

import com.gyf.barlibrary.ImmersionBar;
import com.fensazo.wangcai.app.MyApplication;
import com.fensazo.wangcai.utils.ActivityStack;
import com.fensazo.wangcai.utils.AppPrefs;
import com.fensazo.wangcai.utils.CommonUtils;

/**
 * initView runs last in onCreate, after themeColor is read and the status bar is styled, so
 * subclasses can use themeColor there.
 */
public abstract class BaseActivity extends AppCompatActivity {
    public String  themeColor;
    protected abstract void initView();


    /**
     * Static, so one toast is shared by every activity; later messages replace the text of the
     * showing toast instead of queuing new ones.
     */
    public static  Toast toast = null;

    /**
     * 弹出Toast消息
     *
     * @param msg
     */
    public void showToast(String msg) {
        if (toast == null) {
            // Built on the application context because the static field outlives any single
            // activity.
            toast = Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_SHORT);
        } else {
            toast.setText(msg);
        }
        toast.show();
    }




    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getClass().getSimpleName();
        MyApplication.getInstance();
        ActivityStack.addActivity(this);
         themeColor = AppPrefs.getInstance().getThemeColor();
        CommonUtils.isLightColor(themeColor);
        ImmersionBar.with(this).
                statusBarColorTransform(themeColor)
                .statusBarColor(themeColor)
                .init();
        // A light theme color gets dark status-bar text; any other color gets light text.
        if (CommonUtils.isLightColor(themeColor)){
            //白色
            ImmersionBar.with(this)
                    .statusBarDarkFont(true, 0.2f)
                    .init();
        }else {
            ImmersionBar.with(this)
                    .statusBarDarkFont(false, 0.2f)
                    .init();
        }
        initView();
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        ImmersionBar.with(this).destroy();
        // Undoes the ActivityStack registration made in onCreate.
        ActivityStack.activities.remove(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
        }
        // Returns false for every key, so no key event is reported as handled here.
        return false;
    }

    /**
     * Starts the given activity class with an empty intent and no extras.
     */
    public void startActivity(Class clazz){
        Intent intent=new Intent(this,clazz);
        startActivity(intent);
    }
}
