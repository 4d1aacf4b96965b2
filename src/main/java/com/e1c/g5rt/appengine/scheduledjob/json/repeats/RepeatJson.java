/*
 * Converts a job's repeat strategy between JSON and the core RepeatStrategy types: the type name
 * exp, lin or none picks the subclass whose toCore builds the strategy, and fromCore maps back.
 */
package com.e1c.g5rt.appengine.scheduledjob.json.repeats;

import com.e1c.g5rt.appengine.core.scheduledjob.espi.repeats.ExponentialRepeat;
import com.e1c.g5rt.appengine.core.scheduledjob.espi.repeats.LinearRepeat;
import com.e1c.g5rt.appengine.core.scheduledjob.espi.repeats.NoRepeat;
import com.e1c.g5rt.appengine.core.scheduledjob.espi.repeats.RepeatStrategy;
import com.fasterxml.jackson.annotation.JsonSubTypes;
import com.fasterxml.jackson.annotation.JsonTypeInfo;

/**
 * With no include setting Jackson writes the "type" id as a property inside the repeat object
 * itself.
 */
@JsonTypeInfo(
    use = JsonTypeInfo.Id.NAME,
    property = "type"
)
@JsonSubTypes(value = {
    @JsonSubTypes.Type(value = ExponentialRepeatJson.class, name = "exp"),
    @JsonSubTypes.Type(value = LinearRepeatJson.class, name = "lin"),
    @JsonSubTypes.Type(value = NoRepeatJson.class, name = "none")
})
public abstract class RepeatJson
{
  public abstract RepeatStrategy toCore();

  // A null strategy fails every instanceof test and, like any unlisted type, ends in
  // UnsupportedOperationException.
  public static RepeatJson fromCore(RepeatStrategy strategy)
  {
    if (strategy instanceof ExponentialRepeat) return new ExponentialRepeatJson((ExponentialRepeat) strategy);
    else if (strategy instanceof LinearRepeat) return new LinearRepeatJson((LinearRepeat) strategy);
    else if (strategy instanceof NoRepeat) return new NoRepeatJson();
    else throw new UnsupportedOperationException("unknown repeat strategy type");
  }

}
