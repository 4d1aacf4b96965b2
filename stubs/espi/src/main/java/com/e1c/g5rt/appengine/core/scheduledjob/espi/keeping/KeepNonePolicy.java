// Stand-in for the maker's class, which no registry serves: the members the json module calls.
package com.e1c.g5rt.appengine.core.scheduledjob.espi.keeping;

/**
 * Keeps no result.
 */
public final class KeepNonePolicy implements KeepPolicy
{
  public static final KeepNonePolicy INSTANCE = new KeepNonePolicy();

  public KeepNonePolicy()
  {
  }
}
