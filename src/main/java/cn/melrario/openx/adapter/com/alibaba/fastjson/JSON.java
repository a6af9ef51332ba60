/*
 * Static facade that forwards each call unchanged to the same-named method of
 * com.alibaba.fastjson.JSON, so callers depend on this package rather than on the library
 * directly.
 */
package cn.melrario.openx.adapter.com.alibaba.fastjson;

import java.util.List;

/**
 * FastJson的适配入口，转交给 com.alibaba.fastjson.JSON
 */
public class JSON {

    public static String toJSONString(Object object) {
        return com.alibaba.fastjson.JSON.toJSONString(object);
    }

    public static <T> T parseObject(String text, Class<T> clazz) {
        return com.alibaba.fastjson.JSON.parseObject(text, clazz);
    }

    public static <T> List<T> parseArray(String text, Class<T> clazz) {
        return com.alibaba.fastjson.JSON.parseArray(text, clazz);
    }
}
