// Stand-in for the maker's class, which no registry serves: the members the json module calls.
package com.e1c.g5rt.appengine.core.scheduledjob.espi.retry;

/**
 * Retries up to a number of times, the timeout growing by the backoff each time.
 */
public final class LinearRetryPolicy implements RetryPolicy
{
  private final int maxRetry;
  private final int initialTimeout;
  private final int backoff;

  public LinearRetryPolicy(int maxRetry, int initialTimeout, int backoff)
  {
    this.maxRetry = maxRetry;
    this.initialTimeout = initialTimeout;
    this.backoff = backoff;
  }

  public int getMaxRetry()
  {
    return maxRetry;
  }

  public int getInitialTimeout()
  {
    return initialTimeout;
  }

  public int getBackoff()
  {
    return backoff;
  }
}
