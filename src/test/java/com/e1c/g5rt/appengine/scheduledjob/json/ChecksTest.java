/*
 * Checks that reading fails with an IllegalStateException, thrown directly or as the cause of the
 * mapper's exception, when the JSON is not an object or names a schedule type that is not known.
 */
package com.e1c.g5rt.appengine.scheduledjob.json;

import static com.e1c.g5rt.appengine.scheduledjob.json.JsonAssert.MAPPER;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.e1c.g5rt.appengine.core.scheduledjob.espi.ExecutionConditions;
import com.e1c.g5rt.appengine.core.scheduledjob.espi.Job;
import com.e1c.g5rt.appengine.core.scheduledjob.espi.ScheduledJob;
import com.e1c.g5rt.appengine.core.scheduledjob.espi.ScheduledJobResult;
import com.e1c.g5rt.appengine.core.scheduledjob.espi.ScheduledJobSnapshot;
import com.e1c.g5rt.appengine.core.scheduledjob.espi.schedules.Schedule;

import java.util.List;

import org.junit.jupiter.api.Test;

class ChecksTest
{
  private static void assertIllegalState(String json, Class<?> type)
  {
    // Any exception type is accepted because Jackson may wrap what a deserializer throws; the
    // assertion below then looks only one level down, at the cause.
    Exception thrown = assertThrows(Exception.class, () -> MAPPER.readValue(json, type));
    assertTrue(thrown instanceof IllegalStateException || thrown.getCause() instanceof IllegalStateException,
        type.getSimpleName() + " from " + json + ": " + thrown);
  }

  @Test
  void readingAnythingButAnObjectFails()
  {
    for (Class<?> type : List.of(ScheduledJob.class, ScheduledJobSnapshot.class, ScheduledJobResult.class, Job.class,
        ExecutionConditions.class))
    {
      assertIllegalState("[1]", type);
      assertIllegalState("\"text\"", type);
    }
  }

  @Test
  void readingAnUnknownScheduleTypeFails()
  {
    // Schedule[] is read from an object holding an Items array, the form ScheduleTest writes;
    // yearly is not among the type names that test writes.
    assertIllegalState("{\"Items\":[{\"type\":\"yearly\",\"RunSkipped\":false}]}", Schedule[].class);
  }
}
