package com.fensazo.wangcai.widget.fingerprint;

import android.content.Context;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Build;
import android.os.CancellationSignal;

/**
 * 指纹识别: over the platform FingerprintManager. Tells whether the device has a sensor and an
 * enrolled finger, and runs one authentication at a time, reporting to the AuthCallback.
 */
public class FingerprintCore {

    public interface AuthCallback {
        /** A finger that does not match; the check goes on. failCount counts the misses of this check. */
        void onFailed(int failCount);

        /** Called with false when an authentication cannot start (no sensor or no enrolled finger). */
        void onAvailabilityChanged(boolean available);

        /** The check stopped with a platform error code (FingerprintManager.FINGERPRINT_ERROR_*). */
        void onError(int errorCode);

        void onSuccess();
    }

    private final FingerprintManager manager;
    private AuthCallback callback;
    private CancellationSignal cancellationSignal;
    private int failCount;

    public FingerprintCore(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            manager = (FingerprintManager) context.getSystemService(Context.FINGERPRINT_SERVICE);
        } else {
            manager = null;
        }
    }

    public void setCallback(AuthCallback callback) {
        this.callback = callback;
    }

    /** 设备是否有指纹传感器 */
    public boolean isSupported() {
        return manager != null && manager.isHardwareDetected();
    }

    /** 是否已录入指纹 */
    public boolean hasEnrolledFingerprints() {
        return manager != null && manager.hasEnrolledFingerprints();
    }

    public boolean isAuthenticating() {
        return cancellationSignal != null;
    }

    public void startAuthenticate() {
        if (!isSupported() || !hasEnrolledFingerprints()) {
            if (callback != null) {
                callback.onAvailabilityChanged(false);
            }
            return;
        }
        failCount = 0;
        cancellationSignal = new CancellationSignal();
        manager.authenticate(null, cancellationSignal, 0, authenticationCallback, null);
    }

    /** Stops a running check; no callback is made after this. */
    public void release() {
        callback = null;
        if (cancellationSignal != null) {
            cancellationSignal.cancel();
            cancellationSignal = null;
        }
    }

    private final FingerprintManager.AuthenticationCallback authenticationCallback = new FingerprintManager.AuthenticationCallback() {
        @Override
        public void onAuthenticationError(int errorCode, CharSequence errString) {
            cancellationSignal = null;
            if (callback != null) {
                callback.onError(errorCode);
            }
        }

        @Override
        public void onAuthenticationFailed() {
            failCount++;
            if (callback != null) {
                callback.onFailed(failCount);
            }
        }

        @Override
        public void onAuthenticationSucceeded(FingerprintManager.AuthenticationResult result) {
            cancellationSignal = null;
            if (callback != null) {
                callback.onSuccess();
            }
        }
    };
}
