/*
 * Turns a JSON object with three boolean fields back into ExecutionConditions, using the same keys
 * that ExecutionConditionsSerializer writes. deserialize only forwards to
 * parseExecutionConditions, which checks the opening token, reads the whole object as a tree and
 * builds the value.
 */
package com.e1c.g5rt.appengine.scheduledjob.json;

import com.e1c.g5rt.appengine.core.scheduledjob.espi.ExecutionConditions;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.core.JsonToken;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.JsonDeserializer;
import com.fasterxml.jackson.databind.JsonNode;

import java.io.IOException;

public final class ExecutionConditionsDeserializer extends JsonDeserializer<ExecutionConditions>
{
  public ExecutionConditionsDeserializer()
  {
  }

  /* (non-Javadoc)
   * @see com.fasterxml.jackson.databind.JsonDeserializer#deserialize(com.fasterxml.jackson.core.JsonParser, com.fasterxml.jackson.databind.DeserializationContext)
   */
  @Override
  public ExecutionConditions deserialize(JsonParser parser, DeserializationContext context) throws IOException, JsonProcessingException
  {
    return parseExecutionConditions(parser, context);
  }

  public ExecutionConditions parseExecutionConditions(JsonParser parser, DeserializationContext context) throws IOException
  {
    // The parser must be on the object's opening brace. Any other token, such as a bare value or
    // an array, ends in an IllegalStateException with no message.
    if(parser.getCurrentToken() != JsonToken.START_OBJECT)
    {
      throw new IllegalStateException();
    }

    JsonNode tree = parser.getCodec().readTree(parser);
    // All three keys must be present. get returns null for a missing field, so the asBoolean call
    // that follows depends on the key existing.
    boolean longExecutionDuration = tree.get(ExecutionConditionsSerializer.LONG_EXECUTION_DURATION).asBoolean();
    boolean networkConnection = tree.get(ExecutionConditionsSerializer.NETWORK_CONNECTION).asBoolean();
    boolean externalPower = tree.get(ExecutionConditionsSerializer.EXTERNAL_POWER).asBoolean();

    return new ExecutionConditions(
        longExecutionDuration,
        networkConnection,
        externalPower
    );
  }
}
