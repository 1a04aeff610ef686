package com.norvivio.junit;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * This annotation is used to store the return value of a test into a variable.
 */
@Retention( RetentionPolicy.RUNTIME )
@Target( ElementType.METHOD )
public @interface ReturnVariable {
    /**
     * Name under which Test.run stores the test's return value in the session.
     */
    String value();
}
