/*
 * Writes a WeeklySchedule as one flat JSON object: type tag and common fields via ScheduleJson,
 * then StartAt, Zone, WeekPeriod and the two arrays that WeeklyScheduleDeserializer reads back.
 */
package com.e1c.g5rt.appengine.scheduledjob.json.schedules;

import com.e1c.g5rt.appengine.core.scheduledjob.espi.schedules.WeeklySchedule;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.databind.JsonSerializer;
import com.fasterxml.jackson.databind.SerializerProvider;

import java.io.IOException;

import org.threeten.bp.DayOfWeek;

public final class WeeklyScheduleSerializer extends JsonSerializer<WeeklySchedule> {
	/**
	 * Shared with WeeklyScheduleDeserializer; the name matches SingleScheduleSerializer's key,
	 * though here it holds a time of day rather than an instant.
	 */
	static final String startAtKey = "StartAt";
	static final String weekPeriodKey = "WeekPeriod";
	static final String daysInMonthKey = "DaysInMonth";
	static final String weekDaysKey = "WeekDays";

	@Override
	public void serialize(WeeklySchedule schedule, JsonGenerator generator, SerializerProvider serializerProvider)
			throws IOException
	{
		generator.writeStartObject();

		ScheduleJson.writeScheduleFields(schedule, generator);
		generator.writeObjectField(startAtKey, schedule.getStartAt());

		generator.writeObjectField(ScheduleJson.zoneKey, schedule.getZone());

		generator.writeNumberField(weekPeriodKey, schedule.getWeekPeriod());

		generator.writeFieldName(weekDaysKey);
		generator.writeStartArray();
		// Days are written by enum name so DayOfWeek.valueOf on the reading side restores them;
		// array order follows the set's iteration order.
		for (DayOfWeek day: schedule.getWeekDays()) {
			generator.writeString(day.name());
		}
		generator.writeEndArray();


		generator.writeFieldName(daysInMonthKey);
		generator.writeStartArray();
		for (int day: schedule.getDaysInMonth()) {
			generator.writeNumber(day);
		}
		generator.writeEndArray();

		generator.writeEndObject();

	}
}
