/*
 * Serializable base for personnel transfer objects; it adds no fields of its own.
 */
package cn.melrario.redcloud.common.model.personnel;

import java.io.Serializable;

/**
 * 人事数据传输对象的基类
 */
public class BaseDto implements Serializable {

    private static final long serialVersionUID = 1L;
}
