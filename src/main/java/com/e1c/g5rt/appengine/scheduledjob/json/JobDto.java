/*
 * Carries a JobInvocation through JSON as handler, params and timeout, with the timeout kept in
 * milliseconds. One constructor copies from a JobInvocation, the annotated one is what Jackson
 * uses on read, and toJob converts back.
 */
package com.e1c.g5rt.appengine.scheduledjob.json;

import com.e1c.g5rt.appengine.core.scheduledjob.espi.JobInvocation;
import com.e1c.g5rt.bytes.ByteString;
import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.threeten.bp.Duration;
import org.threeten.bp.temporal.ChronoUnit;

@JsonIgnoreProperties(ignoreUnknown = true)
public final class JobDto {

	@JsonProperty(handlerKey)
	private final String handler;

	@JsonProperty(timeoutKey)
	private final long timeout;

	@JsonProperty(paramsKey)
	private ByteString[] params;

	public JobDto(JobInvocation job) {
		super();
		this.params = null;
		if (job.getParams() != null)
			this.params = job.getParams().toArray(new ByteString[0]);
		this.handler = job.getHandler();
		// Sub-millisecond parts are dropped; a 90-second timeout is stored as 90000.
		this.timeout = job.getTimeout().toMillis();
	}

	@JsonCreator
	public JobDto(
			@JsonProperty(handlerKey) String handler,
			@JsonProperty(paramsKey) ByteString[] params,
			@JsonProperty(timeoutKey) long timeout) {
		super();
		this.handler = handler;
		this.params = params;
		this.timeout = timeout;
	}

	public JobInvocation toJob() {
		List<ByteString> parameters;
		// Missing params read back as an empty ArrayList; otherwise Arrays.asList gives a
		// fixed-size list backed by the array.
		if (params == null)
			parameters = new ArrayList<>();
		else
			parameters = Arrays.asList(params);
		return new JobInvocation(handler, parameters, Duration.of(timeout, ChronoUnit.MILLIS));
	}

	private static final String handlerKey = "handler";
	private static final String paramsKey = "params";
	private static final String timeoutKey = "timeout";

}
