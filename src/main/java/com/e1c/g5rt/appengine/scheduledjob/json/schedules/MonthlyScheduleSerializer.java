/*
 * Writes a MonthlySchedule as one JSON object whose key names are package-visible for
 * MonthlyScheduleDeserializer. The ScheduleJson common fields come first, then StartAt, the Months
 * names and the zone, and last either the weekday form or the day-number form. Typed writing goes
 * through writeMonthlyWithType to the JsonSerializer base implementation, while untyped writing
 * goes through writeMonthlySchedule.
 */
package com.e1c.g5rt.appengine.scheduledjob.json.schedules;

import com.e1c.g5rt.appengine.core.scheduledjob.espi.schedules.MonthlySchedule;
import com.e1c.g5rt.appengine.core.scheduledjob.espi.schedules.WeekOfMonth;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.databind.JsonSerializer;
import com.fasterxml.jackson.databind.SerializerProvider;
import com.fasterxml.jackson.databind.jsontype.TypeSerializer;

import java.io.IOException;

import org.threeten.bp.DayOfWeek;
import org.threeten.bp.Month;

public final class MonthlyScheduleSerializer extends JsonSerializer<MonthlySchedule>
{

  static final String START_AT_NAME = "StartAt";
  static final String DAYS_IN_MONTH_NAME = "DaysInMonth";
  static final String MONTH_WEEKS_NAME = "MonthWeeks";
  static final String WEEK_DAYS_NAME = "WeekDays";
  static final String MONTHS_NAME = "Months";

  @Override
  public void serializeWithType(MonthlySchedule value, JsonGenerator gen, SerializerProvider serializers, TypeSerializer typeSer) throws IOException
  {
    writeMonthlyWithType(value, gen, serializers, typeSer);
  }

  public void writeMonthlyWithType(MonthlySchedule value, JsonGenerator gen, SerializerProvider serializers, TypeSerializer typeSer) throws IOException
  {
    super.serializeWithType(value, gen, serializers, typeSer);
  }

  public void writeMonthlySchedule(MonthlySchedule o, JsonGenerator gen, SerializerProvider serializers) throws IOException
  {
    gen.writeStartObject();

    ScheduleJson.writeScheduleFields(o, gen);

    gen.writeObjectField(START_AT_NAME, o.getStartAt());

    gen.writeArrayFieldStart(MONTHS_NAME);
    for (Month m : o.getMonths())
    {
      // Enum names such as "MARCH" are written, matching the Month.valueOf lookup on reading.
      gen.writeString(m.name());
    }
    gen.writeEndArray();

    gen.writeObjectField(ScheduleJson.zoneKey, o.getZone());

    // An empty day-number set selects the weekday form and omits DaysInMonth entirely, which is
    // exactly what the deserializer checks to choose its branch; a schedule with days {1, 15}
    // writes only DaysInMonth with 1 and 15.
    if (o.getDaysInMonth().isEmpty())
    {
      gen.writeArrayFieldStart(WEEK_DAYS_NAME);
      for (DayOfWeek dayOfWeek : o.getWeekDays())
      {
        gen.writeString(dayOfWeek.name());
      }
      gen.writeEndArray();

      gen.writeArrayFieldStart(MONTH_WEEKS_NAME);
      for (WeekOfMonth weekOfMonth : o.getMonthWeeks())
      {
        gen.writeString(weekOfMonth.name());
      }
      gen.writeEndArray();
    }
    else
    {
      gen.writeArrayFieldStart(DAYS_IN_MONTH_NAME);
      for (Integer day : o.getDaysInMonth())
      {
        // Days are written as JSON numbers so the reader's asInt gets them back unchanged.
        gen.writeNumber(day);
      }
      gen.writeEndArray();
    }

    gen.writeEndObject();
  }

  @Override
  public void serialize(MonthlySchedule value, JsonGenerator gen, SerializerProvider serializers) throws IOException
  {
    writeMonthlySchedule(value, gen, serializers);
  }

}
