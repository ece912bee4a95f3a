package com.fensazo.wangcai.activity;

import android.content.Intent;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bill.jn.nm.R;
import com.fensazo.wangcai.bean.InputResult;
import com.fensazo.wangcai.utils.AppPrefs;
import com.fensazo.wangcai.utils.SoundManager;
import com.fensazo.wangcai.widget.GesturePassword.LockPatternGroup;

/**
 * 手势密码. The "type" extra says what the screen is for:
 * 0 draw a new gesture twice and make it the unlock type (2);
 * 1 check the gesture, then turn the lock off;
 * 2 check the gesture, then draw a new one twice (modify);
 * 3 check, turn the lock off, then set up the fingerprint lock;
 * 4 check, turn the lock off, then set up the numeric lock;
 * 5 check when the app comes back to the foreground, then close;
 * 6 check at launch, then open the main screen.
 */
public class GesturePasswordActivity extends BaseActivity {

    /** The fewest circles a new gesture joins. */
    private static final int MIN_POINTS = 4;

    RelativeLayout gestureTitle;
    TextView gestureTv;
    LockPatternGroup gestureLock;
    TextView gestureForgetPassword;

    private int type = 0;
    /** True while a new gesture is drawn, false while the saved one is checked. */
    private boolean setting;
    /** The first drawing of a new gesture, null until it is drawn. */
    private String firstPattern;
    private final Handler handler = new Handler();

    @Override
    protected void initView() {
        setContentView(R.layout.activity_gesture_password);
        gestureTitle = findViewById(R.id.gesture_title);
        gestureTv = findViewById(R.id.gesture_tv);
        gestureLock = findViewById(R.id.gesture_lock);
        gestureForgetPassword = findViewById(R.id.gesture_forget_password);
        findViewById(R.id.gesture_iv_return).setOnClickListener(this::onViewClicked);
        gestureForgetPassword.setOnClickListener(this::onViewClicked);

        type = getIntent().getIntExtra("type", 0);
        if (type == 5 || type == 6) {   //解锁: 显示忘记密码按钮并隐藏标题栏
            gestureForgetPassword.setVisibility(View.VISIBLE);
            gestureTitle.setVisibility(View.GONE);
        } else {
            gestureForgetPassword.setVisibility(View.GONE);
            gestureTitle.setVisibility(View.VISIBLE);
        }
        setting = type == 0;
        showPrompt();
        gestureLock.setOnPatternListener(this::onPatternDone);
    }

    private void onPatternDone(String pattern) {
        switch (input(pattern)) {
            case CONTINUE:
                showError("至少连接" + MIN_POINTS + "个点，请重新绘制");
                break;
            case ONCE:
                gestureLock.clear();
                showPrompt();
                break;
            case ERROR:
                showError(setting ? "两次绘制的手势不一致，请重新绘制" : "手势密码错误，请重试");
                break;
            case SUCCESS:
                gestureLock.clear();
                onSuccess();
                break;
        }
    }

    /**
     * Checks a finished drawing against the saved gesture, or takes it as the first or the second
     * drawing of a new gesture. CONTINUE: a new gesture with too few circles, to be drawn again.
     */
    private InputResult input(String pattern) {
        if (!setting) {
            return pattern.equals(AppPrefs.getInstance().getGesturePassword()) ? InputResult.SUCCESS : InputResult.ERROR;
        }
        if (pattern.length() < MIN_POINTS) {
            return InputResult.CONTINUE;
        }
        if (firstPattern == null) {
            firstPattern = pattern;
            return InputResult.ONCE;
        }
        if (firstPattern.equals(pattern)) {
            return InputResult.SUCCESS;
        }
        firstPattern = null;
        return InputResult.ERROR;
    }

    private void onSuccess() {
        AppPrefs prefs = AppPrefs.getInstance();
        if (setting) {
            prefs.setGesturePassword(firstPattern);
            prefs.setUnlockType(2);
            showToast("手势密码设置成功");
            finish();
            return;
        }
        Intent intent;
        switch (type) {
            case 1:
                prefs.setUnlockType(0);
                break;
            case 2:     //原手势正确, 再绘制新手势
                setting = true;
                firstPattern = null;
                showPrompt();
                return;
            case 3:
                prefs.setUnlockType(0);
                intent = new Intent(this, FingerprintActivity.class);
                intent.putExtra("type", 0);
                startActivity(intent);
                break;
            case 4:
                prefs.setUnlockType(0);
                intent = new Intent(this, NumericPasswordActivity.class);
                intent.putExtra("type", 0);
                startActivity(intent);
                break;
            case 6:     //验证通过跳到主页
                startActivity(MainActivity.class);
                break;
        }
        finish();
    }

    private void showPrompt() {
        String text;
        if (!setting) {
            text = type == 2 ? "请绘制原手势密码" : "请绘制手势密码解锁";
        } else if (firstPattern == null) {
            text = type == 2 ? "请绘制新的手势密码" : "请绘制手势密码";
        } else {
            text = "请再次绘制手势密码";
        }
        gestureTv.setText(text);
        gestureTv.setTextColor(getResources().getColor(R.color.black));
    }

    /** Red message and red gesture for 1000 ms, then the prompt again. */
    private void showError(String msg) {
        gestureLock.showError();
        gestureTv.setText(msg);
        gestureTv.setTextColor(getResources().getColor(R.color.red_light));
        handler.removeCallbacksAndMessages(null);
        handler.postDelayed(this::showPrompt, 1000);
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.gesture_iv_return:
                SoundManager.getInstance(this).play(R.raw.buling);
                finish();
                break;
            case R.id.gesture_forget_password:
                SoundManager.getInstance(this).play(R.raw.buling);
                Intent intent = new Intent(this, LogInActivity.class);
                intent.putExtra("type", 1);
                startActivity(intent);
                break;
        }
    }

    /** Back on the lock shown on return to the foreground leaves the app instead of uncovering it. */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && type == 5) {
            moveTaskToBack(true);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        handler.removeCallbacksAndMessages(null);
    }
}
