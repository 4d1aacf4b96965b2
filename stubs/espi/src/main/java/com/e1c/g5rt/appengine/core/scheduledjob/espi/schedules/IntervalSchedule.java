// Stand-in for the maker's class, which no registry serves: the members the json module calls.
package com.e1c.g5rt.appengine.core.scheduledjob.espi.schedules;

import org.threeten.bp.Duration;
import org.threeten.bp.ZoneId;

/**
 * Runs always, once every period.
 */
public final class IntervalSchedule extends Schedule
{
  private final Duration period;

  public IntervalSchedule(Duration period, ZoneId zone)
  {
    super(zone);
    this.period = period;
  }

  public Duration getPeriod()
  {
    return period;
  }
}
