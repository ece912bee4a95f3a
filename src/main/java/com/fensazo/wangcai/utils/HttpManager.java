/*
 * A single shared OkHttp wrapper that sends POST requests with a JSON body and two fixed headers,
 * and hands each result back to a ResponseCallback on the main thread. post() calls
 * onRequestBefore on the caller's thread, then enqueues the call. The response handler runs on
 * OkHttp's thread and reads the body once. For a few apiName values it stores side data (login
 * info, OSS parameters, update info), or clears the saved user when a login-state check fails. It
 * then delivers either the raw text or a Gson-parsed object. Every outcome goes through
 * notifyFailure, notifyError or notifySuccess, which post to a main-looper handler.
 */
package com.fensazo.wangcai.utils;

import app.sdk.library.core.callback.ResponseCallback;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.gtdev5.geetolsdk.mylibrary.beans.LoginInfoBean;
import com.gtdev5.geetolsdk.mylibrary.beans.ResultBean;
import com.gtdev5.geetolsdk.mylibrary.beans.UpdateBean;
import com.gtdev5.geetolsdk.mylibrary.util.JsonUtils;
import com.gtdev5.geetolsdk.mylibrary.util.UpdateCache;
import com.gtdev5.geetolsdk.mylibrary.util.UserUtils;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class HttpManager {
    private OkHttpClient client;
    private static HttpManager instance;
    /**
     * Bound to the main looper, so every callback except onRequestBefore runs on the UI thread.
     */
    private Handler handler;
    private Gson gson;

    private HttpManager() {
        try {
            client = new OkHttpClient();
            client.newBuilder()
                    //设置超时时间
                    .connectTimeout(10, TimeUnit.SECONDS)
                    //设置读取超时时间
                    .readTimeout(10, TimeUnit.SECONDS)
                    //设置写入超时时间
                    .writeTimeout(10, TimeUnit.SECONDS)
                    .build();
            gson = new Gson();
            handler = new Handler(Looper.getMainLooper());

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Created lazily; the second null check inside the lock keeps two racing threads from each
     * creating an instance.
     */
    public static HttpManager getInstance() {
        if (instance == null) {
            synchronized (HttpManager.class) {
                if (instance == null) {
                    instance = new HttpManager();
                }
            }
        }

        return instance;
    }

    /**
     * 构建 Request 请求，包括请求消息头，请求方式和内容
     */
    private Request buildRequest(String url, Map<String, String> params) {
        Log.e("请求参数：", "url:" + url);
        // Every request is a POST carrying the same two header values.
        return new Request.Builder()
                .url(url)
                .post(buildRequestBody(params))
                .addHeader("Client-AppId", "7")
                .addHeader("Client-Debug", "1")
                .build();
    }

    /**
     * 构建 JSON 格式的 post 请求体
     */
    private RequestBody buildRequestBody(Map<String, String> params) {
        JSONObject jsonObject = new JSONObject();
        try {
            // Only username, password and app are copied into the body; other keys are dropped,
            // and a key whose value is null is left out. For example, {username: a, code: 1} is
            // sent as {"username":"a"}.
            if (params.get("username") != null)
                jsonObject.put("username", params.get("username"));
            if (params.get("password") != null)
                jsonObject.put("password", params.get("password"));
            if (params.get("app") != null)
                jsonObject.put("app", params.get("app"));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
    }

    /**
     * 带参数的post请求
     */
    public void post(String url, Map<String, String> params, final ResponseCallback callback, String apiName) {
        // Called before the request is built, so a failure while building it, such as a null
        // params map, throws to the caller after onRequestBefore has already run.
        callback.onRequestBefore();
        Call call = client.newCall(buildRequest(url, params));
        // enqueue returns at once; the callbacks below run on OkHttp's worker thread, which is why
        // results are posted through the handler.
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                notifyFailure(call.request(), callback, e);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Status codes outside 200–299 go to onError with no exception, without the body
                // being read.
                if (response.isSuccessful()) {
                    String json;
                    try {
                        // The body can be read only once, so the string is kept and used both for
                        // the side data and for the callback.
                        json = response.body().string();
                        Log.e("请求返回数据：", json);
                        //登录接口要保存一下登陆信息
                        if (apiName.equals("pub_user_login") || apiName.equals("sms.userlogin")) {
                            LoginInfoBean bean = JsonUtils.fromJson(json, LoginInfoBean.class);
                            if ((bean != null) && (bean.isIssucc())) {//登陆成功保存用户ID、ukey和头像
                                UserUtils.saveUserInfo(bean.getData().getUser_id(),bean.getData().getUkey(),bean.getData().getHeadimg());
                            }
                        } else if (apiName.equals("get_ali_oss")) {
                            // 请求成功  保存阿里云的数据
                            try {
                                JSONObject jsonObject = new JSONObject(json);
                                // getBoolean throws when issucc is missing or not a boolean value;
                                // the inner catch logs it, and the callback is still served below.
                                boolean issucc = jsonObject.getBoolean("issucc");
                                if (issucc) {
                                    String data = jsonObject.getString("data");
                                    if (!TextUtils.isEmpty(data)) {
                                        Log.e("请求返回数据", "阿里云数据已获取");
                                        UserUtils.saveAliOssParam(data);
                                    }
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        } else if (apiName.equals("update")) {
                            //更新数据
                            UpdateBean bean = JsonUtils.fromJson(json, UpdateBean.class);
                            if (bean != null) {
                                UpdateCache.getInstance().saveUpdateBean(bean);
                            }
                        } else if (apiName.equals("sms.statelogin")) {
                            ResultBean bean = JsonUtils.fromJson(json, ResultBean.class);
                            // Only a parsed reply with issucc false clears the saved user; a null
                            // bean leaves it in place.
                            if (bean != null && !bean.isIssucc()) {
                                //登陆状态失效，则清空本地存储的账号信息
                                UserUtils.saveUserInfo("", "", "");
                            }
                        }

                        // A callback typed String gets the raw JSON text; any other mType gets the
                        // object Gson parses into that type.
                        if (callback.mType == String.class) {
                            notifySuccess(response, json, callback);
                        } else {
                            try {
                                Object o = gson.fromJson(json, callback.mType);
                                notifySuccess(response, o, callback);
                            } catch (JsonSyntaxException e) {
                                e.printStackTrace();
                                // A body Gson cannot parse reaches onError with the
                                // JsonSyntaxException.
                                notifyError(response, callback, e);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        notifyError(response, callback, null);
                    }
                } else {
                    notifyError(response, callback, null);
                }
            }
        });
    }

    /**
     *==================================统一处理线程===================================
     */

    /**
     * 请求失败，统一处理
     *
     * @param <T>
     */
    private <T> void notifyFailure(final Request request, final ResponseCallback<T> callback, final Exception e) {
        handler.post(() -> {
            callback.onFailure(request, e);
        });
    }

    /**
     * 请求错误，统一处理
     *
     * @param <T>
     */
    private <T> void notifyError(final Response response, final ResponseCallback<T> callback, final Exception e) {
        handler.post(() -> {
            callback.onError(response, response.code(), e);
        });
    }

    /**
     * 请求成功，统一处理
     */
    private void notifySuccess(final Response response, final Object object, final ResponseCallback<Object> callback) {
        handler.post(() -> {
            callback.onSuccess(response, object);
        });
    }
}
