package com.e1c.g5rt.appengine.scheduledjob.json;

import com.e1c.g5rt.appengine.core.scheduledjob.espi.retry.FixedRetryPolicy;
import com.e1c.g5rt.appengine.core.scheduledjob.espi.retry.LinearRetryPolicy;
import com.e1c.g5rt.appengine.core.scheduledjob.espi.retry.NoRetryPolicy;
import com.fasterxml.jackson.annotation.JsonSubTypes;
import com.fasterxml.jackson.annotation.JsonTypeInfo;

/**
 * Mixin ограничений пакета повтора.
 */
@JsonTypeInfo(use = JsonTypeInfo.Id.NAME, property = "@type")
@JsonSubTypes(value =
{ @JsonSubTypes.Type(value = NoRetryPolicy.class, name = "none"),
	@JsonSubTypes.Type(value = FixedRetryPolicy.class, name = "fixed"),
	@JsonSubTypes.Type(value = LinearRetryPolicy.class, name = "linear") }
)
@SuppressWarnings("serial")
abstract class RetryMixin {

}
