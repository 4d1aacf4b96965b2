package com.e1c.g5rt.appengine.scheduledjob.json;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.datatype.threetenbp.ThreeTenModule;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * The mapper that a caller builds, and a round trip through it.
 */
final class JsonAssert
{
  /**
   * Built as a caller would build it; every test reads and writes through this one instance.
   */
  static final ObjectMapper MAPPER = new ObjectMapper()
      .registerModule(new ScheduledJobModule())
      .registerModule(new ThreeTenModule());

  private JsonAssert()
  {
  }

  /**
   * Writes the value, reads it back as the type, asserts that what was read writes the same JSON
   * and returns that JSON.
   */
  static JsonNode roundTrip(Object value, Class<?> type) throws IOException
  {
    String json = MAPPER.writeValueAsString(value);
    String again = MAPPER.writeValueAsString(MAPPER.readValue(json, type));
    // The reread JSON is passed as the message so a failure shows what came back.
    assertEquals(sortItems(MAPPER.readTree(json)), sortItems(MAPPER.readTree(again)), again);
    // Read again because sortItems rearranged the trees above in place; the caller gets the
    // written order.
    return MAPPER.readTree(json);
  }

  // a set of schedules may come back in another order
  private static JsonNode sortItems(JsonNode node)
  {
    // Covers both a schedule array written alone and a job's schedules; path gives a missing node,
    // not null, when neither key is there.
    JsonNode items = node.has("Items") ? node.get("Items") : node.path("schedules").path("Items");
    if (items.isArray())
    {
      List<JsonNode> sorted = new ArrayList<>();
      items.forEach(sorted::add);
      // Sorted by text so that two orders of the same set compare equal.
      sorted.sort(Comparator.comparing(JsonNode::toString));
      ((ArrayNode) items).removeAll().addAll(sorted);
    }
    return node;
  }
}
