// Stand-in for the maker's class, which no registry serves: the members the json module calls.
package com.e1c.g5rt.appengine.core.scheduledjob.espi;

import com.e1c.g5rt.bytes.ByteString;

import java.util.List;

import org.threeten.bp.Duration;

/**
 * A background job that a scheduled job starts: its handler, parameters and timeout.
 */
public final class JobInvocation
{
  private final String handler;
  private final List<ByteString> params;
  private final Duration timeout;

  public JobInvocation(String handler, List<ByteString> params, Duration timeout)
  {
    this.handler = handler;
    this.params = params;
    this.timeout = timeout;
  }

  public String getHandler()
  {
    return handler;
  }

  public List<ByteString> getParams()
  {
    return params;
  }

  public Duration getTimeout()
  {
    return timeout;
  }
}
