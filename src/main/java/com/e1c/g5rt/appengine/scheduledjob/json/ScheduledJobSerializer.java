/*
 * Writes a ScheduledJob as a JSON object whose keys are the public constants declared here, which
 * ScheduledJobDeserializer uses to read it back. Core parts are wrapped before writing (KeepJson,
 * RepeatJson, JobDto). Delay, schedules and execution conditions are handed to the generator's
 * codec. Description and on-last-repeat-error are written only when they are non-null, and every
 * other field is always present.
 */
package com.e1c.g5rt.appengine.scheduledjob.json;

import com.e1c.g5rt.appengine.core.scheduledjob.espi.ScheduledJob;
import com.e1c.g5rt.appengine.core.scheduledjob.espi.schedules.Schedule;
import com.e1c.g5rt.appengine.scheduledjob.json.keeping.KeepJson;
import com.e1c.g5rt.appengine.scheduledjob.json.repeats.RepeatJson;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.SerializerProvider;

import java.io.IOException;

public final class ScheduledJobSerializer extends com.fasterxml.jackson.databind.JsonSerializer<ScheduledJob>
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
   * BackgroundJob field
   */
  public static final String BACKGROUND_JOB = "background-job";
  /**
   * RetryStrategy field
   */
  public static final String RETRY_STRATEGY = "retry-strategy";
  /**
   * RepeatSuccess field
   */
  public static final String REPEAT_SUCCESS = "repeat-success";
  /**
   * PublicationStrategy field
   */
  public static final String PUBLICATION_STRATEGY = "publication-strategy";
  /**
   * Schedules field
   */
  public static final String SCHEDULES = "schedules";
  /**
   * Description field
   */
  public static final String DESCRIPTION = "description";
  /**
   * Results keeping policy field
   */
  public static final String RESULTS_KEEPING = "results-keeping";

  public static final String DELAY = "delay";
  /**
   * This key is camel-case while most others are hyphenated. Each spelling is part of the stored
   * format, because the deserializer looks up these exact constants.
   */
  public static final String ON_LAST_REPEAT_ERROR = "onLastRepeatError";

  /**
   * Условия запуска на мобильных устройствах
   */
  public static final String START_CONDITIONS_ON_MOBILE_DEVICES = "start-conditions-on-mobile-devices";

  /* (non-Javadoc)
   * @see com.fasterxml.jackson.databind.JsonSerializer#serialize(java.lang.Object,
   * com.fasterxml.jackson.core.JsonGenerator, com.fasterxml.jackson.databind.SerializerProvider)
   */
  @Override
  public void serialize(ScheduledJob value, JsonGenerator gen, SerializerProvider serializers) throws IOException, JsonProcessingException
  {
    writeScheduledJob(value, gen, serializers);
  }

  public void writeScheduledJob(ScheduledJob value, JsonGenerator gen, SerializerProvider serializers) throws IOException
  {
    gen.writeStartObject();
    gen.writeStringField(ID, value.getJobId().value());
    // created-at is written as epoch milliseconds, which the deserializer turns back into an
    // Instant with Instant.ofEpochMilli.
    gen.writeNumberField(CREATED_AT, value.getCreatedAt().toEpochMilli());
    gen.writeObjectField(RESULTS_KEEPING, KeepJson.fromCore(value.getResultsKeeping()));
    gen.writeObjectField(RETRY_STRATEGY, RepeatJson.fromCore(value.getRetryStrategy()));
    gen.writeObjectField(REPEAT_SUCCESS, RepeatJson.fromCore(value.getRepeatSuccess()));
    gen.writeObjectField(BACKGROUND_JOB, new JobDto(value.getBackgroundJob()));
    // The publication strategy is stored by its constant name, which the deserializer passes to
    // valueOf.
    gen.writeStringField(PUBLICATION_STRATEGY, value.getPublicationStrategy().name());
    gen.writeObjectField(DELAY, value.getDelay());
    if(value.getOnLastRepeatError() != null)
    {
      gen.writeObjectField(ON_LAST_REPEAT_ERROR, value.getOnLastRepeatError());
    }
    if(value.getDescription() != null)
    {
      gen.writeStringField(DESCRIPTION, value.getDescription());
    }
    // The schedule set becomes a JSON array in the set's iteration order. The deserializer
    // rebuilds a HashSet, so the order has no meaning.
    gen.writeObjectField(SCHEDULES, value.getSchedules().toArray(new Schedule[] {}));
    // This field is always written, even when its value equals the default the deserializer uses
    // for a missing key.
    gen.writeObjectField(START_CONDITIONS_ON_MOBILE_DEVICES, value.getExecutionConditions());
    gen.writeEndObject();
  }
}
