/*
 * Reads a monthly schedule written by MonthlyScheduleSerializer into one of two MonthlySchedule
 * forms: fixed day numbers, or chosen weekdays in chosen weeks of the month. The object is loaded
 * as a tree, StartAt, Months and the zone are read for both forms, the presence of DaysInMonth
 * decides the form, and the result passes through ScheduleJson.readScheduleFields before being
 * cast back.
 */
package com.e1c.g5rt.appengine.scheduledjob.json.schedules;

import com.e1c.g5rt.appengine.core.scheduledjob.espi.schedules.MonthlySchedule;
import com.e1c.g5rt.appengine.core.scheduledjob.espi.schedules.Schedule;
import com.e1c.g5rt.appengine.core.scheduledjob.espi.schedules.WeekOfMonth;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.JsonDeserializer;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;

import java.io.IOException;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import org.threeten.bp.DayOfWeek;
import org.threeten.bp.LocalTime;
import org.threeten.bp.Month;
import org.threeten.bp.ZoneId;

public class MonthlyScheduleDeserializer extends JsonDeserializer<MonthlySchedule>
{

  public MonthlySchedule readMonthlySchedule(
      JsonParser p,
      DeserializationContext ctxt
  ) throws IOException
  {

    // Loading the whole object first lets the DaysInMonth check below look ahead regardless of key
    // order.
    JsonNode root = p.getCodec().readTree(p);

    LocalTime startTime = p.getCodec().treeToValue(root.get(MonthlyScheduleSerializer.START_AT_NAME), LocalTime.class);

    // Months are matched by exact enum name, so "JANUARY" works but "january" throws
    // IllegalArgumentException; repeated names collapse in the set.
    ArrayNode monthsArray = (ArrayNode) root.get(MonthlyScheduleSerializer.MONTHS_NAME);
    Set<Month> months = new HashSet<>();

    for (Iterator<JsonNode> it = monthsArray.iterator(); it.hasNext(); )
    {
      JsonNode node = it.next();
      String name = node.asText();
      months.add(Month.valueOf(name));
    }

    // A missing zone key falls back to the JVM's default zone.
    ZoneId zoneId = root.get(ScheduleJson.zoneKey) == null ? ZoneId.systemDefault() : p.getCodec().treeToValue(root.get(ScheduleJson.zoneKey), ZoneId.class);

    Schedule schedule;

    // without explicit days of month the schedule is defined by week days in given weeks
    if (root.get(MonthlyScheduleSerializer.DAYS_IN_MONTH_NAME) == null)
    {
      // In this form both WeekDays and MonthWeeks are read, and each name must match a DayOfWeek
      // or WeekOfMonth constant exactly, for example "MONDAY".
      Set<DayOfWeek> weekDays = new HashSet<>();
      ArrayNode weekDaysArray = (ArrayNode) root.get(MonthlyScheduleSerializer.WEEK_DAYS_NAME);
      for (Iterator<JsonNode> it = weekDaysArray.iterator(); it.hasNext(); )
      {
        JsonNode node = it.next();
        String name = node.asText();
        weekDays.add(DayOfWeek.valueOf(name));
      }

      Set<WeekOfMonth> monthWeeks = new HashSet<>();
      ArrayNode monthWeeksArray = (ArrayNode) root.get(MonthlyScheduleSerializer.MONTH_WEEKS_NAME);
      for (Iterator<JsonNode> it = monthWeeksArray.iterator(); it.hasNext(); )
      {
        JsonNode node = it.next();
        String name = node.asText();
        monthWeeks.add(WeekOfMonth.valueOf(name));
      }

      schedule = new MonthlySchedule(
          startTime,
          months,
          monthWeeks,
          weekDays,
          zoneId
      );

    }
    else
    {
      // Each entry is read with asInt, so {"DaysInMonth":[1,15,15]} gives the set {1, 15}, and a
      // non-numeric entry becomes 0.
      ArrayNode daysInMonthArray = (ArrayNode) root.get(MonthlyScheduleSerializer.DAYS_IN_MONTH_NAME);
      Set<Integer> daysInMonth = new HashSet<>();

      for (Iterator<JsonNode> it = daysInMonthArray.iterator(); it.hasNext(); )
      {
        JsonNode node = it.next();
        int day = node.asInt();
        daysInMonth.add(day);
      }

      schedule = new MonthlySchedule(
          startTime,
          months,
          daysInMonth,
          zoneId
      );
    }

    // The cast below requires readScheduleFields to return a MonthlySchedule.
    schedule = ScheduleJson.readScheduleFields(root, p, schedule);

    return (MonthlySchedule) schedule;
  }

  @Override
  public MonthlySchedule deserialize(JsonParser p, DeserializationContext c) throws IOException
  {
    return readMonthlySchedule(p, c);
  }
}
