// Stand-in for the maker's class, which no registry serves: the members the json module calls.
package com.e1c.g5rt.appengine.core.scheduledjob.espi;

/**
 * Identifier of a scheduled job.
 */
public record JobId(String value)
{
}
