/*
 * Turns each server action into a single method call. Each call joins the shared baseUrl with an
 * endpoint name, which comes from ApiNames except for the two update calls that pass the literal
 * "update". It builds the request parameters with a matching ApiParams helper and hands the URL,
 * parameters and the caller's callback to the shared HttpClient's postRequest. Results come back
 * only through the callback. baseUrl is read once, when the class loads, from the stored
 * preference "common_url", with a built-in fallback. Because it is public and not final,
 * reassigning it redirects every later request.
 */
package app.api;

import app.sdk.library.core.callback.ResponseCallback;
import app.http.net.HttpClient;

public class ApiClient {
    private static ApiClient instance;
    private static HttpClient httpClient;
    /**
     * Evaluated once at class initialisation, so a later change to the stored preference takes
     * effect only if this field is reassigned.
     */
    public static String baseUrl = com.gtdev5.geetolsdk.mylibrary.util.PrefsManager.getInstance().getStringWithDefault("common_url", "http://service.example/app/");

    /**
     * Lazily creates one shared instance on the first call and returns it afterwards; the null
     * check and creation are not synchronized.
     */
    public static ApiClient getInstance() {
        if (instance == null) {
            instance = new ApiClient();
        }
        return instance;
    }


    /**
     * Each construction reassigns the static httpClient that every instance uses. If
     * HttpClient.getInstance throws, the exception is only printed and the field keeps whatever
     * value it already had.
     */
    public ApiClient() {
        try {
            httpClient = HttpClient.getInstance();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 微信登录
    public void wechatLogin(String openid, String nickname, String sex, String headurl, ResponseCallback callback) {
        httpClient.postRequest(baseUrl + ApiNames.wechatLogin, ApiParams.wechatLoginParams(openid, nickname, sex, headurl), callback);
    }

    // 微信绑定
    public void wechatBind(String openid, String nickname, String sex, String headurl, ResponseCallback callback) {
        httpClient.postRequest(baseUrl + ApiNames.wechatBind, ApiParams.wechatBindParams(openid, nickname, sex, headurl), callback);
    }

    // 查询账本列表
    public void getAllAccountBooks(ResponseCallback callback) {
        httpClient.postRequest(baseUrl + ApiNames.getAllAccountBooks, ApiParams.paramsWithUser(), callback);
    }

    // 删除账本
    public void deleteAccountBook(String book_id, ResponseCallback callback) {
        httpClient.postRequest(baseUrl + ApiNames.deleteAccountBook, ApiParams.bookParams(book_id), callback);
    }

    // 创建账本
    public void createAccountBook(String book_name, int book_type, ResponseCallback callback) {
        httpClient.postRequest(baseUrl + ApiNames.createAccountBook, ApiParams.bookCreateParams(book_name, book_type), callback);
    }

    // 删除单条账单
    public void deleteBillSingle(String bill_id, String book_id, ResponseCallback callback) {
        httpClient.postRequest(baseUrl + ApiNames.deleteBillSingle, ApiParams.billingQueryParams(bill_id, book_id), callback);
    }

    // 删除发票
    public void deleteInvoice(String invoice_id, ResponseCallback callback) {
        httpClient.postRequest(baseUrl + ApiNames.deleteInvoice, ApiParams.invoiceQueryParams(invoice_id), callback);
    }

    // 查询发票列表
    public void getAllInvoices(ResponseCallback callback) {
        httpClient.postRequest(baseUrl + ApiNames.getAllInvoices, ApiParams.userParams(), callback);
    }

    // 获取成员
    public void getBookMembers(String book_id, ResponseCallback callback) {
        httpClient.postRequest(baseUrl + ApiNames.getBookMembers, ApiParams.bookDetailParams(book_id), callback);
    }

    // 添加发票
    public void addInvoice(String timestamp, String starting_time, String name, String tax_number, String unit_address, String telephone_number, String bank, String silver_account, ResponseCallback callback) {
        httpClient.postRequest(baseUrl + ApiNames.addInvoice, ApiParams.invoiceSaveParams(timestamp, starting_time, name, tax_number, unit_address, telephone_number, bank, silver_account), callback);
    }

    // 移除成员
    public void removeBookMember(String book_id, String user_id, String remove_type, ResponseCallback callback) {
        httpClient.postRequest(baseUrl + ApiNames.removeBookMember, ApiParams.removeBookItemParams(book_id, user_id, remove_type), callback);
    }

    // 加入成员
    public void joinBookMember(String book_id, ResponseCallback callback) {
        httpClient.postRequest(baseUrl + ApiNames.joinBookMember, ApiParams.bookJoinParams(book_id), callback);
    }

    //检查更新
    public void checkUpdate(ResponseCallback callback) {
        httpClient.postRequest(baseUrl + "update", ApiParams.userKeyParams(), callback);
    }

    //  修改账簿名称
    public void updateBookName(String book_id, String book_name, ResponseCallback callback) {
        httpClient.postRequest(baseUrl + ApiNames.updateBookName, ApiParams.bookRenameParams(book_id, book_name), callback);
    }

    //  账单添加
    public void uploadBill(String timestamp, String type, String accountType, String remarks, String amount, String sourceUse, String date, String bookId, ResponseCallback callback) {
        httpClient.postRequest(baseUrl + ApiNames.uploadBill, ApiParams.billingAddParams(bookId, timestamp, date, amount, type, sourceUse, accountType, remarks), callback);
    }

    //检查升级，响应操作
    public void checkUpdateStatus(ResponseCallback callback) {
        httpClient.postRequest(baseUrl + "update", ApiParams.paramsWithUserId(), callback);
    }

    //获取账本下的账单列表
    public void getBillsByBook(String book_id, ResponseCallback callback) {
        httpClient.postRequest(baseUrl + ApiNames.getAllBills, ApiParams.bookParams(book_id), callback);
    }
}
