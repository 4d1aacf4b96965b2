/*
 * Converts a scheduled job's keeping policy between JSON and the core KeepPolicy types: the type
 * name picks one of four subclasses whose toCore builds the core policy, and fromCore maps a core
 * policy back to its JSON subclass.
 */
package com.e1c.g5rt.appengine.scheduledjob.json.keeping;

import com.e1c.g5rt.appengine.core.scheduledjob.espi.keeping.KeepAllPolicy;
import com.e1c.g5rt.appengine.core.scheduledjob.espi.keeping.KeepDaysPolicy;
import com.e1c.g5rt.appengine.core.scheduledjob.espi.keeping.KeepLastPolicy;
import com.e1c.g5rt.appengine.core.scheduledjob.espi.keeping.KeepNonePolicy;
import com.e1c.g5rt.appengine.core.scheduledjob.espi.keeping.KeepPolicy;
import com.fasterxml.jackson.annotation.JsonSubTypes;
import com.fasterxml.jackson.annotation.JsonTypeInfo;

/**
 * EXTERNAL_PROPERTY puts the "type" id beside the keep object in the enclosing JSON, not inside
 * it.
 */
@JsonTypeInfo(
    use = JsonTypeInfo.Id.NAME,
    property = "type",
    include = JsonTypeInfo.As.EXTERNAL_PROPERTY
)
@JsonSubTypes(value = {
    @JsonSubTypes.Type(value = KeepDaysJson.class, name = "days"),
    @JsonSubTypes.Type(value = KeepAllJson.class, name = "all"),
    @JsonSubTypes.Type(value = KeepLastJson.class, name = "last"),
    @JsonSubTypes.Type(value = KeepNoneJson.class, name = "none")
})
public abstract class KeepJson
{
  public abstract KeepPolicy toCore();

  // A null or unlisted policy fails every instanceof test and ends in IllegalStateException.
  public static KeepJson fromCore(KeepPolicy policy)
  {
    if (policy instanceof KeepDaysPolicy) return new KeepDaysJson(((KeepDaysPolicy) policy).getDays());
    else if (policy instanceof KeepAllPolicy) return new KeepAllJson();
    else if (policy instanceof KeepLastPolicy) return new KeepLastJson();
    else if (policy instanceof KeepNonePolicy) return new KeepNoneJson();
    else throw new IllegalStateException();
  }
}
