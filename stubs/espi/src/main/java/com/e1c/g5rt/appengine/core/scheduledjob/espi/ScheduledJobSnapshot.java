// Stand-in for the maker's class, which no registry serves: the members the json module calls.
package com.e1c.g5rt.appengine.core.scheduledjob.espi;

import com.e1c.g5rt.appengine.core.scheduledjob.espi.keeping.KeepPolicy;
import com.e1c.g5rt.appengine.core.scheduledjob.espi.repeats.RepeatStrategy;
import com.e1c.g5rt.appengine.core.scheduledjob.espi.schedules.Schedule;

import java.util.Set;

import org.threeten.bp.Duration;
import org.threeten.bp.Instant;

/**
 * The state of a scheduled job: when and how often it runs, and how its results are kept.
 */
public class ScheduledJobSnapshot
{
  private final JobId jobId;
  private final Instant createdAt;
  private final Duration delay;
  private final RepeatStrategy retryStrategy;
  private final RepeatStrategy repeatSuccess;
  private final Set<Schedule> schedules;
  private final KeepPolicy resultsKeeping;
  private final ExecutionConditions executionConditions;

  public ScheduledJobSnapshot(JobId jobId, Instant createdAt, Duration delay, RepeatStrategy retryStrategy,
      RepeatStrategy repeatSuccess, Set<Schedule> schedules, KeepPolicy resultsKeeping,
      ExecutionConditions executionConditions)
  {
    this.jobId = jobId;
    this.createdAt = createdAt;
    this.delay = delay;
    this.retryStrategy = retryStrategy;
    this.repeatSuccess = repeatSuccess;
    this.schedules = schedules;
    this.resultsKeeping = resultsKeeping;
    this.executionConditions = executionConditions;
  }

  public JobId getJobId()
  {
    return jobId;
  }

  public Instant getCreatedAt()
  {
    return createdAt;
  }

  public Duration getDelay()
  {
    return delay;
  }

  public RepeatStrategy getRetryStrategy()
  {
    return retryStrategy;
  }

  public RepeatStrategy getRepeatSuccess()
  {
    return repeatSuccess;
  }

  public Set<Schedule> getSchedules()
  {
    return schedules;
  }

  public KeepPolicy getResultsKeeping()
  {
    return resultsKeeping;
  }

  public ExecutionConditions getExecutionConditions()
  {
    return executionConditions;
  }
}
