/*
 * Takes each of the three app locks from being switched on to being asked for. Fingerprint is
 * driven through LockTestSupport's sensor, gesture through draw and PIN through typePin. A lock is
 * switched on either from PasswordUnlockActivity or from a lock screen given a setup type, and is
 * then met again as the launch or foreground lock. AppPrefs holds the chosen lock and the stored
 * gesture and PIN: 1 is fingerprint, 2 gesture, 3 PIN and 0 none. Each screen's result is read
 * back from AppPrefs, and the "type" extra of each started intent is passed on to the next screen.
 */
package com.fensazo.wangcai.activity;

import static com.fensazo.wangcai.activity.LockTestSupport.draw;
import static com.fensazo.wangcai.activity.LockTestSupport.idle;
import static com.fensazo.wangcai.activity.LockTestSupport.sensor;
import static com.fensazo.wangcai.activity.LockTestSupport.start;
import static com.fensazo.wangcai.activity.LockTestSupport.started;
import static com.fensazo.wangcai.activity.LockTestSupport.text;
import static com.fensazo.wangcai.activity.LockTestSupport.typePin;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.bill.jn.nm.R;
import com.fensazo.wangcai.app.MyApplication;
import com.fensazo.wangcai.utils.AppPrefs;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** The three app locks, each as a user meets it: turned on from the lock settings, then asked for. */
@RunWith(RobolectricTestRunner.class)
public class AppLockTest {

    /**
     * Read back after each screen acts, to see the unlock type and passwords that screen stored.
     */
    private final AppPrefs prefs = AppPrefs.getInstance();

    @Before
    public void setUp() throws ReflectiveOperationException {
        // Every test starts with clicks enabled, no static toast left from an earlier test, a
        // sensor present and one enrolled finger; tests that need otherwise change the sensor
        // afterwards.
        LockTestSupport.enableClicks();
        BaseActivity.toast = null;
        sensor().setIsHardwareDetected(true);
        sensor().setDefaultFingerprints(1);
    }

    @Test
    public void fingerprintTurnedOnThenUnlocksTheLaunch() {
        PasswordUnlockActivity settings = start(PasswordUnlockActivity.class, 0);
        // Switching fingerprint on stores nothing yet: the settings screen starts
        // FingerprintActivity, and the type it passes is forwarded below.
        settings.puFingerprintSwitch.performClick();
        Intent setUp = started(settings);
        assertEquals(FingerprintActivity.class.getName(), setUp.getComponent().getClassName());

        FingerprintActivity turnOn = start(FingerprintActivity.class, setUp.getIntExtra("type", -1));
        // A successful scan on the turning-on screen stores type 1 and closes that screen.
        sensor().authenticationSucceeds();
        assertEquals(1, prefs.getUnlockType());
        assertTrue(turnOn.isFinishing());

        // The launch (GuidePagesActivity passes type 5): a wrong finger, then the right one.
        FingerprintActivity lock = start(FingerprintActivity.class, 5);
        // On the launch lock the forget-password link is visible.
        assertEquals(View.VISIBLE, lock.fForgetPassword.getVisibility());
        // A failed scan only changes the prompt text and keeps the screen open for another try.
        sensor().authenticationFails();
        assertEquals("指纹识别失败，请重试", text(lock, R.id.fingerprint_tv));
        assertFalse(lock.isFinishing());
        sensor().authenticationSucceeds();
        // Success on the launch lock goes on into MainActivity and closes the lock.
        assertEquals(MainActivity.class.getName(), started(lock).getComponent().getClassName());
        assertTrue(lock.isFinishing());
    }

    @Test
    public void fingerprintNotEnrolledSendsToSettingsAndNoSensorSaysSo() {
        // With no enrolled finger, opening the screen shows a toast and starts the system security
        // settings instead.
        sensor().setDefaultFingerprints(0);
        FingerprintActivity screen = start(FingerprintActivity.class, 0);
        assertEquals("您还没有录制指纹，请录入！", ShadowToast.getTextOfLatestToast());
        assertEquals(android.provider.Settings.ACTION_SECURITY_SETTINGS, started(screen).getAction());

        // With no sensor at all, a different toast appears, and the settings screen hides the
        // fingerprint row.
        sensor().setIsHardwareDetected(false);
        start(FingerprintActivity.class, 0);
        assertEquals("此设备不支持指纹解锁", ShadowToast.getTextOfLatestToast());
        PasswordUnlockActivity settings = start(PasswordUnlockActivity.class, 0);
        assertEquals(View.GONE, settings.puFingerprint.getVisibility());
    }

    /** Back from the settings with a finger enrolled, the launch lock asks for it. */
    @Test
    public void fingerprintEnrolledInTheSettingsIsAskedForOnReturn() {
        sensor().setDefaultFingerprints(0);
        Intent launch = new Intent(RuntimeEnvironment.getApplication(), FingerprintActivity.class).putExtra("type", 5);
        ActivityController<FingerprintActivity> lock = Robolectric.buildActivity(FingerprintActivity.class, launch).setup();
        // The lock goes to the background with nothing enrolled; a finger is added before it
        // returns.
        lock.pause().stop();
        sensor().setDefaultFingerprints(1);
        // restart and resume must pick up the new enrolment, or the success below would not close
        // the lock.
        lock.restart().resume();
        sensor().authenticationSucceeds();
        assertTrue(lock.get().isFinishing());
    }

    @Test
    public void gestureSetByDrawingTwiceThenUnlocksTheLaunch() {
        GesturePasswordActivity set = start(GesturePasswordActivity.class, 0);
        // The first drawing only asks for a repeat; the identical second one stores type 2 and
        // finishes.
        draw(set, 1, 2, 3, 5, 7);
        assertEquals("请再次绘制手势密码", text(set, R.id.gesture_tv));
        draw(set, 1, 2, 3, 5, 7);
        assertEquals(2, prefs.getUnlockType());
        assertTrue(set.isFinishing());

        GesturePasswordActivity lock = start(GesturePasswordActivity.class, 6);
        // A different gesture on the launch lock (type 6) shows an error and keeps it open; the
        // stored gesture then opens MainActivity.
        draw(lock, 1, 4, 7, 8, 9);
        assertEquals("手势密码错误，请重试", text(lock, R.id.gesture_tv));
        assertFalse(lock.isFinishing());
        draw(lock, 1, 2, 3, 5, 7);
        assertEquals(MainActivity.class.getName(), started(lock).getComponent().getClassName());
        assertTrue(lock.isFinishing());
    }

    @Test
    public void pinSetTwiceThenUnlocksTheLaunch() {
        NumericPasswordActivity set = start(NumericPasswordActivity.class, 0);
        // As with the gesture, the first entry of 2580 asks for a repeat and the second stores
        // type 3.
        typePin(set, "2580");
        assertEquals("请再次输入数字密码", text(set, R.id.numeric_tv));
        typePin(set, "2580");
        assertEquals(3, prefs.getUnlockType());
        assertTrue(set.isFinishing());

        NumericPasswordActivity lock = start(NumericPasswordActivity.class, 6);
        typePin(lock, "1111");
        assertEquals("数字密码错误，请重试", text(lock, R.id.numeric_tv));
        // After the wrong PIN the first dot is back to the empty marker, so the entry was cleared
        // for a new attempt.
        assertEquals("○", text(lock, R.id.numeric_dot1));
        typePin(lock, "2580");
        assertEquals(MainActivity.class.getName(), started(lock).getComponent().getClassName());
        assertTrue(lock.isFinishing());
    }

    @Test
    public void switchingLocksGoesThroughTheCurrentLock() {
        prefs.setNumericPassword("2580");
        prefs.setUnlockType(3);
        PasswordUnlockActivity settings = start(PasswordUnlockActivity.class, 0);
        // With PIN on, tapping the gesture switch first asks for the current PIN instead of
        // opening the gesture setup.
        settings.puGesturePasswordSwitch.performClick();
        Intent check = started(settings);
        assertEquals(NumericPasswordActivity.class.getName(), check.getComponent().getClassName());

        NumericPasswordActivity pin = start(NumericPasswordActivity.class, check.getIntExtra("type", -1));
        // The correct PIN clears the lock to 0 before the gesture setup starts, so an abandoned
        // setup would leave no lock at all.
        typePin(pin, "2580");
        Intent setUp = started(pin);
        assertEquals(GesturePasswordActivity.class.getName(), setUp.getComponent().getClassName());
        assertEquals(0, prefs.getUnlockType());

        GesturePasswordActivity gesture = start(GesturePasswordActivity.class, setUp.getIntExtra("type", -1));
        // Four points are enough for a new gesture; the same drawing twice stores type 2.
        draw(gesture, 3, 5, 7, 8);
        draw(gesture, 3, 5, 7, 8);
        assertEquals(2, prefs.getUnlockType());
    }

    @Test
    public void comingToTheForegroundAsksForTheLock() {
        MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();
        prefs.setGesturePassword("1235");
        prefs.setUnlockType(2);
        // The lock flag is set directly on the application; the screen built next then triggers
        // the lock.
        app.setLockEnabled(true);                               // as the launch does
        ActivityController<PasswordUnlockActivity> screen = Robolectric.buildActivity(PasswordUnlockActivity.class).setup();
        // The lock start is recorded on the application shadow, not on the activity, and it is the
        // gesture screen with type 5.
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(GesturePasswordActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(5, intent.getIntExtra("type", -1));

        GesturePasswordActivity lock = Robolectric.buildActivity(GesturePasswordActivity.class, intent).setup().get();
        idle();
        // On this foreground lock the title is hidden, and the right gesture closes it while
        // keeping type 2 stored.
        assertEquals(View.GONE, lock.findViewById(R.id.gesture_title).getVisibility());
        draw(lock, 1, 2, 3, 5);
        assertTrue(lock.isFinishing());
        assertEquals(2, prefs.getUnlockType());

        screen.pause().stop();
        screen.start();                                          // back within 5 s: no lock
        // Null means nothing was started since the lock intent was taken above.
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
