package base.app;

import android.app.Application;

/**
 * The install step called from attachBaseContext (the multidex slot). The app runs from one class
 * path, so there is no secondary dex to install.
 */
public class AppSetup {
    public static void install(Application application) {
    }
}
