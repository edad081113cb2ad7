package com.welderex.web.api;

import android.content.Context;

import welderex.hub.cn1;

/**
 * Developer integration entry.
 */
public class WelderexWebApi {

    /**
     * Initializes Welderex Web API.
     *
     * @param context  app context
     * @param debugLog unused
     */
    public static void init(Context context, boolean debugLog) {
        // Touching the singleton loads and initializes its class.
        cn1.a.getClass();
    }
}
