/*
 * Runtime-retained marker for extension-point interfaces; scope() chooses one shared instance or a
 * new one per lookup, defaulting to SINGLETON.
 */
package cn.melrario.redcloud.common.core;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 标记一个接口为扩展点
 */
@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface Spi {

    Scope scope() default Scope.SINGLETON;
}
