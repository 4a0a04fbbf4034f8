/*
 * Deserializes a JSON number into an Integer by truncating toward zero, so 12.9 becomes 12.
 */
package com.ixberio.klikinapp.utils;

import com.google.gson.*;

import java.lang.reflect.Type;

public class GsonDoubleToIntegerAdapter implements JsonDeserializer<Integer> {

    @Override
    public Integer deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
        return (int) json.getAsDouble();
    }
}
