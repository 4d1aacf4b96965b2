// Stand-in for the maker's class, which no registry serves: the members the json module calls.
package com.e1c.g5rt.appengine.core.scheduledjob.espi.schedules;

import org.threeten.bp.Instant;
import org.threeten.bp.ZoneId;

/**
 * Runs once, at a moment.
 */
public final class SingleSchedule extends Schedule
{
  private final Instant startAt;

  public SingleSchedule(Instant startAt, ZoneId zone)
  {
    super(zone);
    this.startAt = startAt;
  }

  public Instant getStartAt()
  {
    return startAt;
  }
}
