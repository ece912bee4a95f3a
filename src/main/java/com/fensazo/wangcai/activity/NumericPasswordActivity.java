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

/**
 * 数字密码: a four-digit PIN typed on the screen's own keypad. The "type" extra says what the
 * screen is for:
 * 0 type a new PIN twice and make it the unlock type (3);
 * 1 check the PIN, then turn the lock off;
 * 2 check, turn the lock off, then set up the fingerprint lock;
 * 3 check, turn the lock off, then set up the gesture lock;
 * 4 check the PIN, then type a new one twice (modify);
 * 5 check when the app comes back to the foreground, then close;
 * 6 check at launch, then open the main screen.
 */
public class NumericPasswordActivity extends BaseActivity {

    private static final int PIN_LENGTH = 4;

    private static final int[] KEY_IDS = {R.id.numeric_key0, R.id.numeric_key1, R.id.numeric_key2,
            R.id.numeric_key3, R.id.numeric_key4, R.id.numeric_key5, R.id.numeric_key6,
            R.id.numeric_key7, R.id.numeric_key8, R.id.numeric_key9};
    private static final int[] KEY_SOUNDS = {R.raw.num0, R.raw.num1, R.raw.num2, R.raw.num3,
            R.raw.num4, R.raw.num5, R.raw.num6, R.raw.num7, R.raw.num8, R.raw.num9};
    private static final int[] DOT_IDS = {R.id.numeric_dot1, R.id.numeric_dot2, R.id.numeric_dot3,
            R.id.numeric_dot4};

    RelativeLayout numericTitle;
    TextView numericTv;
    TextView numericForgetPassword;
    private final TextView[] dots = new TextView[PIN_LENGTH];

    private int type = 0;
    /** True while a new PIN is typed, false while the saved one is checked. */
    private boolean setting;
    /** The first entry of a new PIN, null until it is typed. */
    private String firstPin;
    private final StringBuilder digits = new StringBuilder();
    private final Handler handler = new Handler();

    @Override
    protected void initView() {
        setContentView(R.layout.activity_numeric_password);
        numericTitle = findViewById(R.id.numeric_title);
        numericTv = findViewById(R.id.numeric_tv);
        numericForgetPassword = findViewById(R.id.numeric_forget_password);
        for (int i = 0; i < PIN_LENGTH; i++) {
            dots[i] = findViewById(DOT_IDS[i]);
        }
        for (int id : KEY_IDS) {
            findViewById(id).setOnClickListener(this::onKeyClicked);
        }
        findViewById(R.id.numeric_clear).setOnClickListener(this::onKeyClicked);
        findViewById(R.id.numeric_delete).setOnClickListener(this::onKeyClicked);
        findViewById(R.id.numeric_iv_return).setOnClickListener(this::onViewClicked);
        numericForgetPassword.setOnClickListener(this::onViewClicked);

        type = getIntent().getIntExtra("type", 0);
        if (type == 5 || type == 6) {   //解锁: 显示忘记密码按钮并隐藏标题栏
            numericForgetPassword.setVisibility(View.VISIBLE);
            numericTitle.setVisibility(View.GONE);
        } else {
            numericForgetPassword.setVisibility(View.GONE);
            numericTitle.setVisibility(View.VISIBLE);
        }
        setting = type == 0;
        showPrompt();
        showDots();
    }

    private void onKeyClicked(View view) {
        SoundManager sound = SoundManager.getInstance(this);
        int id = view.getId();
        if (id == R.id.numeric_clear) {
            sound.play(R.raw.clear);
            digits.setLength(0);
        } else if (id == R.id.numeric_delete) {
            sound.play(R.raw.delete);
            if (digits.length() > 0) {
                digits.deleteCharAt(digits.length() - 1);
            }
        } else {
            for (int i = 0; i < KEY_IDS.length; i++) {
                if (KEY_IDS[i] == id) {
                    sound.play(KEY_SOUNDS[i]);
                    if (digits.length() < PIN_LENGTH) {
                        digits.append(i);
                    }
                }
            }
        }
        showDots();
        switch (input(digits.toString())) {
            case CONTINUE:
                break;
            case ONCE:
                digits.setLength(0);
                showDots();
                showPrompt();
                break;
            case ERROR:
                digits.setLength(0);
                showDots();
                showError(setting ? "两次输入的密码不一致，请重新设置" : "数字密码错误，请重试");
                break;
            case SUCCESS:
                digits.setLength(0);
                showDots();
                onSuccess();
                break;
        }
    }

    /**
     * CONTINUE while fewer than four digits are typed; then checks them against the saved PIN, or
     * takes them as the first or the second entry of a new PIN.
     */
    private InputResult input(String pin) {
        if (pin.length() < PIN_LENGTH) {
            return InputResult.CONTINUE;
        }
        if (!setting) {
            return pin.equals(AppPrefs.getInstance().getNumericPassword()) ? InputResult.SUCCESS : InputResult.ERROR;
        }
        if (firstPin == null) {
            firstPin = pin;
            return InputResult.ONCE;
        }
        if (firstPin.equals(pin)) {
            return InputResult.SUCCESS;
        }
        firstPin = null;
        return InputResult.ERROR;
    }

    private void onSuccess() {
        AppPrefs prefs = AppPrefs.getInstance();
        if (setting) {
            prefs.setNumericPassword(firstPin);
            prefs.setUnlockType(3);
            showToast("数字密码设置成功");
            finish();
            return;
        }
        Intent intent;
        switch (type) {
            case 1:
                prefs.setUnlockType(0);
                break;
            case 2:
                prefs.setUnlockType(0);
                intent = new Intent(this, FingerprintActivity.class);
                intent.putExtra("type", 0);
                startActivity(intent);
                break;
            case 3:
                prefs.setUnlockType(0);
                intent = new Intent(this, GesturePasswordActivity.class);
                intent.putExtra("type", 0);
                startActivity(intent);
                break;
            case 4:     //原密码正确, 再输入新密码
                setting = true;
                firstPin = null;
                showPrompt();
                return;
            case 6:     //验证通过跳到主页
                startActivity(MainActivity.class);
                break;
        }
        finish();
    }

    private void showDots() {
        for (int i = 0; i < PIN_LENGTH; i++) {
            dots[i].setText(i < digits.length() ? "●" : "○");
        }
    }

    private void showPrompt() {
        String text;
        if (!setting) {
            text = type == 4 ? "请输入原数字密码" : "请输入数字密码解锁";
        } else if (firstPin == null) {
            text = type == 4 ? "请输入新的4位数字密码" : "请设置4位数字密码";
        } else {
            text = "请再次输入数字密码";
        }
        numericTv.setText(text);
        numericTv.setTextColor(getResources().getColor(R.color.black));
    }

    /** Red message for 1000 ms, then the prompt again. */
    private void showError(String msg) {
        numericTv.setText(msg);
        numericTv.setTextColor(getResources().getColor(R.color.red_light));
        handler.removeCallbacksAndMessages(null);
        handler.postDelayed(this::showPrompt, 1000);
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.numeric_iv_return:
                SoundManager.getInstance(this).play(R.raw.buling);
                finish();
                break;
            case R.id.numeric_forget_password:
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
