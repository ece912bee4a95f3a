package com.fensazo.wangcai.activity;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import java.lang.reflect.Field;

import com.bill.jn.nm.R;
import com.fensazo.wangcai.widget.GesturePassword.LockPatternGroup;

import butterknife.internal.DebouncingOnClickListener;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowFingerprintManager;

/** What the lock tests do with their fingers: draw on the gesture grid, tap the PIN keys, touch the sensor. */
final class LockTestSupport {

    static final int[] KEYS = {R.id.numeric_key0, R.id.numeric_key1, R.id.numeric_key2, R.id.numeric_key3,
            R.id.numeric_key4, R.id.numeric_key5, R.id.numeric_key6, R.id.numeric_key7, R.id.numeric_key8,
            R.id.numeric_key9};

    private LockTestSupport() {
    }

    /**
     * ButterKnife's click debounce is a static switch turned back on by a message on the main looper;
     * a test that ends before that message runs leaves it off for the next test.
     */
    static void enableClicks() throws ReflectiveOperationException {
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
    }

    static void click(View view) {
        view.performClick();
        idle();
    }

    static <T extends Activity> T start(Class<T> screen, int type) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("type", type);
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        idle();
        return activity;
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Draws through the grid's circles (numbered 1 to 9, row by row) and lifts the finger. */
    static void draw(Activity screen, int... circles) {
        LockPatternGroup grid = screen.findViewById(R.id.gesture_lock);
        long down = SystemClock.uptimeMillis();
        for (int i = 0; i < circles.length; i++) {
            View circle = grid.getChildAt(circles[i] - 1);
            float x = (circle.getLeft() + circle.getRight()) / 2f;
            float y = (circle.getTop() + circle.getBottom()) / 2f;
            int action = i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE;
            grid.dispatchTouchEvent(MotionEvent.obtain(down, down + i, action, x, y, 0));
            if (i == circles.length - 1) {
                grid.dispatchTouchEvent(MotionEvent.obtain(down, down + i + 1, MotionEvent.ACTION_UP, x, y, 0));
            }
        }
        idle();
    }

    static void typePin(Activity screen, String pin) {
        for (char c : pin.toCharArray()) {
            screen.findViewById(KEYS[c - '0']).performClick();
        }
        idle();
    }

    static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    static ShadowFingerprintManager sensor() {
        Context app = RuntimeEnvironment.getApplication();
        return Shadow.extract(app.getSystemService(Context.FINGERPRINT_SERVICE));
    }

    /** The activity the screen started last, or null. */
    static Intent started(Activity screen) {
        return shadowOf(screen).getNextStartedActivity();
    }
}
