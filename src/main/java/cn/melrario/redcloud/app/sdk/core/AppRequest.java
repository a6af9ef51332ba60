package cn.melrario.redcloud.app.sdk.core;

/**
 * 应用层接口请求
 *
 * @param <R> 返回值对象类型
 */
public interface AppRequest<R extends AppResponse> {

    /** 发送前检查参数 */
    ValidateResult check();

    /** 返回值对象类型 */
    Class<R> getResponseClass();

    /** 接口名 */
    String getApiName();
}
