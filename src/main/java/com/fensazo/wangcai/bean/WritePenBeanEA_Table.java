/*
 * Lets DBFlow store WritePenBeanEA bills in SQLite and read them back. The Property fields serve
 * query building, the bind methods write model values into statements or ContentValues, and
 * loadFromCursor fills a model from a row. Saves use AutoIncrementModelSaver, which inserts
 * without wp_id and stores the id SQLite assigns through updateAutoIncrement, while exists checks
 * wp_id to choose between update and insert. Rows are matched on wp_id only, although the bill
 * itself is identified by wp_timestamp.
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

/**
 * DBFlow adapter for the `WritePenBeanEA` (bill) table. Values are bound by position, so the
 * column order of ALL_COLUMN_PROPERTIES, the SQL strings and the bind methods must agree.
 */
public final class WritePenBeanEA_Table extends ModelAdapter<WritePenBeanEA> {

    /**
     * Local row id only; the bill itself is identified by wp_timestamp.
     */
    public static final Property<Integer> wp_id = new Property<Integer>(WritePenBeanEA.class, "wp_id");

    public static final Property<Long> wp_timestamp = new Property<Long>(WritePenBeanEA.class, "wp_timestamp");

    /**
     * Matches the REAL column, so amounts compare as floating point in queries.
     */
    public static final Property<Double> wp_amount_money = new Property<Double>(WritePenBeanEA.class, "wp_amount_money");

    public static final Property<Integer> wp_type = new Property<Integer>(WritePenBeanEA.class, "wp_type");

    public static final Property<String> wp_source_use = new Property<String>(WritePenBeanEA.class, "wp_source_use");

    public static final Property<String> wp_saccount_type = new Property<String>(WritePenBeanEA.class, "wp_saccount_type");

    public static final Property<String> wp_remarks = new Property<String>(WritePenBeanEA.class, "wp_remarks");

    /**
     * Since the text is written as yyyy-MM-dd HH:mm:ss, string comparisons such as between or
     * greaterThan order bills by time.
     */
    public static final Property<String> wp_data = new Property<String>(WritePenBeanEA.class, "wp_data");

    /**
     * Holds the book's timestamp as text, so a query needs String.valueOf(bookTimestamp) to match.
     */
    public static final Property<String> wp_book_id = new Property<String>(WritePenBeanEA.class, "wp_book_id");

    /**
     * Filter with wp_state.notEq(WritePenBeanEA.STATE_DELETED) to leave out bills the user
     * deleted.
     */
    public static final Property<Integer> wp_state = new Property<Integer>(WritePenBeanEA.class, "wp_state");

    /**
     * Order matches the CREATE TABLE column order; getAllColumnProperties returns this same shared
     * array, so callers must not modify it.
     */
    public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{wp_id, wp_timestamp, wp_amount_money, wp_type, wp_source_use, wp_saccount_type, wp_remarks, wp_data, wp_book_id, wp_state};

    @Override
    public final Property getProperty(String columnName) {
        // quoteIfNeeded wraps a bare name in backticks, so both "wp_id" and "`wp_id`" reach the
        // matching case below.
        String name = QueryBuilder.quoteIfNeeded(columnName);
        switch (name) {
            case "`wp_id`": {
                return wp_id;
            }
            case "`wp_timestamp`": {
                return wp_timestamp;
            }
            case "`wp_amount_money`": {
                return wp_amount_money;
            }
            case "`wp_type`": {
                return wp_type;
            }
            case "`wp_source_use`": {
                return wp_source_use;
            }
            case "`wp_saccount_type`": {
                return wp_saccount_type;
            }
            case "`wp_remarks`": {
                return wp_remarks;
            }
            case "`wp_data`": {
                return wp_data;
            }
            case "`wp_book_id`": {
                return wp_book_id;
            }
            case "`wp_state`": {
                return wp_state;
            }
            default:
                // Any name that is not a column of this table, such as one of BookBeanEA's, ends
                // here.
                throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
        }
    }

    public WritePenBeanEA_Table(DatabaseDefinition databaseDefinition) {
        super(databaseDefinition);
    }

    @Override
    public final void bindToInsertStatement(DatabaseStatement statement, WritePenBeanEA model, int start) {
        // wp_id is left out (SQLite assigns it): positions start+1 to start+9.
        statement.bindLong(start + 1, model.getWp_timestamp());
        // Bound as a double to match the REAL column.
        statement.bindDouble(start + 2, model.getWp_amount_money());
        statement.bindLong(start + 3, model.getWp_type());
        // The model's getters turn null into "", so these string slots receive "" rather than NULL
        // and a null field is stored as an empty string.
        statement.bindStringOrNull(start + 4, model.getWp_source_use());
        statement.bindStringOrNull(start + 5, model.getWp_saccount_type());
        statement.bindStringOrNull(start + 6, model.getWp_remarks());
        statement.bindStringOrNull(start + 7, model.getWp_data());
        statement.bindStringOrNull(start + 8, model.getWp_book_id());
        statement.bindLong(start + 9, model.getWp_state());
    }

    @Override
    public final boolean exists(WritePenBeanEA model, DatabaseWrapper wrapper) {
        // An id of 0 or less means the bill was never inserted, so the count query is skipped; a
        // positive id counts only if a row with that id is found.
        return model.getWp_id() > 0 && SQLite.selectCountOf().from(WritePenBeanEA.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
    }

    @Override
    public final ModelSaver<WritePenBeanEA> createSingleModelSaver() {
        // Inserts run without wp_id, and the id SQLite generates is then written back through
        // updateAutoIncrement.
        return new AutoIncrementModelSaver<>();
    }

    @Override
    public final Class<WritePenBeanEA> getModelClass() {
        return WritePenBeanEA.class;
    }

    @Override
    public final OperatorGroup getPrimaryConditionClause(WritePenBeanEA model) {
        OperatorGroup clause = OperatorGroup.clause();
        // The primary key is wp_id alone, so two models with equal wp_timestamp but different
        // wp_id are separate rows.
        clause.and(wp_id.eq(model.getWp_id()));
        return clause;
    }

    @Override
    public final void bindToInsertValues(ContentValues values, WritePenBeanEA model) {
        values.put("`wp_timestamp`", model.getWp_timestamp());
        values.put("`wp_amount_money`", model.getWp_amount_money());
        values.put("`wp_type`", model.getWp_type());
        // Read through the same null-to-"" getters, so ContentValues never holds null for these
        // text columns.
        values.put("`wp_source_use`", model.getWp_source_use());
        values.put("`wp_saccount_type`", model.getWp_saccount_type());
        values.put("`wp_remarks`", model.getWp_remarks());
        values.put("`wp_data`", model.getWp_data());
        values.put("`wp_book_id`", model.getWp_book_id());
        values.put("`wp_state`", model.getWp_state());
    }

    @Override
    public final void bindToContentValues(ContentValues values, WritePenBeanEA model) {
        // Unlike bindToInsertValues, this includes the id, so it suits updates and full-row
        // copies.
        values.put("`wp_id`", model.getWp_id());
        bindToInsertValues(values, model);
    }

    @Override
    public final void bindToStatement(DatabaseStatement statement, WritePenBeanEA model) {
        // Position 1 is the id, then the insert binding with start 1 fills positions 2 to 10,
        // matching getCompiledStatementQuery's ten placeholders.
        statement.bindLong(1, model.getWp_id());
        bindToInsertStatement(statement, model, 1);
    }

    @Override
    public final void bindToUpdateStatement(DatabaseStatement statement, WritePenBeanEA model) {
        // Positions 1 to 10 fill the SET list, the id included; position 11 is the WHERE id.
        statement.bindLong(1, model.getWp_id());
        bindToInsertStatement(statement, model, 1);
        // For wp_id 12, 12 is bound at position 1 and again at 11, so the SET writes the id back
        // to its own value while WHERE picks the row.
        statement.bindLong(11, model.getWp_id());
    }

    @Override
    public final void bindToDeleteStatement(DatabaseStatement statement, WritePenBeanEA model) {
        statement.bindLong(1, model.getWp_id());
    }

    @Override
    public final String getCreationQuery() {
        // AUTOINCREMENT keeps SQLite from reusing ids of deleted rows, and IF NOT EXISTS lets this
        // run against an existing table without error.
        return "CREATE TABLE IF NOT EXISTS `WritePenBeanEA`(`wp_id` INTEGER PRIMARY KEY AUTOINCREMENT, `wp_timestamp` INTEGER, `wp_amount_money` REAL, `wp_type` INTEGER, `wp_source_use` TEXT, `wp_saccount_type` TEXT, `wp_remarks` TEXT, `wp_data` TEXT, `wp_book_id` TEXT, `wp_state` INTEGER)";
    }

    @Override
    public final String getInsertStatementQuery() {
        // Nine placeholders without wp_id, filled by bindToInsertStatement with start 0.
        return "INSERT INTO `WritePenBeanEA`(`wp_timestamp`,`wp_amount_money`,`wp_type`,`wp_source_use`,`wp_saccount_type`,`wp_remarks`,`wp_data`,`wp_book_id`,`wp_state`) VALUES (?,?,?,?,?,?,?,?,?)";
    }

    @Override
    public final String getCompiledStatementQuery() {
        return "INSERT INTO `WritePenBeanEA`(`wp_id`,`wp_timestamp`,`wp_amount_money`,`wp_type`,`wp_source_use`,`wp_saccount_type`,`wp_remarks`,`wp_data`,`wp_book_id`,`wp_state`) VALUES (?,?,?,?,?,?,?,?,?,?)";
    }

    @Override
    public final String getUpdateStatementQuery() {
        return "UPDATE `WritePenBeanEA` SET `wp_id`=?,`wp_timestamp`=?,`wp_amount_money`=?,`wp_type`=?,`wp_source_use`=?,`wp_saccount_type`=?,`wp_remarks`=?,`wp_data`=?,`wp_book_id`=?,`wp_state`=? WHERE `wp_id`=?";
    }

    @Override
    public final String getDeleteStatementQuery() {
        return "DELETE FROM `WritePenBeanEA` WHERE `wp_id`=?";
    }

    @Override
    public final String getTableName() {
        return "`WritePenBeanEA`";
    }

    @Override
    public final IProperty[] getAllColumnProperties() {
        return ALL_COLUMN_PROPERTIES;
    }

    @Override
    public final String getAutoIncrementingColumnName() {
        return "wp_id";
    }

    @Override
    public final Number getAutoIncrementingId(WritePenBeanEA model) {
        return model.getWp_id();
    }

    @Override
    public final void updateAutoIncrement(WritePenBeanEA model, Number id) {
        // The row id SQLite returns is narrowed with intValue() to fit the int field.
        model.setWp_id(id.intValue());
    }

    @Override
    public final void loadFromCursor(FlowCursor cursor, WritePenBeanEA model) {
        // Each getXOrDefault call falls back to the cursor's default when the column is absent or
        // NULL, so a partial projection still loads.
        model.setWp_id(cursor.getIntOrDefault("wp_id"));
        model.setWp_timestamp(cursor.getLongOrDefault("wp_timestamp"));
        model.setWp_amount_money(cursor.getDoubleOrDefault("wp_amount_money"));
        model.setWp_type(cursor.getIntOrDefault("wp_type"));
        // A missing or NULL text column yields null here; the model keeps it, but its getter then
        // reports "".
        model.setWp_source_use(cursor.getStringOrDefault("wp_source_use"));
        model.setWp_saccount_type(cursor.getStringOrDefault("wp_saccount_type"));
        model.setWp_remarks(cursor.getStringOrDefault("wp_remarks"));
        model.setWp_data(cursor.getStringOrDefault("wp_data"));
        model.setWp_book_id(cursor.getStringOrDefault("wp_book_id"));
        model.setWp_state(cursor.getIntOrDefault("wp_state"));
    }

    @Override
    public final WritePenBeanEA newInstance() {
        // Supplies the empty model that loadFromCursor then fills.
        return new WritePenBeanEA();
    }
}
