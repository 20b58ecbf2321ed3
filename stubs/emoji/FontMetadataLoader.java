/* Stand-in for EmojiCompat's font request loader (library insides): fetches one font for its callback. */
package emoji;

import android.content.Context;
import android.net.Uri;

import app.tasks2.ResultCallback;

import common.LoadCallback;

import fonts.FontInfo;

public class FontMetadataLoader {
    public final Object lock = new Object();
    public final Context context;
    public final ResultCallback fontHelper;
    public final Uri fontUri;
    public LoadCallback callback;

    public FontMetadataLoader(Context context, ResultCallback fontHelper, Uri fontUri, LoadCallback callback) {
        this.context = context;
        this.fontHelper = fontHelper;
        this.fontUri = fontUri;
        this.callback = callback;
    }

    /** The font the request found: result code 0 when the file is there, 1 when it is not. */
    public FontInfo fetchFont() {
        String path = fontUri.getPath();
        int resultCode = path != null && new java.io.File(path).isFile() ? 0 : 1;
        return new FontInfo(fontUri, resultCode);
    }

    public void cleanUp() {
        synchronized (lock) {
            callback = null;
        }
    }
}
