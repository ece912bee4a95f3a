package app.sdk.library.core.context;

import android.content.Context;
import android.net.Uri;

import com.gtdev5.geetolsdk.mylibrary.util.PrefsManager;
import com.gtdev5.geetolsdk.mylibrary.util.RequestParams;
import com.gtdev5.geetolsdk.mylibrary.util.ToastUtils;

/**
 * Holds the application context for the SDK and starts its helpers.
 */
public class AppContext {

    private static Context context;

    /**
     * Keeps the context, starts the SDK helpers and stores the server address in the common_url
     * preference unless one is set already.
     */
    public static void init(Context ctx, String baseUrl) {
        context = ctx.getApplicationContext() != null ? ctx.getApplicationContext() : ctx;
        PrefsManager.getInstance().init(context);
        ToastUtils.init(context);
        RequestParams.init(context);
        if (PrefsManager.getInstance().getString("common_url").isEmpty()) {
            PrefsManager.getInstance().putString("common_url", baseUrl);
        }
    }

    public static Context getContext() {
        return context;
    }

    /**
     * The given absolute URL with its scheme, host and port taken from the common_url preference (path
     * and query kept), so that every server address of the app comes from that one setting.
     */
    public static String serverUrl(String url) {
        Uri server = Uri.parse(PrefsManager.getInstance().getString("common_url"));
        Uri given = Uri.parse(url);
        return given.buildUpon().scheme(server.getScheme()).encodedAuthority(server.getEncodedAuthority()).build().toString();
    }
}
