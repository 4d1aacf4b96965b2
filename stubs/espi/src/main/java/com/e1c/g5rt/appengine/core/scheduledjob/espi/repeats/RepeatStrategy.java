// Stand-in for the maker's type, which no registry serves.
package com.e1c.g5rt.appengine.core.scheduledjob.espi.repeats;

/**
 * When a scheduled job runs again.
 */
public interface RepeatStrategy
{
}
