/*
 * Stands for the "last" keeping variant; toCore returns the shared KeepLastPolicy.INSTANCE, and
 * the JSON body carries no fields.
 */
package com.e1c.g5rt.appengine.scheduledjob.json.keeping;

import com.e1c.g5rt.appengine.core.scheduledjob.espi.keeping.KeepLastPolicy;
import com.e1c.g5rt.appengine.core.scheduledjob.espi.keeping.KeepPolicy;

public final class KeepLastJson extends KeepJson
{
  @Override
  public KeepPolicy toCore()
  {
    return KeepLastPolicy.INSTANCE;
  }
}
