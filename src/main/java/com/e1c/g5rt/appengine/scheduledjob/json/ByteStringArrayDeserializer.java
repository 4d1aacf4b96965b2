/*
 * Reads a JSON array into a ByteString array, decoding each element through the deserializer the
 * parser's codec has for ByteString, which in ScheduledJobModule is ByteStringDeserializer. Typed
 * and untyped reads take the same path, matching ByteStringArraySerializer, which writes no type
 * id for the array.
 */
package com.e1c.g5rt.appengine.scheduledjob.json;

import com.e1c.g5rt.bytes.ByteString;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.JsonDeserializer;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.jsontype.TypeDeserializer;
import com.fasterxml.jackson.databind.node.ArrayNode;

import java.io.IOException;

@SuppressWarnings("serial")
public final class ByteStringArrayDeserializer extends JsonDeserializer<ByteString[]> {

	@Override
	public ByteString[] deserialize(JsonParser p, DeserializationContext ctxt) throws IOException {
		return readArray(p, ctxt);
	}

	@Override
	public Object deserializeWithType(JsonParser p, DeserializationContext ctxt, TypeDeserializer typeDeserializer)
	throws IOException {
		return readArrayWithType(p, ctxt, typeDeserializer);
	}

	public ByteString[] readArray(final JsonParser p, final DeserializationContext ctxt) throws IOException {
		// The current value must be a JSON array; it is read whole into a tree so its size is
		// known before allocation, e.g. three elements give a three-element result and [] gives an
		// empty one.
		final ArrayNode arrayNode = (ArrayNode) p.getCodec().readTree(p);
		final ByteString[] strings = new ByteString[arrayNode.size()];

		int i = 0;
		for (JsonNode node : arrayNode) {
			strings[i++] = p.getCodec().treeToValue(node, ByteString.class);
		}

		return strings;
	}

	public ByteString[] readArrayWithType(final JsonParser p, final DeserializationContext ctxt, TypeDeserializer typeDeserializer) throws IOException {
		return readArray(p, ctxt);
	}

}
