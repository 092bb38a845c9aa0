/*
 * Test content provider for contacts, backed by an in-memory SQLite database filled in onCreate.
 * Queries whose path starts with "contacts" look up one contact by the id in the URI's last
 * segment; every other query goes to the phone rows with the caller's selection. Writes change
 * nothing.
 */
package fake.callandsms.simulator.kop;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

/**
 * The phone's contacts provider for the tests: one contact, "Ann Lee" (id 7), with a home number
 * and a mobile number, answering the queries that a contact picker's result is read with.
 */
public class ContactsFixture extends ContentProvider {

	public static final Uri CONTACT = Uri.parse("content://com.android.contacts/contacts/7");
	/**
	 * Created in onCreate and used by every query; the provider holds it for its whole life.
	 */
	private SQLiteDatabase db;

	@Override
	public boolean onCreate() {
		// A null path makes an in-memory database, so each created provider starts from the same
		// rows.
		db = SQLiteDatabase.create(null);
		db.execSQL("CREATE TABLE contacts (_id INTEGER, display_name TEXT)");
		db.execSQL("CREATE TABLE phones (contact_id INTEGER, data1 TEXT, data2 INTEGER)");
		db.execSQL("INSERT INTO contacts VALUES (7, 'Ann Lee')");
		// data1 holds the number and data2 the phone type; 1 and 2 are the home and mobile types
		// of the contacts contract.
		db.execSQL("INSERT INTO phones VALUES (7, '+1 555 0100', 1), (7, '+1 555 0199', 2)");
		return true;
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
		// For CONTACT the segments are ["contacts", "7"], so the query becomes _id = 7; the
		// caller's selection and sort are ignored on this path.
		if (uri.getPathSegments().get(0).equals("contacts"))
			return db.query("contacts", projection, "_id = ?", new String[]{uri.getLastPathSegment()}, null, null, null);
		return db.query("phones", projection, selection, selectionArgs, null, null, sortOrder);
	}

	@Override
	public String getType(Uri uri) {
		return null;
	}

	@Override
	public Uri insert(Uri uri, ContentValues values) {
		return null;
	}

	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) {
		return 0;
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
		return 0;
	}
}
