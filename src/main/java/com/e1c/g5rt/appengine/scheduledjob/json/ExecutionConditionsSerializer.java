/*
 * Writes ExecutionConditions as a flat JSON object of three boolean fields, and serialize only
 * delegates to writeExecutionConditions. The key constants are public so that
 * ExecutionConditionsDeserializer reads exactly the names written here.
 */
package com.e1c.g5rt.appengine.scheduledjob.json;

import com.e1c.g5rt.appengine.core.scheduledjob.espi.ExecutionConditions;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.JsonSerializer;
import com.fasterxml.jackson.databind.SerializerProvider;

import java.io.IOException;

public final class ExecutionConditionsSerializer extends JsonSerializer<ExecutionConditions>
{
  /**
   * These spellings are part of the stored format. The deserializer looks up these same constants,
   * so renaming one leaves JSON written earlier unreadable.
   */
  public static final String LONG_EXECUTION_DURATION = "long-execution-duration";
  public static final String NETWORK_CONNECTION = "network-connectiont";
  public static final String EXTERNAL_POWER = "external-power";

  /* (non-Javadoc)
   * @see com.fasterxml.jackson.databind.JsonSerializer#serialize(java.lang.Object, com.fasterxml.jackson.core.JsonGenerator, com.fasterxml.jackson.databind.SerializerProvider)
   */
  @Override
  public void serialize(ExecutionConditions value, JsonGenerator gen, SerializerProvider serializers) throws IOException, JsonProcessingException
  {
    writeExecutionConditions(value, gen, serializers);
  }

  public void writeExecutionConditions(ExecutionConditions value, JsonGenerator gen, SerializerProvider serializers) throws IOException
  {
    // Fields are written in a fixed order, but the deserializer reads them from a tree, so the
    // order has no meaning.
    gen.writeStartObject();
    gen.writeBooleanField(LONG_EXECUTION_DURATION, value.isLongExecutionDuration());
    gen.writeBooleanField(NETWORK_CONNECTION, value.isNetworkConnection());
    gen.writeBooleanField(EXTERNAL_POWER, value.isExternalPower());
    gen.writeEndObject();
  }
}
