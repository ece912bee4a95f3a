package app.data.store.crud.model;

import com.raizlabs.android.dbflow.structure.BaseModel;

/**
 * Base of the app's stored beans: a DBFlow model that saves, updates and deletes itself through
 * its table's adapter.
 */
public class BaseBean extends BaseModel {
}
