// Stand-in for the maker's enum, which no registry serves.
package com.e1c.g5rt.appengine.core.scheduledjob.espi;

/**
 * Status of a run of a scheduled job.
 */
public enum ScheduledJobResultStatusDto
{
  RUNNING,
  SUCCESS,
  ERROR
}
