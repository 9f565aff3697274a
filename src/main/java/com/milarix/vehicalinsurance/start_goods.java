/*
 * Lets the user pick a tariff zone (A, B or C) and one of two goods-carrier premium screens, then
 * starts that screen with the chosen zone's label. onCreate restores the saved default zone from
 * the default SharedPreferences under "ZoneID1" and checks the matching radio button. Tapping a
 * zone button opens createDialog, which lists that zone's cities. Its OK button chains to
 * createPrefDialog, whose Yes button stores the zone index so the next onCreate preselects it.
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

public class start_goods extends Activity{

	ListView list;	
	Vehical_list_adapter adapter;	
	String[] title;	
	int[] imgid;
	/**
	 * The three zone buttons; their indexes 0, 1 and 2 match the values stored under "ZoneID1" and
	 * passed to createDialog.
	 */
	private RadioButton rdoZoneA = null;
	private RadioButton rdoZoneB = null;
	private RadioButton rdoZoneC = null;
	SharedPreferences app_preferences_goods;
	/**
	 * Saved default zone index; it is 0 when nothing has been stored yet.
	 */
	int ZoneID1;
	/**
	 * Label from "Zone A" to "Zone C", set by createDialog and read when its OK button is pressed.
	 */
	String zone_string;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.start_page_goods);
				app_preferences_goods = PreferenceManager
                .getDefaultSharedPreferences(this);    
		ZoneID1 = app_preferences_goods.getInt("ZoneID1", 0);
		rdoZoneA = (RadioButton)findViewById(R.id.rdoZoneA_goods);
		rdoZoneB = (RadioButton)findViewById(R.id.rdoZoneB_goods);
		rdoZoneC = (RadioButton)findViewById(R.id.rdoZoneC_goods);
		// A stored value outside 0 to 2 checks no button here, so a later list click sends an
		// empty zone string.
		if(ZoneID1==0) 			rdoZoneA.setChecked(true);
		else if(ZoneID1==1)
			rdoZoneB.setChecked(true);			
		else if(ZoneID1==2) 			rdoZoneC.setChecked(true);		
		rdoZoneA.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				createDialog("Zone-A City:","Chennai\nKolkatta\nMumbai\nNew Delhi",0);
				
			}
		});
		rdoZoneB.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				createDialog("Zone-B City:","All Other State Capitals.",1);
				
			}
		});
		rdoZoneC.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				createDialog("Zone-C City:","Rest Of India.",2);
				
			}
		});
		// title and imgid are parallel arrays: list item i shows title[i] with icon imgid[i], and
		// its position picks which input screen starts.
		title = new String[] {"Goods Carrier Premium (Public)",
				"Goods Carrier Premium (Private)"};
				
		imgid = new int[] { R.drawable.truckicon1,
				R.drawable.truckicon2};
		list = (ListView)findViewById(R.id.vehical_listview_goods);
		adapter = new Vehical_list_adapter(this,title,imgid);
		list.setAdapter(adapter);
		
		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View arg1, int position, long id) {
				switch(position){
				case 0:
					String Zone= "";
					// Each step keeps the previous result unless its own button is checked, so the
					// checked button's text wins. With B checked, zone1 is "" and both zone2 and
					// zone4 are B's text; with none checked the extra is "".
					String zone1 = (rdoZoneA.isChecked()?rdoZoneA.getText().toString():Zone);
			 		String zone2 = (rdoZoneB.isChecked()?rdoZoneB.getText().toString():zone1);
			 		String zone4 = (rdoZoneC.isChecked()?rdoZoneC.getText().toString():zone2);
					Intent intent = new Intent(start_goods.this,goods_car_pub_input.class);
					intent.putExtra("Zone",zone4);
					startActivity(intent);
					break;
				case 1:
					String Zones= "";
					String zone3 = (rdoZoneA.isChecked()?rdoZoneA.getText().toString():Zones);
			 		String zone5 = (rdoZoneB.isChecked()?rdoZoneB.getText().toString():zone3);
			 		String zone6 = (rdoZoneC.isChecked()?rdoZoneC.getText().toString():zone5);
					Intent intent1 = new Intent(start_goods.this,goods_car_pri_input.class);
					intent1.putExtra("Zone",zone6);
					startActivity(intent1);
					break;
				}
				
			}
		});
	}
	public void createDialog(String title, String msg,final int value){
		/* @param
		 * title => Title of dialog
		 * msg => Message that is show to user
		 */
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle(title);
		builder.setMessage(msg);
		builder.setIcon(R.drawable.icon);
		// Sets the label for the follow-up prompt; any other value keeps the label left by an
		// earlier call.
		if(value==0)	
			zone_string = "Zone A";
		else if(value==1)
			zone_string = "Zone B";			
		else if(value==2)
			zone_string = "Zone C";
		builder.setPositiveButton("OK",
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int id) {
							// Passes the field as it stands when OK is pressed, not this method's
							// title argument.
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
							SharedPreferences.Editor editor = app_preferences_goods.edit();
					    	// Stored under "ZoneID1", apart from the main screen's key, so each
					    	// screen keeps its own default; commit writes it before the dialog
					    	// closes.
					    	editor.putInt("ZoneID1",value);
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
