/*
 * Fixes the JSON of ScheduledJobResult with every key set and with only the job ID. Instants are
 * written as seconds with nine fraction digits, the status by enum name and the result as Base64
 * text. With only the ID, startedAt, timestamp and status are written as null and retry as 0,
 * while result, error and keepTill are left out and read back null.
 */
package com.e1c.g5rt.appengine.scheduledjob.json;

import static com.e1c.g5rt.appengine.scheduledjob.json.JsonAssert.MAPPER;
import static com.e1c.g5rt.appengine.scheduledjob.json.JsonAssert.roundTrip;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import com.e1c.g5rt.appengine.core.scheduledjob.espi.JobId;
import com.e1c.g5rt.appengine.core.scheduledjob.espi.ScheduledJobResult;
import com.e1c.g5rt.appengine.core.scheduledjob.espi.ScheduledJobResultStatusDto;
import com.e1c.g5rt.bytes.ByteString;

import org.junit.jupiter.api.Test;
import org.threeten.bp.Instant;

class ScheduledJobResultTest
{
  @Test
  void resultWithEveryKey() throws Exception
  {
    ScheduledJobResult result = ScheduledJobResult.create(new JobId("job-1"))
        .setStartedAt(Instant.ofEpochSecond(100, 5))
        .setTimestamp(Instant.ofEpochSecond(160))
        .setRetry(2)
        .setStatus(ScheduledJobResultStatusDto.ERROR)
        .setResult(ByteString.copyFromBase64String("AAE="))
        .setError("boom")
        .setKeepTill(Instant.ofEpochSecond(900))
        .build();

    // roundTrip is called for its own assertion; the exact text is then compared against a fresh
    // write.
    roundTrip(result, ScheduledJobResult.class);
    assertEquals("{\"key\":\"job-1\",\"startedAt\":100.000000005,\"timestamp\":160.000000000,\"retry\":2,"
        + "\"status\":\"ERROR\",\"result\":\"AAE=\",\"error\":\"boom\",\"keepTill\":900.000000000}",
        MAPPER.writeValueAsString(result));
  }

  @Test
  void resultWithTheJobIdAloneLeavesTheOptionalKeysOut() throws Exception
  {
    String json = roundTrip(ScheduledJobResult.create(new JobId("job-1")).build(), ScheduledJobResult.class).toString();

    assertEquals("{\"key\":\"job-1\",\"startedAt\":null,\"timestamp\":null,\"retry\":0,\"status\":null}", json);
    ScheduledJobResult read = MAPPER.readValue(json, ScheduledJobResult.class);
    assertEquals("job-1", read.getJobId().value());
    assertNull(read.getResult());
    assertNull(read.getKeepTill());
  }
}
