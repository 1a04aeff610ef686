package com.norvivio.junit;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * This annotation is used to specify the data file used to run tests.
 * 
 * @param value A String with the path to the file.
 */
@Retention( RetentionPolicy.RUNTIME )
@Target( ElementType.METHOD )
public @interface DataFile {
    /**
     * Path to the data file. Allowed on methods only, not constructors.
     */
    String value();
}
