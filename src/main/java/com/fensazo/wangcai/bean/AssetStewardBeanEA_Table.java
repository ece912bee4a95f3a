/*
 * DBFlow uses this adapter to turn an AssetStewardBeanEA into SQL parameters and to fill one back
 * from a cursor. The shared step is bindToInsertStatement, which binds name, amount and customize
 * after a given offset. The other statement binders reuse it, shifted past the id. Saving goes
 * through AutoIncrementModelSaver, which uses exists, the insert query and updateAutoIncrement to
 * pick between insert and update and to record new ids.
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
 * DBFlow adapter for the `AssetStewardBeanEA` (asset account) table. Values are bound by
 * position, so the column order of ALL_COLUMN_PROPERTIES, the SQL strings and the bind methods
 * must agree.
 */
public final class AssetStewardBeanEA_Table extends ModelAdapter<AssetStewardBeanEA> {

    /**
     * Typed column handles used to build query conditions, for example as_id.eq(5) in
     * getPrimaryConditionClause.
     */
    public static final Property<Integer> as_id = new Property<Integer>(AssetStewardBeanEA.class, "as_id");

    public static final Property<String> as_name = new Property<String>(AssetStewardBeanEA.class, "as_name");

    public static final Property<Double> as_amount = new Property<Double>(AssetStewardBeanEA.class, "as_amount");

    public static final Property<Integer> as_customize = new Property<Integer>(AssetStewardBeanEA.class, "as_customize");

    /**
     * Listed in table order: id, name, amount, customize.
     */
    public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{as_id, as_name, as_amount, as_customize};

    @Override
    public final Property getProperty(String columnName) {
        // quoteIfNeeded turns "as_name" into "`as_name`", so plain and backticked names both match
        // the cases below.
        String name = QueryBuilder.quoteIfNeeded(columnName);
        switch (name) {
            case "`as_id`": {
                return as_id;
            }
            case "`as_name`": {
                return as_name;
            }
            case "`as_amount`": {
                return as_amount;
            }
            case "`as_customize`": {
                return as_customize;
            }
            default:
                // Any name not among the four columns is rejected instead of returning null.
                throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
        }
    }

    public AssetStewardBeanEA_Table(DatabaseDefinition databaseDefinition) {
        super(databaseDefinition);
    }

    @Override
    public final void bindToInsertStatement(DatabaseStatement statement, AssetStewardBeanEA model, int start) {
        statement.bindStringOrNull(start + 1, model.getAs_name());
        statement.bindDouble(start + 2, model.getAs_amount());
        statement.bindLong(start + 3, model.getAs_customize());
    }

    @Override
    public final boolean exists(AssetStewardBeanEA model, DatabaseWrapper wrapper) {
        // An id of 0 or less marks an unsaved account, so exists returns false without a query. A
        // positive id is then confirmed with a count query on that id.
        return model.getAs_id() > 0 && SQLite.selectCountOf().from(AssetStewardBeanEA.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
    }

    @Override
    public final ModelSaver<AssetStewardBeanEA> createSingleModelSaver() {
        // This saver inserts when exists is false and copies the new row id into the model.
        return new AutoIncrementModelSaver<>();
    }

    @Override
    public final Class<AssetStewardBeanEA> getModelClass() {
        return AssetStewardBeanEA.class;
    }

    @Override
    public final OperatorGroup getPrimaryConditionClause(AssetStewardBeanEA model) {
        OperatorGroup clause = OperatorGroup.clause();
        // The id alone identifies a row. Updates, deletes and exists all match on it.
        clause.and(as_id.eq(model.getAs_id()));
        return clause;
    }

    @Override
    public final void bindToInsertValues(ContentValues values, AssetStewardBeanEA model) {
        // Used for inserts that leave as_id to SQLite's autoincrement.
        values.put("`as_name`", model.getAs_name());
        values.put("`as_amount`", model.getAs_amount());
        values.put("`as_customize`", model.getAs_customize());
    }

    @Override
    public final void bindToContentValues(ContentValues values, AssetStewardBeanEA model) {
        // Adds the id ahead of the other columns for writes where the id is already known.
        values.put("`as_id`", model.getAs_id());
        bindToInsertValues(values, model);
    }

    @Override
    public final void bindToStatement(DatabaseStatement statement, AssetStewardBeanEA model) {
        // Fills the four slots of getCompiledStatementQuery, with the id first.
        statement.bindLong(1, model.getAs_id());
        bindToInsertStatement(statement, model, 1);
    }

    @Override
    public final void bindToUpdateStatement(DatabaseStatement statement, AssetStewardBeanEA model) {
        // Positions 1 to 4 fill the SET list, the id included; position 5 is the WHERE id.
        statement.bindLong(1, model.getAs_id());
        bindToInsertStatement(statement, model, 1);
        // The id is bound twice. Slot 1 sets it to its current value, and slot 5 selects the row
        // in WHERE.
        statement.bindLong(5, model.getAs_id());
    }

    @Override
    public final void bindToDeleteStatement(DatabaseStatement statement, AssetStewardBeanEA model) {
        // The only parameter of getDeleteStatementQuery.
        statement.bindLong(1, model.getAs_id());
    }

    @Override
    public final String getCreationQuery() {
        // AUTOINCREMENT keeps SQLite from reusing the ids of deleted accounts.
        return "CREATE TABLE IF NOT EXISTS `AssetStewardBeanEA`(`as_id` INTEGER PRIMARY KEY AUTOINCREMENT, `as_name` TEXT, `as_amount` REAL, `as_customize` INTEGER)";
    }

    @Override
    public final String getInsertStatementQuery() {
        // The id column is left out so SQLite assigns it. Its three placeholders match
        // bindToInsertStatement with start 0.
        return "INSERT INTO `AssetStewardBeanEA`(`as_name`,`as_amount`,`as_customize`) VALUES (?,?,?)";
    }

    @Override
    public final String getCompiledStatementQuery() {
        return "INSERT INTO `AssetStewardBeanEA`(`as_id`,`as_name`,`as_amount`,`as_customize`) VALUES (?,?,?,?)";
    }

    @Override
    public final String getUpdateStatementQuery() {
        // Column order here must match bindToUpdateStatement: four SET values, then the WHERE id.
        return "UPDATE `AssetStewardBeanEA` SET `as_id`=?,`as_name`=?,`as_amount`=?,`as_customize`=? WHERE `as_id`=?";
    }

    @Override
    public final String getDeleteStatementQuery() {
        return "DELETE FROM `AssetStewardBeanEA` WHERE `as_id`=?";
    }

    @Override
    public final String getTableName() {
        return "`AssetStewardBeanEA`";
    }

    @Override
    public final IProperty[] getAllColumnProperties() {
        return ALL_COLUMN_PROPERTIES;
    }

    @Override
    public final String getAutoIncrementingColumnName() {
        // Names the column whose generated value updateAutoIncrement receives.
        return "as_id";
    }

    @Override
    public final Number getAutoIncrementingId(AssetStewardBeanEA model) {
        return model.getAs_id();
    }

    @Override
    public final void updateAutoIncrement(AssetStewardBeanEA model, Number id) {
        // The row id comes as a Number and is narrowed to int to fit as_id.
        model.setAs_id(id.intValue());
    }

    @Override
    public final void loadFromCursor(FlowCursor cursor, AssetStewardBeanEA model) {
        // Each column is read by name, so cursor column order does not matter. A NULL column falls
        // back to the type's default, and a NULL name is then read back as "" by getAs_name.
        model.setAs_id(cursor.getIntOrDefault("as_id"));
        model.setAs_name(cursor.getStringOrDefault("as_name"));
        model.setAs_amount(cursor.getDoubleOrDefault("as_amount"));
        model.setAs_customize(cursor.getIntOrDefault("as_customize"));
    }

    @Override
    public final AssetStewardBeanEA newInstance() {
        // DBFlow calls this to get a blank model before loadFromCursor fills it.
        return new AssetStewardBeanEA();
    }
}
