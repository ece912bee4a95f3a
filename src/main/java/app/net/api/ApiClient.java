/*
 * Builds signed form POST requests to a base URL read from preferences, runs them through OkHttp
 * and hands results to ResponseCallback on the main thread. Each endpoint method picks a path and
 * a RequestParams map, then calls enqueueRequest either directly with its own type tag or through
 * postRequest with "default". buildFormBody sorts the parameters, joins them as key=Base64(value)
 * pairs, hashes that text with SHA-1 and puts the hex digest into the sign field. On a 2xx reply
 * some tags first store data (user info, OSS settings, update info, crash-report id), then the
 * callback gets the raw text or a Gson-parsed object.
 */
package app.net.api;

import app.sdk.library.core.callback.ResponseCallback;
import app.sdk.library.core.context.AppContext;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.gtdev5.geetolsdk.mylibrary.beans.LoginInfoBean;
import com.gtdev5.geetolsdk.mylibrary.beans.ResultBean;
import com.gtdev5.geetolsdk.mylibrary.beans.UpdateBean;
import com.gtdev5.geetolsdk.mylibrary.util.ConfigUtils;
import com.gtdev5.geetolsdk.mylibrary.util.JsonUtils;
import com.gtdev5.geetolsdk.mylibrary.util.UpdateInfoHolder;
import com.gtdev5.geetolsdk.mylibrary.util.RequestParams;
import com.gtdev5.geetolsdk.mylibrary.util.PrefsManager;
import com.gtdev5.geetolsdk.mylibrary.util.UserUtils;
import com.tencent.bugly.Bugly;

import java.io.IOException;
import java.security.MessageDigest;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class ApiClient {
    private static ApiClient instance;
    /**
     * Read once in the constructor, so a changed common_url preference is only picked up when an
     * instance is created.
     */
    private String baseUrl; // 基础URL
    private OkHttpClient httpClient;
    private Handler mainHandler;
    private Gson gson;
    /**
     * One SHA-1 digest reused for every request's signature; buildFormBody resets it before each
     * use.
     */
    private MessageDigest signDigest;
    /**
     * Sorted map of the request being built, overwritten by each buildFormBody call; both loops
     * there read it.
     */
    private Map<String, String> sortedParams;

    /**
     * Everything is set inside one try, so if a step throws (for example SHA-1 being unavailable)
     * the exception is only printed and the fields after it stay null.
     */
    private ApiClient() {
        try {

            httpClient = new OkHttpClient();
            httpClient.newBuilder()
                    .connectTimeout(10, TimeUnit.SECONDS)
                    .readTimeout(10, TimeUnit.SECONDS)
                    .writeTimeout(10, TimeUnit.SECONDS);
            // Bound to the main looper, so every callback posted by the notify methods runs on the
            // UI thread.
            mainHandler = new Handler(Looper.getMainLooper());
            gson = new Gson();
            signDigest = MessageDigest.getInstance("SHA-1");
            // Falls back to the built-in address when no common_url preference is stored.
            baseUrl = PrefsManager.getInstance().getStringWithDefault("common_url", "http://api.service.example/app/");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Posted to the main thread with the HTTP status code taken from the response; exception is
     * null when the server just returned a non-2xx status.
     */
    private void notifyError(final Response response, final ResponseCallback callback, final Exception exception) {
        mainHandler.post(() -> callback.onError(response, response.code(), exception));
    }

    // 处理失败回调
    private void notifyFailure(final Request request, final ResponseCallback callback, final Exception exception) {
        mainHandler.post(() -> callback.onFailure(request, exception));
    }

    // 处理成功回调
    private void notifySuccess(final Response response, final Object result, final ResponseCallback<Object> callback) {
        mainHandler.post(() -> callback.onSuccess(response, result));
    }

    /**
     * Always a POST whose form body carries the signed parameters; the URL is logged before
     * building.
     */
    private Request buildRequest(String url, Map<String, String> params) {
        Log.e("请求参数：", "url:" + url);
        return new Request.Builder()
                .url(url)
                .post(buildFormBody(params))
                .build();
    }

    /**
     * 获取ApiClient单例实例
     */
    public static ApiClient getInstance() {
        // Double-checked: the outer test skips locking once the instance exists, and the inner
        // test stops two threads that both saw null from each creating one.
        if (instance == null) {
            synchronized (ApiClient.class) {
                if (instance == null) {
                    instance = new ApiClient();
                }
            }
        }
        return instance;
    }

    private RequestBody buildFormBody(Map<String, String> params) {
        FormBody.Builder builder = new FormBody.Builder();
        // sortParams has already dropped every null value except sign, so sign is the only null
        // the loops below can meet.
        sortedParams = sortParams(params);

        // Signing text built in key order; e.g. {a:"1", b:"2", sign:null} gives "a=MQ==&b=Mg=="
        // followed by "&key=" and the app key.
        String string = "";
        boolean isFirst = true;
        int index = 0;
        for (Map.Entry<String, String> entry : sortedParams.entrySet()) {
            String key = entry.getKey();
            String value = entry.getValue();
            if (value == null) {
                continue;
            }
            ++index;
            if (isFirst) {
                string += key + "=";
                // Base64.DEFAULT ends its output with a newline and wraps long output, so trim
                // removes the trailing break and the replace after the loop removes the inner
                // ones.
                string += Base64.encodeToString(value.getBytes(), Base64.DEFAULT).trim();
                isFirst = false;
                continue;
            }
            string = string.trim();
            string += "&" + key + "=";
            string += Base64.encodeToString(value.getBytes(), Base64.DEFAULT).trim();

            // index counts only non-null entries; in the example above b brings it to 2, equal to
            // size 3 minus 1, so the app key pair is appended right after b.
            if (index == sortedParams.size() - 1) {
                string += "&key=" + ConfigUtils.getValue("appkey");
            }
        }
        //去空格和空行
        string = string.replace("\n", "").replace("\\s", "");
        // A request without a sign field leaves its text in the digest; start each signature afresh.
        signDigest.reset();
        // The digest is read only when the loop below reaches the sign entry; digest() also resets
        // it.
        signDigest.update(string.getBytes());

        for (Map.Entry<String, String> entry : sortedParams.entrySet()) {
            String key = entry.getKey();
            String value = entry.getValue();
            if (value == null) {
                value = null;
            }
            // The sign field is sent as the hex SHA-1 of the signing text rather than its own
            // value.
            if (key.equals("sign")) {
                value = UserUtils.bytesToHex(signDigest.digest());
            } else if (key.equals("key")) {
                // The key entry feeds the signing text but is not sent as a form field.
                continue;
            }

            builder.add(key, value);
        }

        return builder.build();
    }

    /**
     * Runs on the registration reply: when issucc is true and code is non-empty, code is stored
     * under cresh_report_id if has_set_final_error_report is set, then passed to Bugly.init. Any
     * exception is logged and swallowed, so the caller's callback still runs.
     */
    private void initBugly(String result) {
        try {
            ResultBean resultBean = JsonUtils.fromJson(result, ResultBean.class);
            if (resultBean != null && resultBean.isIssucc() && !TextUtils.isEmpty(resultBean.getCode())) {
                if (PrefsManager.getInstance().getBoolean("has_set_final_error_report", false)) {
                    PrefsManager.getInstance().putString("cresh_report_id", resultBean.getCode());
                }

                Bugly.init(AppContext.getContext(), resultBean.getCode(), false);
                Log.d("geesdk-----------》", "腾讯bugly初始化成功");
            }
        } catch (Exception e) {
            Log.e("geesdk-----------》", "腾讯bugly初始化失败：" + e.toString());
        }
    }

    /**
     * Returns a key-ordered copy, or null for null or empty input; String.compareTo orders by
     * UTF-16 code unit, so "Zone" sorts before "app".
     */
    private static Map<String, String> sortParams(Map<String, String> params) {
        if (params == null || params.isEmpty()) {
            return null;
        }

        // 使用 TreeMap 按 key 升序排序
        Map<String, String> sortedParams = new TreeMap<>((a, b) -> a.compareTo(b));

        sortedParams.putAll(params);
        // An optional field left null is not sent (nor signed); only sign stays, to be filled in.
        sortedParams.entrySet().removeIf(entry -> entry.getValue() == null && !entry.getKey().equals("sign"));

        return sortedParams;

    }

    /**
     * 查看是否登录
     */
    public void requestSmsLoginState(ResponseCallback callback) {
        // Tagged sms.statelogin so a failed login-state reply clears the stored user info before
        // the callback.
        enqueueRequest(baseUrl + "sms.statelogin", RequestParams.buildBaseParams(), callback, "sms.statelogin");
    }

    /**
     * 忘记密码
     */
    public void forgetPassword(String phone, String code, String newPassword, String codeKey, ResponseCallback callback) {
        postRequest(baseUrl + "pub_forget_pwd",
                RequestParams.buildResetPasswordParams(phone, code, newPassword, codeKey), callback);
    }

    /**
     * 获取oss
     */
    public void getAliOss(ResponseCallback callback) {
        // Tagged get_ali_oss so the data field of a successful reply is saved through
        // UserUtils.saveAliOssParam.
        enqueueRequest(baseUrl + "get_ali_oss", RequestParams.buildBaseParams(), callback, "get_ali_oss");
    }

    /**
     * 获取头像
     */
    public void getHeading(String avatarName, ResponseCallback callback) {
        postRequest(baseUrl + "pub_get_heading",
                RequestParams.buildNameParams(avatarName), callback);
    }

    public void getVerifyCode(String phone, String purpose, String sign, ResponseCallback callback) {
        postRequest(baseUrl + "getvarcode",
                RequestParams.buildSmsParams(phone, purpose, sign), callback);
    }


    /**
     * type chooses a side effect for a 2xx reply; the endpoint wrappers that go through
     * postRequest pass "default", which matches no branch.
     */
    public void enqueueRequest(final String url, Map<String, String> params, final ResponseCallback callback, final String type) {
        // Called synchronously on the caller's thread, before the request is built and queued.
        callback.onRequestBefore();

        // OkHttp calls back on its own worker thread, so every result goes through the main
        // handler.
        httpClient.newCall(buildRequest(url, params)).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Failures with no response go to onFailure; HTTP error statuses go to onError
                // instead.
                notifyFailure(call.request(), callback, e);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {

                if (response.isSuccessful()) {

                    // An OkHttp body can be read only once, so the text kept in result serves the
                    // side-effect branches, the log and the callback.
                    String result = response.body().string();
                    if (type.equals("reg")) {
                        initBugly(result);
                    } else if (type.equals("pub_user_login") || type.equals("sms.userlogin")) {
                        LoginInfoBean loginInfoBean = JsonUtils.fromJson(result, LoginInfoBean.class);
                        if (loginInfoBean != null && loginInfoBean.isIssucc()) {
                            // Saves the returned user id, ukey and head image through UserUtils.
                            UserUtils.saveUserInfo(loginInfoBean.getData().getUser_id(), loginInfoBean.getData().getUkey(), loginInfoBean.getData().getHeadimg());
                        }
                    } else if (type.equals("get_ali_oss")) {
                        try {
                            JSONObject jsonObject = new JSONObject(result);
                            if (jsonObject.getBoolean("issucc")) {
                                String data = jsonObject.getString("data");
                                if (!TextUtils.isEmpty(data)) {
                                    Log.e("哈哈", "阿里云数据：" + data);
                                    UserUtils.saveAliOssParam(data);
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    } else if (type.equals("update")) {
                        UpdateBean updateBean = JsonUtils.fromJson(result, UpdateBean.class);
                        if (updateBean != null) {
                            UpdateInfoHolder.getInstance().setUpdateInfo(updateBean);
                        }
                    } else if (type.equals("sms.statelogin")) {
                        ResultBean resultBean = JsonUtils.fromJson(result, ResultBean.class);
                        if (resultBean != null) {
                            if (!resultBean.isIssucc()) {
                                UserUtils.saveUserInfo("", "", "");// 清空用户信息
                            }
                        }
                    }
                    Log.e("请求数据：", result);
                    // A callback typed to String gets the raw body; any other mType is parsed with
                    // Gson, and malformed JSON is reported through onError with the parse
                    // exception.
                    if (callback.mType == String.class) {
                        notifySuccess(response, result, callback);
                    } else {
                        try {
                            notifySuccess(response, gson.fromJson(result, callback.mType), callback);
                        } catch (JsonSyntaxException e) {
                            e.printStackTrace();
                            notifyError(response, callback, e);
                        }
                    }

                } else {
                    // Non-2xx status: no side effect runs and onError gets a null exception.
                    notifyError(response, callback, null);
                }
            }
        });


    }


    /**
     * 修改登录密码
     */
    public void changePassword(String oldPassword, String newPassword, ResponseCallback callback) {
        postRequest(baseUrl + "pub_user_pwdchange",
                RequestParams.buildChangePasswordParams(oldPassword, newPassword), callback);
    }

    /**
     * 执行POST请求
     */
    public void postRequest(final String url, Map<String, String> params, final ResponseCallback callback) {
        // The "default" tag matches none of the side-effect branches, so these calls only deliver
        // the response.
        enqueueRequest(url, params, callback, "default");
    }

    /**
     * 发布反馈
     */
    public void addService(String title, String describe, String type,
                           String images, ResponseCallback callback) {
        postRequest(baseUrl + "sup.add_service",
                RequestParams.buildPublishParams(title, describe, type, images), callback);
    }

    /**
     * 发布回复
     */
    public void addReply(int id, String content, String attachment, ResponseCallback callback) {
        postRequest(baseUrl + "sup.add_reply",
                RequestParams.buildServiceParams(id, content, attachment), callback);
    }


    /**
     * 结束反馈
     */
    public void endService(int id, ResponseCallback callback) {
        postRequest(baseUrl + "sup.end_service", RequestParams.buildIdParams(id), callback);
    }

    /**
     * 获取反馈详情
     */
    public void getServiceDetails(int id, ResponseCallback callback) {
        postRequest(baseUrl + "sup.get_service_details",
                RequestParams.buildIdParams(id), callback);
    }

    /**
     * 反馈列表
     */
    public void getServices(int current, int size, ResponseCallback callback) {
        postRequest(baseUrl + "sup.get_service",
                RequestParams.buildPageParams(current, size), callback);
    }

    /**
     * 注册
     */
    public void register(ResponseCallback callback) {
        // Tagged reg so a successful reply also sets up Bugly through initBugly.
        enqueueRequest(baseUrl + "reg", RequestParams.buildDeviceParams(), callback, "reg");
    }

    /**
     * 更新接口
     */
    public void checkUpdate(ResponseCallback callback) {
        // Tagged update so the parsed UpdateBean is kept in UpdateInfoHolder.
        enqueueRequest(baseUrl + "update", RequestParams.buildBaseParams(), callback, "update");
    }

    /**
     * 用户注册
     */
    public void registerUser(String phone, String code, String password, String codeKey, ResponseCallback callback) {
        postRequest(baseUrl + "pub_user_reg",
                RequestParams.buildRegisterParams(phone, code, password, codeKey), callback);
    }

    /**
     * 设置头像
     */
    public void setHeading(String imageBase64, String fileName, ResponseCallback callback) {
        postRequest(baseUrl + "pub_set_heading",
                RequestParams.buildProfileParams(imageBase64, fileName), callback);
    }

    /**
     * 登录
     */
    public void login(String phone, String password, ResponseCallback callback) {
        // Tagged pub_user_login so a successful login saves the user info before the callback.
        enqueueRequest(baseUrl + "pub_user_login",
                RequestParams.buildLoginParams(phone, password), callback, "pub_user_login");
    }


}
