/* Stand-in for the emoji library's font request loader (library internals). */
package emoji;

public class FontMetadataLoader {
  public final Object lock = new Object();
  public common.LoadCallback callback;
  public final android.content.Context context;
  public final app.tasks2.ResultCallback fontHelper = new app.tasks2.ResultCallback();
  public fonts.FontInfo font;

  public FontMetadataLoader(android.content.Context context) {
    this.context = context;
  }

  public fonts.FontInfo fetchFont() {
    return font;
  }

  public void cleanUp() {
    synchronized (lock) {
      callback = null;
    }
  }
}
