/*
 * Stores and reads values in the private "config" preferences file, choosing the typed
 * SharedPreferences call from the runtime type of the value or default.
 */
package com.callezo.library.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 偏好存储：按传入值或默认值的类型存取，一个文件
 */
public class SPUtil {

    private static final String NAME = "config";

    /**
     * The default's type decides the lookup, so pass a default of the saved type, such as -1L for
     * a long. A null or other default reads a string, and SharedPreferences throws
     * ClassCastException when the stored type differs.
     */
    public static Object get(Context context, String key, Object defValue) {
        SharedPreferences sp = context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
        if (defValue instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defValue);
        } else if (defValue instanceof Long) {
            return sp.getLong(key, (Long) defValue);
        } else if (defValue instanceof Integer) {
            return sp.getInt(key, (Integer) defValue);
        } else if (defValue instanceof Float) {
            return sp.getFloat(key, (Float) defValue);
        }
        return sp.getString(key, defValue == null ? null : defValue.toString());
    }

    public static void set(Context context, String key, Object value) {
        SharedPreferences.Editor editor = context.getSharedPreferences(NAME, Context.MODE_PRIVATE).edit();
        if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else if (value == null) {
            editor.remove(key);
        } else {
            editor.putString(key, value.toString());
        }
        // apply updates the in-memory copy at once and writes to disk asynchronously.
        editor.apply();
    }

}
