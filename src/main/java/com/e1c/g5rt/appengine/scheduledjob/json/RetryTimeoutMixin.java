/*
 * Supplies Jackson annotations for FixedRetryPolicy, as mapped in ScheduledJobModule: its
 * constructor is bound from "max-retry" and "timeout", the getters write those names, and the
 * "@type" id comes from RetryMixin.
 */
package com.e1c.g5rt.appengine.scheduledjob.json;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonGetter;
import com.fasterxml.jackson.annotation.JsonProperty;

@SuppressWarnings("serial")
public abstract class RetryTimeoutMixin extends RetryMixin {

	@JsonCreator
	public RetryTimeoutMixin(@JsonProperty("max-retry") int maxRetry, @JsonProperty("timeout") int waitingPeriod) {
		super();
	}

	@JsonGetter("max-retry")
	public abstract int getMaxRetry();

	@JsonGetter("timeout")
	public abstract int getTimeout();

}
