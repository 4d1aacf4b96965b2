// Stand-in for the maker's class, which no registry serves: the members the json module calls.
package com.e1c.g5rt.appengine.core.scheduledjob.espi.retry;

/**
 * Never retries.
 */
public final class NoRetryPolicy implements RetryPolicy
{
  public NoRetryPolicy()
  {
  }
}
