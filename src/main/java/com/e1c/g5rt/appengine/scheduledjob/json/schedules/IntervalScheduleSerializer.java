/*
 * Writes an IntervalSchedule as one JSON object holding the ScheduleJson common fields, then
 * Period and the zone; PERIOD_NAME is package-visible so IntervalScheduleDeserializer looks up the
 * same key.
 */
package com.e1c.g5rt.appengine.scheduledjob.json.schedules;

import com.e1c.g5rt.appengine.core.scheduledjob.espi.schedules.IntervalSchedule;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.databind.JsonSerializer;
import com.fasterxml.jackson.databind.SerializerProvider;

import java.io.IOException;

public final class IntervalScheduleSerializer extends JsonSerializer<IntervalSchedule>
{
  static final String PERIOD_NAME = "Period";

  public void writeInterval(IntervalSchedule intervalSchedule, JsonGenerator gen, SerializerProvider serializers) throws IOException
  {
    gen.writeStartObject();

    ScheduleJson.writeScheduleFields(intervalSchedule, gen);

    // The Duration is written through the generator's codec, so its JSON shape depends on the
    // serializer registered there for Duration.
    gen.writeObjectField(PERIOD_NAME, intervalSchedule.getPeriod());
    gen.writeObjectField(ScheduleJson.zoneKey, intervalSchedule.getZone());
    gen.writeEndObject();
  }

  @Override
  public void serialize(IntervalSchedule value, JsonGenerator gen, SerializerProvider serializers) throws IOException
  {
    writeInterval(value, gen, serializers);
  }

}
