/*
 * Each builder copies the shared base parameters into a new HashMap and then puts its own keys.
 * Puts on the copy leave the source map unchanged. A key added here replaces any base key of the
 * same name. Integer arguments are stored as decimal strings.
 */
package com.fensazo.wangcai.feed;

import java.util.HashMap;
import java.util.Map;

/**
 * 请求参数构建工具类
 */
public class RequestParams {

    /**
     * 构建带标题、描述、类型和图片地址的请求参数
     */
    public static Map<String, String> buildPublishParams(String title, String describe, String type, String imgUrl) {
        // The library class shares this class's simple name, so it must be fully qualified here.
        // Null arguments are stored as null values, which HashMap permits.
        Map<String, String> map = new HashMap<>(com.gtdev5.geetolsdk.mylibrary.util.RequestParams.buildBaseParams());
        map.put("title", title);
        map.put("describe", describe);
        map.put("type", type);
        map.put("img_url", imgUrl);
        return map;
    }

    /**
     * 构建带服务ID、描述和图片地址的请求参数
     */
    public static Map<String, String> buildServiceParams(int serviceId, String desc, String imgUrl) {
        Map<String, String> map = new HashMap<>(com.gtdev5.geetolsdk.mylibrary.util.RequestParams.buildBaseParams());
        // String.valueOf turns a serviceId of 12 into "12".
        map.put("service_id", String.valueOf(serviceId));
        map.put("desc", desc);
        map.put("img_url", imgUrl);
        return map;
    }

    /**
     * 构建通用的带有ID参数的请求参数
     */
    public static Map<String, String> buildIdParams(int id) {
        Map<String, String> map = new HashMap<>(com.gtdev5.geetolsdk.mylibrary.util.RequestParams.buildBaseParams());
        // Used for any request that needs only the base parameters plus one numeric id.
        map.put("id", String.valueOf(id));
        return map;
    }

    /**
     * 构建带分页参数的请求参数
     */
    public static Map<String, String> buildPageParams(int page, int limit) {
        // Example: page 2 and limit 20 add "page"="2" and "limit"="20" to the base map.
        Map<String, String> map = new HashMap<>(com.gtdev5.geetolsdk.mylibrary.util.RequestParams.buildBaseParams());
        map.put("page", String.valueOf(page));
        map.put("limit", String.valueOf(limit));
        return map;
    }
}
