package com.fensazo.wangcai.utils;

import com.fensazo.wangcai.bean.BookBeanEA;
import com.fensazo.wangcai.bean.BookBeanEA_Table;
import com.fensazo.wangcai.bean.BookHttpBean;
import com.fensazo.wangcai.bean.ExchangeRateInformationBean;
import com.fensazo.wangcai.bean.ExchangeRateInformationBean_Table;
import com.fensazo.wangcai.bean.WritePenBeanEA;
import com.fensazo.wangcai.bean.WritePenBeanEA_Table;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.sql.language.Where;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * The local store of books, bills and exchange rates (DBFlow tables of AppDatabase). Every list
 * returned is a new mutable ArrayList, never null.
 */
public class BookDataManager {

    /** Format of WritePenBeanEA.wp_data; as fixed-width text it sorts and compares by time. */
    public static final String BILL_DATE_PATTERN = "yyyy-MM-dd HH:mm:ss";

    /** Text forms of dates read from outside (queryBetween bounds, server books), longest first. */
    private static final String[] BOUND_PATTERNS = {BILL_DATE_PATTERN, "yyyy-MM-dd HH:mm", "yyyy-MM-dd", "yyyy-MM"};

    static String formatBillDate(Date date) {
        return new SimpleDateFormat(BILL_DATE_PATTERN, Locale.US).format(date);
    }

    /**
     * A date given as epoch milliseconds or as text in one of BOUND_PATTERNS (single-digit months
     * and days allowed); null when it is neither.
     */
    static Date parseDate(String text) {
        String value = text == null ? "" : text.trim();
        if (value.matches("\\d{9,}")) {
            return new Date(Long.parseLong(value));
        }
        for (String pattern : BOUND_PATTERNS) {
            SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.US);
            format.setLenient(false);
            ParsePosition position = new ParsePosition(0);
            Date date = format.parse(value, position);
            if (date != null && position.getIndex() == value.length()) {
                return date;
            }
        }
        return null;
    }

    /** A bound of queryBetween as wp_data text; a text parseDate does not know is kept as is. */
    static String toBillDate(String bound) {
        Date date = parseDate(bound);
        return date != null ? formatBillDate(date) : bound;
    }

    /**
     * Account books. A book is keyed by book_timestamp (the server's book id). Books whose
     * synchronization status is 2 (deletion waiting for the server) are left out of the lists.
     */
    public static class BookRepository {

        public static final int SYNC_DONE = 0;
        public static final int SYNC_MODIFIED = 1;
        public static final int SYNC_DELETING = 2;

        private static BookBeanEA findBook(long timestamp) {
            return SQLite.select().from(BookBeanEA.class)
                    .where(BookBeanEA_Table.book_timestamp.eq(timestamp))
                    .querySingle();
        }

        /**
         * Stores the book of the given server id, or renames and retypes it when it is stored
         * already. Returns whether it was written.
         */
        public static boolean addBook(long timestamp, String name, int type) {
            BookBeanEA book = findBook(timestamp);
            if (book == null) {
                book = new BookBeanEA();
                book.setBook_timestamp(timestamp);
                book.setBook_data(new Date());
                book.setBook_number_users(1);
            }
            book.setBook_name(name);
            book.setBook_type(type);
            book.setBook_synchronization_status(SYNC_DONE);
            return book.save();
        }

        /** Same as addBook. */
        public static boolean saveBook(long timestamp, String name, int type) {
            return addBook(timestamp, name, type);
        }

        /** Stores the server's books; a book stored already takes the server's values. */
        public static void saveBooks(List<BookHttpBean> books) {
            for (BookHttpBean httpBean : books) {
                BookBeanEA book = findBook(httpBean.getBook_id());
                if (book == null) {
                    book = new BookBeanEA();
                    book.setBook_timestamp(httpBean.getBook_id());
                }
                book.setBook_name(httpBean.getBook_name());
                book.setBook_type(httpBean.getBook_type());
                book.setBook_number_users(httpBean.getBook_number_users());
                book.setBook_user_id(httpBean.getBook_user_id());
                Date date = parseDate(httpBean.getBook_data());
                if (date != null) {
                    book.setBook_data(date);
                } else if (book.getBook_data() == null) {
                    book.setBook_data(new Date());
                }
                book.setBook_synchronization_status(SYNC_DONE);
                book.save();
            }
        }

        /** Renames the book and sets its synchronization status. Returns false if it is not stored. */
        public static boolean updateBook(long timestamp, int syncState, String name) {
            BookBeanEA book = findBook(timestamp);
            if (book == null) {
                return false;
            }
            book.setBook_name(name);
            book.setBook_synchronization_status(syncState);
            return book.update();
        }

        public static void setSyncState(long timestamp, int syncState) {
            SQLite.update(BookBeanEA.class)
                    .set(BookBeanEA_Table.book_synchronization_status.eq(syncState))
                    .where(BookBeanEA_Table.book_timestamp.eq(timestamp))
                    .execute();
        }

        /** Removes the book and its bills (called once the server has deleted the book). */
        public static void deleteBook(long timestamp) {
            SQLite.delete(BookBeanEA.class).where(BookBeanEA_Table.book_timestamp.eq(timestamp)).execute();
            SQLite.delete(WritePenBeanEA.class).where(WritePenBeanEA_Table.wp_book_id.eq(String.valueOf(timestamp))).execute();
        }

        /** The stored rows of the book with this server id (whatever their status). */
        public static List<BookBeanEA> findBooksById(long timestamp) {
            return SQLite.select().from(BookBeanEA.class)
                    .where(BookBeanEA_Table.book_timestamp.eq(timestamp))
                    .queryList();
        }

        /** Every book, oldest first. */
        public static List<BookBeanEA> getBooks() {
            return SQLite.select().from(BookBeanEA.class)
                    .where(BookBeanEA_Table.book_synchronization_status.notEq(SYNC_DELETING))
                    .orderBy(BookBeanEA_Table.book_id, true)
                    .queryList();
        }

        /** Same as getBooks(). */
        public static List<BookBeanEA> getAllBooks() {
            return getBooks();
        }

        /** The books of one type (1 personal, 2 shared), oldest first. */
        public static List<BookBeanEA> getBooks(int type) {
            return SQLite.select().from(BookBeanEA.class)
                    .where(BookBeanEA_Table.book_type.eq(type))
                    .and(BookBeanEA_Table.book_synchronization_status.notEq(SYNC_DELETING))
                    .orderBy(BookBeanEA_Table.book_id, true)
                    .queryList();
        }

        /** Same as getBooks(int). */
        public static List<BookBeanEA> getBooksByType(int type) {
            return getBooks(type);
        }
    }

    /**
     * Bills. A bill is keyed by wp_timestamp. Deleted bills (wp_state 3) stay stored and are left
     * out of every query. Date ranges given as Dates are [from, to): from included, to excluded;
     * a null bound leaves that side open. Lists are oldest first.
     */
    public static class WritePenQuery {

        private static long lastTimestamp;

        /** A new bill id: the current time in milliseconds, kept above the last one handed out. */
        private static synchronized long newTimestamp() {
            lastTimestamp = Math.max(System.currentTimeMillis(), lastTimestamp + 1);
            return lastTimestamp;
        }

        private static Where<WritePenBeanEA> live() {
            return SQLite.select().from(WritePenBeanEA.class)
                    .where(WritePenBeanEA_Table.wp_state.notEq(WritePenBeanEA.STATE_DELETED));
        }

        private static Where<WritePenBeanEA> inRange(Where<WritePenBeanEA> where, Date from, Date to) {
            if (from != null) {
                where.and(WritePenBeanEA_Table.wp_data.greaterThanOrEq(formatBillDate(from)));
            }
            if (to != null) {
                where.and(WritePenBeanEA_Table.wp_data.lessThan(formatBillDate(to)));
            }
            return where;
        }

        private static List<WritePenBeanEA> list(Where<WritePenBeanEA> where) {
            return where.orderBy(WritePenBeanEA_Table.wp_data, true)
                    .orderBy(WritePenBeanEA_Table.wp_timestamp, true)
                    .queryList();
        }

        private static void fill(WritePenBeanEA bill, double money, int type, String sourceUse, String account, Date date, String bookId, String remarks) {
            bill.setWp_amount_money(money);
            bill.setWp_type(type);
            bill.setWp_source_use(sourceUse);
            bill.setWp_saccount_type(account);
            bill.setWp_data(formatBillDate(date != null ? date : new Date()));
            bill.setWp_book_id(bookId);
            bill.setWp_remarks(remarks);
        }

        /** Stores a new bill (type 0 expense, 1 income). Returns whether it was stored. */
        public static boolean addWritePen(double money, int type, String sourceUse, String account, Date date, String bookId, String remarks) {
            WritePenBeanEA bill = new WritePenBeanEA();
            bill.setWp_timestamp(newTimestamp());
            fill(bill, money, type, sourceUse, account, date, bookId, remarks);
            return bill.insert() > 0;
        }

        /** Rewrites the bill with this timestamp. Returns false if there is none. */
        public static boolean updateWritePen(long timestamp, double money, int type, String sourceUse, String account, String bookId, String remarks, Date date) {
            WritePenBeanEA bill = SQLite.select().from(WritePenBeanEA.class)
                    .where(WritePenBeanEA_Table.wp_timestamp.eq(timestamp))
                    .querySingle();
            if (bill == null) {
                return false;
            }
            fill(bill, money, type, sourceUse, account, date, bookId, remarks);
            bill.setWp_state(0); // edited: the next sync uploads it again
            return bill.update();
        }

        /** Sets the state of the bill with this timestamp; 3 deletes it from every list. */
        public static boolean updateStateByTimestamp(long timestamp, int state) {
            return SQLite.update(WritePenBeanEA.class)
                    .set(WritePenBeanEA_Table.wp_state.eq(state))
                    .where(WritePenBeanEA_Table.wp_timestamp.eq(timestamp))
                    .executeUpdateDelete() > 0;
        }

        /** The bills of one asset account (all books). */
        public static List<WritePenBeanEA> queryByAssetName(String assetName) {
            return list(live().and(WritePenBeanEA_Table.wp_saccount_type.eq(assetName)));
        }

        /**
         * The bills (all books) from start to end, both included. A bound is epoch milliseconds or
         * a date text such as "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd" or "yyyy-MM" (the first instant
         * of that day or month).
         */
        public static List<WritePenBeanEA> queryBetween(String start, String end) {
            return list(live()
                    .and(WritePenBeanEA_Table.wp_data.greaterThanOrEq(toBillDate(start)))
                    .and(WritePenBeanEA_Table.wp_data.lessThanOrEq(toBillDate(end))));
        }

        /** The bills of one book (its timestamp as text) in [from, to). */
        public static List<WritePenBeanEA> queryByBookAndDate(String bookId, Date from, Date to) {
            return list(inRange(live().and(WritePenBeanEA_Table.wp_book_id.eq(bookId)), from, to));
        }

        /** Same as queryByBookAndDate. */
        public static List<WritePenBeanEA> queryByTimestamp(String bookId, Date from, Date to) {
            return queryByBookAndDate(bookId, from, to);
        }

        /** The bills of all books in [from, to). */
        public static List<WritePenBeanEA> queryByDateRange(Date from, Date to) {
            return list(inRange(live(), from, to));
        }

        /** The bills of one type (0 expense, 1 income) of one book in [from, to). */
        public static List<WritePenBeanEA> queryRecords(int type, Date from, Date to, String bookId) {
            return list(inRange(live()
                    .and(WritePenBeanEA_Table.wp_type.eq(type))
                    .and(WritePenBeanEA_Table.wp_book_id.eq(bookId)), from, to));
        }

        /** Same as queryRecords. */
        public static List<WritePenBeanEA> queryWritePens(int type, Date from, Date to, String bookId) {
            return queryRecords(type, from, to, bookId);
        }

        /**
         * Like queryRecords, but one bill per category (wp_source_use): the first of each, in the
         * order the categories first occur.
         */
        public static List<WritePenBeanEA> queryGroupedRecords(int type, Date from, Date to, String bookId) {
            Map<String, WritePenBeanEA> first = new LinkedHashMap<>();
            for (WritePenBeanEA bill : queryRecords(type, from, to, bookId)) {
                if (!first.containsKey(bill.getWp_source_use())) {
                    first.put(bill.getWp_source_use(), bill);
                }
            }
            return new ArrayList<>(first.values());
        }

        /** Same as queryGroupedRecords. */
        public static List<WritePenBeanEA> queryDistinctSourceUses(int type, Date from, Date to, String bookId) {
            return queryGroupedRecords(type, from, to, bookId);
        }
    }

    /**
     * Exchange rates, one row per currency abbreviation.
     */
    public static class ExchangeRateDb {

        /**
         * Stores a currency's rates, replacing the row of the same abbreviation. The rates are
         * numbers as text; a text that is no number throws NumberFormatException.
         */
        public static boolean saveRate(String name, String abbreviation, String renminbi, String toRenminbi) {
            double rmb = Double.parseDouble(renminbi);
            double toRmb = Double.parseDouble(toRenminbi);
            ExchangeRateInformationBean rate = SQLite.select().from(ExchangeRateInformationBean.class)
                    .where(ExchangeRateInformationBean_Table.erif_abbreviation.eq(abbreviation))
                    .querySingle();
            if (rate == null) {
                rate = new ExchangeRateInformationBean();
                rate.setErif_abbreviation(abbreviation);
            }
            rate.setErif_name(name);
            rate.setErif_renminbi(rmb);
            rate.setErif_torenminbi(toRmb);
            return rate.save();
        }

        /** Every stored rate, in the order first stored. */
        public static List<ExchangeRateInformationBean> getAllRates() {
            return SQLite.select().from(ExchangeRateInformationBean.class)
                    .orderBy(ExchangeRateInformationBean_Table.erif_id, true)
                    .queryList();
        }
    }
}
