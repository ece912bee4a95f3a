/*
 * Builds a barcode-scan Intent aimed at a capture activity, launches it for a result, and turns
 * the returned extras into a ScanResult. Callers chain setters that either store an option in the
 * extras map or set a field. createIntent then copies those into the Intent, and startScan
 * launches it with the static requestCode. In onActivityResult, parseResult matches that same code
 * before reading the result extras. The request code is static and public, so every instance
 * shares it.
 */
package app.scan;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;

import com.google.zxing.integration.android.IntentIntegrator;
import com.journeyapps.barcodescanner.CaptureActivity;

import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ScanIntegrator {
    private final Activity activity;
    private Fragment fragment;
    private android.support.v4.app.Fragment supportFragment;
    private final Map<String, Object> extras;
    private Collection<String> formats;
    private Class<?> captureActivity;
    /**
     * parseResult compares against the current value, so changing this between startScan and the
     * result makes the result be rejected as foreign.
     */
    public static int requestCode = IntentIntegrator.REQUEST_CODE;
    /**
     * Holds the single format "QR_CODE" and can be passed to setDesiredFormats to restrict a scan
     * to QR codes.
     */
    public static final Collection<String> QR_CODE_FORMATS;

    static {
        toUnmodifiableList("UPC_A", "UPC_E", "EAN_8", "EAN_13", "RSS_14");
        toUnmodifiableList("UPC_A", "UPC_E", "EAN_8", "EAN_13", "CODE_39", "CODE_93", "CODE_128", "ITF", "RSS_14", "RSS_EXPANDED");
        QR_CODE_FORMATS = Collections.singleton("QR_CODE");
        Collections.singleton("DATA_MATRIX");
    }

    /**
     * Picks the typed putExtra overload by each value's runtime type, so enableBeep(true) arrives
     * as a boolean extra. Any other type, such as a prompt String, is sent as its toString(). A
     * null value reaches toString() and throws NullPointerException.
     */
    private void putExtras(Intent intent) {

        for (Map.Entry<String, Object> entry : extras.entrySet()) {
            String key = entry.getKey();
            Object value = entry.getValue();
           if(value instanceof Integer) {
                intent.putExtra(key, (Integer) value);
            } else if (value instanceof Long) {
                intent.putExtra(key, (Long) value);
            } else if (value instanceof Boolean) {
                intent.putExtra(key, (Boolean) value);
            } else if (value instanceof Double) {
                intent.putExtra(key, (Double) value);
            } else if (value instanceof Float) {
                intent.putExtra(key, (Float) value);
            } else if (value instanceof Bundle) {
                intent.putExtra(key, (Bundle) value);
            } else {
               intent.putExtra(key, value.toString());
            }
        }

    }

    /**
     * Returns a read-only view over a fixed-size list backed by the argument array.
     */
    private static List<String> toUnmodifiableList(String... strings) {
        return Collections.unmodifiableList(Arrays.asList(strings));
    }

    public ScanIntegrator(Activity activity) {
        this.extras = new HashMap(3);
        this.activity = activity;
    }

    /**
     * Has three outcomes. It returns null when the code is not this scanner's code, so the caller
     * can handle the result elsewhere. It returns an all-null ScanResult for a cancelled or failed
     * scan, for example RESULT_CANCELED, where getContents() is null and the Intent is never read.
     * Otherwise it returns the filled-in result.
     */
    public static ScanResult parseResult(int rawRequestCode, int resultCode, Intent intent) {
        if (rawRequestCode != requestCode) {
            return null;
        } else if (resultCode != Activity.RESULT_OK) {

            return new ScanResult();
        } else {
            String contents = intent.getStringExtra("SCAN_RESULT");
            String formatName = intent.getStringExtra("SCAN_RESULT_FORMAT");
            byte[] rawBytes = intent.getByteArrayExtra("SCAN_RESULT_BYTES");
            int intentOrientation = intent.getIntExtra("SCAN_RESULT_ORIENTATION", Integer.MIN_VALUE);
            // Integer.MIN_VALUE is a sentinel for a missing extra, so an absent orientation
            // becomes null rather than a misleading 0.
            Integer orientation = intentOrientation == Integer.MIN_VALUE ? null : intentOrientation;
            String errorCorrectionLevel = intent.getStringExtra("SCAN_RESULT_ERROR_CORRECTION_LEVEL");
            String barcodeImagePath = intent.getStringExtra("SCAN_RESULT_IMAGE_PATH");
            return new ScanResult(contents, formatName, rawBytes, orientation, errorCorrectionLevel, barcodeImagePath);
        }
    }

    public ScanIntegrator enableBarcodeImage(boolean enabled) {
        return this.addExtra("BARCODE_IMAGE_ENABLED", enabled);
    }

    /**
     * A later put with the same key replaces the earlier value.
     */
    public final ScanIntegrator addExtra(String key, Object value) {
        this.extras.put(key, value);
        return this;
    }

    public Intent createIntent() {
        Intent intentScan = new Intent(this.activity, this.getCaptureActivity());
        intentScan.setAction("com.google.zxing.client.android.SCAN");
        // With no formats set, no SCAN_FORMATS extra is added. Otherwise the formats are joined
        // with commas, so ["QR_CODE","EAN_13"] becomes "QR_CODE,EAN_13".
        if (this.formats != null) {
            StringBuilder joinedByComma = new StringBuilder();

            for (String format : this.formats) {
                if (joinedByComma.length() > 0) {
                    joinedByComma.append(',');
                }

                joinedByComma.append(format);
            }

            intentScan.putExtra("SCAN_FORMATS", joinedByComma.toString());
        }

        intentScan.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intentScan.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
        // Extras go in last, so a custom extra keyed "SCAN_FORMATS" would overwrite the joined
        // format list.
        this.putExtras(intentScan);
        return intentScan;
    }

    /**
     * Resolved lazily and cached. Subclasses can override getDefaultCaptureActivity, or callers
     * can use setCaptureActivity, and an explicit setting wins.
     */
    public Class<?> getCaptureActivity() {
        if (this.captureActivity == null) {
            this.captureActivity = this.getDefaultCaptureActivity();
        }

        return this.captureActivity;
    }

    /**
     * The scan result comes back through the host's onActivityResult, where parseResult should be
     * called with the same request code.
     */
    public final void startScan() {
        Intent intentScan = this.createIntent();
        this.startActivityForResult(intentScan, requestCode);
    }

    protected Class<?> getDefaultCaptureActivity() {
        return CaptureActivity.class;
    }

    public ScanIntegrator enableBeep(boolean enabled) {
        return this.addExtra("BEEP_ENABLED", enabled);
    }

    /**
     * Negative ids are ignored and leave any earlier camera id in place.
     */
    public ScanIntegrator setCameraId(int cameraId) {
        if (cameraId >= 0) {
            this.addExtra("SCAN_CAMERA_ID", cameraId);
        }

        return this;
    }

    public ScanIntegrator setCaptureActivity(Class<?> captureActivity) {
        this.captureActivity = captureActivity;
        return this;
    }

    public final ScanIntegrator setPrompt(String prompt) {
        if (prompt != null) {
            this.addExtra("PROMPT_MESSAGE", prompt);
        }

        return this;
    }

    public ScanIntegrator setDesiredFormats(Collection<String> desiredFormats) {
        this.formats = desiredFormats;
        return this;
    }

    /**
     * Launches through the platform fragment first, then the support fragment, then the activity.
     * With a platform fragment below HONEYCOMB, nothing is started.
     */
    protected void startActivity(Intent intent) {
        if (this.fragment != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                this.fragment.startActivity(intent);
            }
        } else if (this.supportFragment != null) {
            this.supportFragment.startActivity(intent);
        } else {
            this.activity.startActivity(intent);
        }

    }

    /**
     * Uses the same order as startActivity, so the result is delivered to whichever of the three
     * launched it.
     */
    protected void startActivityForResult(Intent intent, int code) {
        if (this.fragment != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                this.fragment.startActivityForResult(intent, code);
            }
        } else if (this.supportFragment != null) {
            this.supportFragment.startActivityForResult(intent, code);
        } else {
            this.activity.startActivityForResult(intent, code);
        }

    }
}
