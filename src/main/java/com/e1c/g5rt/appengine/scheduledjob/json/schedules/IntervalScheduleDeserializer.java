/*
 * Reads an interval schedule written by IntervalScheduleSerializer. The object is loaded as a
 * tree, the Period value is converted to a Duration and the zone to a ZoneId through the parser's
 * codec, and the resulting IntervalSchedule is passed through ScheduleJson.readScheduleFields and
 * cast back to its type.
 */
package com.e1c.g5rt.appengine.scheduledjob.json.schedules;

import com.e1c.g5rt.appengine.core.scheduledjob.espi.schedules.IntervalSchedule;
import com.e1c.g5rt.appengine.core.scheduledjob.espi.schedules.Schedule;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.JsonDeserializer;
import com.fasterxml.jackson.databind.JsonNode;

import java.io.IOException;

import org.threeten.bp.Duration;
import org.threeten.bp.ZoneId;

public final class IntervalScheduleDeserializer extends JsonDeserializer<IntervalSchedule>
{

  public IntervalSchedule readInterval(
      JsonParser p,
      DeserializationContext ctxt
  ) throws IOException
  {

    JsonNode root = p.getCodec().readTree(p);

    // Without a zone key the JVM's default zone is used.
    ZoneId zoneId = root.get(ScheduleJson.zoneKey) == null ? ZoneId.systemDefault() : p.getCodec().treeToValue(root.get(ScheduleJson.zoneKey), ZoneId.class);

    Schedule schedule = new IntervalSchedule(
        p.getCodec().treeToValue(
            root.get(IntervalScheduleSerializer.PERIOD_NAME),
            Duration.class
        ),
        zoneId
    );

    // The cast below requires readScheduleFields to return an IntervalSchedule.
    schedule = ScheduleJson.readScheduleFields(root, p, schedule);

    return (IntervalSchedule) schedule;
  }

  @Override
  public IntervalSchedule deserialize(JsonParser p, DeserializationContext ctxt) throws IOException
  {
    return readInterval(p, ctxt);
  }
}
