package com.norvivio.junit;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * This class is used to just store a list of {@link ParameterValues}.
 */
@Retention( RetentionPolicy.RUNTIME )
@Target( { ElementType.METHOD, ElementType.CONSTRUCTOR } )
public @interface ParameterValuesList {
    // Its targets and retention must stay compatible with ParameterValues, or @Repeatable will not
    // compile.
    ParameterValues[] value();
}
