// Stand-in for DBFlow 4.x (com.raizlabs.android:DBFlow), which Maven Central does not serve:
// QueryBuilder, of which the app calls the static name quoting.
package com.raizlabs.android.dbflow.sql;

/**
 * Backtick quoting of table and column names.
 */
public class QueryBuilder {

    private static final char QUOTE = '`';

    public static String quote(String name) {
        return QUOTE + name.replace(".", "`.`") + QUOTE;
    }

    public static boolean isQuoted(String name) {
        return name != null && name.length() > 1 && name.charAt(0) == QUOTE && name.charAt(name.length() - 1) == QUOTE;
    }

    /**
     * "name" becomes "`name`"; an already quoted name and null stay as they are.
     */
    public static String quoteIfNeeded(String name) {
        if (name != null && !isQuoted(name)) {
            return quote(name);
        }
        return name;
    }
}
