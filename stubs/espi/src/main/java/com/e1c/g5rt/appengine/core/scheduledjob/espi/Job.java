// Stand-in for the maker's class, which no registry serves: the members the json module calls.
package com.e1c.g5rt.appengine.core.scheduledjob.espi;

import com.e1c.g5rt.bytes.ByteString;

/**
 * A job: its handler, the handlers called on error and on success, parameters and timeout.
 */
public final class Job
{
  private final String handler;
  private final String onError;
  private final String onSuccess;
  private final ByteString[] params;
  private final int timeout;

  public Job(String handler, String onError, String onSuccess, ByteString[] params, int timeout)
  {
    this.handler = handler;
    this.onError = onError;
    this.onSuccess = onSuccess;
    this.params = params;
    this.timeout = timeout;
  }

  public String getHandler()
  {
    return handler;
  }

  public String getOnError()
  {
    return onError;
  }

  public String getOnSuccess()
  {
    return onSuccess;
  }

  public ByteString[] getParams()
  {
    return params;
  }

  public int getTimeout()
  {
    return timeout;
  }
}
