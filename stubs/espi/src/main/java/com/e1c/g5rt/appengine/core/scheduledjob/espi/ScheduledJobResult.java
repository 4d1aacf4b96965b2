// Stand-in for the maker's class, which no registry serves: the members the json module calls.
package com.e1c.g5rt.appengine.core.scheduledjob.espi;

import com.e1c.g5rt.bytes.ByteString;

import org.threeten.bp.Instant;

/**
 * The result of a run of a scheduled job.
 */
public final class ScheduledJobResult
{
  private final JobId jobId;
  private final Instant startedAt;
  private final Instant timestamp;
  private final int retry;
  private final ScheduledJobResultStatusDto status;
  private final ByteString result;
  private final String error;
  private final Instant keepTill;

  private ScheduledJobResult(Builder builder)
  {
    this.jobId = builder.jobId;
    this.startedAt = builder.startedAt;
    this.timestamp = builder.timestamp;
    this.retry = builder.retry;
    this.status = builder.status;
    this.result = builder.result;
    this.error = builder.error;
    this.keepTill = builder.keepTill;
  }

  public static Builder create(JobId jobId)
  {
    return new Builder(jobId);
  }

  public JobId getJobId()
  {
    return jobId;
  }

  public Instant getStartedAt()
  {
    return startedAt;
  }

  public Instant getTimestamp()
  {
    return timestamp;
  }

  public int getRetry()
  {
    return retry;
  }

  public ScheduledJobResultStatusDto getStatus()
  {
    return status;
  }

  public ByteString getResult()
  {
    return result;
  }

  public String getError()
  {
    return error;
  }

  public Instant getKeepTill()
  {
    return keepTill;
  }

  /**
   * Builds a {@link ScheduledJobResult}.
   */
  public static final class Builder
  {
    private final JobId jobId;
    private Instant startedAt;
    private Instant timestamp;
    private int retry;
    private ScheduledJobResultStatusDto status;
    private ByteString result;
    private String error;
    private Instant keepTill;

    private Builder(JobId jobId)
    {
      this.jobId = jobId;
    }

    public Builder setStartedAt(Instant startedAt)
    {
      this.startedAt = startedAt;
      return this;
    }

    public Builder setTimestamp(Instant timestamp)
    {
      this.timestamp = timestamp;
      return this;
    }

    public Builder setRetry(int retry)
    {
      this.retry = retry;
      return this;
    }

    public Builder setStatus(ScheduledJobResultStatusDto status)
    {
      this.status = status;
      return this;
    }

    public Builder setResult(ByteString result)
    {
      this.result = result;
      return this;
    }

    public Builder setError(String error)
    {
      this.error = error;
      return this;
    }

    public Builder setKeepTill(Instant keepTill)
    {
      this.keepTill = keepTill;
      return this;
    }

    public ScheduledJobResult build()
    {
      return new ScheduledJobResult(this);
    }
  }
}
