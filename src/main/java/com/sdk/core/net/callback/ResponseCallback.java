package com.sdk.core.net.callback;

/**
 * A name the tree imports for {@link app.sdk.library.core.callback.ResponseCallback}; it adds nothing.
 */
public abstract class ResponseCallback<T> extends OooO0Oo.OooO0o.OooO00o.OooOO0O.OooO0O0.OooO00o_2<T> {
}
