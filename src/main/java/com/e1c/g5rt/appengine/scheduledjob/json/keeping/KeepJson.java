package com.e1c.g5rt.appengine.scheduledjob.json.keeping;

import com.e1c.g5rt.appengine.core.scheduledjob.espi.keeping.KeepAllPolicy;
import com.e1c.g5rt.appengine.core.scheduledjob.espi.keeping.KeepDaysPolicy;
import com.e1c.g5rt.appengine.core.scheduledjob.espi.keeping.KeepLastPolicy;
import com.e1c.g5rt.appengine.core.scheduledjob.espi.keeping.KeepNonePolicy;
import com.e1c.g5rt.appengine.core.scheduledjob.espi.keeping.KeepPolicy;
import com.fasterxml.jackson.annotation.JsonSubTypes;
import com.fasterxml.jackson.annotation.JsonTypeInfo;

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

  public static KeepJson fromCore(KeepPolicy strategy)
  {
    if (strategy instanceof KeepDaysPolicy) return new KeepDaysJson(((KeepDaysPolicy) strategy).getDays());
    else if (strategy instanceof KeepAllPolicy) return new KeepAllJson();
    else if (strategy instanceof KeepLastPolicy) return new KeepLastJson();
    else if (strategy instanceof KeepNonePolicy) return new KeepNoneJson();
    else throw new IllegalStateException();
  }
}
