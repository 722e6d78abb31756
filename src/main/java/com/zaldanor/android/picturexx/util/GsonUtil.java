/*
 * Lazily builds one shared Gson in a holder class that the JVM initializes on the first
 * getGsonInstance call.
 */
package com.zaldanor.android.picturexx.util;

import com.google.gson.Gson;

public class GsonUtil {

    public static Gson getGsonInstance() {
        return GsonUtil.GsonHolder.INSTANCE;
    }

    private static class GsonHolder {
        private static final Gson INSTANCE = new Gson();

        private GsonHolder() {
        }
    }
}
