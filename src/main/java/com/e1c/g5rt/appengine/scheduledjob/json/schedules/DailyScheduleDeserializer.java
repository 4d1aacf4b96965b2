/*
 * Reads a daily schedule written by DailyScheduleSerializer, using the key constants that class
 * shares. The whole object is loaded as a tree first, so key order in the input does not matter,
 * then StartAt, DaysRepeatPeriod and the zone build a DailySchedule that is passed through
 * ScheduleJson.readScheduleFields.
 */
package com.e1c.g5rt.appengine.scheduledjob.json.schedules;

import com.e1c.g5rt.appengine.core.scheduledjob.espi.schedules.DailySchedule;
import com.e1c.g5rt.appengine.core.scheduledjob.espi.schedules.Schedule;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.JsonDeserializer;
import com.fasterxml.jackson.databind.JsonNode;

import java.io.IOException;

import org.threeten.bp.LocalTime;
import org.threeten.bp.ZoneId;

public class DailyScheduleDeserializer extends JsonDeserializer<DailySchedule>
{

  public DailySchedule readDailySchedule(
      JsonParser p,
      DeserializationContext ctxt
  ) throws IOException
  {

    JsonNode root = p.getCodec().readTree(p);

    LocalTime startTime = p.getCodec().treeToValue(root.get(DailyScheduleSerializer.START_AT_NAME), LocalTime.class);

    // asInt yields 0 for a value that is not numeric.
    int daysRepeatPeriod = root.get(DailyScheduleSerializer.DAYS_REPEAT_PERIOD_NAME).asInt();

    // When the zone key is absent the JVM's default zone is used instead.
    ZoneId zoneId = root.get(ScheduleJson.zoneKey) == null ? ZoneId.systemDefault() : p.getCodec().treeToValue(root.get(ScheduleJson.zoneKey), ZoneId.class);

    Schedule schedule = new DailySchedule(
        startTime,
        daysRepeatPeriod,
        zoneId
    );

    // The returned schedule is cast back to DailySchedule, so readScheduleFields must keep that
    // type.
    schedule = ScheduleJson.readScheduleFields(root, p, schedule);

    return (DailySchedule) schedule;
  }

  @Override
  public DailySchedule deserialize(JsonParser p, DeserializationContext c) throws IOException
  {
    return readDailySchedule(p, c);
  }
}
