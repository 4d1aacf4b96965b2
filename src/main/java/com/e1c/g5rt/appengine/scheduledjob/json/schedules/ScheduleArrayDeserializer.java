/*
 * Reads the {"Items":[...]} wrapper written by ScheduleArraySerializer into a Schedule array, one
 * element per item, in input order. Each item's concrete class comes from
 * ScheduleJson.classForType applied to its type key, and the parser's codec then converts the item
 * into that class.
 */
package com.e1c.g5rt.appengine.scheduledjob.json.schedules;

import com.e1c.g5rt.appengine.core.scheduledjob.espi.schedules.Schedule;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.JsonDeserializer;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.jsontype.TypeDeserializer;
import com.fasterxml.jackson.databind.node.ArrayNode;

import java.io.IOException;
import java.util.Iterator;

public final class ScheduleArrayDeserializer extends JsonDeserializer<Schedule[]>
{

  /**
   * The TypeDeserializer is ignored, so typed and untyped reads go through the same readItems
   * path.
   */
  @Override
  public Object deserializeWithType(JsonParser p, DeserializationContext ctxt, TypeDeserializer typeDeserializer) throws IOException
  {
    return readItems(p, ctxt);
  }

  public Schedule[] readItems(
      JsonParser p,
      DeserializationContext c
  ) throws IOException
  {
    JsonNode root = p.getCodec().readTree(p);

    ArrayNode arrayNode = (ArrayNode) root.get(ScheduleArraySerializer.ITEMS_NAME);
    // Sized from the node count, so an empty Items array gives a zero-length array.
    Schedule[] schedules = new Schedule[arrayNode.size()];

    int i = 0;
    Iterator<JsonNode> iterator = arrayNode.iterator();

    for (; iterator.hasNext(); ++i)
    {
      JsonNode node = iterator.next();
      Class<? extends Schedule> type = ScheduleJson.classForType(node.get(ScheduleJson.typeKey));
      schedules[i] = p.getCodec().treeToValue(node, type);
    }

    return schedules;
  }

  @Override
  public Schedule[] deserialize(JsonParser p, DeserializationContext ctxt) throws IOException
  {
    return readItems(p, ctxt);
  }

}
