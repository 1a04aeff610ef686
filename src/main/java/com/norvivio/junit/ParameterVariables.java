package com.norvivio.junit;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * This annotation is used to run a test multiple times with the parameters coming
 * from variables.
 * 
 * The {@link ParameterVariables#loopFrom()} and {@link ParameterVariables#loopTo()}
 * specify the range to loop through.
 */
@Retention( RetentionPolicy.RUNTIME )
@Target( { ElementType.METHOD, ElementType.CONSTRUCTOR } )
public @interface ParameterVariables {
    String[] value();
    // The loop bounds are Strings, and both default to "0".
    String loopFrom() default "0";
    String loopTo() default "0";
}
