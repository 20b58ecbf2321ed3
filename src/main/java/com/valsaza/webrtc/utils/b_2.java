package com.valsaza.webrtc.utils;

import camera.StateObserver;

/**
 * Hands an observer the value it observes on the observer's executor. Kind 19 delivers the
 * registry's current value to a newly added observer.
 */
public final class b_2 implements Runnable {
    private final int kind;
    private final StateObserver observer;
    private final Object value;

    public b_2(int kind, StateObserver observer, Object value) {
        this.kind = kind;
        this.observer = observer;
        this.value = value;
    }

    @Override
    public void run() {
        if (kind == 19) {
            observer.onNewData(value);
        }
    }
}
