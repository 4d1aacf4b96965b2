/*
 * Fixes the JSON of Job, ExecutionConditions and ByteString. A Job writes its timeout as text and
 * its params as objects with a value key, while a ByteString alone is plain Base64 text. Every
 * case goes through roundTrip, which also asserts that reading and rewriting gives the same JSON.
 * The last test shows that with default typing switched on a ByteString is written as its class
 * name plus an object and still reads back, both as ByteString and as Object.
 */
package com.e1c.g5rt.appengine.scheduledjob.json;

import static com.e1c.g5rt.appengine.scheduledjob.json.JsonAssert.MAPPER;
import static com.e1c.g5rt.appengine.scheduledjob.json.JsonAssert.roundTrip;
import static org.junit.jupiter.api.Assertions.assertEquals;

import com.e1c.g5rt.appengine.core.scheduledjob.espi.ExecutionConditions;
import com.e1c.g5rt.appengine.core.scheduledjob.espi.Job;
import com.e1c.g5rt.bytes.ByteString;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.jsontype.impl.LaissezFaireSubTypeValidator;

import java.util.Base64;

import org.junit.jupiter.api.Test;

class JobTest
{
  /**
   * The ByteString factory used here takes Base64 text, so the ints are cast to bytes, encoded and
   * decoded again; the cast turns 0xFF into -1.
   */
  private static ByteString bytes(int... values)
  {
    byte[] bytes = new byte[values.length];
    for (int i = 0; i < values.length; i++)
      bytes[i] = (byte) values[i];
    return ByteString.copyFromBase64String(Base64.getEncoder().encodeToString(bytes));
  }

  @Test
  void jobWritesTimeoutAsTextAndParamsAsValues() throws Exception
  {
    Job job = new Job("handler", "onError", "onSuccess", new ByteString[] {bytes(1, 2), bytes(0xFF)}, 42);

    assertEquals("{\"handler\":\"handler\",\"onError\":\"onError\",\"onSuccess\":\"onSuccess\",\"timeout\":\"42\","
        + "\"params\":[{\"value\":\"AQI=\"},{\"value\":\"/w==\"}]}",
        roundTrip(job, Job.class).toString());
    // Reading back checks values rather than JSON: the text "42" must give the int 42 and the
    // second param must keep its Base64 text.
    Job read = MAPPER.readValue(MAPPER.writeValueAsString(job), Job.class);
    assertEquals(42, read.getTimeout());
    assertEquals("/w==", read.getParams()[1].toBase64String());
  }

  @Test
  void executionConditionsWriteTheirThreeFlags() throws Exception
  {
    assertEquals("{\"long-execution-duration\":true,\"network-connectiont\":false,\"external-power\":true}",
        roundTrip(new ExecutionConditions(true, false, true), ExecutionConditions.class).toString());
  }

  @Test
  void byteStringsAreBase64Text() throws Exception
  {
    assertEquals("\"AQID\"", roundTrip(bytes(1, 2, 3), ByteString.class).toString());
    assertEquals("[\"AQID\",\"\",\"/w==\"]",
        roundTrip(new ByteString[] {bytes(1, 2, 3), bytes(), bytes(0xFF)}, ByteString[].class).toString());
  }

  @Test
  @SuppressWarnings("deprecation")
  void byteStringsReadBackWithTypeInformation() throws Exception
  {
    ObjectMapper typed = MAPPER.copy()
        .activateDefaultTyping(LaissezFaireSubTypeValidator.instance, ObjectMapper.DefaultTyping.EVERYTHING);
    String json = typed.writeValueAsString(bytes(1, 2, 3));

    assertEquals("[\"com.e1c.g5rt.bytes.ByteString\",{\"value\":\"AQID\"}]", json);
    assertEquals("AQID", typed.readValue(json, ByteString.class).toBase64String());
    assertEquals("AQID", ((ByteString) typed.readValue(json, Object.class)).toBase64String());
  }
}
