package com.norvivio.junit;

import java.lang.annotation.ElementType;
import java.lang.annotation.Repeatable;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * This annotation is used to specify which parameters to use for each test that is ran.
 * It can be repeated in order to specify multiple sets of parameters.
 * 
 * @param value An array of Strings giving the values for the test's parameters.
 */
@Retention( RetentionPolicy.RUNTIME )
@Target( { ElementType.METHOD, ElementType.CONSTRUCTOR } )
@Repeatable( ParameterValuesList.class )
public @interface ParameterValues {
    // One String per test parameter. Each repetition of the annotation is one more parameter set.
    String[] value();
}
