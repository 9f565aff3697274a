/*
 * Checks on Robolectric that DBHelper answers rate and third-party premium lookups from its
 * shipped database across two-wheeler, car and goods rows. createDataBase must run before
 * openDataBase. After close, the file left at the app's "vehical_premium" database path is
 * reopened on its own to count the veh_prem rows.
 */
package com.milarix.vehicalinsurance;

import static org.junit.Assert.assertEquals;

import android.database.sqlite.SQLiteDatabase;

import com.milarix.vehicalinsurance.db.DBHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DBHelperTest {

	@Test
	public void readsRateAndThirdPartyPremiumFromTheShippedRateBook() throws Exception {
		DBHelper db = new DBHelper(RuntimeEnvironment.getApplication());
		db.createDataBase();
		db.openDataBase();
		// A delta of 0f demands an exact float match, so the stored rate must read back as exactly
		// 1.708f.
		assertEquals(1.708f, db.return_Premium(1, "Two Wheeler", "Zone A", 2), 0f);
		assertEquals(752, db.return_tp(1, "Two Wheeler", "Zone A", 2));
		assertEquals(1.770f, db.return_Premium(2, "Goods Public", "Zone C", 3), 0f);
		assertEquals(35313, db.return_tp(2, "Goods Public", "Zone C", 3));
		assertEquals(27244, db.return_tp(3, "Goods Private", "Zone B", 5));
		assertEquals(3.594f, db.return_Premium(3, "Private Car", "Zone B", 3), 0f);
		db.close();
		// The helper is closed first so the file is reopened read-only with no other connection
		// open.
		SQLiteDatabase copy = SQLiteDatabase.openDatabase(RuntimeEnvironment.getApplication()
				.getDatabasePath("vehical_premium").getPath(), null, SQLiteDatabase.OPEN_READONLY);
		assertEquals(132, android.database.DatabaseUtils.queryNumEntries(copy, "veh_prem"));
		copy.close();
	}
}
