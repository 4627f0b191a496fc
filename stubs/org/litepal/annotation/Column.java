/*
 * Stand-in for LitePal's org.litepal.annotation.Column (LitePal is not served by any registry here):
 * only the attribute the app uses. A field marked ignore = true is not stored.
 */
package org.litepal.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Only ignore is declared here, while LitePal's Column also has nullable, unique, defaultValue and
 * index.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface Column {
    boolean ignore() default false;
}
