// Stand-in for the maker's class, which no registry serves: the members the json module calls.
package com.e1c.g5rt.appengine.core.scheduledjob.espi.repeats;

/**
 * Never repeats.
 */
public final class NoRepeat implements RepeatStrategy
{
  public static final NoRepeat INSTANCE = new NoRepeat();

  private NoRepeat()
  {
  }
}
