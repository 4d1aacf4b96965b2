/*
 * Reads a ScheduledJobResult from the JSON object written by ScheduledJobResultSerializer, using
 * that class's key constants. Every field is optional. parseScheduledJobResult reads the object as
 * a tree and starts a builder with the job id, which is null when "key" is absent. It then calls a
 * setter only for each key that is present, so absent fields keep the builder's starting values.
 * Nested values such as instants, bytes and the status are converted by the parser's codec.
 */
package com.e1c.g5rt.appengine.scheduledjob.json;

import com.e1c.g5rt.appengine.core.scheduledjob.espi.JobId;
import com.e1c.g5rt.appengine.core.scheduledjob.espi.ScheduledJobResult;
import com.e1c.g5rt.appengine.core.scheduledjob.espi.ScheduledJobResultStatusDto;
import com.e1c.g5rt.bytes.ByteString;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.core.JsonToken;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.JsonDeserializer;
import com.fasterxml.jackson.databind.JsonNode;

import java.io.IOException;

import org.threeten.bp.Instant;

final class ScheduledJobResultDeserializer extends JsonDeserializer<ScheduledJobResult>
{
  /**
   * The deserializer holds no instance state, so one shared instance serves every call. The
   * private constructor stops other code from creating more.
   */
  public static final ScheduledJobResultDeserializer INSTANCE = new ScheduledJobResultDeserializer();

  private ScheduledJobResultDeserializer()
  {
    super();
  }

  /* (non-Javadoc)
   * @see com.fasterxml.jackson.databind.JsonDeserializer#deserialize(com.fasterxml.jackson.core.JsonParser, com.fasterxml.jackson.databind.DeserializationContext)
   */
  @Override
  public ScheduledJobResult deserialize(JsonParser parser, DeserializationContext context) throws IOException, JsonProcessingException
  {
    return parseScheduledJobResult(parser, context);
  }

  static final String JOB_ID_KEY = "jobId";

  public ScheduledJobResult parseScheduledJobResult(JsonParser parser, DeserializationContext context) throws IOException
  {
    // Any token other than an object's start is rejected, and the token's text becomes the
    // exception message.
    if(parser.getCurrentToken() != JsonToken.START_OBJECT)
    {
      throw new IllegalStateException(parser.getCurrentToken().asString());
    }

    JsonNode tree = parser.getCodec().readTree(parser);

    // Stays null when the "key" field is missing, and that null is passed to
    // ScheduledJobResult.create.
    JobId jobId = null;

    if(tree.get(ScheduledJobResultSerializer.KEY) != null)
    {
      jobId = new JobId(tree.get(ScheduledJobResultSerializer.KEY).asText());
    }

    ScheduledJobResult.Builder builder = ScheduledJobResult.create(jobId);

    if(tree.get(ScheduledJobResultSerializer.STARTED_AT) != null)
    {
      builder.setStartedAt(
          parser.getCodec().treeToValue(
              tree.get(ScheduledJobResultSerializer.STARTED_AT),
              Instant.class
          )
      );
    }

    if(tree.get(ScheduledJobResultSerializer.KEEP_TILL) != null)
    {
      builder.setKeepTill(
          parser.getCodec().treeToValue(
              tree.get(ScheduledJobResultSerializer.KEEP_TILL),
              Instant.class
          )
      );
    }

    if(tree.get(ScheduledJobResultSerializer.TIMESTAMP) != null)
    {
      builder.setTimestamp(
          parser.getCodec().treeToValue(
              tree.get(ScheduledJobResultSerializer.TIMESTAMP),
              Instant.class
          )
      );
    }

    // retry is read as a boxed Integer, the counterpart of the plain number the serializer writes.
    if(tree.get(ScheduledJobResultSerializer.RETRY) != null)
    {
      builder.setRetry(
          parser.getCodec().treeToValue(
              tree.get(ScheduledJobResultSerializer.RETRY),
              Integer.class
          )
      );
    }

    if(tree.get(ScheduledJobResultSerializer.RESULT) != null)
    {
      builder.setResult(
          parser.getCodec().treeToValue(
              tree.get(ScheduledJobResultSerializer.RESULT),
              ByteString.class
          )
      );
    }

    // The error is written as a plain JSON string and read back as a String through the codec.
    if(tree.get(ScheduledJobResultSerializer.ERROR) != null)
    {
      builder.setError(
          parser.getCodec().treeToValue(
              tree.get(ScheduledJobResultSerializer.ERROR),
              String.class
          )
      );
    }

    // The status uses the codec's mapping for ScheduledJobResultStatusDto, the same mapping the
    // serializer uses to write it.
    if(tree.get(ScheduledJobResultSerializer.STATUS) != null)
    {
      builder.setStatus(
          parser.getCodec().treeToValue(
              tree.get(ScheduledJobResultSerializer.STATUS),
              ScheduledJobResultStatusDto.class
          )
      );
    }

    return builder.build();
  }
}
