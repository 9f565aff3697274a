/*
 * Tests the two start screens: start_main for two wheelers, cars and the goods menu, and
 * start_goods for public and private goods. Picking a zone opens a city dialog, then a dialog
 * asking to save that zone as the default. The default is kept in shared preferences under a
 * separate key for each screen and restored when the screen is rebuilt. Tapping a row starts the
 * matching input screen with the zone name as the "Zone" extra.
 */
package com.milarix.vehicalinsurance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.widget.ListView;
import android.widget.RadioButton;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class StartScreensTest {

	/**
	 * Both tests use default shared preferences and read unsaved keys as 0, which is the index of
	 * Zone A.
	 */
	final SharedPreferences prefs = PreferenceManager
			.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());

	/** Taps a row of the screen's list: the intent of the screen it starts. */
	static Intent tapRow(Activity activity, int list, int row) {
		ListView listView = (ListView) activity.findViewById(list);
		// The row's view is built from the adapter because performItemClick needs one; position
		// and id are both the row number.
		listView.performItemClick(listView.getAdapter().getView(row, null, listView), row, row);
		return shadowOf(activity).getNextStartedActivity();
	}

	/** Taps a zone, OK on its cities, then the save-default dialog's button. */
	static String chooseZone(Activity activity, int zone, int saveButton) {
		activity.findViewById(zone).performClick();
		AlertDialog cities = (AlertDialog) ShadowDialog.getLatestDialog();
		cities.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Lets queued main-thread work run, so the save prompt is the latest dialog once the city
		// dialog is confirmed.
		ShadowLooper.idleMainLooper();
		AlertDialog save = (AlertDialog) ShadowDialog.getLatestDialog();
		String message = shadowOf(save).getMessage().toString();
		// The positive button saves the zone as the default; the negative one leaves the
		// preferences untouched.
		save.getButton(saveButton).performClick();
		ShadowLooper.idleMainLooper();
		return message;
	}

	@Test
	public void startMainRestoresAndSavesTheDefaultZoneAndOpensTheRows() {
		start_main main = Robolectric.buildActivity(start_main.class).setup().get();
		assertTrue(((RadioButton) main.findViewById(R.id.rdoZoneA)).isChecked());
		assertEquals(3, ((ListView) main.findViewById(R.id.vehical_listview)).getAdapter().getCount());

		assertEquals("Would you like to save default Zone B ?",
				chooseZone(main, R.id.rdoZoneB, DialogInterface.BUTTON_NEGATIVE));
		// Declining left ZoneID unsaved. Accepting stores 1, Zone B's index counting from 0 at
		// Zone A.
		assertEquals(0, prefs.getInt("ZoneID", 0));
		chooseZone(main, R.id.rdoZoneB, DialogInterface.BUTTON_POSITIVE);
		assertEquals(1, prefs.getInt("ZoneID", 0));
		// A freshly built screen restores the saved zone.
		main = Robolectric.buildActivity(start_main.class).setup().get();
		assertTrue(((RadioButton) main.findViewById(R.id.rdoZoneB)).isChecked());

		Intent twoWheeler = tapRow(main, R.id.vehical_listview, 0);
		assertEquals(two_wheeler_input.class.getName(), twoWheeler.getComponent().getClassName());
		assertEquals("Zone B", twoWheeler.getStringExtra("Zone"));
		Intent car = tapRow(main, R.id.vehical_listview, 1);
		assertEquals(motor_input.class.getName(), car.getComponent().getClassName());
		assertEquals("Zone B", car.getStringExtra("Zone"));
		// Only the target screen is checked for the goods row.
		assertEquals(start_goods.class.getName(),
				tapRow(main, R.id.vehical_listview, 2).getComponent().getClassName());
	}

	@Test
	public void startGoodsRestoresAndSavesTheDefaultZoneAndOpensTheRows() {
		start_goods goods = Robolectric.buildActivity(start_goods.class).setup().get();
		assertTrue(((RadioButton) goods.findViewById(R.id.rdoZoneA_goods)).isChecked());

		assertEquals("Would you like to save default Zone C ?",
				chooseZone(goods, R.id.rdoZoneC_goods, DialogInterface.BUTTON_POSITIVE));
		// The goods screen saves Zone C as index 2 under ZoneID1 and leaves start_main's ZoneID at
		// 0.
		assertEquals(2, prefs.getInt("ZoneID1", 0));
		assertEquals(0, prefs.getInt("ZoneID", 0));
		goods = Robolectric.buildActivity(start_goods.class).setup().get();
		assertTrue(((RadioButton) goods.findViewById(R.id.rdoZoneC_goods)).isChecked());

		Intent pub = tapRow(goods, R.id.vehical_listview_goods, 0);
		assertEquals(goods_car_pub_input.class.getName(), pub.getComponent().getClassName());
		assertEquals("Zone C", pub.getStringExtra("Zone"));
		Intent pri = tapRow(goods, R.id.vehical_listview_goods, 1);
		assertEquals(goods_car_pri_input.class.getName(), pri.getComponent().getClassName());
		assertEquals("Zone C", pri.getStringExtra("Zone"));
	}
}
