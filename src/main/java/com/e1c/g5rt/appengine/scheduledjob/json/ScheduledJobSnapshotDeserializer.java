/*
 * Rebuilds a ScheduledJobSnapshot from the JSON written by ScheduledJobSnapshotSerializer, finding
 * fields through that serializer's key constants. For the fields it shares with
 * ScheduledJobDeserializer, it follows the same steps. It covers only id, creation time, results
 * keeping, both repeat strategies, delay, schedules and start conditions, and passes them to the
 * snapshot's constructor. Only the start conditions may be missing; every other field is read
 * without a presence check.
 */
package com.e1c.g5rt.appengine.scheduledjob.json;

import com.e1c.g5rt.appengine.core.scheduledjob.espi.JobId;
import com.e1c.g5rt.appengine.core.scheduledjob.espi.ScheduledJobSnapshot;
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
import com.fasterxml.jackson.databind.JsonDeserializer;
import com.fasterxml.jackson.databind.JsonNode;

import java.io.IOException;
import java.util.Arrays;
import java.util.HashSet;

import org.threeten.bp.Duration;
import org.threeten.bp.Instant;

public final class ScheduledJobSnapshotDeserializer extends JsonDeserializer<ScheduledJobSnapshot>
{
  /* (non-Javadoc)
   * @see com.fasterxml.jackson.databind.JsonDeserializer#deserialize(com.fasterxml.jackson.core.JsonParser, com.fasterxml.jackson.databind.DeserializationContext)
   */
  @Override
  public ScheduledJobSnapshot deserialize(JsonParser parser, DeserializationContext context) throws IOException, JsonProcessingException
  {
    return parseScheduledJobSnapshot(parser, context);
  }

  public ScheduledJobSnapshot parseScheduledJobSnapshot(JsonParser parser, DeserializationContext context) throws IOException
  {
    if(parser.getCurrentToken() != JsonToken.START_OBJECT)
    {
      throw new IllegalStateException();
    }

    // The object is read as a tree so fields can be fetched by key, whatever order they were
    // written in.
    JsonNode tree = parser.getCodec().readTree(parser);

    String id = tree.get(ScheduledJobSnapshotSerializer.ID).asText();
    // created-at is stored as epoch milliseconds; for example, 60000 yields one minute past the
    // epoch.
    Instant createdAt = Instant.ofEpochMilli(tree.get(ScheduledJobSnapshotSerializer.CREATED_AT).asLong());

    KeepPolicy resultsKeeping = parser.getCodec().treeToValue(
        tree.get(ScheduledJobSnapshotSerializer.RESULTS_KEEPING),
        KeepJson.class
      ).toCore();

    RepeatStrategy repeatSuccess = parser.getCodec().treeToValue(
        tree.get(ScheduledJobSnapshotSerializer.REPEAT_SUCCESS),
        RepeatJson.class
    ).toCore();

    RepeatStrategy retryStrategy = parser.getCodec().treeToValue(
        tree.get(ScheduledJobSnapshotSerializer.RETRY_STRATEGY),
        RepeatJson.class
    ).toCore();

    // The array is copied into a HashSet below, which drops entries that Schedule's equals treats
    // as duplicates.
    Schedule[] schedules = parser.getCodec().treeToValue(
        tree.get(ScheduledJobSnapshotSerializer.SCHEDULES),
        Schedule[].class
    );

    Duration duration = parser.getCodec().treeToValue(
        tree.get(ScheduledJobSnapshotSerializer.DELAY),
        Duration.class
    );

    // A missing key falls back to ExecutionConditions.DEFAULT.
    ExecutionConditions startConditions = tree.get(ScheduledJobSnapshotSerializer.START_CONDITIONS_ON_MOBILE_DEVICES) == null
      ? ExecutionConditions.DEFAULT
      : parser.getCodec().treeToValue(
          tree.get(ScheduledJobSnapshotSerializer.START_CONDITIONS_ON_MOBILE_DEVICES),
          ExecutionConditions.class
        );

    // The argument order follows the snapshot constructor: id, creation time, delay, retry
    // strategy, repeat-success strategy, schedules, keeping policy, conditions. The two
    // RepeatStrategy arguments share a type, so swapping them would still compile.
    return new ScheduledJobSnapshot(
        new JobId(id),
        createdAt,
        duration,
        retryStrategy,
        repeatSuccess,
        new HashSet<Schedule>(Arrays.asList(schedules)),
        resultsKeeping,
        startConditions
    );
  }
}
