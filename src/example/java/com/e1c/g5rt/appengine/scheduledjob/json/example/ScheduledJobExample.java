/*
 * Builds one scheduled job with most optional parts set, writes it to JSON with a mapper that has
 * the scheduled-job module and the ThreeTen module registered, and prints that JSON. It then reads
 * the JSON back as a ScheduledJob and prints the JSON of what was read. Whether the round trip
 * kept every field is left to comparing the two printed lines; nothing here asserts it.
 */
package com.e1c.g5rt.appengine.scheduledjob.json.example;

import com.e1c.g5rt.appengine.core.scheduledjob.espi.ExecutionConditions;
import com.e1c.g5rt.appengine.core.scheduledjob.espi.JobId;
import com.e1c.g5rt.appengine.core.scheduledjob.espi.JobInvocation;
import com.e1c.g5rt.appengine.core.scheduledjob.espi.PublicationStrategyDto;
import com.e1c.g5rt.appengine.core.scheduledjob.espi.ScheduledJob;
import com.e1c.g5rt.appengine.core.scheduledjob.espi.keeping.KeepDaysPolicy;
import com.e1c.g5rt.appengine.core.scheduledjob.espi.repeats.ExponentialRepeat;
import com.e1c.g5rt.appengine.core.scheduledjob.espi.repeats.NoRepeat;
import com.e1c.g5rt.appengine.core.scheduledjob.espi.schedules.DailySchedule;
import com.e1c.g5rt.appengine.core.scheduledjob.espi.schedules.IntervalSchedule;
import com.e1c.g5rt.appengine.core.scheduledjob.espi.schedules.Schedule;
import com.e1c.g5rt.appengine.scheduledjob.json.ScheduledJobModule;
import com.e1c.g5rt.bytes.ByteString;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.datatype.threetenbp.ThreeTenModule;

import java.math.BigDecimal;
import java.util.List;
import java.util.Set;

import org.threeten.bp.Duration;
import org.threeten.bp.Instant;
import org.threeten.bp.LocalTime;
import org.threeten.bp.ZoneId;

/**
 * Writes a scheduled job as JSON, reads it back and writes what it read.
 */
public final class ScheduledJobExample
{
  public static void main(String[] args) throws Exception
  {
    // The ThreeTen module handles the org.threeten.bp values such as Duration, Instant and
    // LocalTime; the tests in this module build their mapper with the same two registrations.
    ObjectMapper mapper = new ObjectMapper()
        .registerModule(new ScheduledJobModule())
        .registerModule(new ThreeTenModule());

    ZoneId zone = ZoneId.of("Europe/Moscow");
    // setRunSkipped returns the schedule, so it can be chained into the assignment; the second
    // constructor argument is what ScheduleTest finds written as DaysRepeatPeriod (a 3 there gives
    // DaysRepeatPeriod 3).
    Schedule daily = new DailySchedule(LocalTime.of(9, 30), 2, zone).setRunSkipped(true);
    Schedule interval = new IntervalSchedule(Duration.ofMinutes(15), zone);
    // The params are ByteStrings made from Base64 text, and ScheduledJobTest shows them written
    // back as plain Base64 strings in the background-job params.
    JobInvocation invocation = new JobInvocation(
        "reports.build",
        List.of(ByteString.copyFromBase64String("aGVsbG8="), ByteString.copyFromBase64String("d29ybGQ=")),
        Duration.ofSeconds(30));

    // create takes the id, the invocation and the creation instant; each setter returns the
    // builder, so the chain ends in build.
    ScheduledJob job = ScheduledJob.Builder
        .create(new JobId("job-1"), invocation, Instant.parse("2026-12-10T10:00:00Z"))
        .setDelay(Duration.ofSeconds(5))
        .setRetryStrategy(new ExponentialRepeat(3, Duration.ofSeconds(10), new BigDecimal("1.5"), Duration.ofMinutes(5)))
        .setRepeatSuccess(NoRepeat.INSTANCE)
        .setPublicationStrategy(PublicationStrategyDto.IMMEDIATELY)
        .setDescription("Nightly reports")
        .setSchedules(Set.of(daily, interval))
        .setResultsKeeping(new KeepDaysPolicy(7))
        .setExecutionConditions(new ExecutionConditions(true, true, false))
        .build();

    String json = mapper.writeValueAsString(job);
    System.out.println(json);
    // The schedules come from Set.of, whose iteration order is not fixed, so the Items in the
    // second printed line may be in another order even when nothing was lost.
    ScheduledJob read = mapper.readValue(json, ScheduledJob.class);
    System.out.println(mapper.writeValueAsString(read));
  }
}
