/*
 * Rebuilds a Job from the object JobSerializer writes, taking field names from JobSerializer's
 * constants so both sides stay in step. The object is read as a tree, so fields are found by name
 * in any order, and their values go to the Job constructor.
 */
package com.e1c.g5rt.appengine.scheduledjob.json;

import com.e1c.g5rt.appengine.core.scheduledjob.espi.Job;
import com.e1c.g5rt.bytes.ByteString;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.JsonDeserializer;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

final class JobDeserializer
extends JsonDeserializer<Job> {

    @Override
    public Job deserialize(JsonParser parser, DeserializationContext context)
    throws IOException {
        return parseJob(parser, context);
    }

    public Job parseJob(JsonParser parser, DeserializationContext ctx)
    throws IOException {
        // The parser must sit on the job object's opening brace; any other token raises
        // IllegalStateException.
        if (parser.getCurrentToken() != JsonToken.START_OBJECT) {
            throw new IllegalStateException();
        }

        final JsonNode jsonObject = parser.getCodec().readTree(parser);

        final JsonNode handlerField = jsonObject.get(JobSerializer.handlerKey);
        final JsonNode onErrorField = jsonObject.get(JobSerializer.onErrorKey);
        final JsonNode onSuccessField = jsonObject.get(JobSerializer.onSuccessKey);
        final JsonNode timeoutField = jsonObject.get(JobSerializer.timeoutKey);

        final String handler = handlerField.textValue();
        // A missing field gives null, and so does a JSON null, because textValue returns null for
        // nodes that are not text.
        final String errorAction = onErrorField == null ? null : onErrorField.textValue();
        final String successAction = onSuccessField == null ? null : onSuccessField.textValue();
        // The timeout arrives as text, e.g. "30" becomes 30; a missing field gives 0.
        final int timeout = timeoutField == null ? 0 : Integer.parseInt(timeoutField.textValue());

        final List<ByteString> params = new ArrayList<>();
        final JsonNode paramsField = jsonObject.get(JobSerializer.paramsKey);
        if (paramsField != null && paramsField.isArray()) {
            final ArrayNode paramsArray = (ArrayNode) paramsField;
            for (JsonNode param : paramsArray) {
                // Each element is an object holding the Base64 text under the value key, as
                // JobSerializer writes it; a missing or non-array params field leaves the list
                // empty.
                final String paramValue = param.get(JobSerializer.valueKey).asText();
                params.add(ByteString.copyFromBase64String(paramValue));
            }
        }

        return new Job(handler, errorAction, successAction, params.toArray(new ByteString[0]), timeout);
    }
}
