/*
 * Writes a Job as one JSON object whose field names are package-level constants that
 * JobDeserializer also reads, so renaming one here changes the format on both sides.
 */
package com.e1c.g5rt.appengine.scheduledjob.json;

import com.e1c.g5rt.appengine.core.scheduledjob.espi.Job;
import com.e1c.g5rt.bytes.ByteString;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.databind.JsonSerializer;
import com.fasterxml.jackson.databind.SerializerProvider;

import java.io.IOException;

final class JobSerializer
extends JsonSerializer<Job> {

    static final String handlerKey = "handler";
    static final String onErrorKey = "onError";
    static final String onSuccessKey = "onSuccess";
    static final String timeoutKey = "timeout";
    static final String paramsKey = "params";
    static final String valueKey = "value";

    @Override
    public void serialize(Job job, JsonGenerator g, SerializerProvider ctx)
    throws IOException {
        writeJob(job, g, ctx);
    }

    public void writeJob(Job job, JsonGenerator g, SerializerProvider ctx)
    throws IOException {
        g.writeStartObject();
        g.writeStringField(handlerKey, job.getHandler());
        g.writeStringField(onErrorKey, job.getOnError());
        g.writeStringField(onSuccessKey, job.getOnSuccess());
        // The timeout goes out as a string, e.g. 30 becomes "30", which JobDeserializer parses
        // back with Integer.parseInt.
        g.writeStringField(timeoutKey, String.valueOf(job.getTimeout()));

        g.writeFieldName(paramsKey);
        g.writeStartArray();
        // Each parameter is wrapped in its own object under valueKey rather than written as a bare
        // Base64 string.
        for (ByteString param : job.getParams()) {
            g.writeStartObject();
            g.writeStringField(valueKey, param.toBase64String());
            g.writeEndObject();
        }
        g.writeEndArray();

        g.writeEndObject();
    }
}
