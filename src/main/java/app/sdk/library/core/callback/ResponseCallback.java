package app.sdk.library.core.callback;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import okhttp3.Request;
import okhttp3.Response;

/**
 * The one callback of the app's HTTP clients. T is the type the reply body is parsed into (String: the raw
 * body); it is read from the type argument the subclass gives. onRequestBefore runs on the caller's thread,
 * the other three on the main thread.
 */
public abstract class ResponseCallback<T> {

    public Type mType;

    public ResponseCallback() {
        mType = typeArgument(getClass());
    }

    private static Type typeArgument(Class<?> cls) {
        for (Class<?> c = cls; c != null && c != Object.class; c = c.getSuperclass()) {
            Type superType = c.getGenericSuperclass();
            if (superType instanceof ParameterizedType) {
                Type arg = ((ParameterizedType) superType).getActualTypeArguments()[0];
                if (!(arg instanceof java.lang.reflect.TypeVariable)) {
                    return arg;
                }
            }
        }
        return Object.class;
    }

    public abstract void onRequestBefore();

    public abstract void onSuccess(Response response, T t);

    public abstract void onError(Response response, int code, Exception e);

    public abstract void onFailure(Request request, Exception e);
}
