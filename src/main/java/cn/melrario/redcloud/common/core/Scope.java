package cn.melrario.redcloud.common.core;

/**
 * 扩展点实例的作用域
 */
public enum Scope {
    /** 全局一个实例 */
    SINGLETON,
    /** 每次获取都创建新实例 */
    PROTOTYPE
}
