/* Stand-in for the AndroidX FileProvider helper (obfuscated): d is FileProvider.getUriForFile. */
package q1;

import android.content.Context;
import android.net.Uri;

import java.io.File;

import androidx.core.content.FileProvider;

public final class b_2 {
  public static Uri d(Context context, String authority, File file) {
    return FileProvider.getUriForFile(context, authority, file);
  }
}
