/*
 * Runtime-visible annotation for methods or types, carrying a retry count defaulting to 3 and a
 * timeout defaulting to 0.
 */
package com.norverix.junit_retry_rule;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.METHOD, ElementType.TYPE})
public @interface Retry {
    int times() default 3;
    long timeout() default 0;
}
