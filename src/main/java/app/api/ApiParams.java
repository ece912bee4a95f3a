/*
 * Builds the string-to-string parameter maps sent with the app's network requests. Each static
 * method creates a new HashMap, copies in the shared fields from RequestParams.buildBaseParams(),
 * then adds its own keys, so a key that a method sets replaces a base field of the same name. Most
 * methods also read the signed-in user from the AppPrefs singleton at call time and add user_id
 * and user_key. The two open_id methods add no user fields. No state is kept between calls, so the
 * methods can be called in any order.
 */
package app.api;

import com.gtdev5.geetolsdk.mylibrary.util.RequestParams;
import com.fensazo.wangcai.utils.AppPrefs;

import java.util.HashMap;
import java.util.Map;

/**
 * 用于生成手机端网络接口的请求参数
 */
public class ApiParams {

    /**
     * 生成带有起始时间的请求参数
     */
    public static Map<String, String> paramsWithStartingTime(String startingTime){
        // AppPrefs is read on each call, not cached, so the map reflects whoever is signed in at
        // that moment.
        AppPrefs appPrefs = AppPrefs.getInstance();
        Map<String, String> params = new HashMap<>();
        params.putAll(RequestParams.buildBaseParams());
        // An id of 0 is sent as an empty string rather than "0", while for example 42 becomes
        // "42"; every user_id line below follows the same rule.
        params.put("user_id", appPrefs.getUserId() != 0 ? appPrefs.getUserId() + "" : "");
        params.put("user_key", appPrefs.getUkey());
        // The caller's string is stored unchanged; HashMap accepts null values, so a null argument
        // becomes a null entry instead of failing here.
        params.put("starting_time",startingTime);
        return params;
    }

    /**生成仅含用户基础信息的请求参数**/
    public static Map<String, String> paramsWithUser() {
        // Produces the same keys as userParams and userKeyParams: the base fields plus user_id and
        // user_key.
        AppPrefs appPrefs = AppPrefs.getInstance();
        Map<String, String> params = new HashMap<>();
        params.putAll(RequestParams.buildBaseParams());
        params.put("user_id", appPrefs.getUserId() != 0 ? appPrefs.getUserId() + "" : "");
        params.put("user_key", appPrefs.getUkey());
        return params;
    }

    /**
     * Unlike the other user methods, this sends the id under the key userid and adds no user_key,
     * though the 0-to-empty rule still applies.
     */
    public static Map<String, String> paramsWithUserId() {
        Map<String, String> params = new HashMap<>();
        AppPrefs appPrefs = AppPrefs.getInstance();
        params.putAll(RequestParams.buildBaseParams());
        params.put("userid", appPrefs.getUserId() != 0 ? appPrefs.getUserId() + "" : "");
        return params;
    }

    /**微信登录请求参数**/
    public static Map<String, String> wechatLoginParams(String openid, String nickname, String sex, String headurl) {
        // Nothing is read from AppPrefs here; all four account values come from the caller.
        Map<String, String> params = new HashMap<>();
        params.putAll(RequestParams.buildBaseParams());
        params.put("open_id", openid);
        params.put("nickname", nickname);
        params.put("sex", sex);
        params.put("headurl", headurl);
        return params;
    }
    /**微信绑定请求参数**/
    public static Map<String, String> wechatBindParams(String openid, String nickname, String sex, String headurl) {
        // Builds exactly the same keys and values as wechatLoginParams.
        Map<String, String> params = new HashMap<>();
        params.putAll(RequestParams.buildBaseParams());
        params.put("open_id", openid);
        params.put("nickname", nickname);
        params.put("sex", sex);
        params.put("headurl", headurl);
        return params;
    }

    /**获取账本中记账请求参数**/
    public static Map<String, String> bookParams(String bookid) {
        AppPrefs appPrefs = AppPrefs.getInstance();
        Map<String, String> params = new HashMap<>();
        params.putAll(RequestParams.buildBaseParams());
        params.put("user_id", appPrefs.getUserId() != 0 ? appPrefs.getUserId() + "" : "");
        params.put("user_key", appPrefs.getUkey());
        // Same key set as bookDetailParams and bookJoinParams: base fields, user_id, user_key and
        // book_id.
        params.put("book_id", bookid);
        return params;
    }

    /**创建账本请求参数**/
    public static Map<String, String> bookCreateParams(String book_name, int book_type) {
        AppPrefs appPrefs = AppPrefs.getInstance();
        Map<String, String> params = new HashMap<>();
        params.putAll(RequestParams.buildBaseParams());
        params.put("user_id", appPrefs.getUserId() != 0 ? appPrefs.getUserId() + "" : "");
        params.put("user_key", appPrefs.getUkey());
        params.put("book_name", book_name);
        // The int type is sent as decimal text, so 2 becomes "2".
        params.put("book_type", String.valueOf(book_type));
        return params;
    }

    /**
     * 获取账户明细请求参数
     */
    public static Map<String, String> billingQueryParams(String timestamp, String bookid) {
        AppPrefs appPrefs = AppPrefs.getInstance();
        Map<String, String> params = new HashMap<>();
        params.putAll(RequestParams.buildBaseParams());
        params.put("user_id", appPrefs.getUserId() != 0 ? appPrefs.getUserId() + "" : "");
        params.put("user_key", appPrefs.getUkey());
        // The timestamp goes under wp_timestamp, the same key that billingAddParams uses for an
        // entry's timestamp.
        params.put("wp_timestamp", timestamp);
        params.put("book_id", bookid);
        return params;
    }

    /**
     * 获取发票信息请求参数
     */
    public static Map<String, String> invoiceQueryParams(String timestamp) {
        AppPrefs appPrefs = AppPrefs.getInstance();
        Map<String, String> params = new HashMap<>();
        params.putAll(RequestParams.buildBaseParams());
        params.put("user_id", appPrefs.getUserId() != 0 ? appPrefs.getUserId() + "" : "");
        params.put("user_key", appPrefs.getUkey());
        // Here the timestamp is sent under use_invoice_timestamp, the key that invoiceSaveParams
        // also fills.
        params.put("use_invoice_timestamp", timestamp);
        return params;
    }

    /**获取用户信息的请求参数**/
    public static Map<String, String> userParams() {
        AppPrefs appPrefs = AppPrefs.getInstance();
        Map<String, String> params = new HashMap<>();
        params.putAll(RequestParams.buildBaseParams());
        params.put("user_id", appPrefs.getUserId() != 0 ? appPrefs.getUserId() + "" : "");
        params.put("user_key", appPrefs.getUkey());
        return params;
    }

    /**获取账本明细请求参数**/
    public static Map<String, String> bookDetailParams(String book_id) {
        AppPrefs appPrefs = AppPrefs.getInstance();
        Map<String, String> params = new HashMap<>();
        params.putAll(RequestParams.buildBaseParams());
        params.put("user_id", appPrefs.getUserId() != 0 ? appPrefs.getUserId() + "" : "");
        params.put("user_key", appPrefs.getUkey());
        params.put("book_id", book_id);
        return params;
    }

    /**
     * 保存发票信息
     */
    public static Map<String, String> invoiceSaveParams(String timestamp,
                                                        String starting_time,
                                                        String use_invoice_name,
                                                        String use_invoice_number,
                                                        String use_invoice_unit_address,
                                                        String use_invoice_telephone_number,
                                                        String use_invoice_bank,
                                                        String use_invoice_silver_account) {
        AppPrefs appPrefs = AppPrefs.getInstance();
        Map<String, String> params = new HashMap<>();
        params.putAll(RequestParams.buildBaseParams());
        params.put("user_id", appPrefs.getUserId() != 0 ? appPrefs.getUserId() + "" : "");
        params.put("user_key", appPrefs.getUkey());
        // Every invoice field carries the use_invoice_ prefix, including the starting time, which
        // paramsWithStartingTime sends simply as starting_time.
        params.put("use_invoice_timestamp", timestamp);
        params.put("use_invoice_starting_time", starting_time);
        params.put("use_invoice_name", use_invoice_name);
        params.put("use_invoice_number", use_invoice_number);
        params.put("use_invoice_unit_address", use_invoice_unit_address);
        params.put("use_invoice_telephone_number", use_invoice_telephone_number);
        params.put("use_invoice_bank", use_invoice_bank);
        // Eight caller values plus the two user fields, and each argument maps to exactly one key.
        params.put("use_invoice_silver_account", use_invoice_silver_account);
        return params;
    }

    /**删除账本中记一项请求参数**/
    public static Map<String, String> removeBookItemParams(String book_id, String remove_id,String remove_type) {
        AppPrefs appPrefs = AppPrefs.getInstance();
        Map<String, String> params = new HashMap<>();
        params.putAll(RequestParams.buildBaseParams());
        params.put("user_id", appPrefs.getUserId() != 0 ? appPrefs.getUserId() + "" : "");
        params.put("user_key", appPrefs.getUkey());
        params.put("book_id", book_id);
        // remove_id and remove_type are passed through as given, with no check against book_id in
        // this method.
        params.put("remove_id",	remove_id);
        params.put("remove_type", remove_type);

        return params;
    }

    /**加入账本请求参数**/
    public static Map<String, String> bookJoinParams(String book_id) {
        AppPrefs appPrefs = AppPrefs.getInstance();
        Map<String, String> params = new HashMap<>();
        params.putAll(RequestParams.buildBaseParams());
        params.put("user_id", appPrefs.getUserId() != 0 ? appPrefs.getUserId() + "" : "");
        params.put("user_key", appPrefs.getUkey());
        params.put("book_id", book_id);
        return params;
    }

    /**用户ID和密钥请求参数**/
    public static Map<String, String> userKeyParams() {
        // The map is created before AppPrefs is read, and the order has no effect because neither
        // step depends on the other.
        Map<String, String> params = new HashMap<>();
        AppPrefs appPrefs = AppPrefs.getInstance();
        params.putAll(RequestParams.buildBaseParams());
        params.put("user_id", appPrefs.getUserId() != 0 ? appPrefs.getUserId() + "" : "");
        params.put("user_key", appPrefs.getUkey());
        return params;
    }

    /**重命名账本**/
    public static  Map<String, String> bookRenameParams(String bookId, String bookName) {
        AppPrefs appPrefs = AppPrefs.getInstance();
        Map<String, String> params = new HashMap<>();
        params.putAll(RequestParams.buildBaseParams());
        params.put("user_id", appPrefs.getUserId() != 0 ? appPrefs.getUserId() + "" : "");
        params.put("user_key", appPrefs.getUkey());
        params.put("book_id", bookId);
        // book_id selects the book and book_name carries the new name, both taken from the caller
        // as given.
        params.put("book_name", bookName);
        return params;
    }

    /**添加记账请求参数**/
    public static Map<String, String> billingAddParams(String bookId, String wp_timestamp, String wp_date, String wp_amount_money, String wp_type, String wp_source_use, String wp_saccount_type, String wp_remarks) {
        AppPrefs appPrefs = AppPrefs.getInstance();
        Map<String, String> params = new HashMap<>();
        params.putAll(RequestParams.buildBaseParams());
        params.put("user_id", appPrefs.getUserId() != 0 ? appPrefs.getUserId() + "" : "");
        params.put("user_key", appPrefs.getUkey());
        // Each wp_ value is already text when it arrives, so amounts and dates are sent exactly as
        // the caller formatted them.
        params.put("book_id", bookId);
        params.put("wp_timestamp", wp_timestamp);
        params.put("wp_date",wp_date);
        params.put("wp_amount_money", wp_amount_money);
        params.put("wp_type", wp_type);
        params.put("wp_source_use", wp_source_use);
        params.put("wp_saccount_type", wp_saccount_type);
        params.put("wp_remarks", wp_remarks);
        return params;
    }
}
