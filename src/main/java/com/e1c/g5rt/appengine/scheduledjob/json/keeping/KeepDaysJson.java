/*
 * Holds the day count of the "days" keeping variant under the JSON key "days"; KeepJson.fromCore
 * fills it from KeepDaysPolicy.getDays(), while toCore and the delegating fromJson each turn the
 * count back into a new KeepDaysPolicy.
 */
package com.e1c.g5rt.appengine.scheduledjob.json.keeping;

import com.e1c.g5rt.appengine.core.scheduledjob.espi.keeping.KeepDaysPolicy;
import com.e1c.g5rt.appengine.core.scheduledjob.espi.keeping.KeepPolicy;
import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

public final class KeepDaysJson extends KeepJson
{

  private static final String DAYS_NAME = "days";

  @JsonProperty(DAYS_NAME)
  int days;

  @Override
  public KeepPolicy toCore()
  {
    return new KeepDaysPolicy(days);
  }

  @JsonCreator
  KeepDaysJson(@JsonProperty(DAYS_NAME) int days)
  {
    this.days = days;
  }

  @JsonCreator(
      mode = JsonCreator.Mode.DELEGATING
  )
  public static KeepDaysPolicy fromJson(KeepDaysJson instance)
  {
    return new KeepDaysPolicy(instance.days);
  }
}
