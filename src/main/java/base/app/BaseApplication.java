package base.app;

import android.app.Application;

/**
 * Base of the app's Application; the app's own start-up is in its subclass.
 */
public class BaseApplication extends Application {
}
