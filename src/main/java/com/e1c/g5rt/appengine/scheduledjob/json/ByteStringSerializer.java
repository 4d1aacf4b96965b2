/*
 * Writes a ByteString as its Base64 text: a bare JSON string normally or, when Jackson asks for
 * type information, an object holding the type id plus a "value" field. ByteStringDeserializer
 * accepts both shapes.
 */
package com.e1c.g5rt.appengine.scheduledjob.json;

import com.e1c.g5rt.bytes.ByteString;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonToken;
import com.fasterxml.jackson.core.type.WritableTypeId;
import com.fasterxml.jackson.databind.JsonSerializer;
import com.fasterxml.jackson.databind.SerializerProvider;
import com.fasterxml.jackson.databind.jsontype.TypeSerializer;

import java.io.IOException;

@SuppressWarnings("serial")
public class ByteStringSerializer extends JsonSerializer<ByteString> {

	@Override
	public void serialize(ByteString value, JsonGenerator jgen, SerializerProvider provider) throws IOException {
		writeByteString(value, jgen, provider);
	}

	public void writeByteString(ByteString value, JsonGenerator jgen, SerializerProvider provider)
	throws IOException {
		jgen.writeString(value.toBase64String());
	}

	@Override
	public void serializeWithType(ByteString value, JsonGenerator gen, SerializerProvider serializers, TypeSerializer typeSer)
	throws IOException {
		writeByteStringWithType(value, gen, serializers, typeSer);
	}

	// With type information the Base64 text is wrapped into an object under the "value" field
	public void writeByteStringWithType(ByteString value, JsonGenerator jgen, SerializerProvider provider, TypeSerializer typeSerializer)
	throws IOException {
		// Declaring START_OBJECT as the shape makes the prefix open an object and emit the type id
		// inside it, so the "value" field can follow in that same object.
		WritableTypeId typeidDef = typeSerializer.typeId(value, ByteString.class, JsonToken.START_OBJECT);
		typeSerializer.writeTypePrefix(jgen, typeidDef);
		jgen.writeFieldName("value");
		writeByteString(value, jgen, provider);
		// The suffix needs the same WritableTypeId so the object opened by the prefix gets closed.
		typeSerializer.writeTypeSuffix(jgen, typeidDef);
	}

}
