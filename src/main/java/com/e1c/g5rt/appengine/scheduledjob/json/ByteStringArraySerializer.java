/*
 * Writes a ByteString array as a plain JSON array, handing each element to the generator's codec
 * so the registered ByteString serializer produces the element text. The typed path ignores the
 * TypeSerializer and writes the same untyped array, which ByteStringArrayDeserializer reads back
 * the same way.
 */
package com.e1c.g5rt.appengine.scheduledjob.json;

import com.e1c.g5rt.bytes.ByteString;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.databind.JsonSerializer;
import com.fasterxml.jackson.databind.SerializerProvider;
import com.fasterxml.jackson.databind.jsontype.TypeSerializer;

import java.io.IOException;

@SuppressWarnings("serial")
public class ByteStringArraySerializer extends JsonSerializer<ByteString[]> {

	@Override
	public void serialize(ByteString[] value, JsonGenerator jgen, SerializerProvider provider) throws IOException {
		writeArray(value, jgen, provider);
	}

	public void writeArray(ByteString[] values, JsonGenerator jgen, SerializerProvider provider) throws IOException {
		jgen.writeStartArray();
		// Elements are written in index order; an empty array gives [].
		for (ByteString string : values) {
			jgen.writeObject(string);
		}
		jgen.writeEndArray();
	}

	@Override
	public void serializeWithType(ByteString[] value, JsonGenerator gen, SerializerProvider serializers, TypeSerializer typeSer)
	throws IOException {
		writeArrayWithType(value, gen, serializers, typeSer);
	}

	public void writeArrayWithType(ByteString[] values, JsonGenerator jgen, SerializerProvider provider, TypeSerializer typeSerializer)
	throws IOException {
		writeArray(values, jgen, provider);
	}

}
