/*
 * Stands for the "all" keeping variant; toCore returns the shared KeepAllPolicy.INSTANCE, and the
 * JSON body carries no fields.
 */
package com.e1c.g5rt.appengine.scheduledjob.json.keeping;

import com.e1c.g5rt.appengine.core.scheduledjob.espi.keeping.KeepAllPolicy;
import com.e1c.g5rt.appengine.core.scheduledjob.espi.keeping.KeepPolicy;

public final class KeepAllJson extends KeepJson
{

  @Override
  public KeepPolicy toCore()
  {
    return KeepAllPolicy.INSTANCE;
  }

}
