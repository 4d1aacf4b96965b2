// Stand-in for the maker's class, which no registry serves: the members the json module calls.
package com.e1c.g5rt.appengine.core.scheduledjob.espi.keeping;

/**
 * Keeps the last result only.
 */
public final class KeepLastPolicy implements KeepPolicy
{
  public static final KeepLastPolicy INSTANCE = new KeepLastPolicy();

  public KeepLastPolicy()
  {
  }
}
