// Stand-in for DBFlow 4.x (com.raizlabs.android:DBFlow), which Maven Central does not serve:
// the @Database annotation. No processor reads it here; the <Database>_Database class is written
// by hand.
package com.raizlabs.android.dbflow.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.SOURCE)
@Target(ElementType.TYPE)
public @interface Database {

    String name() default "";

    int version();
}
