/*
 * Gathers the custom JSON mappings of the scheduled-job types into one Jackson module, so
 * registering it on an ObjectMapper is enough to read and write them. Types with hand-written
 * formats get explicit serializer and deserializer pairs, while retry, keep and repeat policies
 * are described by mixins that lend annotations to the policy classes. Everything is installed in
 * the constructor, and a later registration for the same class replaces an earlier one.
 */
package com.e1c.g5rt.appengine.scheduledjob.json;

import com.e1c.g5rt.appengine.core.scheduledjob.espi.ExecutionConditions;
import com.e1c.g5rt.appengine.core.scheduledjob.espi.Job;
import com.e1c.g5rt.appengine.core.scheduledjob.espi.ScheduledJob;
import com.e1c.g5rt.appengine.core.scheduledjob.espi.ScheduledJobResult;
import com.e1c.g5rt.appengine.core.scheduledjob.espi.ScheduledJobSnapshot;
import com.e1c.g5rt.appengine.core.scheduledjob.espi.keeping.KeepPolicy;
import com.e1c.g5rt.appengine.core.scheduledjob.espi.keeping.KeepAllPolicy;
import com.e1c.g5rt.appengine.core.scheduledjob.espi.keeping.KeepDaysPolicy;
import com.e1c.g5rt.appengine.core.scheduledjob.espi.keeping.KeepLastPolicy;
import com.e1c.g5rt.appengine.core.scheduledjob.espi.keeping.KeepNonePolicy;
import com.e1c.g5rt.appengine.core.scheduledjob.espi.repeats.ExponentialRepeat;
import com.e1c.g5rt.appengine.core.scheduledjob.espi.repeats.LinearRepeat;
import com.e1c.g5rt.appengine.core.scheduledjob.espi.repeats.NoRepeat;
import com.e1c.g5rt.appengine.core.scheduledjob.espi.repeats.RepeatStrategy;
import com.e1c.g5rt.appengine.core.scheduledjob.espi.retry.FixedRetryPolicy;
import com.e1c.g5rt.appengine.core.scheduledjob.espi.retry.LinearRetryPolicy;
import com.e1c.g5rt.appengine.core.scheduledjob.espi.retry.RetryPolicy;
import com.e1c.g5rt.appengine.core.scheduledjob.espi.schedules.DailySchedule;
import com.e1c.g5rt.appengine.core.scheduledjob.espi.schedules.IntervalSchedule;
import com.e1c.g5rt.appengine.core.scheduledjob.espi.schedules.MonthlySchedule;
import com.e1c.g5rt.appengine.core.scheduledjob.espi.schedules.Schedule;
import com.e1c.g5rt.appengine.core.scheduledjob.espi.schedules.SingleSchedule;
import com.e1c.g5rt.appengine.core.scheduledjob.espi.schedules.WeeklySchedule;
import com.e1c.g5rt.appengine.scheduledjob.json.keeping.KeepAllJson;
import com.e1c.g5rt.appengine.scheduledjob.json.keeping.KeepDaysJson;
import com.e1c.g5rt.appengine.scheduledjob.json.keeping.KeepJson;
import com.e1c.g5rt.appengine.scheduledjob.json.keeping.KeepLastJson;
import com.e1c.g5rt.appengine.scheduledjob.json.keeping.KeepNoneJson;
import com.e1c.g5rt.appengine.scheduledjob.json.repeats.ExponentialRepeatJson;
import com.e1c.g5rt.appengine.scheduledjob.json.repeats.LinearRepeatJson;
import com.e1c.g5rt.appengine.scheduledjob.json.repeats.NoRepeatJson;
import com.e1c.g5rt.appengine.scheduledjob.json.repeats.RepeatJson;
import com.e1c.g5rt.appengine.scheduledjob.json.schedules.DailyScheduleDeserializer;
import com.e1c.g5rt.appengine.scheduledjob.json.schedules.DailyScheduleSerializer;
import com.e1c.g5rt.appengine.scheduledjob.json.schedules.IntervalScheduleDeserializer;
import com.e1c.g5rt.appengine.scheduledjob.json.schedules.IntervalScheduleSerializer;
import com.e1c.g5rt.appengine.scheduledjob.json.schedules.MonthlyScheduleDeserializer;
import com.e1c.g5rt.appengine.scheduledjob.json.schedules.MonthlyScheduleSerializer;
import com.e1c.g5rt.appengine.scheduledjob.json.schedules.ScheduleArrayDeserializer;
import com.e1c.g5rt.appengine.scheduledjob.json.schedules.ScheduleArraySerializer;
import com.e1c.g5rt.appengine.scheduledjob.json.schedules.SingleScheduleDeserializer;
import com.e1c.g5rt.appengine.scheduledjob.json.schedules.SingleScheduleSerializer;
import com.e1c.g5rt.appengine.scheduledjob.json.schedules.WeeklyScheduleDeserializer;
import com.e1c.g5rt.appengine.scheduledjob.json.schedules.WeeklyScheduleSerializer;
import com.e1c.g5rt.bytes.ByteString;
import com.fasterxml.jackson.databind.jsontype.NamedType;
import com.fasterxml.jackson.databind.module.SimpleModule;

/**
 * Конфигурация сериализации.
 */
public final class ScheduledJobModule extends SimpleModule {

	/**
	 * Создать экземпляр {@link ScheduledJobModule}.
	 */
	public ScheduledJobModule() {
		super();
		// Each pair registers a writer and its matching reader for one class, so values written by
		// one are read back by the other.
		addSerializer(ScheduledJob.class, new ScheduledJobSerializer());
		addDeserializer(ScheduledJob.class, new ScheduledJobDeserializer());

		addSerializer(ScheduledJobSnapshot.class, new ScheduledJobSnapshotSerializer());
		addDeserializer(ScheduledJobSnapshot.class, new ScheduledJobSnapshotDeserializer());

		// ByteString values become Base64 text; ByteString arrays are plain JSON arrays of such
		// values, with no type id for the array itself.
		addSerializer(ByteString.class, new ByteStringSerializer());
		addDeserializer(ByteString.class, new ByteStringDeserializer());

		addSerializer(ByteString[].class, new ByteStringArraySerializer());
		addDeserializer(ByteString[].class, new ByteStringArrayDeserializer());

		// The base mixin adds the "@type" property and maps "none", "fixed" and "linear" to the
		// three retry policy classes; the two subclass mixins add constructor and getter bindings
		// for the fields each policy carries.
		setMixInAnnotation(RetryPolicy.class, RetryMixin.class);
		setMixInAnnotation(LinearRetryPolicy.class, BackoffRetryMixin.class);
		setMixInAnnotation(FixedRetryPolicy.class, RetryTimeoutMixin.class);

		// Keep policies get their subtype names from registerSubtypes below rather than from
		// annotations.
		setMixInAnnotation(KeepPolicy.class, KeepJson.class);
		setMixInAnnotation(KeepDaysPolicy.class, KeepDaysJson.class);
		setMixInAnnotation(KeepAllPolicy.class, KeepAllJson.class);
		setMixInAnnotation(KeepLastPolicy.class, KeepLastJson.class);
		setMixInAnnotation(KeepNonePolicy.class, KeepNoneJson.class);
		// Names are matched among subtypes of the declared base type, so "none" here does not
		// clash with the retry policy named "none".
		registerSubtypes(new NamedType[] {
				new NamedType(KeepDaysPolicy.class, "days"),
				new NamedType(KeepLastPolicy.class, "last"),
				new NamedType(KeepNonePolicy.class, "none"),
				new NamedType(KeepAllPolicy.class, "all")});

		// Repeat strategies rely on their mixins alone; no type names are registered for them
		// here.
		setMixInAnnotation(RepeatStrategy.class, RepeatJson.class);
		setMixInAnnotation(ExponentialRepeat.class, ExponentialRepeatJson.class);
		setMixInAnnotation(LinearRepeat.class, LinearRepeatJson.class);
		setMixInAnnotation(NoRepeat.class, NoRepeatJson.class);

		// Each concrete schedule type has its own pair, and the Schedule[] pair further down
		// handles schedule arrays as a whole.
		addSerializer(IntervalSchedule.class, new IntervalScheduleSerializer());
		addDeserializer(IntervalSchedule.class, new IntervalScheduleDeserializer());
		addSerializer(DailySchedule.class, new DailyScheduleSerializer());
		addDeserializer(DailySchedule.class, new DailyScheduleDeserializer());
		addSerializer(WeeklySchedule.class, new WeeklyScheduleSerializer());
		addDeserializer(WeeklySchedule.class, new WeeklyScheduleDeserializer());
		addSerializer(MonthlySchedule.class, new MonthlyScheduleSerializer());
		addDeserializer(MonthlySchedule.class, new MonthlyScheduleDeserializer());
		addSerializer(SingleSchedule.class, new SingleScheduleSerializer());
		addDeserializer(SingleSchedule.class, new SingleScheduleDeserializer());
		addSerializer(Schedule[].class, new ScheduleArraySerializer());
		addDeserializer(Schedule[].class, new ScheduleArrayDeserializer());

		// The result mapping reuses shared INSTANCE objects instead of creating new ones.
		addSerializer(ScheduledJobResult.class, ScheduledJobResultSerializer.INSTANCE);
		addDeserializer(ScheduledJobResult.class, ScheduledJobResultDeserializer.INSTANCE);

		// Job is written with its timeout as text and each parameter wrapped in its own object, a
		// different shape from the standalone ByteString mapping above.
		addSerializer(Job.class, new JobSerializer());
		addDeserializer(Job.class, new JobDeserializer());

		addSerializer(ExecutionConditions.class, new ExecutionConditionsSerializer());
		addDeserializer(ExecutionConditions.class, new ExecutionConditionsDeserializer());
	}

}
