/*
 * Checks which screen each lock step starts, and with which type. Every started intent is reduced
 * to text such as "GesturePassword 3" by route and compared with tables. The tests cover the
 * splash for each stored lock, the three switches under each of the four stored locks, the modify
 * rows, each lock screen's types, the two modify flows and the back key on a foreground lock.
 * AppPrefs is set before each screen is built, so every screen starts from a known lock and
 * password. The shared setup gives a sensor with one enrolled finger, so fingerprint screens can
 * succeed.
 */
package com.fensazo.wangcai.activity;

import static com.fensazo.wangcai.activity.LockTestSupport.draw;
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
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;

import com.bill.jn.nm.R;
import com.bill.jn.nm.TestServer;
import com.fensazo.wangcai.utils.AppPrefs;
import com.gtdev5.geetolsdk.mylibrary.util.PrefsManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/** The lock settings' routing table and what each lock screen does with its type. */
@RunWith(RobolectricTestRunner.class)
public class LockRoutingTest {

    private final AppPrefs prefs = AppPrefs.getInstance();

    @Before
    public void setUp() throws ReflectiveOperationException {
        // The same baseline as the lock tests: clicks on, no leftover toast, a sensor with one
        // finger.
        LockTestSupport.enableClicks();
        BaseActivity.toast = null;
        sensor().setIsHardwareDetected(true);
        sensor().setDefaultFingerprints(1);
    }

    /** The splash, once the update answer is in, opens the chosen lock (or, with none, the login). */
    @Test
    public void launchOpensTheChosenLock() {
        // The splash needs the replacement server for its request, and both flags are set first;
        // the loop expects it to route straight to a lock or the login.
        TestServer.get();
        PrefsManager.getInstance().putBoolean("is_confirm_user_agreement", true);
        PrefsManager.getInstance().putBoolean("geetol_first_register", false);
        // Indexed by stored type. 0 opens LogIn with no type extra, so route shows -1. 1 opens
        // fingerprint with 5, and 2 and 3 open their screens with 6.
        String[] expected = {"LogIn -1", "Fingerprint 5", "GesturePassword 6", "NumericPassword 6"};
        for (int lock = 0; lock < 4; lock++) {
            prefs.setUnlockType(lock);
            GuidePagesActivity splash = Robolectric.buildActivity(GuidePagesActivity.class).setup().get();
            TestServer.waitFor(() -> {
                // Advancing the clock by 100 ms as well as idling lets delayed posts run. peek
                // leaves the intent in place for started below, and waitFor bounds the wait at 10
                // s.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                return shadowOf(splash).peekNextStartedActivity() != null;
            });
            assertEquals(expected[lock], route(started(splash)));
            assertTrue(splash.isFinishing());
        }
    }

    /** Row: the switch tapped; column: the lock on (0 none, 1 fingerprint, 2 gesture, 3 PIN). */
    @Test
    public void eachSwitchOpensTheScreenTheTableNames() {
        // A switch tapped with no lock opens its own screen with type 0, and the switch of the
        // lock already on opens that screen with type 1. Otherwise the current lock is checked
        // first, with a type naming the target: for example, gesture under PIN gives
        // "NumericPassword 3", and PIN under gesture gives "GesturePassword 4".
        String[][] table = {
                {"Fingerprint 0", "Fingerprint 1", "GesturePassword 3", "NumericPassword 2"},
                {"GesturePassword 0", "Fingerprint 2", "GesturePassword 1", "NumericPassword 3"},
                {"NumericPassword 0", "Fingerprint 3", "GesturePassword 4", "NumericPassword 1"},
        };
        for (int lock = 0; lock < 4; lock++) {
            prefs.setUnlockType(lock);
            PasswordUnlockActivity screen = start(PasswordUnlockActivity.class, 0);
            View[] switches = {screen.puFingerprintSwitch, screen.puGesturePasswordSwitch, screen.puGestureNumericSwitch};
            for (int row = 0; row < 3; row++) {
                switches[row].performClick();
                // Idling lets the click's posted work run before the started intent is read.
                LockTestSupport.idle();
                // The message names the cell, so a failure points at its row and column.
                assertEquals("switch " + row + " under lock " + lock, table[row][lock], route(started(screen)));
                screen.onResume();  // back from the lock screen: the switches show the stored lock again
            }
        }
    }

    @Test
    public void modifyRowsShowForTheirLockAndOpenModify() {
        // Under the gesture lock only the gesture modify row shows, and it opens the gesture
        // screen with type 2, the modify type tested below.
        prefs.setUnlockType(2);
        PasswordUnlockActivity screen = start(PasswordUnlockActivity.class, 0);
        assertEquals(View.VISIBLE, screen.puModifyGesturePassword.getVisibility());
        assertEquals(View.GONE, screen.puModifyNumericPassword.getVisibility());
        LockTestSupport.click(screen.puModifyGesturePassword);
        assertEquals("GesturePassword 2", route(started(screen)));

        prefs.setUnlockType(3);
        screen = start(PasswordUnlockActivity.class, 0);
        assertEquals(View.GONE, screen.puModifyGesturePassword.getVisibility());
        LockTestSupport.click(screen.puModifyNumericPassword);
        // The PIN screen's modify type is 4.
        assertEquals("NumericPassword 4", route(started(screen)));
    }

    @Test
    public void fingerprintTypesStoreOrHandOver() {
        // Indexed by type: 0 stores 1 and starts nothing, 1 clears the lock to 0, and 2 and 3
        // clear it and hand over to gesture or PIN setup with type 0.
        String[] next = {null, null, "GesturePassword 0", "NumericPassword 0"};
        int[] stored = {1, 0, 0, 0};
        for (int type = 0; type < 4; type++) {
            // Reset on every pass because types 1 to 3 clear the stored lock.
            prefs.setUnlockType(1);
            FingerprintActivity screen = start(FingerprintActivity.class, type);
            sensor().authenticationSucceeds();
            assertEquals("type " + type, stored[type], prefs.getUnlockType());
            assertEquals("type " + type, next[type], route(started(screen)));
            assertTrue(screen.isFinishing());
        }
        FingerprintActivity relock = start(FingerprintActivity.class, 4);
        // With type 4, the forget-password link opens LogIn with type 1.
        LockTestSupport.click(relock.fForgetPassword);
        Intent login = started(relock);
        assertEquals("LogIn 1", route(login));
    }

    @Test
    public void gestureTypesTurnOffOrHandOverAfterTheCheck() {
        // Type 1 turns the lock off, 3 hands over to fingerprint and 4 to PIN; 5 keeps type 2 and
        // starts nothing. Every other type clears the lock to 0.
        String[] next = {null, null, null, "Fingerprint 0", "NumericPassword 0", null};
        for (int type = 1; type <= 5; type++) {
            // Type 2 is the modify flow, which needs more drawings and is tested on its own.
            if (type == 2) {
                continue;
            }
            // Reset on every pass because most types clear the gesture lock.
            prefs.setGesturePassword("1235");
            prefs.setUnlockType(2);
            GesturePasswordActivity screen = start(GesturePasswordActivity.class, type);
            draw(screen, 1, 2, 3, 5);
            assertEquals("type " + type, type == 5 ? 2 : 0, prefs.getUnlockType());
            assertEquals("type " + type, next[type], route(started(screen)));
            assertTrue(screen.isFinishing());
        }
    }

    @Test
    public void pinTypesTurnOffOrHandOverAfterTheCheck() {
        // Here 2 hands over to fingerprint and 3 to gesture, and type 4, the modify flow, is
        // skipped.
        String[] next = {null, null, "Fingerprint 0", "GesturePassword 0", null, null};
        for (int type = 1; type <= 5; type++) {
            if (type == 4) {
                continue;
            }
            prefs.setNumericPassword("1357");
            prefs.setUnlockType(3);
            NumericPasswordActivity screen = start(NumericPasswordActivity.class, type);
            typePin(screen, "1357");
            assertEquals("type " + type, type == 5 ? 3 : 0, prefs.getUnlockType());
            assertEquals("type " + type, next[type], route(started(screen)));
            assertTrue(screen.isFinishing());
        }
    }

    @Test
    public void modifyChecksTheOldGestureThenTakesTheNewOneTwice() {
        prefs.setGesturePassword("1235");
        prefs.setUnlockType(2);
        GesturePasswordActivity screen = start(GesturePasswordActivity.class, 2);
        draw(screen, 9, 8, 7, 4);                // not the old gesture
        // A wrong old gesture leaves the stored one unchanged.
        assertEquals("1235", prefs.getGesturePassword());
        draw(screen, 1, 2, 3, 5);
        assertEquals("请绘制新的手势密码", text(screen, R.id.gesture_tv));
        draw(screen, 9, 8, 7);                   // too short for a new gesture
        // Three points are rejected, so a new gesture needs at least four.
        assertEquals("至少连接4个点，请重新绘制", text(screen, R.id.gesture_tv));
        draw(screen, 9, 8, 7, 4);
        draw(screen, 9, 8, 7, 5);                // second drawing differs: start again
        // A mismatch discards the first drawing, so the next two drawings form a fresh pair.
        assertEquals("两次绘制的手势不一致，请重新绘制", text(screen, R.id.gesture_tv));
        draw(screen, 9, 8, 7, 4);
        draw(screen, 9, 8, 7, 4);
        assertEquals("9874", prefs.getGesturePassword());
        assertEquals(2, prefs.getUnlockType());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void modifyChecksTheOldPinThenTakesTheNewOneTwice() {
        prefs.setNumericPassword("1357");
        prefs.setUnlockType(3);
        NumericPasswordActivity screen = start(NumericPasswordActivity.class, 4);
        typePin(screen, "1350");
        assertEquals("数字密码错误，请重试", text(screen, R.id.numeric_tv));
        typePin(screen, "1357");
        typePin(screen, "24");
        // Delete removes only the last digit: "24" becomes "2", and "680" then completes 2680.
        screen.findViewById(R.id.numeric_delete).performClick();
        typePin(screen, "680");                  // 2680
        typePin(screen, "2681");                 // differs: start again
        assertEquals("两次输入的密码不一致，请重新设置", text(screen, R.id.numeric_tv));
        typePin(screen, "2680");
        typePin(screen, "2680");
        assertEquals("2680", prefs.getNumericPassword());
        assertEquals(3, prefs.getUnlockType());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void backOnTheForegroundLockLeavesTheAppInsteadOfUncoveringIt() {
        prefs.setNumericPassword("1357");
        prefs.setUnlockType(3);
        NumericPasswordActivity screen = start(NumericPasswordActivity.class, 5);
        // onKeyDown is called directly, so only the activity's own back handling is exercised.
        screen.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertFalse(screen.isFinishing());
        // As on the foreground gesture lock, type 5 keeps the title hidden.
        assertEquals(View.GONE, screen.findViewById(R.id.numeric_title).getVisibility());
    }

    /** "Fingerprint 0" for FingerprintActivity with type 0; null when nothing was started. */
    private static String route(Intent intent) {
        if (intent == null) {
            return null;
        }
        // The short class name may keep a leading dot or subpackage, so only the text after the
        // last dot is kept, with "Activity" removed.
        String name = intent.getComponent().getShortClassName();
        name = name.substring(name.lastIndexOf('.') + 1).replace("Activity", "");
        // A missing extra reads -1, as for the splash's LogIn route.
        return name + " " + intent.getIntExtra("type", -1);
    }
}
