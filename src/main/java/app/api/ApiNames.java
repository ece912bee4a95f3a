/*
 * Endpoint names that ApiClient appends to its baseUrl to form each request URL. The two login and
 * bind names stand alone, while every other name carries the "bookkeeping." prefix. The fields are
 * public static and not final, so assigning one changes the URL of every later call that uses it.
 */
package app.api;

public class ApiNames {
    public static String wechatLogin = "pub_wechat_login";
    public static String wechatBind = "pub_wechat_band";

    public static String getAllAccountBooks = "bookkeeping.get_all_account_book";
    public static String createAccountBook = "bookkeeping.create_account_book";
    public static String updateBookName = "bookkeeping.update_book_name";
    public static String deleteAccountBook = "bookkeeping.delete_account_book";
    public static String getBookMembers = "bookkeeping.get_book_member";
    public static String joinBookMember = "bookkeeping.join_book_member";
    public static String removeBookMember = "bookkeeping.remove_book_member";
    public static String getAllBills = "bookkeeping.get_all_bill";
    public static String uploadBill = "bookkeeping.upload_bill";
    public static String deleteBillSingle = "bookkeeping.delete_bill_single";
    public static String addInvoice = "bookkeeping.add_invoice";
    public static String getAllInvoices = "bookkeeping.get_all_invoice";
    public static String deleteInvoice = "bookkeeping.del_invoice";
}
