/*
 * Installs a prebuilt SQLite file, bundled as an app asset, into the app's database directory and
 * answers read-only premium and TP lookups from its veh_prem table. Callers run createDataBase to
 * copy the asset, then openDataBase to open the copy, then the lookup methods, then close. The
 * lookups use the handle that openDataBase sets. The onCreate and onUpgrade hooks are empty, so
 * the schema comes entirely from the copied file.
 */
package com.milarix.vehicalinsurance.db;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class DBHelper extends SQLiteOpenHelper {
	private static String DB_PATH = "/data/data/com.milarix.vehicalinsurance/databases/";
	private static String DB_NAME = "vehical_premium";
	private SQLiteDatabase myDataBase;
	private final Context myContext;

	public DBHelper(Context context) {
		super(context, DB_NAME, null, 1);
		this.myContext = context;
		// The static default path is replaced by the context's real database directory, with a
		// trailing slash so DB_NAME can be appended; being static, it is shared by every instance.
		DB_PATH = context.getDatabasePath(DB_NAME).getParent() + "/";
	}

	public void createDataBase() throws IOException {

		myContext.getDatabasePath(DB_PATH + DB_NAME).delete();
		// Opening and then closing the helper makes the framework create the databases directory
		// and an empty database file, which copyDataBase then overwrites byte for byte.
		this.getReadableDatabase();

		this.close();

		try {
			copyDataBase();

		} catch (IOException e) {
			throw new Error("Error copying database.");
		}

	}

	private boolean checkDataBase() {

		SQLiteDatabase checkDB = null;

		try {
			String myPath = DB_PATH + DB_NAME;
			checkDB = SQLiteDatabase.openDatabase(myPath, null,
					SQLiteDatabase.OPEN_READONLY);
		} catch (SQLiteException e) {
			// database doesn't exist yet.
		}

		if (checkDB != null) {
			checkDB.close();
		}

		return checkDB != null;
	}

	private void copyDataBase() throws IOException {

		// The source asset is DB_NAME plus ".sqlite". It is copied in 1024-byte chunks until read
		// returns 0 or -1 at the end of the stream.
		InputStream myInput = myContext.getAssets().open(DB_NAME + ".sqlite");
		// Path to the just created empty db
		String outFileName = DB_PATH + DB_NAME;

		// Open the empty db as the output stream
		OutputStream myOutput = new FileOutputStream(outFileName);

		// transfer bytes from the inputfile to the outputfile
		byte[] buffer = new byte[1024];
		int length;

		while ((length = myInput.read(buffer)) > 0) {
			myOutput.write(buffer, 0, length);
		}

		// Close the streams
		myOutput.flush();
		myOutput.close();
		myInput.close();

	}

	@Override
	public void onCreate(SQLiteDatabase db) {

	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

	}

	public void openDataBase() throws SQLException {
		String myPath = DB_PATH + DB_NAME;
		myDataBase = SQLiteDatabase.openDatabase(myPath, null,
				SQLiteDatabase.OPEN_READONLY);
	}

	@Override
	public synchronized void close() {

		if (myDataBase != null)
			myDataBase.close();

		super.close();

	}

	public float return_Premium(int year, String veh_type, String zone, int cc) {
		// year and cc are ints concatenated into the SQL, while the two strings are bound as
		// parameters. Only the first matching row is read, so at least one row must match.
		Cursor cursor = myDataBase.rawQuery("SELECT PREMIUM FROM veh_prem WHERE YEAR = " + year
				+ " AND veh_TYPE = ? AND ZONE = ? AND CC = " + cc,
				new String[] { veh_type, zone });
		if (cursor != null)
			cursor.moveToFirst();
		float value = cursor.getFloat(0);
		cursor.close();
		return value;
	}

	public int return_tp(int year, String veh_type, String zone, int cc) {
		Cursor cursor = myDataBase.rawQuery("SELECT TP FROM veh_prem WHERE YEAR = " + year
				+ " AND veh_TYPE = ? AND ZONE = ? AND CC = " + cc,
				new String[] { veh_type, zone });
		if (cursor != null)
			cursor.moveToFirst();
		int value = cursor.getInt(0);
		cursor.close();
		return value;
	}
}
