/*
 * Keeps raw contacts and data rows in two in-memory lists and serves insert, query, update and
 * delete on them for ContactsContract's authority in tests. Each insert into the data table copies
 * contact_id, display_name and account_type from the raw contact named by raw_contact_id, so
 * selections can filter data rows by those columns.
 */
package contacts;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * ContactsContract's provider as the contacts reader uses it (Robolectric has none): raw contacts
 * and their data rows, the data rows carrying their contact, name and account; selections of
 * "column IN (?,..)" or "column=?" terms joined by AND.
 */
public class ContactsProvider extends ContentProvider {
  /**
   * Group 1 is the column. Group 2 holds an IN list's placeholders and is null for column=?. Text
   * between terms is not read, so every term found must hold.
   */
  private static final Pattern TERM = Pattern.compile("(\\w+)\\s*(?:IN\\s*\\(([?,\\s]*)\\)|=\\s*\\?)");
  private final List<ContentValues> rawContacts = new ArrayList<>();
  private final List<ContentValues> data = new ArrayList<>();
  /**
   * One counter serves both tables, so ids never repeat across them; the first insert gets 1.
   */
  private long nextId;

  @Override
  public boolean onCreate() {
    return true;
  }

  private static final Uri RAW = Uri.parse("content://com.android.contacts/raw_contacts");

  /**
   * Any first path segment other than raw_contacts selects the data table.
   */
  private List<ContentValues> table(Uri uri) {
    return uri.getPathSegments().get(0).equals("raw_contacts") ? rawContacts : data;
  }

  @Override
  public Uri insert(Uri uri, ContentValues values) {
    List<ContentValues> table = table(uri);
    ContentValues row = new ContentValues(values);
    long id = ++nextId;
    row.put("_id", id);
    if (table == data) {
      // get(0) throws if no raw contact has that id, so the raw contact must be stored before its
      // data rows.
      ContentValues raw = select(RAW, "_id=?", new String[] {row.getAsString("raw_contact_id")}).get(0);
      row.put("contact_id", raw.getAsLong("_id"));
      row.put("display_name", raw.getAsString("display_name"));
      row.put("account_type", raw.getAsString("account_type"));
    }
    table.add(row);
    return ContentUris.withAppendedId(uri, id);
  }

  private List<ContentValues> select(Uri uri, String selection, String[] args) {
    List<ContentValues> rows = new ArrayList<>();
    for (ContentValues row : table(uri)) {
      // A new matcher and argument index for each row, because the terms are matched again against
      // every row; a null selection matches all rows.
      Matcher term = TERM.matcher(selection == null ? "" : selection);
      int arg = 0;
      boolean matches = true;
      while (term.find()) {
        // Counts the question marks of an IN list, so "(?, ?,?)" consumes 3 arguments.
        int count = term.group(2) == null ? 1 : term.group(2).replaceAll("[^?]", "").length();
        List<String> values = Arrays.asList(args).subList(arg, arg + count);
        arg += count;
        // Compares string forms; a column the row lacks yields null, which matches only a null
        // argument.
        matches &= values.contains(row.getAsString(term.group(1)));
      }
      if (matches) rows.add(row);
    }
    return rows;
  }

  @Override
  public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
    MatrixCursor cursor = new MatrixCursor(projection);
    for (ContentValues row : select(uri, selection, args)) {
      Object[] values = new Object[projection.length];
      // Projected columns that a row lacks come back null.
      for (int i = 0; i < projection.length; i++) values[i] = row.get(projection[i]);
      cursor.addRow(values);
    }
    return cursor;
  }

  @Override
  public int update(Uri uri, ContentValues values, String selection, String[] args) {
    List<ContentValues> rows = select(uri, selection, args);
    // select returns the stored rows themselves, so the update changes them in place.
    for (ContentValues row : rows) row.putAll(values);
    return rows.size();
  }

  @Override
  public int delete(Uri uri, String selection, String[] args) {
    List<ContentValues> rows = select(uri, selection, args);
    table(uri).removeAll(rows);
    return rows.size();
  }

  @Override
  public String getType(Uri uri) {
    return null;
  }
}
