/*
 * Deserializes a JSON number into a Long by dropping the fractional part, so -3.7 becomes -3.
 */
package com.ixberio.klikinapp.utils;

import com.google.gson.*;

import java.lang.reflect.Type;

public class GsonDoubleToLongAdapter implements JsonDeserializer<Long> {

    @Override
    public Long deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
        return (long) json.getAsDouble();
    }
}
