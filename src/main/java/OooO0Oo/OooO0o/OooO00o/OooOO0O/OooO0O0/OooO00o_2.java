package OooO0Oo.OooO0o.OooO00o.OooOO0O.OooO0O0;

/**
 * A name the tree imports for {@link app.sdk.library.core.callback.ResponseCallback}; it adds nothing.
 */
public abstract class OooO00o_2<T> extends app.http.callback.ResponseCallback<T> {
}
