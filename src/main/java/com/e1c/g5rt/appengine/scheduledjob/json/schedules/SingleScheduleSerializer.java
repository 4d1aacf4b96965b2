/*
 * Writes a SingleSchedule as one JSON object: the type tag and common fields via ScheduleJson,
 * then the StartAt instant and the zone, which SingleScheduleDeserializer reads back.
 */
package com.e1c.g5rt.appengine.scheduledjob.json.schedules;

import com.e1c.g5rt.appengine.core.scheduledjob.espi.schedules.SingleSchedule;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.databind.JsonSerializer;
import com.fasterxml.jackson.databind.SerializerProvider;

import java.io.IOException;

public final class SingleScheduleSerializer extends JsonSerializer<SingleSchedule> {
	/**
	 * Also read by SingleScheduleDeserializer, so both sides share this key.
	 */
	static final String startAtKey = "StartAt";

	@Override
	public void serialize(SingleSchedule schedule, JsonGenerator generator, SerializerProvider serializerProvider)
			throws IOException
	{
		generator.writeStartObject();
		ScheduleJson.writeScheduleFields(schedule, generator);
		generator.writeObjectField(startAtKey, schedule.getStartAt());
		generator.writeObjectField(ScheduleJson.zoneKey, schedule.getZone());
		generator.writeEndObject();

	}
}
