/*
 * Maps BookBeanEA objects to and from rows of a SQLite table for DBFlow. The static Property
 * fields name each column for typed queries, the bind methods copy model fields into prepared
 * statements or ContentValues, and loadFromCursor copies a row back into a model. Saving goes
 * through AutoIncrementModelSaver, which inserts without book_id and then hands the new row id to
 * updateAutoIncrement, while exists checks book_id to choose between update and insert. Every
 * statement keys rows on book_id alone, so two models with the same id address the same row.
 */
package com.fensazo.wangcai.bean;

import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.OperatorGroup;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;
import com.raizlabs.android.dbflow.sql.saveable.AutoIncrementModelSaver;
import com.raizlabs.android.dbflow.sql.saveable.ModelSaver;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;

import android.content.ContentValues;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;

import java.util.Date;

/**
 * DBFlow adapter for the `BookBeanEA` (account book) table. Values are bound by position, so the
 * column order of ALL_COLUMN_PROPERTIES, the SQL strings and the bind methods must agree. The
 * book_data Date is stored as epoch milliseconds; a null date as NULL.
 */
public final class BookBeanEA_Table extends ModelAdapter<BookBeanEA> {

    /**
     * Column handles for SQLite query builders, e.g. BookBeanEA_Table.book_id.eq(5); getProperty
     * also hands these same objects out by column name.
     */
    public static final Property<Integer> book_id = new Property<Integer>(BookBeanEA.class, "book_id");

    public static final Property<Long> book_timestamp = new Property<Long>(BookBeanEA.class, "book_timestamp");

    public static final Property<String> book_name = new Property<String>(BookBeanEA.class, "book_name");

    /**
     * Typed Long because the column holds the date's epoch milliseconds, not a Date, so queries
     * must compare against date.getTime().
     */
    public static final Property<Long> book_data = new Property<Long>(BookBeanEA.class, "book_data");

    public static final Property<Integer> book_type = new Property<Integer>(BookBeanEA.class, "book_type");

    public static final Property<Integer> book_number_users = new Property<Integer>(BookBeanEA.class, "book_number_users");

    public static final Property<Integer> book_icon_type = new Property<Integer>(BookBeanEA.class, "book_icon_type");

    public static final Property<String> book_user_id = new Property<String>(BookBeanEA.class, "book_user_id");

    public static final Property<Integer> book_synchronization_status = new Property<Integer>(BookBeanEA.class, "book_synchronization_status");

    /**
     * Order matches the CREATE TABLE column order; getAllColumnProperties returns this same shared
     * array, so callers must not modify it.
     */
    public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{book_id, book_timestamp, book_name, book_data, book_type, book_number_users, book_icon_type, book_user_id, book_synchronization_status};

    @Override
    public final Property getProperty(String columnName) {
        // quoteIfNeeded wraps a bare name in backticks, so both "book_id" and "`book_id`" reach
        // the matching case below.
        String name = QueryBuilder.quoteIfNeeded(columnName);
        switch (name) {
            case "`book_id`": {
                return book_id;
            }
            case "`book_timestamp`": {
                return book_timestamp;
            }
            case "`book_name`": {
                return book_name;
            }
            case "`book_data`": {
                return book_data;
            }
            case "`book_type`": {
                return book_type;
            }
            case "`book_number_users`": {
                return book_number_users;
            }
            case "`book_icon_type`": {
                return book_icon_type;
            }
            case "`book_user_id`": {
                return book_user_id;
            }
            case "`book_synchronization_status`": {
                return book_synchronization_status;
            }
            default:
                // Any name that is not a column of this table, such as one of WritePenBeanEA's,
                // ends here.
                throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
        }
    }

    public BookBeanEA_Table(DatabaseDefinition databaseDefinition) {
        super(databaseDefinition);
    }

    @Override
    public final void bindToInsertStatement(DatabaseStatement statement, BookBeanEA model, int start) {
        // Positions start+1 to start+8 follow the insert SQL's column order with book_id left out;
        // with start 0 they fill getInsertStatementQuery's eight placeholders.
        statement.bindLong(start + 1, model.getBook_timestamp());
        statement.bindStringOrNull(start + 2, model.getBook_name());
        Date data = model.getBook_data();
        // A null date binds SQL NULL instead of failing on getTime().
        if (data != null) {
            statement.bindLong(start + 3, data.getTime());
        } else {
            statement.bindNull(start + 3);
        }
        statement.bindLong(start + 4, model.getBook_type());
        statement.bindLong(start + 5, model.getBook_number_users());
        statement.bindLong(start + 6, model.getBook_icon_type());
        statement.bindStringOrNull(start + 7, model.getBook_user_id());
        statement.bindLong(start + 8, model.getBook_synchronization_status());
    }

    @Override
    public final boolean exists(BookBeanEA model, DatabaseWrapper wrapper) {
        // An id of 0 or less means the model was never inserted, so the count query is skipped; a
        // positive id counts only if a row with that id is found.
        return model.getBook_id() > 0 && SQLite.selectCountOf().from(BookBeanEA.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
    }

    @Override
    public final ModelSaver<BookBeanEA> createSingleModelSaver() {
        // Inserts run without book_id, and the id SQLite generates is then written back through
        // updateAutoIncrement.
        return new AutoIncrementModelSaver<>();
    }

    @Override
    public final Class<BookBeanEA> getModelClass() {
        return BookBeanEA.class;
    }

    @Override
    public final OperatorGroup getPrimaryConditionClause(BookBeanEA model) {
        OperatorGroup clause = OperatorGroup.clause();
        // The primary key is book_id alone; book_timestamp plays no part in matching a row.
        clause.and(book_id.eq(model.getBook_id()));
        return clause;
    }

    @Override
    public final void bindToInsertValues(ContentValues values, BookBeanEA model) {
        values.put("`book_timestamp`", model.getBook_timestamp());
        values.put("`book_name`", model.getBook_name());
        // Same millisecond conversion as the statement path, with a null date kept as a null
        // value.
        values.put("`book_data`", model.getBook_data() != null ? model.getBook_data().getTime() : null);
        values.put("`book_type`", model.getBook_type());
        values.put("`book_number_users`", model.getBook_number_users());
        values.put("`book_icon_type`", model.getBook_icon_type());
        values.put("`book_user_id`", model.getBook_user_id());
        values.put("`book_synchronization_status`", model.getBook_synchronization_status());
    }

    @Override
    public final void bindToContentValues(ContentValues values, BookBeanEA model) {
        // Unlike bindToInsertValues, this includes the id, so it suits updates and full-row
        // copies.
        values.put("`book_id`", model.getBook_id());
        bindToInsertValues(values, model);
    }

    @Override
    public final void bindToStatement(DatabaseStatement statement, BookBeanEA model) {
        // Position 1 is the id, then the insert binding with start 1 fills positions 2 to 9,
        // matching getCompiledStatementQuery's nine placeholders.
        statement.bindLong(1, model.getBook_id());
        bindToInsertStatement(statement, model, 1);
    }

    @Override
    public final void bindToUpdateStatement(DatabaseStatement statement, BookBeanEA model) {
        // Positions 1 to 9 fill the SET list, the id included; position 10 is the WHERE id.
        statement.bindLong(1, model.getBook_id());
        bindToInsertStatement(statement, model, 1);
        // For book id 7, 7 is bound at position 1 and again at 10, so the SET writes the id back
        // to its own value while WHERE picks the row.
        statement.bindLong(10, model.getBook_id());
    }

    @Override
    public final void bindToDeleteStatement(DatabaseStatement statement, BookBeanEA model) {
        statement.bindLong(1, model.getBook_id());
    }

    @Override
    public final String getCreationQuery() {
        // AUTOINCREMENT keeps SQLite from reusing ids of deleted rows, and IF NOT EXISTS lets this
        // run against an existing table without error.
        return "CREATE TABLE IF NOT EXISTS `BookBeanEA`(`book_id` INTEGER PRIMARY KEY AUTOINCREMENT, `book_timestamp` INTEGER, `book_name` TEXT, `book_data` INTEGER, `book_type` INTEGER, `book_number_users` INTEGER, `book_icon_type` INTEGER, `book_user_id` TEXT, `book_synchronization_status` INTEGER)";
    }

    @Override
    public final String getInsertStatementQuery() {
        // Eight placeholders without book_id, filled by bindToInsertStatement with start 0.
        return "INSERT INTO `BookBeanEA`(`book_timestamp`,`book_name`,`book_data`,`book_type`,`book_number_users`,`book_icon_type`,`book_user_id`,`book_synchronization_status`) VALUES (?,?,?,?,?,?,?,?)";
    }

    @Override
    public final String getCompiledStatementQuery() {
        return "INSERT INTO `BookBeanEA`(`book_id`,`book_timestamp`,`book_name`,`book_data`,`book_type`,`book_number_users`,`book_icon_type`,`book_user_id`,`book_synchronization_status`) VALUES (?,?,?,?,?,?,?,?,?)";
    }

    @Override
    public final String getUpdateStatementQuery() {
        return "UPDATE `BookBeanEA` SET `book_id`=?,`book_timestamp`=?,`book_name`=?,`book_data`=?,`book_type`=?,`book_number_users`=?,`book_icon_type`=?,`book_user_id`=?,`book_synchronization_status`=? WHERE `book_id`=?";
    }

    @Override
    public final String getDeleteStatementQuery() {
        return "DELETE FROM `BookBeanEA` WHERE `book_id`=?";
    }

    @Override
    public final String getTableName() {
        return "`BookBeanEA`";
    }

    @Override
    public final IProperty[] getAllColumnProperties() {
        return ALL_COLUMN_PROPERTIES;
    }

    @Override
    public final String getAutoIncrementingColumnName() {
        // Given without backticks, unlike getTableName.
        return "book_id";
    }

    @Override
    public final Number getAutoIncrementingId(BookBeanEA model) {
        return model.getBook_id();
    }

    @Override
    public final void updateAutoIncrement(BookBeanEA model, Number id) {
        // The row id SQLite returns is narrowed with intValue() to fit the int field.
        model.setBook_id(id.intValue());
    }

    @Override
    public final void loadFromCursor(FlowCursor cursor, BookBeanEA model) {
        // Each getXOrDefault call falls back to the cursor's default when the column is absent or
        // NULL, so a partial projection still loads.
        model.setBook_id(cursor.getIntOrDefault("book_id"));
        model.setBook_timestamp(cursor.getLongOrDefault("book_timestamp"));
        model.setBook_name(cursor.getStringOrDefault("book_name"));
        // Looking the column up by index lets a missing column (-1) and a NULL value both leave
        // the date null, instead of producing new Date(0).
        int index_book_data = cursor.getColumnIndex("book_data");
        if (index_book_data != -1 && !cursor.isNull(index_book_data)) {
            model.setBook_data(new Date(cursor.getLong(index_book_data)));
        } else {
            model.setBook_data(null);
        }
        model.setBook_type(cursor.getIntOrDefault("book_type"));
        model.setBook_number_users(cursor.getIntOrDefault("book_number_users"));
        model.setBook_icon_type(cursor.getIntOrDefault("book_icon_type"));
        model.setBook_user_id(cursor.getStringOrDefault("book_user_id"));
        model.setBook_synchronization_status(cursor.getIntOrDefault("book_synchronization_status"));
    }

    @Override
    public final BookBeanEA newInstance() {
        // Supplies the empty model that loadFromCursor then fills.
        return new BookBeanEA();
    }
}
