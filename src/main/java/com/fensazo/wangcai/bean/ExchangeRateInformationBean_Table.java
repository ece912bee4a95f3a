/*
 * Maps ExchangeRateInformationBean objects to and from the SQLite table
 * `ExchangeRateInformationBean` for DBFlow, which calls these overrides to save, update, delete,
 * check and load rows. The static Property fields name the five columns for typed queries, and
 * getProperty resolves a column name to one of them. Each bind method fills placeholders in the
 * column order of the SQL string it serves, with erif_id first where that query includes it.
 * erif_id is generated by the database, so the plain insert leaves it out and the new key is
 * copied back into the model.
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

public final class ExchangeRateInformationBean_Table extends ModelAdapter<ExchangeRateInformationBean> {

    /**
     * Primary key; getPrimaryConditionClause builds its where clause from this property.
     */
    public static final Property<Integer> erif_id = new Property<Integer>(ExchangeRateInformationBean.class, "erif_id");

    public static final Property<String> erif_name = new Property<String>(ExchangeRateInformationBean.class, "erif_name");

    public static final Property<String> erif_abbreviation = new Property<String>(ExchangeRateInformationBean.class, "erif_abbreviation");

    public static final Property<Double> erif_renminbi = new Property<Double>(ExchangeRateInformationBean.class, "erif_renminbi");

    public static final Property<Double> erif_torenminbi = new Property<Double>(ExchangeRateInformationBean.class, "erif_torenminbi");

    public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{erif_id, erif_name, erif_abbreviation, erif_renminbi, erif_torenminbi};

    @Override
    public final Property getProperty(String columnName) {
        // Backticks are added only when missing, so erif_name and `erif_name` both match; unknown
        // names throw IllegalArgumentException.
        String name = QueryBuilder.quoteIfNeeded(columnName);
        switch (name) {
            case "`erif_id`": {
                return erif_id;
            }
            case "`erif_name`": {
                return erif_name;
            }
            case "`erif_abbreviation`": {
                return erif_abbreviation;
            }
            case "`erif_renminbi`": {
                return erif_renminbi;
            }
            case "`erif_torenminbi`": {
                return erif_torenminbi;
            }
            default:
                throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
        }
    }

    public ExchangeRateInformationBean_Table(DatabaseDefinition databaseDefinition) {
        super(databaseDefinition);
    }

    @Override
    public final void bindToInsertStatement(DatabaseStatement statement, ExchangeRateInformationBean model, int start) {
        // Non-key columns at start+1 to start+4: start 0 fills the four placeholders of
        // getInsertStatementQuery, and start 1 from bindToStatement fills positions 2 to 5 after
        // the key.
        statement.bindStringOrNull(start + 1, model.getErif_name());
        statement.bindStringOrNull(start + 2, model.getErif_abbreviation());
        // Both values are bound as doubles to match the REAL columns.
        statement.bindDouble(start + 3, model.getErif_renminbi());
        statement.bindDouble(start + 4, model.getErif_torenminbi());
    }

    @Override
    public final boolean exists(ExchangeRateInformationBean model, DatabaseWrapper wrapper) {
        // A zero id, the int default for an unsaved object, short-circuits to false without
        // running the count query.
        return model.getErif_id() > 0 && SQLite.selectCountOf().from(ExchangeRateInformationBean.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
    }

    @Override
    public final ModelSaver<ExchangeRateInformationBean> createSingleModelSaver() {
        // Lets the database pick the key and reports it back through updateAutoIncrement.
        return new AutoIncrementModelSaver<>();
    }

    @Override
    public final Class<ExchangeRateInformationBean> getModelClass() {
        return ExchangeRateInformationBean.class;
    }

    @Override
    public final OperatorGroup getPrimaryConditionClause(ExchangeRateInformationBean model) {
        OperatorGroup clause = OperatorGroup.clause();
        clause.and(erif_id.eq(model.getErif_id()));
        return clause;
    }

    @Override
    public final void bindToInsertValues(ContentValues values, ExchangeRateInformationBean model) {
        // No erif_id here, so an insert gets a fresh key; because the getters never return null,
        // an unset name or abbreviation is stored as empty text rather than NULL.
        values.put("`erif_name`", model.getErif_name());
        values.put("`erif_abbreviation`", model.getErif_abbreviation());
        values.put("`erif_renminbi`", model.getErif_renminbi());
        values.put("`erif_torenminbi`", model.getErif_torenminbi());
    }

    @Override
    public final void bindToContentValues(ContentValues values, ExchangeRateInformationBean model) {
        // Key first, then the same four columns, for callers that need the whole row.
        values.put("`erif_id`", model.getErif_id());
        bindToInsertValues(values, model);
    }

    @Override
    public final void bindToStatement(DatabaseStatement statement, ExchangeRateInformationBean model) {
        statement.bindLong(1, model.getErif_id());
        bindToInsertStatement(statement, model, 1);
    }

    @Override
    public final void bindToUpdateStatement(DatabaseStatement statement, ExchangeRateInformationBean model) {
        // getUpdateStatementQuery has six placeholders: positions 1 to 5 assign every column, key
        // included, and position 6 is the key in the WHERE clause.
        statement.bindLong(1, model.getErif_id());
        statement.bindStringOrNull(2, model.getErif_name());
        statement.bindStringOrNull(3, model.getErif_abbreviation());
        statement.bindDouble(4, model.getErif_renminbi());
        statement.bindDouble(5, model.getErif_torenminbi());
        statement.bindLong(6, model.getErif_id());
    }

    @Override
    public final void bindToDeleteStatement(DatabaseStatement statement, ExchangeRateInformationBean model) {
        // The only placeholder, the key in the DELETE's WHERE clause.
        statement.bindLong(1, model.getErif_id());
    }

    @Override
    public final String getCreationQuery() {
        // AUTOINCREMENT on erif_id is what allows the plain insert query to omit it.
        return "CREATE TABLE IF NOT EXISTS `ExchangeRateInformationBean`(`erif_id` INTEGER PRIMARY KEY AUTOINCREMENT, `erif_name` TEXT, `erif_abbreviation` TEXT, `erif_renminbi` REAL, `erif_torenminbi` REAL)";
    }

    @Override
    public final String getInsertStatementQuery() {
        return "INSERT INTO `ExchangeRateInformationBean`(`erif_name`,`erif_abbreviation`,`erif_renminbi`,`erif_torenminbi`) VALUES (?,?,?,?)";
    }

    @Override
    public final String getCompiledStatementQuery() {
        return "INSERT INTO `ExchangeRateInformationBean`(`erif_id`,`erif_name`,`erif_abbreviation`,`erif_renminbi`,`erif_torenminbi`) VALUES (?,?,?,?,?)";
    }

    @Override
    public final String getUpdateStatementQuery() {
        return "UPDATE `ExchangeRateInformationBean` SET `erif_id`=?,`erif_name`=?,`erif_abbreviation`=?,`erif_renminbi`=?,`erif_torenminbi`=? WHERE `erif_id`=?";
    }

    @Override
    public final String getDeleteStatementQuery() {
        return "DELETE FROM `ExchangeRateInformationBean` WHERE `erif_id`=?";
    }

    @Override
    public final String getTableName() {
        return "`ExchangeRateInformationBean`";
    }

    @Override
    public final IProperty[] getAllColumnProperties() {
        return ALL_COLUMN_PROPERTIES;
    }

    @Override
    public final String getAutoIncrementingColumnName() {
        return "erif_id";
    }

    @Override
    public final Number getAutoIncrementingId(ExchangeRateInformationBean model) {
        return model.getErif_id();
    }

    @Override
    public final void updateAutoIncrement(ExchangeRateInformationBean model, Number id) {
        // The generated id is narrowed with intValue to fit the int field.
        model.setErif_id(id.intValue());
    }

    @Override
    public final void loadFromCursor(FlowCursor cursor, ExchangeRateInformationBean model) {
        // Each getXOrDefault call falls back to a default for an absent or null column; a null
        // string then becomes empty through the bean's setters.
        model.setErif_id(cursor.getIntOrDefault("erif_id"));
        model.setErif_name(cursor.getStringOrDefault("erif_name"));
        model.setErif_abbreviation(cursor.getStringOrDefault("erif_abbreviation"));
        model.setErif_renminbi(cursor.getDoubleOrDefault("erif_renminbi"));
        model.setErif_torenminbi(cursor.getDoubleOrDefault("erif_torenminbi"));
    }

    @Override
    public final ExchangeRateInformationBean newInstance() {
        return new ExchangeRateInformationBean();
    }
}
