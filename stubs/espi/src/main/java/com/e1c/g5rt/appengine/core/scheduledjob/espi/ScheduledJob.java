// Stand-in for the maker's class, which no registry serves: the members the json module calls.
package com.e1c.g5rt.appengine.core.scheduledjob.espi;

import com.e1c.g5rt.appengine.core.scheduledjob.espi.keeping.KeepPolicy;
import com.e1c.g5rt.appengine.core.scheduledjob.espi.repeats.RepeatStrategy;
import com.e1c.g5rt.appengine.core.scheduledjob.espi.schedules.Schedule;

import java.util.Set;

import org.threeten.bp.Duration;
import org.threeten.bp.Instant;

/**
 * A scheduled job: its state, the background job it starts, its publication and description.
 */
public final class ScheduledJob extends ScheduledJobSnapshot
{
  private final JobInvocation backgroundJob;
  private final PublicationStrategyDto publicationStrategy;
  private final String description;
  private final String onLastRepeatError;

  private ScheduledJob(Builder builder)
  {
    super(builder.jobId, builder.createdAt, builder.delay, builder.retryStrategy, builder.repeatSuccess,
        builder.schedules, builder.resultsKeeping, builder.executionConditions);
    this.backgroundJob = builder.backgroundJob;
    this.publicationStrategy = builder.publicationStrategy;
    this.description = builder.description;
    this.onLastRepeatError = builder.onLastRepeatError;
  }

  public JobInvocation getBackgroundJob()
  {
    return backgroundJob;
  }

  public PublicationStrategyDto getPublicationStrategy()
  {
    return publicationStrategy;
  }

  public String getDescription()
  {
    return description;
  }

  public String getOnLastRepeatError()
  {
    return onLastRepeatError;
  }

  /**
   * Builds a {@link ScheduledJob}.
   */
  public static final class Builder
  {
    private final JobId jobId;
    private final JobInvocation backgroundJob;
    private final Instant createdAt;
    private Duration delay;
    private RepeatStrategy retryStrategy;
    private RepeatStrategy repeatSuccess;
    private PublicationStrategyDto publicationStrategy;
    private String description;
    private Set<Schedule> schedules;
    private KeepPolicy resultsKeeping;
    private String onLastRepeatError;
    private ExecutionConditions executionConditions;

    private Builder(JobId jobId, JobInvocation backgroundJob, Instant createdAt)
    {
      this.jobId = jobId;
      this.backgroundJob = backgroundJob;
      this.createdAt = createdAt;
    }

    public static Builder create(JobId jobId, JobInvocation backgroundJob, Instant createdAt)
    {
      return new Builder(jobId, backgroundJob, createdAt);
    }

    public Builder setDelay(Duration delay)
    {
      this.delay = delay;
      return this;
    }

    public Builder setRetryStrategy(RepeatStrategy retryStrategy)
    {
      this.retryStrategy = retryStrategy;
      return this;
    }

    public Builder setRepeatSuccess(RepeatStrategy repeatSuccess)
    {
      this.repeatSuccess = repeatSuccess;
      return this;
    }

    public Builder setPublicationStrategy(PublicationStrategyDto publicationStrategy)
    {
      this.publicationStrategy = publicationStrategy;
      return this;
    }

    public Builder setDescription(String description)
    {
      this.description = description;
      return this;
    }

    public Builder setSchedules(Set<Schedule> schedules)
    {
      this.schedules = schedules;
      return this;
    }

    public Builder setResultsKeeping(KeepPolicy resultsKeeping)
    {
      this.resultsKeeping = resultsKeeping;
      return this;
    }

    public Builder setOnLastRepeatError(String onLastRepeatError)
    {
      this.onLastRepeatError = onLastRepeatError;
      return this;
    }

    public Builder setExecutionConditions(ExecutionConditions executionConditions)
    {
      this.executionConditions = executionConditions;
      return this;
    }

    public ScheduledJob build()
    {
      return new ScheduledJob(this);
    }
  }
}
