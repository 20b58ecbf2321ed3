/* Stand-in for the font library's fetched font (library internals): result code and file. */
package fonts;

public final class FontInfo {
  public final int resultCode;
  public final android.net.Uri uri;

  public FontInfo(int resultCode, android.net.Uri uri) {
    this.resultCode = resultCode;
    this.uri = uri;
  }
}
