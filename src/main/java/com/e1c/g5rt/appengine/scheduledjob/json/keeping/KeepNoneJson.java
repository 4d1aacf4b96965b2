/*
 * Stands for the "none" keeping variant; toCore returns the shared KeepNonePolicy.INSTANCE, and
 * the JSON body carries no fields.
 */
package com.e1c.g5rt.appengine.scheduledjob.json.keeping;

import com.e1c.g5rt.appengine.core.scheduledjob.espi.keeping.KeepNonePolicy;
import com.e1c.g5rt.appengine.core.scheduledjob.espi.keeping.KeepPolicy;

public final class KeepNoneJson extends KeepJson
{

  @Override
  public KeepPolicy toCore()
  {
    return KeepNonePolicy.INSTANCE;
  }
}
