/*
 * Stand-in for the chat kit of the Easemob messaging service: the app only initialises it at start,
 * so it keeps the application context and does nothing else.
 */
package com.easemob.easeui.controller;

import android.content.Context;

public class EaseUI {

    private static EaseUI instance;

    private Context appContext;

    private EaseUI() {
    }

    public static synchronized EaseUI getInstance() {
        if (instance == null) {
            instance = new EaseUI();
        }
        return instance;
    }

    /**
     * Only stores it; EaseUI's init initialises the chat SDK.
     */
    public synchronized void init(Context context) {
        appContext = context;
    }
}
