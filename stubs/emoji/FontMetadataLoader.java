/* Stand-in for the emoji library's font request loader (library internals). */
package emoji;

public class FontMetadataLoader {
  public final Object lock = new Object();
  public common.LoadCallback callback;
  public final android.content.Context context;
  /** The font helper the loader builds its typeface with; no step reports to it here. */
  public final app.tasks2.ResultCallback fontHelper = new app.tasks2.ResultCallback() {
    @Override
    public void onSuccess(Object result) {}

    @Override
    public void onError(Exception e) {}
  };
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
