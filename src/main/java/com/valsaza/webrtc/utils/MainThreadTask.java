/*
 * A task posted to the main thread, carrying two values; the kind says what it does with them:
 * 4 sends the String as an error on the EventSink, 5 answers the session's pending analysis with
 * the barcode List, 6 fails it with the String. A pending analysis is answered once. Kind 19
 * delivers the registry's current value (second) to a newly added observer (first). Kind 7 answers
 * the ResultCallback (first) with the kotlin.Result (second): its value as a success, its failure
 * as an error; kind 8 answers the ResultCallback (second) with the Exception (first) as an error.
 */
package com.valsaza.webrtc.utils;

import app.notice.ResultCallback;

import camera.StateObserver;

import callbacks.CameraSession;
import callbacks.EventSink;

import java.util.List;

import kotlin.Pair;
import kotlin.collections.MapsKt;

public final class MainThreadTask implements Runnable {
    private final int kind;
    private final Object first;
    private final Object second;

    public MainThreadTask(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public void run() {
        switch (kind) {
            case 19:
                ((StateObserver) first).onNewData(second);
                break;
            case 4:
                ((EventSink) first).error("MobileScanner", (String) second, null);
                break;
            case 5: {
                CameraSession session = (CameraSession) first;
                if (session.analyzerResult != null) {
                    session.analyzerResult.success(MapsKt.mapOf(new Pair("name", "barcode"), new Pair("data", (List) second)));
                }
                session.analyzerResult = null;
                break;
            }
            case 7: {
                Throwable failure = ResultParts.failureOf(second);
                if (failure == null) {
                    ((ResultCallback) first).success(ResultParts.valueOf(second));
                } else {
                    ((ResultCallback) first).error("MobileScanner", failure.getMessage(), null);
                }
                break;
            }
            case 8:
                ((ResultCallback) second).error("MobileScanner", ((Exception) first).getMessage(), null);
                break;
            case 6: {
                CameraSession session = (CameraSession) first;
                if (session.analyzerResult != null) {
                    session.analyzerResult.error("MobileScanner", (String) second, null);
                }
                session.analyzerResult = null;
                break;
            }
        }
    }
}
