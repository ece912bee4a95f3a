/*
 * Builds the string maps sent as request parameters. Every builder starts from buildBaseParams,
 * directly or through buildUserParams, then adds its own keys. buildBaseParams carries the appid,
 * sign, device id and the stored user id and key. A later put under an existing key replaces the
 * base value. Each call returns a new HashMap. buildDeviceParams also needs the Context kept by
 * init, so init must run before it.
 */
package com.gtdev5.geetolsdk.mylibrary.util;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class RequestParams {

    /**
     * Set by init; the first non-null Context passed in is kept for every later call.
     */
    private static Context appContext;

    public static Map<String, String> buildNameParams(String name) {
        Map<String, String> params = new HashMap<>();
        params.putAll(buildBaseParams());
        params.put("name", name);
        return params;
    }


    //重设密码
    public static Map<String, String> buildResetPasswordParams(String tel, String code, String pwd, String ckey) {
        Map<String, String> params = new HashMap<>();
        params.putAll(buildBaseParams());
        params.put("tel", tel);
        params.put("code", code);
        params.put("npwd", pwd);
        params.put("ckey", ckey);
        return params;
    }


    /**
     * The id is sent as a decimal string; images arrive as one string and go under "img" as given.
     */
    public static Map<String, String> buildServiceParams(int id, String details, String images) {
        Map<String, String> params = new HashMap<>();
        params.putAll(buildBaseParams());
        params.put("service_id", String.valueOf(id));
        params.put("desc", details);
        params.put("img", images);
        return params;
    }


    /**
     * The description goes under "describe" here, but under "desc" in buildServiceParams. The type
     * is passed through as a string under "type".
     */
    public static Map<String, String> buildPublishParams(String title, String details, String type, String images) {
        Map<String, String> params = new HashMap<>();
        params.putAll(buildBaseParams());
        params.put("title", title);
        params.put("describe", details);
        params.put("type", type);
        params.put("img", images);
        return params;
    }



    /**
     * Puts user_id and user_key again, read afresh from UserUtils, on top of the base map that
     * already has them, so the key set equals the base map's.
     */
    public static Map<String, String> buildUserParams() {
        Map<String, String> params = new HashMap<>();
        params.putAll(buildBaseParams());
        params.put("user_id", UserUtils.getUserId());
        params.put("user_key", UserUtils.getUserKey());
        return params;
    }

    /**
     * Both numbers become decimal strings; e.g. page 2 and num 20 give "page"="2" and
     * "limit"="20".
     */
    public static Map<String, String> buildPageParams(int page, int num) {
        Map<String, String> params = new HashMap<>();
        params.putAll(buildBaseParams());
        params.put("page", String.valueOf(page));
        params.put("limit", String.valueOf(num));
        return params;
    }




    /**
     * Reads the stored user id and key through UserUtils, which return empty strings when nothing
     * is saved.
     */
    public static Map<String, String> buildBaseParams() {
        Map<String, String> params = new HashMap<>();
        params.put("appid", AppConfigUtils.getValue("appid"));
        // HashMap accepts null values, so "sign" is present in every map with a null value.
        params.put("sign", null);
        params.put("device", DeviceIdUtils.getDeviceId());
        params.put("user_id", UserUtils.getUserId());
        params.put("user_key", UserUtils.getUserKey());
        return params;
    }

    //设备信息
    public static Map<String, String> buildDeviceParams() {
        Map<String, String> params = new HashMap<>();
        params.putAll(buildBaseParams());
        // May be an empty string, since getMacAddress reports a missing or placeholder address
        // that way.
        params.put("mac", MacAddressUtils.getMacAddress(appContext));
        params.put("brand", DeviceInfoUtils.getBrand());
        params.put("model", DeviceInfoUtils.getModel());
        // String concatenation turns the pixel counts into decimal text; for agent it also turns a
        // null result into the text "null".
        params.put("widthpix", DeviceInfoUtils.getScreenWidth(appContext) + "");
        params.put("heightpix", DeviceInfoUtils.getScreenHeight(appContext) + "");
        params.put("vercode", DeviceInfoUtils.getVersionCode());
        params.put("agent", DeviceInfoUtils.getAgent(appContext) + "");
        return params;
    }


    //专用id提交
    public static Map<String, String> buildIdParams(int id) {
        Map<String, String> params = new HashMap<>();
        params.putAll(buildBaseParams());
        params.put("id", String.valueOf(id));
        return params;
    }



    //获取验证码
    public static Map<String, String> buildSmsParams(String tel, String key, String sign) {
        Map<String, String> params = new HashMap<>();
        params.putAll(buildBaseParams());
        params.put("tel", tel);
        params.put("tpl", key);
        params.put("sms_sign", sign);
        return params;
    }

    //初始化自己的context
    public static void init(Context context) {
        if (appContext == null) {
            appContext = context;
        }
    }

    //修改密码
    public static Map<String, String> buildChangePasswordParams(String oldpwd, String newpwd) {
        Map<String, String> params = new HashMap<>();
        params.putAll(buildUserParams());
        params.put("opwd", oldpwd);
        params.put("npwd", newpwd);
        return params;
    }



    /**
     * Credentials go under "loginname" and "loginpwd", not under the "tel" or "pwd" keys the
     * register builder uses.
     */
    public static Map<String, String> buildLoginParams(String name, String pwd) {
        Map<String, String> params = new HashMap<>();
        params.putAll(buildBaseParams());
        params.put("loginname", name);
        params.put("loginpwd", pwd);
        return params;
    }

    /**
     * The image URL goes under "img" and the display name under "name".
     */
    public static Map<String, String> buildProfileParams(String url, String name) {
        Map<String, String> params = new HashMap<>();
        params.putAll(buildUserParams());
        params.put("img", url);
        params.put("name", name);
        return params;
    }

    /**
     * The password goes under "pwd" here, while the reset and change builders use "npwd".
     */
    public static Map<String, String> buildRegisterParams(String number, String code, String pwd, String ckey) {
        Map<String, String> params = new HashMap<>();
        params.putAll(buildBaseParams());
        params.put("tel", number);
        params.put("code", code);
        params.put("pwd", pwd);
        params.put("ckey", ckey);
        return params;
    }
}
