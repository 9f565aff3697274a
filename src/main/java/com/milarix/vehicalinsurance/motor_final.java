/*
 * Builds a motor insurance premium breakdown from values in the launching Intent's extras and
 * shows each figure in its own TextView, with buttons to share, dial or go back. onCreate reads
 * flags and strings, then chains the amounts: own-damage premium less discount, plus add-on
 * loadings, less no-claim bonus and other deductions, plus liability parts, then 18% tax for the
 * grand total. Some steps read numbers back from TextViews filled earlier, so the order of the
 * setText calls matters. The share button reads the grand total from its TextView when clicked.
 */
package com.milarix.vehicalinsurance;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

public class motor_final extends Activity{

	/**
	 * ncb_per and disc_per hold percentage strings; they are assigned only when the "NCB" and
	 * "Disc" extras are present, and are parsed as numbers further down.
	 */
	String ncb_per;
	String disc_per;
	boolean flag_fuel_kit;
	boolean flag_dri_tut;
	boolean flag_anti;
	boolean flag_auto;
	/**
	 * The zero-depreciation amount, truncated to int, is added into total1 but taken back out of
	 * the base used for the no-claim bonus.
	 */
	double z_dep_rate;
	boolean flag_licence;
	boolean flag_ll_p;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.motor_final);
		// Bundle.getBoolean gives false for a missing key, so an absent flag turns its charge or
		// deduction off.
		flag_auto = getIntent().getExtras().getBoolean("Flagauto");
		flag_licence = getIntent().getExtras().getBoolean("Valid Licence");
		flag_ll_p = getIntent().getExtras().getBoolean("LLP");
		flag_fuel_kit = getIntent().getExtras().getBoolean("Flagfuelkit");
		flag_dri_tut = getIntent().getExtras().getBoolean("flag_dri_tut");
		flag_anti = getIntent().getExtras().getBoolean("flag_anti");
		z_dep_rate = getIntent().getExtras().getDouble("z_dep");
		
		TextView txt_zone_m = (TextView) findViewById(R.id.txt_zone_m);
		TextView txtfReg_No_m = (TextView) findViewById(R.id.txtfReg_No_m);
		TextView txtfReg_date_m = (TextView) findViewById(R.id.txtfReg_date_m);
		TextView txtf_curr_date_m = (TextView) findViewById(R.id.txtf_curr_date_m);
		TextView txtf_age_veh_m = (TextView) findViewById(R.id.txtf_age_veh_m);
		TextView txtf_cc_m = (TextView) findViewById(R.id.txtf_cc_m);
		TextView txtf_inv_price_m = (TextView) findViewById(R.id.txtf_inv_price_m);
		TextView txtf_depre_value_m = (TextView) findViewById(R.id.txtf_depre_value_m);
		TextView txtf_pr_m = (TextView) findViewById(R.id.txtf_pr_m);
		TextView txtf_IDV_m = (TextView) findViewById(R.id.txtf_IDV_m);
		TextView txtf_od_p_m = (TextView) findViewById(R.id.txtf_od_p_m);
		TextView txtf_tot_after_od_m = (TextView) findViewById(R.id.txtf_tot_after_od_m);
		TextView txtf_zero_dep_m = (TextView) findViewById(R.id.txtf_zero_dep_m);
		TextView txtf_eef = (TextView) findViewById(R.id.txtf_eef);
		TextView txtf_ebf = (TextView) findViewById(R.id.txtf_ebf);
		TextView txtf_ebf1 = (TextView) findViewById(R.id.txtf_ebf1);
		TextView txtf_ldt = (TextView) findViewById(R.id.txtf_ldt);
		TextView txtf_total1 = (TextView) findViewById(R.id.txtf_total1);
		TextView txtf_dsc_od_m = (TextView) findViewById(R.id.txtf_dsc_od_m);
		TextView txtf_ncb_value_m = (TextView) findViewById(R.id.txtf_ncb_value_m);
		TextView txtf_anti = (TextView) findViewById(R.id.txtf_anti);
		TextView txtf_AAI_m= (TextView) findViewById(R.id.txtf_AAI_m);
		TextView txtf_total_less_m = (TextView) findViewById(R.id.txtf_total_less_m);
		TextView txtf_total_a_m = (TextView) findViewById(R.id.txtf_total_a_m);
		TextView txtf_liab_pre_m = (TextView) findViewById(R.id.txtf_liab_pre_m);
		TextView txtf_tp_bf = (TextView) findViewById(R.id.txtf_tp_bf);
		TextView txtf_pa_a_m = (TextView) findViewById(R.id.txtf_pa_a_m);
		TextView txtf_pa_p_m = (TextView) findViewById(R.id.txtf_pa_p_m);
		TextView txtf_ll_paid_m = (TextView) findViewById(R.id.txtf_ll_paid_m);
		TextView txtf_total_liab_m = (TextView) findViewById(R.id.txtf_total_liab_m);
		TextView txtf_total_packp_m = (TextView) findViewById(R.id.txtf_total_packp_m);
		TextView txtf_ser_tax_m = (TextView) findViewById(R.id.txtf_ser_tax_m);
		final TextView txtf_grand_total_m = (TextView) findViewById(R.id.txtf_grand_total_m);
		
		Button btnSMS_m = (Button)findViewById(R.id.btnSMS_m);
		Button btnCall_m = (Button)findViewById(R.id.btnCall_m);
		Button btnBack_m = (Button)findViewById(R.id.btnBack_m);
		
		txt_zone_m.setText(getIntent().getStringExtra("Zone"));
		txtfReg_No_m.setText(getIntent().getStringExtra("Registration Number"));
		txtfReg_date_m.setText(getIntent().getStringExtra("Registration Date"));
		txtf_curr_date_m.setText(getIntent().getStringExtra("Current Date"));
		txtf_age_veh_m.setText(getIntent().getStringExtra("Vehical Age"));
		txtf_cc_m.setText(getIntent().getStringExtra("CC"));
		String pr_rate = getIntent().getStringExtra("Premium Rate");
		// A rate string shorter than five characters gets a trailing "0", so "3.28" is shown as
		// "3.280"; longer strings are shown as they are.
		if(pr_rate.length()<5)
		txtf_pr_m.setText(pr_rate+"0");
		else
			txtf_pr_m.setText(pr_rate);
		txtf_inv_price_m.setText(getIntent().getStringExtra("Invoice Price"));
		// The invoice price must parse as an integer; when it is 0 the depreciation is shown as
		// "0%" whatever value was passed.
		if(Integer.parseInt(txtf_inv_price_m.getText().toString())==0)txtf_depre_value_m.setText("0%");
		else txtf_depre_value_m.setText(getIntent().getStringExtra("Depre. Value")+"%");
		// The OD premium is rounded up to a whole number, so "1234.2" becomes 1235; this int is
		// the base for the discount, fuel-kit, tuition, anti-theft and association figures.
		int odp = (int) Math.ceil(Double.parseDouble(getIntent().getStringExtra("ODP")));
		txtf_IDV_m.setText(getIntent().getStringExtra("IDV"));
		txtf_od_p_m.setText(odp+"");
		txtf_zero_dep_m.setText((int)z_dep_rate+"");
		if(getIntent().hasExtra("Disc"))
			disc_per   = getIntent().getStringExtra("Disc");
		// The discount is truncated toward zero: odp 1235 with disc "20" gives 247, leaving
		// total_af 988.
		int disc = (int) ((odp*Float.parseFloat(disc_per))/100);
		txtf_dsc_od_m.setText(disc+"");
		int total_af = odp-disc;
		txtf_tot_after_od_m.setText(total_af+"");
		double eef_c = Double.parseDouble(getIntent().getStringExtra("EEF"));
		// The electrical accessories charge is 4% rounded up, so 10000 gives 400; the external
		// fuel kit below uses the same rule.
		int eef = (int) Math.ceil(eef_c*0.04);
		txtf_eef.setText(eef+"");
		
		double ebf_c = 0.0;
		// A built-in fuel kit adds 5% of the OD premium, rounded up.
		if(flag_fuel_kit)
			ebf_c =odp*0.05;
		int ebf = (int) Math.ceil(ebf_c);		
		txtf_ebf.setText(ebf+"");
		
		double ebf1_c = Double.parseDouble(getIntent().getStringExtra("Ex.FuelKit"));
		int ebf1 = (int) Math.ceil(ebf1_c*0.04);
		txtf_ebf1.setText(ebf1+"");
		
		double ldt_c = 0.0;
		// Driving tuition use adds 60% of the OD premium, rounded up.
		if(flag_dri_tut)
			ldt_c =odp*0.6;
		int ldt = (int) Math.ceil(ldt_c);
		txtf_ldt.setText(ldt+"");
		
		int total1 = total_af+eef+ebf+ebf1+ldt;
		total1=total1+(int)z_dep_rate;
		txtf_total1.setText(total1+"");
		if(getIntent().hasExtra("NCB")){
			ncb_per = getIntent().getStringExtra("NCB");						
		}			
		double ncb_value_c = Double.parseDouble(ncb_per);
		// The no-claim bonus is taken on total1 minus the zero-depreciation amount and truncated:
		// total1 1500, zero dep 100 and NCB "25" give 350.
		int ncb_value = (int) (((total1-(int)z_dep_rate)*ncb_value_c)/100);
		txtf_ncb_value_m.setText(ncb_value+"");
		double anti =0.0;
		// The anti-theft deduction is 2.5% of the OD premium, read back from its TextView, capped
		// at 500.
		if(flag_anti){
			 anti = Double.parseDouble(txtf_od_p_m.getText().toString());
				anti=anti*0.025;
				if(anti>=500)anti=500;
		}
		int anti_i = (int) ((flag_anti)?anti:0.0); 
		txtf_anti.setText(anti_i+"");
		double aai =0.0;
		// For example, an OD premium of 5000 gives 250, which the cap lowers to 200.
		if(flag_auto){ /* 5 % of odp*/
			 aai = Double.parseDouble(txtf_od_p_m.getText().toString());
				aai=aai*0.05;
				if(aai>=200)aai=200;
		}
		int aai_i = (int) ((flag_auto)?aai:0.0);
		txtf_AAI_m.setText(aai_i+"");
		int total_less = ncb_value+anti_i+aai_i;
		txtf_total_less_m.setText(total_less+"");
		int total_a = total1-total_less;
		txtf_total_a_m.setText(total_a+"");
		
		int TP = getIntent().getExtras().getInt("TP");
		txtf_liab_pre_m.setText(TP+"");
		// A third-party fuel-kit charge of 60 applies for a built-in kit or when the external kit
		// charge is above zero.
		if(flag_fuel_kit)
			txtf_tp_bf.setText("60");
		else if(ebf1>0)txtf_tp_bf.setText("60");
		else txtf_tp_bf.setText("0");
		int tp_bf = Integer.parseInt(txtf_tp_bf.getText().toString());
		
		// Owner-driver personal accident cover is 275 only with the valid licence flag.
		if(flag_licence)
			txtf_pa_a_m.setText("275");
			
		else
			txtf_pa_a_m.setText("0");
		int pa_a = Integer.parseInt(txtf_pa_a_m.getText().toString());
		int si = Integer.parseInt(getIntent().getStringExtra("SI"));
		int passenger = Integer.parseInt(getIntent().getStringExtra("Passanger"));
		// Integer division drops the remainder: SI 100000 and 2 passengers give 5*2*10 = 100, and
		// any SI below 10000 gives 0.
		int pa_p = 5*passenger*(si/10000);
		txtf_pa_p_m.setText(pa_p+"");
		if(flag_ll_p)
			txtf_ll_paid_m.setText("50");
		else
			txtf_ll_paid_m.setText("0");
		// Total liability is the TP premium, fuel-kit TP, owner PA, passenger PA and the 50 for a
		// legal liability paid driver.
		int total_liab = TP+tp_bf+pa_a+pa_p+Integer.parseInt(txtf_ll_paid_m.getText().toString());
		txtf_total_liab_m.setText(total_liab+"");
		int total_pkgpremium = total_a+total_liab;
		txtf_total_packp_m.setText(total_pkgpremium+"");
		// Tax is 18% of the package premium rounded up, so 1001 gives 180.18, then 181.
		int ser_tax = (int) Math.ceil(total_pkgpremium*0.18);
		txtf_ser_tax_m.setText(ser_tax+"");
		int grandtotal = total_pkgpremium+ser_tax;
		txtf_grand_total_m.setText(grandtotal+"");
		
		btnSMS_m.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				// The message carries whatever grand total text the TextView shows when the button
				// is clicked.
				String sms_txt = "\nHi,"
								 +"\nYour Vehical Total Premium Rs.:"
								 +txtf_grand_total_m.getText()
								 +"\nFrom:Sample Agent\n\nEmail:agent@mail.example"
						         +"Drive Safe Live Safe";
				try{
					Intent sendIntent = new Intent(Intent.ACTION_SEND);
					sendIntent.setType("text/plain");
					sendIntent.putExtra(Intent.EXTRA_TEXT, sms_txt);
					// The chooser lets the user pick any app that handles plain text; an exception
					// while starting it is caught and reported with a toast.
					startActivity(Intent.createChooser(sendIntent, "Share using"));
					}catch(Exception e){
						Toast.makeText(getApplicationContext(), "SMS faild, please try again later!", Toast.LENGTH_LONG).show();
						e.printStackTrace();
					}
				
			}
		});
	btnBack_m.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Finishing this activity returns to the screen that launched it.
				motor_final.this.finish();
				
			}
		});
	btnCall_m.setOnClickListener(new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			// ACTION_DIAL with no data opens the dialer with no number filled in.
			Intent intent = new Intent(Intent.ACTION_DIAL);
			startActivity(intent);
			
		}
	});
	}

}
