/*
 * Carries an exponential repeat strategy in JSON as millisecond counts plus a double multiplier;
 * one constructor copies them from an ExponentialRepeat, the other is Jackson's creator, and
 * toCore rebuilds the core strategy.
 */
package com.e1c.g5rt.appengine.scheduledjob.json.repeats;

import com.e1c.g5rt.appengine.core.scheduledjob.espi.repeats.ExponentialRepeat;
import com.e1c.g5rt.appengine.core.scheduledjob.espi.repeats.RepeatStrategy;
import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.math.BigDecimal;

import org.threeten.bp.Duration;
import org.threeten.bp.temporal.ChronoUnit;

public final class ExponentialRepeatJson extends RepeatJson
{

  private static final String TIMEOUT_NAME = "timeout";
  private static final String INTERVAL_MAX_NAME = "intervalMax";
  private static final String MAX_RETRY_COUNT_NAME = "maxRetryCount";
  private static final String MULTIPLIER_NAME = "multiplier";

  /**
   * Written under the key "timeout" but filled from ExponentialRepeat.getInterval() and fed back
   * as its interval.
   */
  @JsonProperty(TIMEOUT_NAME)
  private final long timeoutMillis;

  // -1 stands for an absent maximum interval
  @JsonProperty(INTERVAL_MAX_NAME)
  private final long intervalMaxMillis;

  @JsonProperty(MAX_RETRY_COUNT_NAME)
  private final int maxRetryCount;

  @JsonProperty(MULTIPLIER_NAME)
  private final double multiplier;

  /**
   * toMillis cuts durations to whole milliseconds, so an interval of 1.5 ms is stored as 1; a null
   * maximum interval is stored as -1.
   */
  public ExponentialRepeatJson(ExponentialRepeat strategy)
  {
    this.timeoutMillis = strategy.getInterval().toMillis();
    this.intervalMaxMillis = strategy.getMaxInterval() == null ? -1 : strategy.getMaxInterval().toMillis();
    this.maxRetryCount = strategy.getMaxRetryCount();
    // The BigDecimal multiplier is narrowed to a double here, so digits beyond double precision
    // are lost.
    this.multiplier = strategy.getMultiplier().doubleValue();
  }

  @JsonCreator
  public ExponentialRepeatJson(@JsonProperty(TIMEOUT_NAME) long timeout,
                               @JsonProperty(INTERVAL_MAX_NAME) long intervalMax,
                               @JsonProperty(MAX_RETRY_COUNT_NAME) int maxRetryCount,
                               @JsonProperty(MULTIPLIER_NAME) double multiplier)
  {
    this.timeoutMillis = timeout;
    this.intervalMaxMillis = intervalMax;
    this.maxRetryCount = maxRetryCount;
    this.multiplier = multiplier;
  }

  /**
   * BigDecimal.valueOf uses the double's shortest decimal form, so a multiplier of 1.5 comes back
   * as 1.5; any stored -1 turns back into a null maximum interval.
   */
  @Override
  public RepeatStrategy toCore()
  {
    return new ExponentialRepeat(
        this.maxRetryCount,
        Duration.of(this.timeoutMillis, ChronoUnit.MILLIS),
        BigDecimal.valueOf(this.multiplier),
        this.intervalMaxMillis == -1 ? null : Duration.of(this.intervalMaxMillis, ChronoUnit.MILLIS)
    );
  }
}
