// Stand-in for the maker's enum, which no registry serves.
package com.e1c.g5rt.appengine.core.scheduledjob.espi.schedules;

/**
 * A week of a month.
 */
public enum WeekOfMonth
{
  FIRST,
  SECOND,
  THIRD,
  FOURTH,
  LAST
}
