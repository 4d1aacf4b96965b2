// Stand-in for the maker's class, which no registry serves: the members the json module calls.
package com.e1c.g5rt.appengine.core.scheduledjob.espi.repeats;

import java.math.BigDecimal;

import org.threeten.bp.Duration;

/**
 * Repeats after an interval that is multiplied each time, up to a maximum interval if there is one.
 */
public final class ExponentialRepeat implements RepeatStrategy
{
  private final int maxRetryCount;
  private final Duration interval;
  private final BigDecimal multiplier;
  private final Duration maxInterval;

  public ExponentialRepeat(int maxRetryCount, Duration interval, BigDecimal multiplier, Duration maxInterval)
  {
    this.maxRetryCount = maxRetryCount;
    this.interval = interval;
    this.multiplier = multiplier;
    this.maxInterval = maxInterval;
  }

  public int getMaxRetryCount()
  {
    return maxRetryCount;
  }

  public Duration getInterval()
  {
    return interval;
  }

  public BigDecimal getMultiplier()
  {
    return multiplier;
  }

  public Duration getMaxInterval()
  {
    return maxInterval;
  }
}
