/*
 * Writes a Schedule array as an object with a single Items array, the shape
 * ScheduleArrayDeserializer expects. Typed and untyped writing both end in writeItems.
 */
package com.e1c.g5rt.appengine.scheduledjob.json.schedules;

import com.e1c.g5rt.appengine.core.scheduledjob.espi.schedules.Schedule;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.databind.JsonSerializer;
import com.fasterxml.jackson.databind.SerializerProvider;
import com.fasterxml.jackson.databind.jsontype.TypeSerializer;

import java.io.IOException;

public final class ScheduleArraySerializer extends JsonSerializer<Schedule[]>
{
  static final String ITEMS_NAME = "Items";

  @Override
  public void serializeWithType(Schedule[] value, JsonGenerator gen, SerializerProvider serializers,
      TypeSerializer typeSer) throws IOException
  {
    writeItemsWithType(value, gen, serializers, typeSer);
  }

  /**
   * typeSer is not used, so no type id is added around the wrapper object.
   */
  public void writeItemsWithType(Schedule[] items, JsonGenerator gen, SerializerProvider serializers, TypeSerializer typeSer) throws IOException
  {
    writeItems(items, gen, serializers);
  }

  public void writeItems(Schedule[] items, JsonGenerator gen, SerializerProvider serializers) throws IOException
  {
    gen.writeStartObject();
    gen.writeArrayFieldStart(ITEMS_NAME);
    // writeObject leaves each element to the generator's codec, which serializes it by its runtime
    // class; the reader needs each element's ScheduleJson.typeKey to find that class again.
    for (Schedule schedule : items) gen.writeObject(schedule);
    gen.writeEndArray();
    gen.writeEndObject();
  }

  @Override
  public void serialize(Schedule[] value, JsonGenerator gen, SerializerProvider serializers) throws IOException
  {
    writeItems(value, gen, serializers);
  }

}
