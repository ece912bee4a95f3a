// Stand-in for DBFlow 4.x (com.raizlabs.android:DBFlow), which Maven Central does not serve:
// the @PrimaryKey annotation (documentation only here; the adapters are written by hand).
package com.raizlabs.android.dbflow.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.SOURCE)
@Target(ElementType.FIELD)
public @interface PrimaryKey {

    boolean autoincrement() default false;
}
