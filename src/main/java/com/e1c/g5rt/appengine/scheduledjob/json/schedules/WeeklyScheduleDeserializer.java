/*
 * Rebuilds a WeeklySchedule from a JSON object: it reads StartAt as a time of day, the week
 * period, the WeekDays and DaysInMonth arrays and the zone, constructs the schedule, and then
 * applies the common fields through readScheduleFields.
 */
package com.e1c.g5rt.appengine.scheduledjob.json.schedules;

import com.e1c.g5rt.appengine.core.scheduledjob.espi.schedules.WeeklySchedule;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.JsonDeserializer;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;

import java.io.IOException;
import java.util.HashSet;
import java.util.Set;

import org.threeten.bp.DayOfWeek;
import org.threeten.bp.LocalTime;
import org.threeten.bp.ZoneId;

public class WeeklyScheduleDeserializer extends JsonDeserializer<WeeklySchedule> {
	@Override
	public WeeklySchedule deserialize(JsonParser parser,
									 DeserializationContext context)
		throws IOException
	{
		JsonNode node = parser.getCodec().readTree(parser);

		LocalTime timeOfDay = parser.getCodec().treeToValue(node.get(WeeklyScheduleSerializer.startAtKey), LocalTime.class);
		// asInt yields 0 for a non-numeric value instead of throwing.
		int weekPeriod = node.get(WeeklyScheduleSerializer.weekPeriodKey).asInt();

		// WeekDays and DaysInMonth must be present as JSON arrays; the cast and the loop depend on
		// it.
		ArrayNode days = (ArrayNode) node.get(WeeklyScheduleSerializer.weekDaysKey);
		Set<DayOfWeek> weekDays = new HashSet<>();

		for (JsonNode day: days) {
			// Names must match DayOfWeek constants exactly, as the serializer writes them, e.g.
			// "MONDAY"; duplicates collapse, so ["MONDAY","MONDAY"] gives one day.
			weekDays.add(DayOfWeek.valueOf(day.asText()));
		}

		ArrayNode monthDays = (ArrayNode) node.get(WeeklyScheduleSerializer.daysInMonthKey);
		Set<Integer> daysInMonth = new HashSet<>();

		for (JsonNode monthDay: monthDays) {
			daysInMonth.add(monthDay.asInt());
		}

		// Same system-default fallback as the single schedule.
		final ZoneId zone =
				node.get(ScheduleJson.zoneKey) == null
						? ZoneId.systemDefault()
						: parser.getCodec().treeToValue(node.get(ScheduleJson.zoneKey), ZoneId.class);

		return (WeeklySchedule) ScheduleJson.readScheduleFields(
				node,
				parser,
				new WeeklySchedule(timeOfDay, weekDays, weekPeriod, daysInMonth, zone)
		);
	}
}
