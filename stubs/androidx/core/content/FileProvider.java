/*
 * Stand-in for AndroidX's FileProvider (an AAR, not on this build's classpath): serves the files
 * under the roots named in its android.support.FILE_PROVIDER_PATHS XML as content://authority/
 * name/relative-path URIs. Only cache-path and files-path roots are read.
 */
package androidx.core.content;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.content.res.XmlResourceParser;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.provider.OpenableColumns;
import android.webkit.MimeTypeMap;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

public class FileProvider extends ContentProvider {
  private static final String META_DATA = "android.support.FILE_PROVIDER_PATHS";

  /** The content URI of a file under one of the provider's roots. */
  public static Uri getUriForFile(Context context, String authority, File file) {
    // Roots are parsed from the XML again on every call, whereas AndroidX's FileProvider caches
    // them per authority.
    Map<String, File> roots = roots(context, authority);
    String path;
    try {
      path = file.getCanonicalPath();
      // The first root in the XML's order whose path contains the file wins, unlike AndroidX's
      // FileProvider, which picks the longest matching root.
      for (Map.Entry<String, File> root : roots.entrySet()) {
        String rootPath = root.getValue().getCanonicalPath();
        if (path.startsWith(rootPath + "/")) {
          return new Uri.Builder().scheme("content").authority(authority)
              .encodedPath(Uri.encode(root.getKey()) + "/" + Uri.encode(path.substring(rootPath.length() + 1), "/"))
              .build();
        }
      }
    } catch (IOException e) {
      throw new IllegalArgumentException("Failed to resolve canonical path for " + file);
    }
    throw new IllegalArgumentException("Failed to find configured root that contains " + path);
  }

  private static Map<String, File> roots(Context context, String authority) {
    PackageManager pm = context.getPackageManager();
    ProviderInfo info = pm.resolveContentProvider(authority, PackageManager.GET_META_DATA);
    if (info == null) throw new IllegalArgumentException("Couldn't find meta-data for provider with authority " + authority);
    Map<String, File> roots = new LinkedHashMap<>();
    try (XmlResourceParser parser = info.loadXmlMetaData(pm, META_DATA)) {
      if (parser == null) throw new IllegalArgumentException("Missing " + META_DATA + " meta-data");
      for (int type = parser.next(); type != XmlResourceParser.END_DOCUMENT; type = parser.next()) {
        if (type != XmlResourceParser.START_TAG) continue;
        File base = "cache-path".equals(parser.getName()) ? context.getCacheDir()
            : "files-path".equals(parser.getName()) ? context.getFilesDir() : null;
        if (base == null) continue;
        String path = parser.getAttributeValue(null, "path");
        roots.put(parser.getAttributeValue(null, "name"), path == null ? base : new File(base, path));
      }
    } catch (org.xmlpull.v1.XmlPullParserException | IOException e) {
      throw new IllegalArgumentException("Failed to parse " + META_DATA + " meta-data", e);
    }
    return roots;
  }

  private File fileFor(Uri uri) throws FileNotFoundException {
    String name = uri.getPathSegments().get(0);
    File root = roots(getContext(), uri.getAuthority()).get(name);
    if (root == null) throw new IllegalArgumentException("Unable to find configured root for " + uri);
    String relative = uri.getEncodedPath().substring(name.length() + 2);
    File file = new File(root, Uri.decode(relative));
    try {
      file = file.getCanonicalFile();
      if (!file.getPath().startsWith(root.getCanonicalPath() + "/")) throw new SecurityException("Resolved path jumped beyond configured root");
    } catch (IOException e) {
      throw new FileNotFoundException("Failed to resolve canonical path for " + file);
    }
    return file;
  }

  @Override
  public boolean onCreate() {
    return true;
  }

  @Override
  public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
    return ParcelFileDescriptor.open(fileFor(uri), ParcelFileDescriptor.parseMode(mode));
  }

  @Override
  public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
    File file;
    try {
      file = fileFor(uri);
    } catch (FileNotFoundException e) {
      return null;
    }
    // The projection argument is ignored and both columns always come back, whereas AndroidX
    // returns only the columns that the projection names.
    MatrixCursor cursor = new MatrixCursor(new String[] {OpenableColumns.DISPLAY_NAME, OpenableColumns.SIZE});
    cursor.addRow(new Object[] {file.getName(), file.length()});
    return cursor;
  }

  @Override
  public String getType(Uri uri) {
    String path = uri.getLastPathSegment();
    int dot = path == null ? -1 : path.lastIndexOf('.');
    String type = dot < 0 ? null : MimeTypeMap.getSingleton().getMimeTypeFromExtension(path.substring(dot + 1));
    return type == null ? "application/octet-stream" : type;
  }

  @Override
  public Uri insert(Uri uri, ContentValues values) {
    throw new UnsupportedOperationException("No external inserts");
  }

  @Override
  public int delete(Uri uri, String selection, String[] selectionArgs) {
    try {
      return fileFor(uri).delete() ? 1 : 0;
    } catch (FileNotFoundException e) {
      return 0;
    }
  }

  @Override
  public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
    throw new UnsupportedOperationException("No external updates");
  }
}
