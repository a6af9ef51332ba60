/*
 * Base holding the success flag, code and message that every response class here inherits; it is
 * Serializable so subclasses can be serialized too.
 */
package cn.melrario.redcloud.common.core;

import java.io.Serializable;

/**
 * 应用层接口返回值对象的基类：是否成功、返回码和提示信息
 */
public class DefaultResponse implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Primitive boolean, so it reads false until set; a response nobody filled in counts as
     * unsuccessful, while code and message stay null.
     */
    private boolean success;
    private String code;
    private String message;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
