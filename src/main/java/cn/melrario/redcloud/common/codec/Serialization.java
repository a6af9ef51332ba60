package cn.melrario.redcloud.common.codec;

import cn.melrario.redcloud.common.core.Scope;
import cn.melrario.redcloud.common.core.Spi;

import java.io.IOException;
import java.util.List;

/**
 * 用于数据的序列化或反序列化，任何对象可以*序列化成文本*或*文本可以反序列化为*对象
 */
@Spi(scope = Scope.PROTOTYPE)
public interface Serialization {

    /**
     * 序列化这个对象
     *
     * @param message 数据对象
     * @return jsonString 文本
     * @throws IOException
     */
    String serialize(Object message) throws IOException;

    /**
     * 反序列化文本对象
     *
     * @param message    文本
     * @param targetType 反序列化为何对象类型
     * @param <T>        对象类型
     * @return 反序列化对象
     *
     * @throws IOException
     */
    <T> T deserialize(String message, Class<T> targetType) throws IOException;

    /**
     * 反序列化文本对象为对象列表
     *
     * @param message    文本
     * @param targetType 对象类型
     * @param <T>        泛型
     * @return 对象列表
     * @throws IOException
     */
    <T> List<T> deserializeToList(String message, Class<T> targetType) throws IOException;

    /**
     * 反序列化文本对象(无法明确要反序列化为何种对象)
     *
     * @param message 文本
     * @return 反序列化对象
     * @throws IOException
     */
    Object deserialize(String message) throws IOException;
}
