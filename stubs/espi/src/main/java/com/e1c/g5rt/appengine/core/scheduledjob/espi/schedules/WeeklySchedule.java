// Stand-in for the maker's class, which no registry serves: the members the json module calls.
package com.e1c.g5rt.appengine.core.scheduledjob.espi.schedules;

import java.util.Set;

import org.threeten.bp.DayOfWeek;
import org.threeten.bp.LocalTime;
import org.threeten.bp.ZoneId;

/**
 * Runs at a time of day on some days of the week, every so many weeks.
 */
public final class WeeklySchedule extends Schedule
{
  private final LocalTime startAt;
  private final Set<DayOfWeek> weekDays;
  private final int weekPeriod;
  private final Set<Integer> daysInMonth;

  public WeeklySchedule(LocalTime startAt, Set<DayOfWeek> weekDays, int weekPeriod, Set<Integer> daysInMonth,
      ZoneId zone)
  {
    super(zone);
    this.startAt = startAt;
    this.weekDays = weekDays;
    this.weekPeriod = weekPeriod;
    this.daysInMonth = daysInMonth;
  }

  public LocalTime getStartAt()
  {
    return startAt;
  }

  public Set<DayOfWeek> getWeekDays()
  {
    return weekDays;
  }

  public int getWeekPeriod()
  {
    return weekPeriod;
  }

  public Set<Integer> getDaysInMonth()
  {
    return daysInMonth;
  }
}
