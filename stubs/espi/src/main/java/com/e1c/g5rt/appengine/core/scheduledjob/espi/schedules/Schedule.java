// Stand-in for the maker's class, which no registry serves: the members the json module calls.
package com.e1c.g5rt.appengine.core.scheduledjob.espi.schedules;

import org.threeten.bp.Instant;
import org.threeten.bp.LocalTime;
import org.threeten.bp.ZoneId;

/**
 * When a scheduled job runs: the moments it is bounded by, and whether missed runs are made up.
 */
public abstract class Schedule
{
  private final ZoneId zone;
  private boolean runSkipped;
  private Instant beginMoment;
  private Instant endMoment;
  private LocalTime endTime;

  protected Schedule(ZoneId zone)
  {
    this.zone = zone;
  }

  public ZoneId getZone()
  {
    return zone;
  }

  public boolean isRunSkipped()
  {
    return runSkipped;
  }

  public Schedule setRunSkipped(boolean runSkipped)
  {
    this.runSkipped = runSkipped;
    return this;
  }

  public Instant getBeginMoment()
  {
    return beginMoment;
  }

  public Schedule setBeginMoment(Instant beginMoment)
  {
    this.beginMoment = beginMoment;
    return this;
  }

  public Instant getEndMoment()
  {
    return endMoment;
  }

  public Schedule setEndMoment(Instant endMoment)
  {
    this.endMoment = endMoment;
    return this;
  }

  public LocalTime getEndTime()
  {
    return endTime;
  }

  public Schedule setEndTime(LocalTime endTime)
  {
    this.endTime = endTime;
    return this;
  }
}
