/*
 * Fixes the JSON of ScheduledJob and ScheduledJobSnapshot, and what is read when optional keys are
 * absent. The job helper returns a builder with every field but description and error handler set,
 * so PolicyTest and the tests here can change one field before build. Each test writes through
 * roundTrip and then checks single keys of the returned tree.
 */
package com.e1c.g5rt.appengine.scheduledjob.json;

import static com.e1c.g5rt.appengine.scheduledjob.json.JsonAssert.roundTrip;
import static com.e1c.g5rt.appengine.scheduledjob.json.JsonAssert.MAPPER;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;

import com.e1c.g5rt.appengine.core.scheduledjob.espi.ExecutionConditions;
import com.e1c.g5rt.appengine.core.scheduledjob.espi.JobId;
import com.e1c.g5rt.appengine.core.scheduledjob.espi.JobInvocation;
import com.e1c.g5rt.appengine.core.scheduledjob.espi.PublicationStrategyDto;
import com.e1c.g5rt.appengine.core.scheduledjob.espi.ScheduledJob;
import com.e1c.g5rt.appengine.core.scheduledjob.espi.ScheduledJobSnapshot;
import com.e1c.g5rt.appengine.core.scheduledjob.espi.keeping.KeepNonePolicy;
import com.e1c.g5rt.appengine.core.scheduledjob.espi.keeping.KeepDaysPolicy;
import com.e1c.g5rt.appengine.core.scheduledjob.espi.repeats.ExponentialRepeat;
import com.e1c.g5rt.appengine.core.scheduledjob.espi.repeats.LinearRepeat;
import com.e1c.g5rt.appengine.core.scheduledjob.espi.schedules.DailySchedule;
import com.e1c.g5rt.appengine.core.scheduledjob.espi.schedules.IntervalSchedule;
import com.e1c.g5rt.appengine.core.scheduledjob.espi.schedules.Schedule;
import com.e1c.g5rt.appengine.core.scheduledjob.espi.schedules.SingleSchedule;
import com.e1c.g5rt.bytes.ByteString;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.math.BigDecimal;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.jupiter.api.Test;
import org.threeten.bp.Duration;
import org.threeten.bp.Instant;
import org.threeten.bp.LocalTime;
import org.threeten.bp.ZoneId;

class ScheduledJobTest
{
  /**
   * Also used by ScheduleTest for every schedule; the zone is written by its ID.
   */
  static final ZoneId ZONE = ZoneId.of("Europe/Moscow");
  /**
   * Its millisecond part, 123, lets the created-at check show that this key is written in whole
   * milliseconds.
   */
  static final Instant CREATED_AT = Instant.ofEpochMilli(1796896800123L);

  /**
   * The durations 30500 ms and 5250 ms have fractional seconds, which lets the checks below tell
   * millisecond fields from second fields.
   */
  static ScheduledJob.Builder job(Set<Schedule> schedules)
  {
    JobInvocation invocation = new JobInvocation("reports.build",
        List.of(ByteString.copyFromBase64String("AQID"), ByteString.copyFromBase64String("/w==")),
        Duration.ofMillis(30500));
    return ScheduledJob.Builder.create(new JobId("job-1"), invocation, CREATED_AT)
        .setDelay(Duration.ofMillis(5250))
        .setRetryStrategy(new ExponentialRepeat(3, Duration.ofSeconds(10), new BigDecimal("1.5"), Duration.ofMinutes(5)))
        .setRepeatSuccess(new LinearRepeat(2, Duration.ofSeconds(1), Duration.ofSeconds(2)))
        .setPublicationStrategy(PublicationStrategyDto.DEFERRED)
        .setSchedules(schedules)
        .setResultsKeeping(new KeepDaysPolicy(7))
        .setExecutionConditions(new ExecutionConditions(true, false, true));
  }

  @Test
  void scheduledJobKeepsEveryField() throws Exception
  {
    Set<Schedule> schedules = Set.of(
        new DailySchedule(LocalTime.of(9, 30), 2, ZONE).setRunSkipped(true),
        new IntervalSchedule(Duration.ofMinutes(15), ZONE));
    ScheduledJob job = job(schedules).setDescription("Nightly").setOnLastRepeatError("alert").build();

    JsonNode json = roundTrip(job, ScheduledJob.class);

    assertEquals("job-1", json.get("id").asText());
    // created-at is epoch milliseconds, unlike delay below, where 5250 ms is written as 5.25
    // seconds.
    assertEquals(1796896800123L, json.get("created-at").asLong());
    assertEquals("{\"type\":\"days\",\"days\":7}", json.get("results-keeping").toString());
    assertEquals("exp", json.get("retry-strategy").get("type").asText());
    assertEquals("lin", json.get("repeat-success").get("type").asText());
    // Inside a job the params are plain Base64 strings and the timeout a number of milliseconds
    // (30.5 s gives 30500), unlike a Job alone in JobTest, whose params are objects and whose
    // timeout is text.
    assertEquals("{\"handler\":\"reports.build\",\"params\":[\"AQID\",\"/w==\"],\"timeout\":30500}",
        json.get("background-job").toString());
    assertEquals("DEFERRED", json.get("publication-strategy").asText());
    assertEquals(5.25, json.get("delay").asDouble());
    assertEquals("alert", json.get("onLastRepeatError").asText());
    assertEquals("Nightly", json.get("description").asText());
    // The order of a Set is not fixed, so only the count is checked here; roundTrip compared the
    // Items after sorting them.
    assertEquals(2, json.get("schedules").get("Items").size());
    assertEquals(true, json.get("start-conditions-on-mobile-devices").get("external-power").asBoolean());
  }

  @Test
  void snapshotKeepsEveryKeyLessTheJobOnes() throws Exception
  {
    // The snapshot is built through its constructor, which takes no background job, publication
    // strategy, description or error handler.
    ScheduledJobSnapshot snapshot = new ScheduledJobSnapshot(new JobId("job-2"), CREATED_AT, Duration.ofSeconds(1),
        new ExponentialRepeat(1, Duration.ofSeconds(2), BigDecimal.ONE, null),
        new LinearRepeat(2, Duration.ofSeconds(1), Duration.ofSeconds(3)),
        Set.of(new SingleSchedule(CREATED_AT, ZONE)), KeepNonePolicy.INSTANCE, new ExecutionConditions(false, true, false));

    JsonNode json = roundTrip(snapshot, ScheduledJobSnapshot.class);

    Set<String> keys = new HashSet<>();
    json.fieldNames().forEachRemaining(keys::add);
    // The key set must match exactly, so a key added to or dropped from the snapshot form fails
    // here.
    assertEquals(Set.of("id", "created-at", "results-keeping", "retry-strategy", "repeat-success", "delay", "schedules",
        "start-conditions-on-mobile-devices"), keys);
  }

  @Test
  void absentDescriptionAndErrorHandlerAreLeftOutAndReadBackNull() throws Exception
  {
    JsonNode json = roundTrip(job(Set.of()).build(), ScheduledJob.class);

    // An absent description or error handler is left out rather than written as null, unlike the
    // null keys of a bare ScheduledJobResult.
    assertFalse(json.has("description"));
    assertFalse(json.has("onLastRepeatError"));
    ScheduledJob read = MAPPER.treeToValue(json, ScheduledJob.class);
    assertNull(read.getDescription());
    assertNull(read.getOnLastRepeatError());
  }

  @Test
  void absentStartConditionsReadAsDefault() throws Exception
  {
    // valueToTree gives a mutable ObjectNode, so the key can be removed before reading.
    ObjectNode json = MAPPER.valueToTree(job(Set.of()).build());
    json.remove("start-conditions-on-mobile-devices");

    // A missing start-conditions key must read as the shared DEFAULT instance, not as a new
    // ExecutionConditions.
    assertSame(ExecutionConditions.DEFAULT, MAPPER.treeToValue(json, ScheduledJob.class).getExecutionConditions());
  }
}
