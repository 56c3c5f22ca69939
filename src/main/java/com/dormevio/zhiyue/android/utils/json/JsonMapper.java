/*
 * Converts JSON to and from objects with one shared Gson instance. Gson's parse failures are
 * turned into ApiRequestException, so callers handle them as request errors.
 */
package com.dormevio.zhiyue.android.utils.json;

import com.dormevio.zhiyue.android.api.client.exception.ApiRequestException;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

/**
 * JSON to and from meta classes (fields named as the JSON keys).
 */
public class JsonMapper {
    public static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    public static <T> T fromJson(String json, Class<T> cls) throws ApiRequestException {
        return fromJson(json, (Type) cls);
    }

    public static <T> T fromJson(String json, Type type) throws ApiRequestException {
        try {
            // Gson returns null for null or empty input instead of throwing.
            return GSON.fromJson(json, type);
        } catch (RuntimeException e) {
            throw new ApiRequestException("bad json", e);
        }
    }

    public static <T> List<T> toList(String json, Class<T> cls) throws ApiRequestException {
        // Builds the runtime type List<cls> so each element comes out as cls rather than as Gson's
        // default map.
        return fromJson(json, TypeToken.getParameterized(List.class, cls).getType());
    }

    public static String toJson(Object o) {
        return GSON.toJson(o);
    }
}
