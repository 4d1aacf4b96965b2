/*
 * Stands for the "none" repeat variant; toCore returns the shared NoRepeat.INSTANCE, and the JSON
 * body carries no fields.
 */
package com.e1c.g5rt.appengine.scheduledjob.json.repeats;

import com.e1c.g5rt.appengine.core.scheduledjob.espi.repeats.NoRepeat;
import com.e1c.g5rt.appengine.core.scheduledjob.espi.repeats.RepeatStrategy;

public final class NoRepeatJson extends RepeatJson
{
  @Override
  public RepeatStrategy toCore()
  {
    return NoRepeat.INSTANCE;
  }
}
