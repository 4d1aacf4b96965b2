/*
 * Turns JSON back into ByteString by Base64-decoding text, accepting either a bare string or the
 * object form ByteStringSerializer writes with type information. The typed entry point hands
 * control to Jackson's TypeDeserializer, which reads the type id and then calls back into
 * deserialize.
 */
package com.e1c.g5rt.appengine.scheduledjob.json;

import com.e1c.g5rt.bytes.ByteString;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.JsonDeserializer;
import com.fasterxml.jackson.databind.jsontype.TypeDeserializer;

import java.io.IOException;

@SuppressWarnings("serial")
public final class ByteStringDeserializer extends JsonDeserializer<ByteString> {

	@Override
	public ByteString deserialize(JsonParser p, DeserializationContext ctxt) throws IOException {
		return readByteString(p, ctxt);
	}

	@Override
	public Object deserializeWithType(JsonParser p, DeserializationContext ctxt, TypeDeserializer typeDeserializer)
	throws IOException {
		return readByteStringWithType(p, ctxt, typeDeserializer);
	}

	public ByteString readByteString(final JsonParser p, final DeserializationContext ctxt) throws IOException {
		// With type information the Base64 text comes wrapped into an object under the "value" field
		if (p.isExpectedStartObjectToken() || p.hasToken(JsonToken.FIELD_NAME)) {
			// Moves past any field name to the first value inside the object, so the text read is
			// the Base64 payload.
			p.nextValue();
			final ByteString value = ByteString.copyFromBase64String(p.getText());
			// Steps on to the closing brace, leaving the parser on END_OBJECT as Jackson expects
			// once an object has been consumed.
			p.nextToken();
			return value;
		}
		return ByteString.copyFromBase64String(p.getText());
	}

	public ByteString readByteStringWithType(final JsonParser p, final DeserializationContext ctxt, TypeDeserializer typeDeserializer) throws IOException {
		return (ByteString) typeDeserializer.deserializeTypedFromObject(p, ctxt);
	}

}
