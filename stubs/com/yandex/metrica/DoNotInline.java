// Stand-in for Yandex AppMetrica's @DoNotInline annotation (a marker for its code shrinker).
package com.yandex.metrica;

import java.lang.annotation.ElementType;
import java.lang.annotation.Target;

@Target({ElementType.TYPE, ElementType.METHOD})
public @interface DoNotInline {
}
