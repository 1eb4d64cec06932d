/*
 * Converts between objects and JSON text with Gson. Three lazily built instances are kept in
 * static fields, so each setup is built once and then reused: a plain one used by toJson,
 * getSingleBean and getStringList, one that also writes null fields, and one that writes whole
 * Double values without a fraction.
 */
package com.selrador.mobile.utiltools.baseutils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

/**
 * Gson 工具类
 */
public class GsonUtils {

    /**
     * Result of checkJsonIsArrayOrObject; JsonOther covers primitives, JSON null and text that
     * fails to parse.
     */
    public enum JsonTypeEnum {
        JsonObj, JsonArray, JsonOther
    }

    private static Gson gson;
    private static Gson fillGson;
    private static Gson intGson;

    /**
     * 普通的Gson
     */
    public static Gson getInstance() {
        if (gson == null) {
            gson = new Gson();
        }
        return gson;
    }

    /**
     * 值为null的字段也输出
     */
    public static Gson getFillInstance() {
        if (fillGson == null) {
            fillGson = new GsonBuilder().serializeNulls().create();
        }
        return fillGson;
    }

    /**
     * 没有小数部分的数字按整数输出，如 1.0 输出为 1
     */
    public static Gson getIntInstance() {
        if (intGson == null) {
            intGson = new GsonBuilder().registerTypeAdapter(Double.class, new JsonSerializer<Double>() {
                @Override
                public JsonElement serialize(Double src, Type typeOfSrc, JsonSerializationContext context) {
                    // A Double equals its long value only when it has no fractional part, so 3.0
                    // is written as 3 while 2.5 stays 2.5.
                    if (src == src.longValue())
                        return new JsonPrimitive(src.longValue());
                    return new JsonPrimitive(src);
                }
            }).create();
        }
        return intGson;
    }

    public static String toJson(Object object) {
        return getInstance().toJson(object);
    }

    public static <T> T getSingleBean(String json, Class<T> clazz) {
        return getInstance().fromJson(json, clazz);
    }

    public static List<String> getStringList(String json) {
        // The anonymous TypeToken subclass keeps the List<String> element type at runtime, which a
        // plain List.class would lose.
        return getInstance().fromJson(json, new TypeToken<List<String>>() {
        }.getType());
    }

    /**
     * 判断字符串是json数组、json对象，还是其它
     */
    public static JsonTypeEnum checkJsonIsArrayOrObject(String json) {
        // Any parse exception, such as from malformed text, is swallowed and ends as JsonOther, as
        // does valid JSON whose root is neither an array nor an object.
        try {
            JsonElement element = new JsonParser().parse(json);
            if (element.isJsonArray())
                return JsonTypeEnum.JsonArray;
            if (element.isJsonObject())
                return JsonTypeEnum.JsonObj;
        } catch (Exception e) {
        }
        return JsonTypeEnum.JsonOther;
    }
}
