// Stand-in for the maker's class, which no registry serves: the members the json module calls.
package com.e1c.g5rt.appengine.core.scheduledjob.espi.repeats;

import org.threeten.bp.Duration;

/**
 * Repeats after an interval that grows by the same increment each time.
 */
public final class LinearRepeat implements RepeatStrategy
{
  private final int maxRetryCount;
  private final Duration interval;
  private final Duration increment;

  public LinearRepeat(int maxRetryCount, Duration interval, Duration increment)
  {
    this.maxRetryCount = maxRetryCount;
    this.interval = interval;
    this.increment = increment;
  }

  public int getMaxRetryCount()
  {
    return maxRetryCount;
  }

  public Duration getInterval()
  {
    return interval;
  }

  public Duration getIncrement()
  {
    return increment;
  }
}
