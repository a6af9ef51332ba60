/*
 * Turns objects into JSON text and back using the Jackson 1.x ObjectMapper from the org.codehaus
 * package. serialize writes any object as a JSON string, and deserialize(text, clazz) binds JSON
 * text to the given class. The list read and the untyped read both throw
 * UnsupportedOperationException.
 */
package cn.melrario.redcloud.app.sdk.parser.json;

import cn.melrario.redcloud.common.codec.Serialization;

import java.io.IOException;
import java.util.List;

import org.codehaus.jackson.map.ObjectMapper;

public class JacksonSerialization implements Serialization {

	@Override
	public String serialize(Object obj) throws IOException {
		// A fresh mapper is built on every call, so no configuration or cache is shared between
		// calls or threads.
		ObjectMapper objectMapper = new ObjectMapper();
		return objectMapper.writeValueAsString(obj);
	}

	@Override
	public <T> T deserialize(String text, Class<T> clazz) throws IOException {
		long st = System.currentTimeMillis();
		ObjectMapper objectMapper = new ObjectMapper();
		return objectMapper.readValue(text, clazz);
	}

	@Override
	public <T> List<T> deserializeToList(String text, Class<T> clazz) throws IOException {
		// Callers that need a typed list must use another Serialization implementation; this one
		// fails on every call.
		throw new UnsupportedOperationException();
	}

	@Override
	public Object deserialize(String text) throws IOException {
		throw new UnsupportedOperationException();
	}
}
