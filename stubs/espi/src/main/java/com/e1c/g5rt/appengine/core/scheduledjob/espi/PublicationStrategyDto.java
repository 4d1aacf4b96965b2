// Stand-in for the maker's enum, which no registry serves.
package com.e1c.g5rt.appengine.core.scheduledjob.espi;

/**
 * How a scheduled job is published.
 */
public enum PublicationStrategyDto
{
  IMMEDIATELY,
  DEFERRED
}
