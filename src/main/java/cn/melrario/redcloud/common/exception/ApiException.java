/*
 * Checked exception for a failed application-layer call; the two-argument constructor keeps the
 * underlying cause alongside the message.
 */
package cn.melrario.redcloud.common.exception;

/**
 * 调用应用层接口失败：参数检查不通过、网络不通或返回值无法解析
 */
public class ApiException extends Exception {

    private static final long serialVersionUID = 1L;

    public ApiException(String message) {
        super(message);
    }

    public ApiException(String message, Throwable cause) {
        super(message, cause);
    }
}
