/*
 * Carries a linear repeat strategy in JSON as a retry count and two millisecond counts under the
 * keys maxRetryCount, interval and increment; one constructor copies them from a LinearRepeat, the
 * other is Jackson's creator, and toCore rebuilds the core strategy.
 */
package com.e1c.g5rt.appengine.scheduledjob.json.repeats;

import com.e1c.g5rt.appengine.core.scheduledjob.espi.repeats.LinearRepeat;
import com.e1c.g5rt.appengine.core.scheduledjob.espi.repeats.RepeatStrategy;
import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

import org.threeten.bp.Duration;
import org.threeten.bp.temporal.ChronoUnit;

public final class LinearRepeatJson extends RepeatJson
{

  @JsonProperty("maxRetryCount")
  private final int maxRetryCount;

  @JsonProperty("interval")
  private final long intervalMillis;

  @JsonProperty("increment")
  private final long incrementMillis;

  /**
   * toMillis drops any sub-millisecond part of the interval and increment, so a 2.5 ms increment
   * is stored as 2.
   */
  public LinearRepeatJson(LinearRepeat core)
  {
    this.maxRetryCount = core.getMaxRetryCount();
    this.intervalMillis = core.getInterval().toMillis();
    this.incrementMillis = core.getIncrement().toMillis();
  }

  @JsonCreator
  public LinearRepeatJson(
      @JsonProperty(value = "maxRetryCount") int maxRetryCount,
      @JsonProperty(value = "interval") long intervalMillis,
      @JsonProperty(value = "increment") long incrementMillis
  )
  {
    this.maxRetryCount = maxRetryCount;
    this.intervalMillis = intervalMillis;
    this.incrementMillis = incrementMillis;
  }

  /**
   * Each millisecond count becomes a Duration again, so an interval of 3000 gives 3 seconds.
   */
  @Override
  public RepeatStrategy toCore()
  {
    return new LinearRepeat(
        this.maxRetryCount,
        Duration.of(this.intervalMillis, ChronoUnit.MILLIS),
        Duration.of(this.incrementMillis, ChronoUnit.MILLIS)
    );
  }
}
