/*
 * Pads a view so its content stays clear of the system bars and the display cutout;
 * WindowInsets.Type needs API 30.
 */
package app.notice;

import android.graphics.Insets;
import android.view.View;
import android.view.WindowInsets;

import com.uzuhago.conecta.IncomingCallActivity;

import java.lang.ref.WeakReference;

public final class WindowInsetsListener implements View.OnApplyWindowInsetsListener {
    @Override
    public final WindowInsets onApplyWindowInsets(View view, WindowInsets windowInsets) {
        WeakReference weakReference = IncomingCallActivity.instanceRef;
        view.getClass();
        windowInsets.getClass();
        // Takes the larger inset of the two kinds on each side. For example, a 24-pixel status bar
        // and a 48-pixel navigation bar give padding 0, 24, 0, 48.
        Insets insets = windowInsets.getInsets(WindowInsets.Type.displayCutout() | WindowInsets.Type.systemBars());
        insets.getClass();
        view.setPadding(insets.left, insets.top, insets.right, insets.bottom);
        // The insets are returned unconsumed, so child views still receive them.
        return windowInsets;
    }
}
