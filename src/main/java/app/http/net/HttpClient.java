/*
 * Hands each POST to ApiClient.getInstance() with the same URL, parameters and callback, and keeps
 * no state beyond its own lazily created single instance.
 */
package app.http.net;

import java.util.Map;

import app.sdk.library.core.callback.ResponseCallback;

/**
 * Transport of app.api.ApiClient: the signed form POST of {@link app.net.api.ApiClient}.
 */
public class HttpClient {

    private static HttpClient instance;

    /**
     * Synchronized so that two threads calling it first at the same time cannot create two
     * instances.
     */
    public static synchronized HttpClient getInstance() {
        if (instance == null) {
            instance = new HttpClient();
        }
        return instance;
    }

    public void postRequest(String url, Map<String, String> params, ResponseCallback callback) {
        app.net.api.ApiClient.getInstance().postRequest(url, params, callback);
    }
}
