/*
 * Runtime-retained annotation for fields that holds one required string value, which reflection
 * can read at run time.
 */
package io.xjh.marquee.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * <pre>
 * Description: Msg field
 * </pre>
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface MsgField {
    String value();
}
