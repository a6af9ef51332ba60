/*
 * Base for request objects, holding the user ID, token and client version that each request
 * shares; Jackson skips unknown JSON properties, and instances are Serializable.
 */
package cn.melrario.redcloud.common.core;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

/**
 * 应用层接口请求对象的基类，带有每个请求共有的参数
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class DefaultRequest implements Serializable {

    /**
     * Kept at 1 so serialized instances stay compatible; changing it makes instances written
     * earlier fail to deserialize.
     */
    private static final long serialVersionUID = 1L;

    /** 当前登录用户ID */
    private String userId;
    /** 用户令牌 */
    private String token;
    /** 客户端版本 */
    private String version;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}
