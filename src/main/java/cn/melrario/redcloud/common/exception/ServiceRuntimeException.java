/*
 * Unchecked service-layer exception carrying only a message, so callers need not declare it.
 */
package cn.melrario.redcloud.common.exception;

/**
 * 服务层运行时异常
 */
public class ServiceRuntimeException extends RuntimeException {

    private static final long serialVersionUID = 1L;

    public ServiceRuntimeException(String message) {
        super(message);
    }
}
