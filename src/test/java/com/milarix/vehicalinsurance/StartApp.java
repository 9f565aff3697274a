/*
 * Runs the app as a phone's launcher would and prints its start screen: each zone radio button,
 * with x on the checked one, then each list row. It asserts nothing and assumes the launcher
 * screen has rdgZone and vehical_listview.
 */
package com.milarix.vehicalinsurance;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Starts the app as a phone's launcher would, on Robolectric, and prints its start screen. */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

	@Test
	public void start() throws Exception {
		// The package manager returns null here if the manifest has no launcher activity, which
		// would then fail at getComponent.
		Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage("com.milarix.vehicalinsurance");
		Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName())
				.asSubclass(Activity.class);
		Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
		System.out.println("Started " + launcher.getSimpleName());
		RadioGroup zones = (RadioGroup) activity.findViewById(R.id.rdgZone);
		// Every child of the group is cast to RadioButton, so any other child view would throw.
		for (int i = 0; i < zones.getChildCount(); i++) {
			RadioButton zone = (RadioButton) zones.getChildAt(i);
			System.out.println("(" + (zone.isChecked() ? "x" : " ") + ") " + zone.getText());
		}
		ListView list = (ListView) activity.findViewById(R.id.vehical_listview);
		for (int i = 0; i < list.getAdapter().getCount(); i++)
			System.out.println("- " + list.getAdapter().getItem(i));
	}
}
