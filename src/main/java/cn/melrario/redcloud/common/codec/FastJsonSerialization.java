/*
 * Implements the text serialization contract with FastJson and is registered as a Spring service
 * under the name "fastjson". serialize drives a JSONSerializer that writes into an in-memory
 * SerializeWriter and returns that buffer as a string. The three deserialize methods each hand the
 * text to FastJson's static JSON parser in a single call.
 */
package cn.melrario.redcloud.common.codec;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.serializer.JSONSerializer;
import com.alibaba.fastjson.serializer.SerializeWriter;
import com.alibaba.fastjson.serializer.SerializerFeature;

import java.io.IOException;
import java.util.List;

import org.springframework.stereotype.Service;

/**
 * {@link Serialization}的实现，使用阿里FastJson完成序列化和反序列化
 */
@Service("fastjson")
public class FastJsonSerialization implements Serialization {

    @Override
    public String serialize(Object message) throws IOException {
        // The serializer is bound to this writer, so out.toString() below returns exactly the text
        // that write produced.
        SerializeWriter out = new SerializeWriter();
        JSONSerializer serializer = new JSONSerializer(out);
        // 关闭循环引用检测，重复对象直接输出而不是输出$ref引用
        serializer.config(SerializerFeature.DisableCircularReferenceDetect, true);
        serializer.write(message);
        return out.toString();
    }

    @Override
    public <T> T deserialize(String message, Class<T> targetType) throws IOException {
        return JSON.parseObject(message, targetType);
    }

    @Override
    public <T> List<T> deserializeToList(String message, Class<T> targetType) throws IOException {
        return JSON.parseArray(message, targetType);
    }

    @Override
    public Object deserialize(String message) throws IOException {
        // With no target type, FastJson chooses the result type from the text itself, for example
        // a JSON object for text that starts with a brace.
        return JSON.parse(message);
    }
}
