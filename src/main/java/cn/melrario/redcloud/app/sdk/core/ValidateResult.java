/*
 * Outcome of a request's check(), read by JsonClient.call before anything is sent.
 */
package cn.melrario.redcloud.app.sdk.core;

/**
 * 请求参数检查结果
 */
public class ValidateResult {

    /**
     * The constructor is private and success() is the only factory, so the shared instance always
     * carries a null message.
     */
    private static final ValidateResult SUCCESS = new ValidateResult(true, null);

    private final boolean success;
    private final String message;

    private ValidateResult(boolean success, String message) {
        this.success = success;
        this.message = message;
    }

    public static ValidateResult success() {
        return SUCCESS;
    }

    public boolean isSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }
}
