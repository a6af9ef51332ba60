/*
 * Contract every response type meets: a success flag plus code and message strings.
 */
package cn.melrario.redcloud.app.sdk.core;

/**
 * 应用层接口返回值
 */
public interface AppResponse {

    boolean isSuccess();

    String getCode();

    String getMessage();
}
