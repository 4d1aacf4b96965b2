// Stand-in for the maker's type, which no registry serves.
package com.e1c.g5rt.appengine.core.scheduledjob.espi.retry;

/**
 * How a failed delivery is retried.
 */
public interface RetryPolicy
{
}
