/*
 * Supplies Jackson annotations for LinearRetryPolicy, as mapped in ScheduledJobModule: its
 * constructor is bound from "max-retry", "initial-timeout" and "backoff", the getters write those
 * names, and the "@type" id comes from RetryMixin.
 */
package com.e1c.g5rt.appengine.scheduledjob.json;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonGetter;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@SuppressWarnings("serial")
@JsonIgnoreProperties(ignoreUnknown = true)
abstract class BackoffRetryMixin extends RetryMixin {

	@JsonCreator
	public BackoffRetryMixin(@JsonProperty("max-retry") int maxRetry, @JsonProperty("initial-timeout") int initialTimeout,
			@JsonProperty("backoff") int backoff) {
		super();
	}

	@JsonGetter("max-retry")
	public abstract int getMaxRetry();

	@JsonGetter("initial-timeout")
	public abstract int getInitialTimeout();

	@JsonGetter("backoff")
	public abstract int getBackoff();

}
