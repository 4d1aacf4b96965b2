// Stand-in for the maker's class, which no registry serves: the members the json module calls.
package com.e1c.g5rt.appengine.core.scheduledjob.espi.schedules;

import org.threeten.bp.LocalTime;
import org.threeten.bp.ZoneId;

/**
 * Runs at a time of day, every so many days.
 */
public final class DailySchedule extends Schedule
{
  private final LocalTime startAt;
  private final int daysRepeatPeriod;

  public DailySchedule(LocalTime startAt, int daysRepeatPeriod, ZoneId zone)
  {
    super(zone);
    this.startAt = startAt;
    this.daysRepeatPeriod = daysRepeatPeriod;
  }

  public LocalTime getStartAt()
  {
    return startAt;
  }

  public int getDaysRepeatPeriod()
  {
    return daysRepeatPeriod;
  }
}
