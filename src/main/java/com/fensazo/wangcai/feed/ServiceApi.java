/*
 * Static entry points for the feedback service. Each call builds a full URL from a base address
 * plus a function name, builds its request body with RequestParams, and posts through the shared
 * ApiClient. The reply is delivered to the callback, whose result type matches that endpoint.
 */
package com.fensazo.wangcai.feed;

import app.sdk.library.core.callback.ResponseCallback;
import app.net.api.ApiClient;

import com.gtdev5.geetolsdk.mylibrary.beans.DataResultBean;
import com.gtdev5.geetolsdk.mylibrary.beans.ListResultBean;
import com.gtdev5.geetolsdk.mylibrary.beans.ResultBean;
import com.gtdev5.geetolsdk.mylibrary.beans.ServiceDetailBean;
import com.gtdev5.geetolsdk.mylibrary.beans.ServiceItemBean;
import com.gtdev5.geetolsdk.mylibrary.util.PrefsManager;

public class ServiceApi {

    /**
     * Function names that buildUrl appends to the base address; they carry no base or slash of
     * their own.
     */
    private static String addServicePath="sup.add_service_oss";
    private static String getServicePath="sup.get_service";
    private static String getServiceDetailsPath="sup.get_service_details_oss";
    private static String addReplyPath="sup.add_reply_oss";

    //    sup.add_service_oss
    public static void addService(String title, String content, String type, String images, ResponseCallback<ResultBean> callback) {
        ApiClient.getInstance().postRequest(buildUrl(addServicePath),RequestParams.buildPublishParams( title, content, type, images),callback);
    }

    /**
     * images is the comma-joined URL string built by the reply screen, or empty for a text-only
     * reply.
     */
    public static void addReply(int serviceId,String content, String images, ResponseCallback<ResultBean> callback) {
        ApiClient.getInstance().postRequest(buildUrl(addReplyPath),RequestParams.buildServiceParams(serviceId,content, images),callback);
    }

    public static void getServiceDetails(int id, ResponseCallback<DataResultBean<ServiceDetailBean>> callback) {
        ApiClient.getInstance().postRequest(buildUrl(getServiceDetailsPath),RequestParams.buildIdParams(id),callback);
    }

    /**
     * page and pageSize are passed on unchanged for RequestParams to encode.
     */
    public static void getServiceList(int page, int pageSize, ResponseCallback<ListResultBean<ServiceItemBean>> callback) {
        ApiClient.getInstance().postRequest(buildUrl(getServicePath),RequestParams.buildPageParams(page,pageSize),callback);
    }


  /**
   * The base is read from the "common_url" preference on every call, so changing that preference
   * redirects all later requests. Without the preference, the built-in default is used. For
   * example, getServiceList posts to that base directly followed by "sup.get_service". No slash is
   * inserted, so a stored base must end with one.
   */
  public static String buildUrl(String functionString){
        return PrefsManager.getInstance().getStringWithDefault("common_url","http://app.service.example/app/")+functionString;
    }
}
