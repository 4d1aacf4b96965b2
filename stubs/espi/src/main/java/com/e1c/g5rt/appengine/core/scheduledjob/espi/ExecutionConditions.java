// Stand-in for the maker's class, which no registry serves: the members the json module calls.
package com.e1c.g5rt.appengine.core.scheduledjob.espi;

/**
 * Conditions under which a job starts on a mobile device.
 */
public final class ExecutionConditions
{
  public static final ExecutionConditions DEFAULT = new ExecutionConditions(false, false, false);

  private final boolean longExecutionDuration;
  private final boolean networkConnection;
  private final boolean externalPower;

  public ExecutionConditions(boolean longExecutionDuration, boolean networkConnection, boolean externalPower)
  {
    this.longExecutionDuration = longExecutionDuration;
    this.networkConnection = networkConnection;
    this.externalPower = externalPower;
  }

  public boolean isLongExecutionDuration()
  {
    return longExecutionDuration;
  }

  public boolean isNetworkConnection()
  {
    return networkConnection;
  }

  public boolean isExternalPower()
  {
    return externalPower;
  }
}
