/*
 * Parses ISO 8601 date-time strings into Date values with Joda-Time, using a formatter fixed to
 * UTC and the given locale.
 */
package com.ixberio.klikinapp.utils;

import com.google.gson.*;

import java.lang.reflect.Type;
import java.util.*;

import org.joda.time.format.*;

public class gsonUTCdateAdapter implements JsonDeserializer<Date> {

    private final DateTimeFormatter mDateTimeFormatter;

    public gsonUTCdateAdapter(Locale locale) {
        // The parser also accepts partial forms such as a date alone, and text without an offset
        // is read as UTC rather than in the device zone.
        mDateTimeFormatter = ISODateTimeFormat.dateTimeParser().withLocale(locale).withZoneUTC();
    }

    @Override
    public Date deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
        // Text that fails to parse makes Joda throw IllegalArgumentException.
        return mDateTimeFormatter.parseDateTime(json.getAsString()).toDate();
    }
}
