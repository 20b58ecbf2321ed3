package app.tasks;

import android.view.View;

/** Tells whether a view is one the caller is looking for. */
public interface Consumer {
    boolean matches(View view);
}
