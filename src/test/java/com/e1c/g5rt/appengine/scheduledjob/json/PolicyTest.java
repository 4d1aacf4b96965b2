/*
 * Fixes the JSON of repeat strategies, keep policies and retry policies, inside a ScheduledJob and
 * written alone. Repeat strategies and keep policies carry a type key, retry policies an @type key
 * with hyphenated keys. Singletons such as NoRepeat.INSTANCE and each keep policy's INSTANCE must
 * read back as that same instance, not an equal copy. Jobs come from ScheduledJobTest.job with an
 * empty schedule set, so only the field under test differs from that base.
 */
package com.e1c.g5rt.appengine.scheduledjob.json;

import static com.e1c.g5rt.appengine.scheduledjob.json.JsonAssert.MAPPER;
import static com.e1c.g5rt.appengine.scheduledjob.json.JsonAssert.roundTrip;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;

import com.e1c.g5rt.appengine.core.scheduledjob.espi.ScheduledJob;
import com.e1c.g5rt.appengine.core.scheduledjob.espi.keeping.KeepAllPolicy;
import com.e1c.g5rt.appengine.core.scheduledjob.espi.keeping.KeepDaysPolicy;
import com.e1c.g5rt.appengine.core.scheduledjob.espi.keeping.KeepLastPolicy;
import com.e1c.g5rt.appengine.core.scheduledjob.espi.keeping.KeepNonePolicy;
import com.e1c.g5rt.appengine.core.scheduledjob.espi.keeping.KeepPolicy;
import com.e1c.g5rt.appengine.core.scheduledjob.espi.repeats.ExponentialRepeat;
import com.e1c.g5rt.appengine.core.scheduledjob.espi.repeats.NoRepeat;
import com.e1c.g5rt.appengine.core.scheduledjob.espi.retry.FixedRetryPolicy;
import com.e1c.g5rt.appengine.core.scheduledjob.espi.retry.LinearRetryPolicy;
import com.e1c.g5rt.appengine.core.scheduledjob.espi.retry.NoRetryPolicy;
import com.e1c.g5rt.appengine.core.scheduledjob.espi.retry.RetryPolicy;
import com.fasterxml.jackson.databind.JsonNode;

import java.math.BigDecimal;
import java.util.List;
import java.util.Set;

import org.junit.jupiter.api.Test;
import org.threeten.bp.Duration;

class PolicyTest
{
  @Test
  void repeatWithoutMaximumIntervalAndNoRepeatInsideAJob() throws Exception
  {
    ScheduledJob job = ScheduledJobTest.job(Set.of())
        .setRetryStrategy(new ExponentialRepeat(4, Duration.ofMillis(1500), new BigDecimal("2.5"), null))
        .setRepeatSuccess(NoRepeat.INSTANCE)
        .build();

    JsonNode json = roundTrip(job, ScheduledJob.class);

    // A null maximum interval is written as intervalMax -1 and must read back as null;
    // Duration.ofMillis(1500) appearing as timeout 1500 shows this form counts in milliseconds.
    assertEquals("{\"type\":\"exp\",\"timeout\":1500,\"intervalMax\":-1,\"maxRetryCount\":4,\"multiplier\":2.5}",
        json.get("retry-strategy").toString());
    assertEquals("{\"type\":\"none\"}", json.get("repeat-success").toString());
    // treeToValue reads from the tree roundTrip returned, so the checks below run on a freshly
    // read job.
    ScheduledJob read = MAPPER.treeToValue(json, ScheduledJob.class);
    assertNull(((ExponentialRepeat) read.getRetryStrategy()).getMaxInterval());
    assertSame(NoRepeat.INSTANCE, read.getRepeatSuccess());
  }

  @Test
  void keepPoliciesInsideAJob() throws Exception
  {
    for (KeepPolicy keep : List.of(KeepAllPolicy.INSTANCE, KeepLastPolicy.INSTANCE, KeepNonePolicy.INSTANCE))
    {
      JsonNode json = roundTrip(ScheduledJobTest.job(Set.of()).setResultsKeeping(keep).build(), ScheduledJob.class);

      // assertSame rather than assertEquals: reading must return the shared INSTANCE for each keep
      // policy.
      assertSame(keep, MAPPER.treeToValue(json, ScheduledJob.class).getResultsKeeping());
    }
  }

  @Test
  void keepPoliciesWrittenAlone() throws Exception
  {
    // Alone each keep policy has the same form as under results-keeping in a job, and only the
    // days policy carries a value.
    assertEquals("{\"type\":\"days\",\"days\":4}", MAPPER.writeValueAsString(new KeepDaysPolicy(4)));
    assertEquals("{\"type\":\"all\"}", MAPPER.writeValueAsString(KeepAllPolicy.INSTANCE));
    assertEquals("{\"type\":\"last\"}", MAPPER.writeValueAsString(KeepLastPolicy.INSTANCE));
    assertEquals("{\"type\":\"none\"}", MAPPER.writeValueAsString(KeepNonePolicy.INSTANCE));
    assertEquals(4, MAPPER.readValue("{\"type\":\"days\",\"days\":4}", KeepDaysPolicy.class).getDays());
  }

  @Test
  void retryPoliciesReadBackAsRetryPolicy() throws Exception
  {
    // roundTrip reads back as RetryPolicy.class, so the @type name alone must select the subclass.
    assertEquals("{\"@type\":\"linear\",\"max-retry\":3,\"initial-timeout\":100,\"backoff\":50}",
        roundTrip(new LinearRetryPolicy(3, 100, 50), RetryPolicy.class).toString());
    assertEquals("{\"@type\":\"none\"}", roundTrip(new NoRetryPolicy(), RetryPolicy.class).toString());
    // The written JSON of the fixed policy is not compared here; the read below fixes its keys as
    // max-retry and timeout.
    roundTrip(new FixedRetryPolicy(2, 700), RetryPolicy.class);

    RetryPolicy fixed = MAPPER.readValue("{\"@type\":\"fixed\",\"max-retry\":2,\"timeout\":700}", RetryPolicy.class);
    assertEquals(700, assertInstanceOf(FixedRetryPolicy.class, fixed).getTimeout());
  }
}
