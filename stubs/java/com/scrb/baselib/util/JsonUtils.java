package com.scrb.baselib.util;

import com.google.gson.Gson;

/** Stand-in for the app's base library (not served): JSON text of an object. */
public class JsonUtils {
    public static String setJson(Object object) {
        return new Gson().toJson(object);
    }
}
