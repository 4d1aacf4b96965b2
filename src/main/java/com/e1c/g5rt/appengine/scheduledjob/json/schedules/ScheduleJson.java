/*
 * Shared JSON helpers for schedules: writeScheduleFields writes the type tag and common fields
 * into an object the caller has opened, readScheduleFields copies those fields from a parsed tree
 * onto a schedule the caller has built, and classForType maps a tag back to a concrete class. Both
 * directions use the same tag and key constants, so written JSON reads back.
 */
package com.e1c.g5rt.appengine.scheduledjob.json.schedules;

import com.e1c.g5rt.appengine.core.scheduledjob.espi.schedules.IntervalSchedule;
import com.e1c.g5rt.appengine.core.scheduledjob.espi.schedules.DailySchedule;
import com.e1c.g5rt.appengine.core.scheduledjob.espi.schedules.MonthlySchedule;
import com.e1c.g5rt.appengine.core.scheduledjob.espi.schedules.Schedule;
import com.e1c.g5rt.appengine.core.scheduledjob.espi.schedules.SingleSchedule;
import com.e1c.g5rt.appengine.core.scheduledjob.espi.schedules.WeeklySchedule;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.databind.JsonNode;

import java.io.IOException;

import org.threeten.bp.Instant;
import org.threeten.bp.LocalTime;

public class ScheduleJson {
	/**
	 * Key names are the JSON field names, so renaming one stops JSON written under the old name
	 * from being read.
	 */
	private static final String endTimeKey   = "EndTime";
	private static final String endMomentKey   = "EndMoment";
	private static final String beginMomentKey   = "BeginMoment";
	private static final String runSkippedKey = "RunSkipped";
	/**
	 * Public because the per-type serializers write and read the zone themselves.
	 */
	public static final String zoneKey = "Zone";

	static final String typeKey = "type";
	private static final String alwaysType = "always";
	private static final String singleType = "single";
	private static final String dailyType  = "daily";
	private static final String weeklyType  = "weekly";
	private static final String monthlyType = "monthly";

	static void writeScheduleFields(Schedule schedule, JsonGenerator generator)
			throws IOException
	{
		// The first matching check wins; any other Schedule type throws IllegalArgumentException
		// before anything is written.
		if (schedule instanceof IntervalSchedule) {
			generator.writeStringField(typeKey, alwaysType);
		} else if (schedule instanceof SingleSchedule) {
			generator.writeStringField(typeKey, singleType);
		} else if (schedule instanceof DailySchedule) {
			generator.writeStringField(typeKey, dailyType);
		} else if (schedule instanceof WeeklySchedule) {
			generator.writeStringField(typeKey, weeklyType);
		} else if (schedule instanceof MonthlySchedule) {
			generator.writeStringField(typeKey, monthlyType);
		} else {
			throw new IllegalArgumentException("value");
		}
		// Null optionals are omitted; readScheduleFields maps a missing key back to null.
		if (schedule.getEndTime() != null)
			generator.writeObjectField(endTimeKey, schedule.getEndTime());
		if (schedule.getEndMoment() != null)
			generator.writeObjectField(endMomentKey, schedule.getEndMoment());
		if (schedule.getBeginMoment() != null)
			generator.writeObjectField(beginMomentKey, schedule.getBeginMoment());
		generator.writeBooleanField(runSkippedKey, schedule.isRunSkipped());
	}

	static Schedule readScheduleFields(JsonNode node,
								JsonParser parser,
								Schedule schedule)
			throws IOException
	{
		// Each optional value goes through the parser's codec; an absent key gives null.
		Instant beginMoment =
				node.get(beginMomentKey) == null
						? null
						: parser.getCodec().treeToValue(node.get(beginMomentKey), Instant.class);

		Instant endMoment =
				node.get(endMomentKey) == null
						? null
						: parser.getCodec().treeToValue(node.get(endMomentKey), Instant.class);

		LocalTime endTime =
				node.get(endTimeKey) == null
						? null
						: parser.getCodec().treeToValue(node.get(endTimeKey), LocalTime.class);

		// RunSkipped must be present, otherwise node.get returns null and asBoolean throws
		// NullPointerException. Callers cast the result to their concrete type.
		return schedule
				.setRunSkipped(node.get(runSkippedKey).asBoolean())
				.setBeginMoment(beginMoment)
				.setEndMoment(endMoment)
				.setEndTime(endTime);

	}

	/**
	 * Takes the type field's value: text "weekly" gives WeeklySchedule.class; unmatched text
	 * throws IllegalStateException.
	 */
	public static Class<? extends Schedule> classForType(JsonNode node)
	{
		//noinspection SpellCheckingInspection
		switch (node.asText()) {
			case alwaysType: return IntervalSchedule.class;
			case singleType: return SingleSchedule.class;
			case dailyType : return DailySchedule.class;
			case weeklyType: return WeeklySchedule.class;
			case monthlyType: return MonthlySchedule.class;
			default:         throw new IllegalStateException();
		}
	}
}
