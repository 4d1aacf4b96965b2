/*
 * Writes a DailySchedule as one JSON object: the ScheduleJson common fields first, then StartAt,
 * DaysRepeatPeriod and the zone. Its key constants are package-visible so
 * DailyScheduleDeserializer reads the same names.
 */
package com.e1c.g5rt.appengine.scheduledjob.json.schedules;

import com.e1c.g5rt.appengine.core.scheduledjob.espi.schedules.DailySchedule;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.databind.JsonSerializer;
import com.fasterxml.jackson.databind.SerializerProvider;

import java.io.IOException;

public final class DailyScheduleSerializer extends JsonSerializer<DailySchedule>
{

  static final String START_AT_NAME = "StartAt";
  static final String DAYS_REPEAT_PERIOD_NAME = "DaysRepeatPeriod";

  public void writeDailySchedule(DailySchedule o, JsonGenerator gen, SerializerProvider serializers) throws IOException
  {
    gen.writeStartObject();

    ScheduleJson.writeScheduleFields(o, gen);

    gen.writeObjectField(START_AT_NAME, o.getStartAt());

    gen.writeObjectField(DAYS_REPEAT_PERIOD_NAME, o.getDaysRepeatPeriod());
    // The zone is written every time; the deserializer uses the system default only when this key
    // is missing.
    gen.writeObjectField(ScheduleJson.zoneKey, o.getZone());

    gen.writeEndObject();
  }

  @Override
  public void serialize(DailySchedule value, JsonGenerator gen, SerializerProvider serializers) throws IOException
  {
    writeDailySchedule(value, gen, serializers);
  }

}
