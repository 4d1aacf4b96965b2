/*
 * Rebuilds a SingleSchedule from a JSON object: the whole object is read as a tree, the StartAt
 * instant and zone build the schedule, and readScheduleFields then applies the common fields.
 */
package com.e1c.g5rt.appengine.scheduledjob.json.schedules;

import com.e1c.g5rt.appengine.core.scheduledjob.espi.schedules.SingleSchedule;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.JsonDeserializer;
import com.fasterxml.jackson.databind.JsonNode;

import java.io.IOException;

import org.threeten.bp.Instant;
import org.threeten.bp.ZoneId;

public class SingleScheduleDeserializer extends JsonDeserializer<SingleSchedule> {
	@Override
	public SingleSchedule deserialize(JsonParser parser,
								DeserializationContext context)
			throws IOException
	{
		JsonNode node = parser.getCodec().readTree(parser);
		// A missing Zone falls back to the JVM's default zone rather than failing.
		final ZoneId zone =
				node.get(ScheduleJson.zoneKey) == null
				? ZoneId.systemDefault()
				: parser.getCodec().treeToValue(node.get(ScheduleJson.zoneKey), ZoneId.class);

		 // The type tag is not checked here.
		 return (SingleSchedule) ScheduleJson.readScheduleFields(
		      node,
		      parser,
			  new SingleSchedule(
			 		parser.getCodec().treeToValue(node.get(SingleScheduleSerializer.startAtKey), Instant.class),
					zone
			)
		);
	}
}
