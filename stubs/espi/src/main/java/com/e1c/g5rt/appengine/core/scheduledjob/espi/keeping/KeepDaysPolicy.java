// Stand-in for the maker's class, which no registry serves: the members the json module calls.
package com.e1c.g5rt.appengine.core.scheduledjob.espi.keeping;

/**
 * Keeps results for a number of days.
 */
public final class KeepDaysPolicy implements KeepPolicy
{
  private final int days;

  public KeepDaysPolicy(int days)
  {
    this.days = days;
  }

  public int getDays()
  {
    return days;
  }
}
