/*
 * Fixes the JSON of each schedule kind, alone and as a Schedule[], which is written as an object
 * with an Items array. EACH_KIND holds one schedule of each kind, with two monthly ones, one by
 * days of month and one by weeks of month, all in ScheduledJobTest's ZONE. The second test checks
 * that reading the array gives back each element's class at the same position.
 */
package com.e1c.g5rt.appengine.scheduledjob.json;

import static com.e1c.g5rt.appengine.scheduledjob.json.JsonAssert.MAPPER;
import static com.e1c.g5rt.appengine.scheduledjob.json.JsonAssert.roundTrip;
import static com.e1c.g5rt.appengine.scheduledjob.json.ScheduledJobTest.ZONE;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;

import com.e1c.g5rt.appengine.core.scheduledjob.espi.schedules.DailySchedule;
import com.e1c.g5rt.appengine.core.scheduledjob.espi.schedules.IntervalSchedule;
import com.e1c.g5rt.appengine.core.scheduledjob.espi.schedules.MonthlySchedule;
import com.e1c.g5rt.appengine.core.scheduledjob.espi.schedules.Schedule;
import com.e1c.g5rt.appengine.core.scheduledjob.espi.schedules.SingleSchedule;
import com.e1c.g5rt.appengine.core.scheduledjob.espi.schedules.WeekOfMonth;
import com.e1c.g5rt.appengine.core.scheduledjob.espi.schedules.WeeklySchedule;

import java.util.Set;

import org.junit.jupiter.api.Test;
import org.threeten.bp.DayOfWeek;
import org.threeten.bp.Duration;
import org.threeten.bp.Instant;
import org.threeten.bp.LocalTime;
import org.threeten.bp.Month;

class ScheduleTest
{
  /**
   * Only the first entry sets run-skipped and the begin, end and end-time values, and the full-key
   * comparison below is made on it alone.
   */
  private static final Schedule[] EACH_KIND = {
      new IntervalSchedule(Duration.ofMinutes(1), ZONE).setRunSkipped(true).setBeginMoment(Instant.ofEpochSecond(10))
          .setEndMoment(Instant.ofEpochSecond(20)).setEndTime(LocalTime.of(23, 0)),
      new SingleSchedule(Instant.ofEpochSecond(100), ZONE),
      new DailySchedule(LocalTime.of(1, 2, 3), 3, ZONE),
      new WeeklySchedule(LocalTime.of(4, 5), Set.of(DayOfWeek.MONDAY), 2, Set.of(15), ZONE),
      new MonthlySchedule(LocalTime.of(6, 7), Set.of(Month.MAY), Set.of(31), ZONE),
      new MonthlySchedule(LocalTime.of(8, 9), Set.of(Month.JUNE), Set.of(WeekOfMonth.LAST), Set.of(DayOfWeek.SUNDAY), ZONE)};

  @Test
  void eachKindAlone() throws Exception
  {
    // The interval form writes type always, EndTime as [hour, minute], instants and the period as
    // seconds with a fraction (epoch second 10 gives 10.0, one minute gives 60.0) and the zone by
    // its ID.
    assertEquals("{\"type\":\"always\",\"EndTime\":[23,0],\"EndMoment\":20.0,\"BeginMoment\":10.0,\"RunSkipped\":true,"
        + "\"Period\":60.0,\"Zone\":\"Europe/Moscow\"}", roundTrip(EACH_KIND[0], IntervalSchedule.class).toString());
    assertEquals("single", roundTrip(EACH_KIND[1], SingleSchedule.class).get("type").asText());
    assertEquals(3, roundTrip(EACH_KIND[2], DailySchedule.class).get("DaysRepeatPeriod").asInt());
    assertEquals("[\"MONDAY\"]", roundTrip(EACH_KIND[3], WeeklySchedule.class).get("WeekDays").toString());
    assertEquals("[31]", roundTrip(EACH_KIND[4], MonthlySchedule.class).get("DaysInMonth").toString());
    assertEquals("[\"LAST\"]", roundTrip(EACH_KIND[5], MonthlySchedule.class).get("MonthWeeks").toString());
  }

  @Test
  void severalKindsAsItems() throws Exception
  {
    // roundTrip sorts Items before comparing, so it checks content and count; the loop below is
    // what checks that order and kinds are kept.
    assertEquals(6, roundTrip(EACH_KIND, Schedule[].class).get("Items").size());

    Schedule[] read = MAPPER.readValue(MAPPER.writeValueAsString(EACH_KIND), Schedule[].class);
    for (int i = 0; i < EACH_KIND.length; i++)
      assertInstanceOf(EACH_KIND[i].getClass(), read[i]);
  }
}
