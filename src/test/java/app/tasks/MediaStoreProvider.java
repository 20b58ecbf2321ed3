/*
 * Serves MediaStore-style collections inside Robolectric tests from an in-memory list of rows,
 * each tagged with the collection URI it was inserted into. Insert assigns ids. Update, delete and
 * openFile find their row by rebuilding collection-plus-id URIs. Query returns one collection's
 * rows in COLUMNS order, and each row's bytes live in a cache file.
 */
package app.tasks;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.List;

/** MediaStore as the saves use it (Robolectric has none): rows per collection, a file per row. */
public class MediaStoreProvider extends ContentProvider {
  /**
   * The column order that MediaSaveTest.saved reads: index 0 is the id and index 4 the pending
   * flag.
   */
  static final String[] COLUMNS = {"_id", "_display_name", "mime_type", "relative_path", "is_pending"};
  private final List<ContentValues> rows = new ArrayList<>();

  @Override
  public boolean onCreate() {
    return true;
  }

  @Override
  public Uri insert(Uri uri, ContentValues values) {
    ContentValues row = new ContentValues(values);
    // The id is one past the current row count, counted across all collections, so the first three
    // inserts get 1, 2 and 3.
    row.put("_id", rows.size() + 1L);
    row.put("collection", uri.toString());
    rows.add(row);
    // The returned URI is the collection URI with the id appended, the form that row() and
    // openFile match on.
    return ContentUris.withAppendedId(uri, rows.size());
  }

  private ContentValues row(Uri uri) {
    for (ContentValues row : rows) {
      // Rebuilds each row's URI from its collection and id and compares it with the given URI.
      // Returns null when none matches.
      if (ContentUris.withAppendedId(Uri.parse(row.getAsString("collection")), row.getAsLong("_id")).equals(uri)) return row;
    }
    return null;
  }

  @Override
  public int update(Uri uri, ContentValues values, String selection, String[] args) {
    ContentValues row = row(uri);
    if (row == null) return 0;
    // Merges the new values into the stored row, so a later query shows them, for example a
    // changed is_pending.
    row.putAll(values);
    return 1;
  }

  @Override
  public int delete(Uri uri, String selection, String[] args) {
    // For an unknown URI, row() returns null, nothing is removed and the answer is 0.
    return rows.remove(row(uri)) ? 1 : 0;
  }

  @Override
  public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
    MatrixCursor cursor = new MatrixCursor(COLUMNS);
    for (ContentValues row : rows) {
      // Lists only rows inserted into exactly this URI. Projection, selection and sort order are
      // not applied.
      if (!row.getAsString("collection").equals(uri.toString())) continue;
      Object[] values = new Object[COLUMNS.length];
      for (int i = 0; i < COLUMNS.length; i++) values[i] = row.get(COLUMNS[i]);
      cursor.addRow(values);
    }
    return cursor;
  }

  @Override
  public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
    if (row(uri) == null) throw new FileNotFoundException(uri.toString());
    File file = new File(getContext().getCacheDir(), "media-" + ContentUris.parseId(uri) + "-" + uri.getPathSegments().get(1));
    return ParcelFileDescriptor.open(file, ParcelFileDescriptor.parseMode(mode));
  }

  @Override
  public String getType(Uri uri) {
    return null;
  }
}
