/*
 * Writes a ScheduledJobResult as a JSON object that ScheduledJobResultDeserializer reads back
 * through the key constants declared here. key, startedAt, timestamp, retry and status are always
 * written. result, error and keepTill appear only when they are non-null. Nested values are
 * written through the generator's codec.
 */
package com.e1c.g5rt.appengine.scheduledjob.json;

import com.e1c.g5rt.appengine.core.scheduledjob.espi.ScheduledJobResult;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.JsonSerializer;
import com.fasterxml.jackson.databind.SerializerProvider;

import java.io.IOException;

final class ScheduledJobResultSerializer extends JsonSerializer<ScheduledJobResult>
{
  /**
   * The serializer holds no instance state, so a single shared instance is used. The private
   * constructor stops other code from creating more.
   */
  public static final ScheduledJobResultSerializer INSTANCE = new ScheduledJobResultSerializer();

  private ScheduledJobResultSerializer()
  {
    super();
  }

  /* (non-Javadoc)
   * @see com.fasterxml.jackson.databind.JsonSerializer#serialize(java.lang.Object, com.fasterxml.jackson.core.JsonGenerator, com.fasterxml.jackson.databind.SerializerProvider)
   */
  @Override
  public void serialize(ScheduledJobResult value, JsonGenerator gen, SerializerProvider serializers) throws IOException, JsonProcessingException
  {
    writeScheduledJobResult(value, gen, serializers);
  }

  /**
   * The job id is stored under "key", which is the name the deserializer looks up.
   */
  static final String KEY = "key";
  static final String STARTED_AT = "startedAt";
  static final String TIMESTAMP = "timestamp";
  static final String RETRY = "retry";
  static final String RESULT = "result";
  static final String ERROR = "error";
  static final String STATUS = "status";
  static final String KEEP_TILL = "keepTill";

  public void writeScheduledJobResult(ScheduledJobResult value, JsonGenerator gen, SerializerProvider serializers) throws IOException
  {
    gen.writeStartObject();
    gen.writeFieldName(KEY);
    // Writing through gen.getCodec() needs a generator with a codec attached, as generators made
    // by an ObjectMapper have. getJobId() must not return null here.
    gen.getCodec().writeValue(gen, value.getJobId().value());

    gen.writeFieldName(STARTED_AT);
    gen.getCodec().writeValue(gen, value.getStartedAt());

    gen.writeFieldName(TIMESTAMP);
    gen.getCodec().writeValue(gen, value.getTimestamp());

    gen.writeFieldName(RETRY);
    gen.writeNumber(value.getRetry());

    gen.writeFieldName(STATUS);
    gen.getCodec().writeValue(gen, value.getStatus());

    // A null optional field is left out of the object entirely, and the deserializer then skips
    // the matching setter.
    if(value.getResult() != null)
    {
      gen.writeFieldName(RESULT);
      gen.getCodec().writeValue(gen, value.getResult());
    }

    if(value.getError() != null)
    {
      gen.writeFieldName(ERROR);
      gen.writeString(value.getError());
    }

    if(value.getKeepTill() != null)
    {
      gen.writeFieldName(KEEP_TILL);
      gen.getCodec().writeValue(gen, value.getKeepTill());
    }

    gen.writeEndObject();
  }
}
