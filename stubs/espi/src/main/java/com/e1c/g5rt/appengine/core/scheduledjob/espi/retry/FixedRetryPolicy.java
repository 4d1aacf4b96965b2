// Stand-in for the maker's class, which no registry serves: the members the json module calls.
package com.e1c.g5rt.appengine.core.scheduledjob.espi.retry;

/**
 * Retries up to a number of times, waiting the same timeout each time.
 */
public final class FixedRetryPolicy implements RetryPolicy
{
  private final int maxRetry;
  private final int timeout;

  public FixedRetryPolicy(int maxRetry, int timeout)
  {
    this.maxRetry = maxRetry;
    this.timeout = timeout;
  }

  public int getMaxRetry()
  {
    return maxRetry;
  }

  public int getTimeout()
  {
    return timeout;
  }
}
