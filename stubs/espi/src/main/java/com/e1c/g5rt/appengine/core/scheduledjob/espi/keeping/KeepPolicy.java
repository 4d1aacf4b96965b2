// Stand-in for the maker's type, which no registry serves.
package com.e1c.g5rt.appengine.core.scheduledjob.espi.keeping;

/**
 * How long the results of a scheduled job are kept.
 */
public interface KeepPolicy
{
}
