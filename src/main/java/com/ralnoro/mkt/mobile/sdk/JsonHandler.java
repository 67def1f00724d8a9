/*
 * Serializes and parses JSON through one Gson instance built once in the constructor. A registered
 * Date adapter writes every Date as a UTC string and reads the same form back. Each public method
 * hands its arguments straight to that Gson.
 */
package com.ralnoro.mkt.mobile.sdk;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.google.gson.JsonSyntaxException;

import java.io.Reader;
import java.io.Writer;
import java.lang.reflect.Type;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class JsonHandler {

	private GsonBuilder builder = null;
	private Gson gson = null;

	/**
	 * JsonHandler constructor
	 */
	public JsonHandler() {
		//Setup GSON for specific Date object formats
		builder = new GsonBuilder();
		//Convert Date objects to GMT time, using one format
		builder.registerTypeAdapter(Date.class, new GmtDateTypeAdapter());
		// Later changes to the builder do not reach this Gson, so all adapters must be registered
		// before create().
		gson = builder.create();
	}
	
	
	public <T> T fromJson(String json, Type type) {
		return gson.fromJson(json, type);
	}
	
	public String toJson(Object src) {
		return gson.toJson(src);
	}
	
	public <T> T fromJson(Reader jsonReader, Type typeOfT) {
		return gson.fromJson(jsonReader, typeOfT);
	}
	
	public void toJson(Object src, Writer writer) {
		gson.toJson(src, writer);
	}
	
	private static class GmtDateTypeAdapter implements JsonSerializer<Date>, JsonDeserializer<Date> {

		private final DateFormat dateFormat;

        private GmtDateTypeAdapter() {
            // The pattern has a literal 'Z' and fixed milliseconds, so parsing accepts only
            // strings in exactly this shape. Locale.US keeps digits and separators in ASCII
            // whatever the device locale is.
            dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);
            // The literal 'Z' names UTC, so the formatter must really work in UTC. Otherwise local
            // wall-clock time would be written under a UTC marker.
            dateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        }
        @Override
        public synchronized JsonElement serialize(Date date, Type type, JsonSerializationContext jsonSerializationContext) {
            // SimpleDateFormat keeps mutable state between calls, so every format and parse holds
            // this lock.
            synchronized (dateFormat) {
                String dateFormatAsString = dateFormat.format(date);
                return new JsonPrimitive(dateFormatAsString);
            }
        }
        @Override
        public synchronized Date deserialize(JsonElement jsonElement, Type type, JsonDeserializationContext jsonDeserializationContext) {
            synchronized (dateFormat) {
                try {
                    // A JSON value in any other shape ends in ParseException.
                    return dateFormat.parse(jsonElement.getAsString());
                } catch (ParseException e) {
                    // The failure is rethrown as Gson's own syntax exception, carrying the bad
                    // string as its message, so callers of fromJson see one exception type.
                    throw new JsonSyntaxException(jsonElement.getAsString(), e);
                }
            }
        }
    }
	
}
