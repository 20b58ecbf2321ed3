/*
 * A deferred job chosen by kind, with two untyped arguments cast to what that kind expects. Kind 12
 * runs the fetcher in first and completes the completer in second with its value, or with the
 * exception it threw.
 */
package app.tasks2;

import app.media.Fetcher;

import completion.Completer;

public final class DispatchRunnable implements Runnable {
    public final int kind;
    public final Object first;
    public final Object second;

    public DispatchRunnable(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public void run() {
        switch (kind) {
            case 12:
                Completer completer = (Completer) second;
                try {
                    completer.set(((Fetcher) first).fetch());
                } catch (Exception e) {
                    completer.setException(e);
                }
                break;
        }
    }
}
