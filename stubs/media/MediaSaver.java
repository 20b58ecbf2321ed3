/*
 * Stand-in for the media picker plugin's file saver (library internals): copies or moves a picked
 * content Uri into a file through the context's content resolver.
 */
package media;

import android.content.Context;
import android.net.Uri;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class MediaSaver {
  public final Context context;

  public MediaSaver(Context context) {
    this.context = context;
  }

  public void copyFile(Uri source, File target) throws IOException {
    try (InputStream in = context.getContentResolver().openInputStream(source);
        OutputStream out = new FileOutputStream(target)) {
      if (in == null) throw new IOException("Cannot open " + source);
      in.transferTo(out);
    }
  }

  /** Copies, then deletes the source. */
  public void moveFile(Uri source, File target) throws IOException {
    copyFile(source, target);
    context.getContentResolver().delete(source, null, null);
  }
}
