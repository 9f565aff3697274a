/*
 * Main menu: lets the user pick tariff zone A or B and choose two-wheeler, private car or
 * goods-vehicle insurance. The first two items start their input screen with the checked zone
 * button's text as the "Zone" extra, while the third opens the goods menu, which has its own
 * three-zone choice. onCreate reads the default zone index from the default SharedPreferences
 * under "ZoneID". The index is written through a two-dialog chain: the city list dialog's OK opens
 * a prompt whose Yes saves it.
 */
package com.milarix.vehicalinsurance;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RadioButton;

public class start_main extends Activity{

	ListView list;	
	Vehical_list_adapter adapter;	
	String[] title;	
	int[] imgid;
	private RadioButton rdoZoneA = null;
	private RadioButton rdoZoneB = null;
	SharedPreferences app_preferences;
	/**
	 * Saved default zone index; it is 0 when nothing is stored.
	 */
	int ZoneID;
	/**
	 * Label set by createDialog and read later by its OK listener.
	 */
	String zone_string;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.start_page);
		app_preferences = PreferenceManager
                .getDefaultSharedPreferences(this);
		ZoneID = app_preferences.getInt("ZoneID", 0);
		rdoZoneA = (RadioButton)findViewById(R.id.rdoZoneA);
		rdoZoneB = (RadioButton)findViewById(R.id.rdoZoneB);
		// Values other than 0 or 1 leave both buttons unchecked, and the first two list items then
		// send an empty zone.
		if(ZoneID==0) 			rdoZoneA.setChecked(true);
		else if(ZoneID==1)
			rdoZoneB.setChecked(true);			
		rdoZoneA.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				createDialog("Zone-A City:","Ahmedabad\nMumbai\nDelhi\nKolkatta\nChennai\nPune",0);
				
			}
		});
		rdoZoneB.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				createDialog("Zone-B City:","Other than Zone-A.\nAll City include in Zone B.",1);
			}
		});
		// Parallel to imgid; list positions 0 to 2 select the branches of the switch below.
		title = new String[] {"Two Wheeler Premium",
				"Private Motor Car",				
				"Goods Carrying Vehicals "};
				
		imgid = new int[] { R.drawable.twowheelericon,
				R.drawable.caricon,
				R.drawable.truckicon};
		list = (ListView)findViewById(R.id.vehical_listview);
		adapter = new Vehical_list_adapter(this,title,imgid);
		list.setAdapter(adapter);
		
		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View arg1, int position, long id) {
				switch(position){
				case 0:
					String zone = "";
					// If B is checked its text replaces A's result; with neither checked, zone2
					// stays "".
					String zone1 = (rdoZoneA.isChecked()?rdoZoneA.getText().toString():zone);
			 		String zone2 = (rdoZoneB.isChecked()?rdoZoneB.getText().toString():zone1);
					Intent intent = new Intent(start_main.this,two_wheeler_input.class);
					intent.putExtra("Zone",zone2);
					startActivity(intent);
					break;
				case 1:
					String Zone= "";
					String zone3 = (rdoZoneA.isChecked()?rdoZoneA.getText().toString():Zone);
			 		String zone5 = (rdoZoneB.isChecked()?rdoZoneB.getText().toString():zone3);
					Intent intent1 = new Intent(start_main.this,motor_input.class);
					intent1.putExtra("Zone",zone5);
					startActivity(intent1);
					break;
				case 2:
					// No zone extra is passed here; the goods screen reads its own saved default
					// instead.
					Intent intent12 = new Intent(start_main.this,start_goods.class);
					startActivity(intent12);
					break;
				}
				
			}
		});
	}
	public void createDialog(String title, String msg, final int value){
		/* @param
		 * title => Title of dialog
		 * msg => Message that is show to user
		 */
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle(title);
		builder.setMessage(msg);		
		// Any other value leaves the label from the previous call unchanged.
		if(value==0)			
			zone_string = "Zone A";
		else if(value==1)
			zone_string = "Zone B";			
		builder.setIcon(R.drawable.icon);
		builder.setPositiveButton("OK",
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int id) {
							// Uses the field's value at the moment OK is pressed.
							createPrefDialog(zone_string,value);
							dialog.cancel();						
						}
					});
			AlertDialog alert11 = builder.create();
		
		alert11.show();
	}
	public void createPrefDialog(String title,final int value){
		/* @param
		 * title => Zone name shown in the message
		 */
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("Default Zone Setting");
		builder.setMessage("Would you like to save default "+title+" ?");        	 
		builder.setIcon(R.drawable.icon);
		builder.setPositiveButton("Yes",
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int id) {
							SharedPreferences.Editor editor = app_preferences.edit();
					    	// Key "ZoneID" is separate from the goods screen's "ZoneID1"; commit
					    	// writes it synchronously so the next onCreate sees it.
					    	editor.putInt("ZoneID",value);
					    	editor.commit();
							dialog.cancel();
						}
					});
			builder.setNegativeButton("No",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
						dialog.cancel();
					}
				});
			AlertDialog alert11 = builder.create();
		alert11.show();
	}
	

	}
