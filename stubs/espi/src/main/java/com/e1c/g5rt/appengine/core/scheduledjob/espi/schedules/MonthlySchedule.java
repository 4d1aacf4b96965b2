// Stand-in for the maker's class, which no registry serves: the members the json module calls.
package com.e1c.g5rt.appengine.core.scheduledjob.espi.schedules;

import java.util.Collections;
import java.util.Set;

import org.threeten.bp.DayOfWeek;
import org.threeten.bp.LocalTime;
import org.threeten.bp.Month;
import org.threeten.bp.ZoneId;

/**
 * Runs at a time of day in some months: on days of the month, or on week days of weeks of the month.
 */
public final class MonthlySchedule extends Schedule
{
  private final LocalTime startAt;
  private final Set<Month> months;
  private final Set<Integer> daysInMonth;
  private final Set<WeekOfMonth> monthWeeks;
  private final Set<DayOfWeek> weekDays;

  public MonthlySchedule(LocalTime startAt, Set<Month> months, Set<WeekOfMonth> monthWeeks, Set<DayOfWeek> weekDays,
      ZoneId zone)
  {
    super(zone);
    this.startAt = startAt;
    this.months = months;
    this.daysInMonth = Collections.emptySet();
    this.monthWeeks = monthWeeks;
    this.weekDays = weekDays;
  }

  public MonthlySchedule(LocalTime startAt, Set<Month> months, Set<Integer> daysInMonth, ZoneId zone)
  {
    super(zone);
    this.startAt = startAt;
    this.months = months;
    this.daysInMonth = daysInMonth;
    this.monthWeeks = Collections.emptySet();
    this.weekDays = Collections.emptySet();
  }

  public LocalTime getStartAt()
  {
    return startAt;
  }

  public Set<Month> getMonths()
  {
    return months;
  }

  public Set<Integer> getDaysInMonth()
  {
    return daysInMonth;
  }

  public Set<WeekOfMonth> getMonthWeeks()
  {
    return monthWeeks;
  }

  public Set<DayOfWeek> getWeekDays()
  {
    return weekDays;
  }
}
