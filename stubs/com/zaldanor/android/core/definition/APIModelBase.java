// Replaces the missing framework class com.zaldanor.android.core.definition.APIModelBase.
package com.zaldanor.android.core.definition;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * Base of every generated model. Written in Java so that the generated Kotlin overrides, which
 * differ in nullability (cloneTo(Any) and cloneTo(Any?), Map<String, Any> and Map<String, Any?>),
 * all compile against platform types.
 */
public abstract class APIModelBase<T> implements Serializable, Cloneable {

    /** The model as a map of snake_case wire names, used for request bodies. */
    public abstract Map<String, Object> getJsonMap();

    /** A deep copy: a new instance of the same class filled through cloneTo. */
    @Override
    public Object clone() {
        try {
            Object copy = getClass().getDeclaredConstructor().newInstance();
            cloneTo(copy);
            return copy;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("cannot clone " + getClass().getName(), e);
        }
    }

    /** Copies this model's fields into o; subclasses copy their own fields after calling super. */
    protected void cloneTo(Object o) {
    }

    /**
     * A deep copy of one field value: models are cloned, dates copied, lists and maps rebuilt with
     * each element copied the same way; strings, numbers, booleans and enums are immutable and kept.
     */
    @SuppressWarnings("unchecked")
    protected <V> V cloneField(V value) {
        if (value == null) {
            return null;
        }
        if (value instanceof APIModelBase) {
            return (V) ((APIModelBase<?>) value).clone();
        }
        if (value instanceof Date) {
            return (V) new Date(((Date) value).getTime());
        }
        if (value instanceof List) {
            List<Object> list = new ArrayList<>();
            for (Object item : (List<Object>) value) {
                list.add(cloneField(item));
            }
            return (V) list;
        }
        if (value instanceof Map) {
            Map<Object, Object> map = new HashMap<>();
            for (Map.Entry<Object, Object> entry : ((Map<Object, Object>) value).entrySet()) {
                map.put(entry.getKey(), cloneField(entry.getValue()));
            }
            return (V) map;
        }
        return value;
    }

    /**
     * Reads a boolean that the server may send as true/false, as 1/0 or as a numeric string.
     * A missing or null key reads as false.
     */
    protected boolean parseBoolean(JSONObject obj, String key) {
        if (obj == null || !obj.has(key) || obj.isNull(key)) {
            return false;
        }
        Object value = obj.opt(key);
        if (value instanceof Boolean) {
            return (Boolean) value;
        }
        if (value instanceof Number) {
            return ((Number) value).intValue() != 0;
        }
        String text = String.valueOf(value).trim();
        if ("true".equalsIgnoreCase(text)) {
            return true;
        }
        if ("false".equalsIgnoreCase(text)) {
            return false;
        }
        try {
            return Double.parseDouble(text) != 0;
        } catch (NumberFormatException e) {
            return false;
        }
    }
}
