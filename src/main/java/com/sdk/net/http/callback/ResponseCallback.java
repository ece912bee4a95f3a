package com.sdk.net.http.callback;

/**
 * A name the tree imports for {@link app.sdk.library.core.callback.ResponseCallback}; it adds nothing.
 */
public abstract class ResponseCallback<T> extends app.sdk.library.core.callback.ResponseCallback<T> {
}
