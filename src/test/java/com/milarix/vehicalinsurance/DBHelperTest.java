package com.milarix.vehicalinsurance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;
import android.database.sqlite.SQLiteCursor;
import android.database.sqlite.SQLiteDatabase;

import com.milarix.vehicalinsurance.db.DBHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DBHelperTest {

	@Test
	public void readsRateAndThirdPartyPremiumFromTheShippedRateBook() throws Exception {
		DBHelper db = new DBHelper(RuntimeEnvironment.getApplication());
		db.createDataBase();
		db.openDataBase();
		assertEquals(1.708f, db.return_Premium(1, "Two Wheeler", "Zone A", 2), 0f);
		assertEquals(752, db.return_tp(1, "Two Wheeler", "Zone A", 2));
		assertEquals(1.770f, db.return_Premium(2, "Goods Public", "Zone C", 3), 0f);
		assertEquals(35313, db.return_tp(2, "Goods Public", "Zone C", 3));
		assertEquals(27244, db.return_tp(3, "Goods Private", "Zone B", 5));
		assertEquals(3.594f, db.return_Premium(3, "Private Car", "Zone B", 3), 0f);
		db.close();
		SQLiteDatabase copy = SQLiteDatabase.openDatabase(RuntimeEnvironment.getApplication()
				.getDatabasePath("vehical_premium").getPath(), null, SQLiteDatabase.OPEN_READONLY);
		assertEquals(132, android.database.DatabaseUtils.queryNumEntries(copy, "veh_prem"));
		copy.close();
	}

	@Test
	public void lookupsCloseTheirCursors() throws Exception {
		DBHelper db = new DBHelper(RuntimeEnvironment.getApplication());
		db.createDataBase();
		List<Cursor> cursors = new ArrayList<>();
		Field myDataBase = DBHelper.class.getDeclaredField("myDataBase");
		myDataBase.setAccessible(true);
		myDataBase.set(db, SQLiteDatabase.openDatabase(RuntimeEnvironment.getApplication()
				.getDatabasePath("vehical_premium").getPath(), (database, driver, table, query) -> {
					Cursor cursor = new SQLiteCursor(driver, table, query);
					cursors.add(cursor);
					return cursor;
				}, SQLiteDatabase.OPEN_READONLY));
		assertEquals(1.708f, db.return_Premium(1, "Two Wheeler", "Zone A", 2), 0f);
		assertEquals(752, db.return_tp(1, "Two Wheeler", "Zone A", 2));
		db.close();
		assertEquals(2, cursors.size());
		for (Cursor cursor : cursors)
			assertTrue(cursor.isClosed());
	}
}
