// Stand-in for the maker's class, which no registry serves: the members the json module calls.
package com.e1c.g5rt.appengine.core.scheduledjob.espi.keeping;

/**
 * Keeps all results.
 */
public final class KeepAllPolicy implements KeepPolicy
{
  public static final KeepAllPolicy INSTANCE = new KeepAllPolicy();

  public KeepAllPolicy()
  {
  }
}
