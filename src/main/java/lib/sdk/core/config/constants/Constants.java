package lib.sdk.core.config.constants;

/**
 * Constants of the SDK library.
 */
public class Constants {

    public static final String TAG = "GeetolSDK";
}
