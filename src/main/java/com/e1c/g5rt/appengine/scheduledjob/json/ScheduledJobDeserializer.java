/*
 * Rebuilds a ScheduledJob from the JSON object that ScheduledJobSerializer writes, finding each
 * field through that class's key constants. parseScheduledJob reads the object as a tree, converts
 * each nested part through the codec (KeepJson, RepeatJson and JobDto bridge to the core types)
 * and passes the results to ScheduledJob.Builder. Description and on-last-repeat-error may be
 * missing, and start conditions fall back to a default. Every other field is read without a
 * presence check.
 */
package com.e1c.g5rt.appengine.scheduledjob.json;

import com.e1c.g5rt.appengine.core.scheduledjob.espi.PublicationStrategyDto;
import com.e1c.g5rt.appengine.core.scheduledjob.espi.JobInvocation;
import com.e1c.g5rt.appengine.core.scheduledjob.espi.JobId;
import com.e1c.g5rt.appengine.core.scheduledjob.espi.ScheduledJob;
import com.e1c.g5rt.appengine.core.scheduledjob.espi.keeping.KeepPolicy;
import com.e1c.g5rt.appengine.core.scheduledjob.espi.repeats.RepeatStrategy;
import com.e1c.g5rt.appengine.core.scheduledjob.espi.schedules.Schedule;
import com.e1c.g5rt.appengine.scheduledjob.json.keeping.KeepJson;
import com.e1c.g5rt.appengine.scheduledjob.json.repeats.RepeatJson;
import com.e1c.g5rt.appengine.core.scheduledjob.espi.ExecutionConditions;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.core.JsonToken;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.JsonNode;

import java.io.IOException;
import java.util.Arrays;
import java.util.HashSet;

import org.threeten.bp.Duration;
import org.threeten.bp.Instant;

public class ScheduledJobDeserializer extends com.fasterxml.jackson.databind.JsonDeserializer<ScheduledJob>
{
  /* (non-Javadoc)
   * @see com.fasterxml.jackson.databind.JsonDeserializer#deserialize(com.fasterxml.jackson.core.JsonParser, com.fasterxml.jackson.databind.DeserializationContext)
   */
  @Override
  public ScheduledJob deserialize(JsonParser parser, DeserializationContext context) throws IOException, JsonProcessingException
  {
    return parseScheduledJob(parser, context);
  }

  public ScheduledJob parseScheduledJob(JsonParser parser, DeserializationContext context) throws IOException
  {
    // Requires the parser to be on the object's start token; otherwise it throws
    // IllegalStateException.
    if(parser.getCurrentToken() != JsonToken.START_OBJECT)
    {
      throw new IllegalStateException();
    }

    // Reading the whole object as a tree lets fields be fetched by key in any order. The
    // treeToValue calls below use the same codec for the nested parts.
    JsonNode tree = parser.getCodec().readTree(parser);

    String id = tree.get(ScheduledJobSerializer.ID).asText();
    // created-at is stored as epoch milliseconds, so 1500 becomes an Instant 1.5 seconds after the
    // epoch. Any precision finer than a millisecond is lost in the round trip.
    Instant createdAt = Instant.ofEpochMilli(tree.get(ScheduledJobSerializer.CREATED_AT).asLong());

    // A missing key maps to null. This matches the serializer, which leaves out description and
    // on-last-repeat-error when they are null.
    String description = tree.get(ScheduledJobSerializer.DESCRIPTION) == null
        ? null
        : tree.get(ScheduledJobSerializer.DESCRIPTION).asText();

    String onLastRepeatError = tree.get(ScheduledJobSerializer.ON_LAST_REPEAT_ERROR) == null
        ? null
        : tree.get(ScheduledJobSerializer.ON_LAST_REPEAT_ERROR).asText();

    // The text must equal a constant name of PublicationStrategyDto, as produced by the
    // serializer's name() call.
    PublicationStrategyDto publicationStrategyDto = PublicationStrategyDto.valueOf(tree.get(ScheduledJobSerializer.PUBLICATION_STRATEGY).asText());

    KeepPolicy resultsKeeping = parser.getCodec().treeToValue(
        tree.get(ScheduledJobSerializer.RESULTS_KEEPING),
        KeepJson.class
    ).toCore();

    RepeatStrategy repeatSuccess = parser.getCodec().treeToValue(
        tree.get(ScheduledJobSerializer.REPEAT_SUCCESS),
        RepeatJson.class
    ).toCore();

    RepeatStrategy retryStrategy = parser.getCodec().treeToValue(
        tree.get(ScheduledJobSerializer.RETRY_STRATEGY),
        RepeatJson.class
    ).toCore();

    // The background job is read through JobDto, the same wrapper the serializer builds from
    // getBackgroundJob.
    JobInvocation backgroundJob = parser.getCodec().treeToValue(
        tree.get(ScheduledJobSerializer.BACKGROUND_JOB),
        JobDto.class
    ).toJob();

    // Schedules are stored as a JSON array and then placed in a HashSet, so entries that
    // Schedule's equals treats as equal collapse into one.
    Schedule[] schedules = parser.getCodec().treeToValue(
        tree.get(ScheduledJobSerializer.SCHEDULES),
        Schedule[].class
    );

    Duration duration = parser.getCodec().treeToValue(
        tree.get(ScheduledJobSerializer.DELAY),
        Duration.class
    );

    // JSON without this key yields ExecutionConditions.DEFAULT instead of failing.
    ExecutionConditions startConditions = tree.get(ScheduledJobSerializer.START_CONDITIONS_ON_MOBILE_DEVICES) == null
        ? ExecutionConditions.DEFAULT
        : parser.getCodec().treeToValue(
            tree.get(ScheduledJobSerializer.START_CONDITIONS_ON_MOBILE_DEVICES),
            ExecutionConditions.class
        );

    return ScheduledJob.Builder
        .create(new JobId(id), backgroundJob, createdAt)
        .setDelay(duration)
        .setRetryStrategy(retryStrategy)
        .setRepeatSuccess(repeatSuccess)
        .setPublicationStrategy(publicationStrategyDto)
        .setDescription(description)
        .setSchedules(new HashSet<Schedule>(Arrays.asList(schedules)))
        .setResultsKeeping(resultsKeeping)
        .setOnLastRepeatError(onLastRepeatError)
        .setExecutionConditions(startConditions)
        .build();
  }
}
