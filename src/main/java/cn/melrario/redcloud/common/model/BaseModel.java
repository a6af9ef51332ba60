/*
 * Empty Serializable base for data models, declaring only serialVersionUID.
 */
package cn.melrario.redcloud.common.model;

import java.io.Serializable;

/**
 * 数据模型的基类
 */
public class BaseModel implements Serializable {

    private static final long serialVersionUID = 1L;
}
