/*
 * Maps CategoryBeanEA objects to and from the SQLite table `CategoryBeanEA` for the DBFlow
 * library, which calls these overrides to save, update, delete, check and load rows. The static
 * Property fields name the six columns for typed queries, and getProperty resolves a column name
 * to one of them. Each bind method fills placeholders in the column order of the SQL string it
 * serves, with category_id first where that query includes it. category_id is generated by the
 * database, so the plain insert leaves it out and the new key is copied back into the model
 * afterwards.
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

public final class CategoryBeanEA_Table extends ModelAdapter<CategoryBeanEA> {

    /**
     * Primary key column; getPrimaryConditionClause builds its where clause from this property
     * with eq.
     */
    public static final Property<Integer> category_id = new Property<Integer>(CategoryBeanEA.class, "category_id");

    public static final Property<Long> category_timestamp = new Property<Long>(CategoryBeanEA.class, "category_timestamp");

    public static final Property<Integer> category_type = new Property<Integer>(CategoryBeanEA.class, "category_type");

    public static final Property<Boolean> category_customize = new Property<Boolean>(CategoryBeanEA.class, "category_customize");

    public static final Property<Integer> category_display_state = new Property<Integer>(CategoryBeanEA.class, "category_display_state");

    public static final Property<String> category_name = new Property<String>(CategoryBeanEA.class, "category_name");

    /**
     * Columns in table order, the same order as the creation query; getAllColumnProperties hands
     * out this same array.
     */
    public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{category_id, category_timestamp, category_type, category_customize, category_display_state, category_name};

    @Override
    public final Property getProperty(String columnName) {
        // quoteIfNeeded adds backticks only when they are absent, so both category_id and
        // `category_id` reach the same case; any other name falls to the default and throws
        // IllegalArgumentException.
        String name = QueryBuilder.quoteIfNeeded(columnName);
        switch (name) {
            case "`category_id`": {
                return category_id;
            }
            case "`category_timestamp`": {
                return category_timestamp;
            }
            case "`category_type`": {
                return category_type;
            }
            case "`category_customize`": {
                return category_customize;
            }
            case "`category_display_state`": {
                return category_display_state;
            }
            case "`category_name`": {
                return category_name;
            }
            default:
                throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
        }
    }

    public CategoryBeanEA_Table(DatabaseDefinition databaseDefinition) {
        super(databaseDefinition);
    }

    @Override
    public final void bindToInsertStatement(DatabaseStatement statement, CategoryBeanEA model, int start) {
        // Positions start+1 to start+5 hold the five non-key columns. With start 0 they fill the
        // five placeholders of getInsertStatementQuery; bindToStatement binds the key at position
        // 1 and passes start 1, so these land on positions 2 to 6.
        statement.bindLong(start + 1, model.getCategory_timestamp());
        statement.bindLong(start + 2, model.getCategory_type());
        // The boolean is stored as INTEGER 1 or 0, the form loadFromCursor reads back.
        statement.bindLong(start + 3, model.isCategory_customize() ? 1L : 0L);
        statement.bindLong(start + 4, model.getCategory_display_state());
        statement.bindStringOrNull(start + 5, model.getCategory_name());
    }

    @Override
    public final boolean exists(CategoryBeanEA model, DatabaseWrapper wrapper) {
        // An id of 0 or below, such as the int default on a new object, short-circuits to false
        // without a query; otherwise a row count on the primary key decides.
        return model.getCategory_id() > 0 && SQLite.selectCountOf().from(CategoryBeanEA.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
    }

    @Override
    public final ModelSaver<CategoryBeanEA> createSingleModelSaver() {
        // The auto-increment saver leaves the key to the database and then passes the generated id
        // to updateAutoIncrement.
        return new AutoIncrementModelSaver<>();
    }

    @Override
    public final Class<CategoryBeanEA> getModelClass() {
        return CategoryBeanEA.class;
    }

    @Override
    public final OperatorGroup getPrimaryConditionClause(CategoryBeanEA model) {
        OperatorGroup clause = OperatorGroup.clause();
        clause.and(category_id.eq(model.getCategory_id()));
        return clause;
    }

    @Override
    public final void bindToInsertValues(ContentValues values, CategoryBeanEA model) {
        // The key is left out so an insert gets a fresh one; bindToContentValues adds it first
        // when the whole row is needed.
        values.put("`category_timestamp`", model.getCategory_timestamp());
        values.put("`category_type`", model.getCategory_type());
        values.put("`category_customize`", model.isCategory_customize() ? 1 : 0);
        values.put("`category_display_state`", model.getCategory_display_state());
        values.put("`category_name`", model.getCategory_name());
    }

    @Override
    public final void bindToContentValues(ContentValues values, CategoryBeanEA model) {
        values.put("`category_id`", model.getCategory_id());
        bindToInsertValues(values, model);
    }

    @Override
    public final void bindToStatement(DatabaseStatement statement, CategoryBeanEA model) {
        // Key at position 1 to match getCompiledStatementQuery, which inserts all six columns
        // including category_id.
        statement.bindLong(1, model.getCategory_id());
        bindToInsertStatement(statement, model, 1);
    }

    @Override
    public final void bindToUpdateStatement(DatabaseStatement statement, CategoryBeanEA model) {
        // getUpdateStatementQuery has seven placeholders: positions 1 to 6 assign every column,
        // key included, and position 7 is the key again for the WHERE clause, so a row with
        // category_id 3 is selected by 3 and keeps 3.
        statement.bindLong(1, model.getCategory_id());
        statement.bindLong(2, model.getCategory_timestamp());
        statement.bindLong(3, model.getCategory_type());
        statement.bindLong(4, model.isCategory_customize() ? 1L : 0L);
        statement.bindLong(5, model.getCategory_display_state());
        statement.bindStringOrNull(6, model.getCategory_name());
        statement.bindLong(7, model.getCategory_id());
    }

    @Override
    public final void bindToDeleteStatement(DatabaseStatement statement, CategoryBeanEA model) {
        // The only placeholder, the key in the DELETE's WHERE clause.
        statement.bindLong(1, model.getCategory_id());
    }

    @Override
    public final String getCreationQuery() {
        // AUTOINCREMENT on the key is what lets the plain insert query omit category_id.
        return "CREATE TABLE IF NOT EXISTS `CategoryBeanEA`(`category_id` INTEGER PRIMARY KEY AUTOINCREMENT, `category_timestamp` INTEGER, `category_type` INTEGER, `category_customize` INTEGER, `category_display_state` INTEGER, `category_name` TEXT)";
    }

    @Override
    public final String getInsertStatementQuery() {
        return "INSERT INTO `CategoryBeanEA`(`category_timestamp`,`category_type`,`category_customize`,`category_display_state`,`category_name`) VALUES (?,?,?,?,?)";
    }

    @Override
    public final String getCompiledStatementQuery() {
        return "INSERT INTO `CategoryBeanEA`(`category_id`,`category_timestamp`,`category_type`,`category_customize`,`category_display_state`,`category_name`) VALUES (?,?,?,?,?,?)";
    }

    @Override
    public final String getUpdateStatementQuery() {
        return "UPDATE `CategoryBeanEA` SET `category_id`=?,`category_timestamp`=?,`category_type`=?,`category_customize`=?,`category_display_state`=?,`category_name`=? WHERE `category_id`=?";
    }

    @Override
    public final String getDeleteStatementQuery() {
        return "DELETE FROM `CategoryBeanEA` WHERE `category_id`=?";
    }

    @Override
    public final String getTableName() {
        return "`CategoryBeanEA`";
    }

    @Override
    public final IProperty[] getAllColumnProperties() {
        return ALL_COLUMN_PROPERTIES;
    }

    @Override
    public final String getAutoIncrementingColumnName() {
        return "category_id";
    }

    @Override
    public final Number getAutoIncrementingId(CategoryBeanEA model) {
        return model.getCategory_id();
    }

    @Override
    public final void updateAutoIncrement(CategoryBeanEA model, Number id) {
        // The generated id arrives as a Number and is narrowed with intValue to fit the int field.
        model.setCategory_id(id.intValue());
    }

    @Override
    public final void loadFromCursor(FlowCursor cursor, CategoryBeanEA model) {
        // Each getXOrDefault call falls back to a default when the column is absent or null, so a
        // query that selects only some columns still fills the model.
        model.setCategory_id(cursor.getIntOrDefault("category_id"));
        model.setCategory_timestamp(cursor.getLongOrDefault("category_timestamp"));
        model.setCategory_type(cursor.getIntOrDefault("category_type"));
        // The boolean gets its own handling: a missing column (index -1) or an SQL NULL becomes
        // false instead of being read.
        int index_category_customize = cursor.getColumnIndex("category_customize");
        if (index_category_customize != -1 && !cursor.isNull(index_category_customize)) {
            model.setCategory_customize(cursor.getBoolean(index_category_customize));
        } else {
            model.setCategory_customize(false);
        }
        model.setCategory_display_state(cursor.getIntOrDefault("category_display_state"));
        model.setCategory_name(cursor.getStringOrDefault("category_name"));
    }

    @Override
    public final CategoryBeanEA newInstance() {
        return new CategoryBeanEA();
    }
}
