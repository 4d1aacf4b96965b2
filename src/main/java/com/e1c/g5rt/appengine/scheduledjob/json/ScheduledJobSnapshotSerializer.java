/*
 * Writes a ScheduledJobSnapshot as a JSON object that ScheduledJobSnapshotDeserializer reads back
 * through the key constants declared here. The layout is a subset of the ScheduledJob format, with
 * the same key names for the shared fields, and every field is always written. The keeping and
 * repeat policies are wrapped in KeepJson and RepeatJson. Delay, schedules and execution
 * conditions go through the generator's codec.
 */
package com.e1c.g5rt.appengine.scheduledjob.json;

import com.e1c.g5rt.appengine.core.scheduledjob.espi.ScheduledJobSnapshot;
import com.e1c.g5rt.appengine.core.scheduledjob.espi.schedules.Schedule;
import com.e1c.g5rt.appengine.scheduledjob.json.keeping.KeepJson;
import com.e1c.g5rt.appengine.scheduledjob.json.repeats.RepeatJson;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.SerializerProvider;

import java.io.IOException;

public final class ScheduledJobSnapshotSerializer extends com.fasterxml.jackson.databind.JsonSerializer<ScheduledJobSnapshot>
{
  /**
   * Identifier field
   */
  public static final String ID = "id";

  /**
   * CreateAt field
   */
  public static final String CREATED_AT = "created-at";

  /**
   * RetryStrategy field
   */
  public static final String RETRY_STRATEGY = "retry-strategy";
  /**
   * RepeatSuccess field
   */
  public static final String REPEAT_SUCCESS = "repeat-success";

  /**
   * Schedules field
   */
  public static final String SCHEDULES = "schedules";
  /**
   * Results keeping policy field
   */
  public static final String RESULTS_KEEPING = "results-keeping";

  /**
   * This is the same key as a full job's delay. The Duration value is written and read through the
   * codec's Duration mapping.
   */
  public static final String DELAY = "delay";

  /**
   * Условия запуска на мобильных устройствах
   */
  public static final String START_CONDITIONS_ON_MOBILE_DEVICES = "start-conditions-on-mobile-devices";

  /* (non-Javadoc)
   * @see com.fasterxml.jackson.databind.JsonSerializer#serialize(java.lang.Object,
   * com.fasterxml.jackson.core.JsonGenerator, com.fasterxml.jackson.databind.SerializerProvider)
   */
  @Override
  public void serialize(ScheduledJobSnapshot value, JsonGenerator gen, SerializerProvider serializers) throws IOException, JsonProcessingException
  {
    writeScheduledJobSnapshot(value, gen, serializers);
  }

  public void writeScheduledJobSnapshot(ScheduledJobSnapshot value, JsonGenerator gen, SerializerProvider serializers) throws IOException
  {
    gen.writeStartObject();
    gen.writeStringField(ID, value.getJobId().value());
    // Epoch milliseconds, matching the deserializer's Instant.ofEpochMilli.
    gen.writeNumberField(CREATED_AT, value.getCreatedAt().toEpochMilli());
    gen.writeObjectField(RESULTS_KEEPING, KeepJson.fromCore(value.getResultsKeeping()));
    gen.writeObjectField(RETRY_STRATEGY, RepeatJson.fromCore(value.getRetryStrategy()));
    gen.writeObjectField(REPEAT_SUCCESS, RepeatJson.fromCore(value.getRepeatSuccess()));
    gen.writeObjectField(DELAY, value.getDelay());
    // The set is written as an array. Passing toArray a zero-length array lets it allocate a new
    // Schedule array of the right size.
    gen.writeObjectField(SCHEDULES, value.getSchedules().toArray(new Schedule[0]));
    // This field is always written, so a snapshot from this serializer never falls back on the
    // deserializer's default.
    gen.writeObjectField(START_CONDITIONS_ON_MOBILE_DEVICES, value.getExecutionConditions());
    gen.writeEndObject();
  }
}
