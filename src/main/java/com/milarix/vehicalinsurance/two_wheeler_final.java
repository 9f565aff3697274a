/*
 * Shows a two-wheeler premium breakdown computed from values the previous screen passes in the
 * launching Intent. onCreate reads flags and figures from the extras and derives the own-damage
 * figures (discount, NCB, AAI). It then derives the liability figures (TP, personal accident,
 * legal liability) and adds 18% tax, writing each intermediate value into its TextView. Some later
 * steps parse those TextViews back, so the order of the steps matters. The buttons share the grand
 * total as text, open the dialer or close the screen, and saveBitmap renders the scroll view's
 * content into a JPEG on external storage.
 */
package com.milarix.vehicalinsurance;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class two_wheeler_final extends Activity {

	ScrollView scr1;
	String disc_per, ncb_per;
	double z_dep_rate;
	/**
	 * Each field is set once from the extras in onCreate; a missing boolean extra reads as false
	 * and a missing z_dep as 0.0 through the Bundle defaults.
	 */
	boolean flag_auto, flag_ll_p, flag_ll_e, flag_zerodep, flag_licence;

	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.two_wheeler_final);
		flag_auto = getIntent().getExtras().getBoolean("Flagauto");
		flag_licence = getIntent().getExtras().getBoolean("Valid Licence");
		flag_ll_p = getIntent().getExtras().getBoolean("LLP");
		flag_ll_e = getIntent().getExtras().getBoolean("LLE");
		z_dep_rate = getIntent().getExtras().getDouble("z_dep");
		TextView txtfZone = (TextView) findViewById(R.id.txt_zone);
		TextView txtfRegNo = (TextView) findViewById(R.id.txtfReg_No);
		TextView txtfRegDate = (TextView) findViewById(R.id.txtfReg_date);
		TextView txtfCurrdate = (TextView) findViewById(R.id.txtf_curr_date);
		TextView txtfAgeVeh = (TextView) findViewById(R.id.txtf_age_veh);
		TextView txtfCc = (TextView) findViewById(R.id.txtf_cc);
		TextView txtfInvPrice = (TextView) findViewById(R.id.txtf_inv_price);
		TextView txtfDepreValue = (TextView) findViewById(R.id.txtf_depre_value);
		TextView txtfPr = (TextView) findViewById(R.id.txtf_pr);
		TextView txtfIdv = (TextView) findViewById(R.id.txtf_IDV);
		TextView txtfOdP = (TextView) findViewById(R.id.txtf_od_p);
		TextView txtfTotAfterOd = (TextView) findViewById(R.id.txtf_tot_after_od);
		TextView txtfZeroDep = (TextView) findViewById(R.id.txtf_zero_dep);
		TextView txtfAccePre = (TextView) findViewById(R.id.txtf_acce_pre);
		TextView txtfTotal1 = (TextView) findViewById(R.id.txtf_total1);
		TextView txtfDscOd = (TextView) findViewById(R.id.txtf_dsc_od);
		TextView txtfNcbValue = (TextView) findViewById(R.id.txtf_ncb_value);
		TextView txtfAai = (TextView) findViewById(R.id.txtf_AAI);
		TextView txtfTotalLess = (TextView) findViewById(R.id.txtf_total_less);
		TextView txtfTotalA = (TextView) findViewById(R.id.txtf_total_a);
		TextView txtfLiabPre = (TextView) findViewById(R.id.txtf_liab_pre);
		TextView txtfPaA = (TextView) findViewById(R.id.txtf_pa_a);
		TextView txtfPaP = (TextView) findViewById(R.id.txtf_pa_p);
		TextView txtfLlPaid = (TextView) findViewById(R.id.txtf_ll_paid);
		TextView txtfLlEmployee = (TextView) findViewById(R.id.txtf_ll_employee);
		TextView txtfTotalLiab = (TextView) findViewById(R.id.txtf_total_liab);
		TextView txtfTotalPackp = (TextView) findViewById(R.id.txtf_total_packp);
		TextView txtfSerTax = (TextView) findViewById(R.id.txtf_ser_tax);
		final TextView txtfgrandtotal = (TextView) findViewById(R.id.txtf_grand_total);
		scr1 = (ScrollView) findViewById(R.id.scr1);
		Button btnSms = (Button) findViewById(R.id.btnSMS);
		Button btnCall = (Button) findViewById(R.id.btnCall);
		Button btnBack = (Button) findViewById(R.id.btnBack);

		txtfZone.setText(getIntent().getStringExtra("Zone"));
		txtfRegNo.setText(getIntent().getStringExtra("Registration Number"));
		txtfRegDate.setText(getIntent().getStringExtra("Registration Date"));
		txtfCurrdate.setText(getIntent().getStringExtra("Current Date"));
		txtfAgeVeh.setText(getIntent().getStringExtra("Vehical Age"));
		txtfCc.setText(getIntent().getStringExtra("CC"));
		// Prints out Premium Rate
		String premiumRate = getIntent().getStringExtra("Premium Rate");
		// Pads a short rate string with one trailing zero, so "1.75" becomes "1.750"; strings of
		// five or more characters are shown unchanged.
		if (premiumRate.length() < 5) {
			premiumRate = premiumRate + "0";
		}
		txtfPr.setText(premiumRate);
		txtfInvPrice.setText(getIntent().getStringExtra("Invoice Price"));

		// Prints out Depreciation Value in Percentage
		if (Integer.parseInt(txtfInvPrice.getText().toString()) == 0) {
			txtfDepreValue.setText("0" + "%");
		} else {
			txtfDepreValue.setText(getIntent()
					.getStringExtra("Depre. Value") + "%");
		}
		double odp = Double.parseDouble(getIntent().getStringExtra(
				"ODP"));
		int acce_pre = Integer.parseInt(getIntent().getStringExtra(
				"AccePRE"));
		// OD Premium rounded up to a whole value
		int odPremium = (int) Math.ceil(odp);

		txtfIdv.setText(getIntent().getStringExtra("IDV"));

		// Puts formatted value of ODP into TextView ODP
		txtfOdP.setText(odPremium + "");

		// Puts formatted value of Zero Dep In TextView Zero Dep
		int zero_dep = (int) z_dep_rate;
		txtfZeroDep.setText(zero_dep + "");

		// Prints out Discount on OD, truncated to a whole value
		if (getIntent().hasExtra("Disc"))
			disc_per = (getIntent().getStringExtra("Disc"));
		float disc_rate = Float.parseFloat(disc_per);
		int dsc_od = (int) (odPremium * disc_rate / 100);
		txtfDscOd.setText(dsc_od + "");

		// OD premium after discount
		int dscp = odPremium - dsc_od;
		txtfTotAfterOd.setText(dscp + "");

		// Accessory premium TextView is filled up with formatted value
		txtfAccePre.setText(acce_pre + "");

		// To find the total value
		int tot = dscp + acce_pre;
		int total1 = tot + zero_dep;
		txtfTotal1.setText(total1 + "");

		// To find the NCB Value
		if (getIntent().hasExtra("NCB"))
			ncb_per = getIntent().getStringExtra("NCB");
		float ncb_rate = Float.parseFloat(ncb_per);
		// The NCB is taken on tot: 20% of 1112 is 222.4, which is truncated to 222.
		int ncb = (int) (tot * ncb_rate / 100);
		txtfNcbValue.setText(ncb + "");

		// To find percent of AAI (5% of OD premium, at most 200)
		float aai_d;
		// The AAI is 5% of the rounded OD premium, read back from its TextView and capped at 200
		// once OD reaches 4000; 1235 gives 61.75, shown as 61. Without flag_auto it is 0.
		if (flag_auto) {
			double od_p = Float.parseFloat(txtfOdP.getText().toString());
			aai_d = (float) (0.05 * od_p);
			if (aai_d >= 200f) {
				aai_d = 200f;
			}
		} else {
			aai_d = 0;
		}

		int aai = (int) (flag_auto ? aai_d : 0);
		txtfAai.setText("" + aai);

		// find total less (NCB + AAI)
		int total_less = ncb + aai;
		txtfTotalLess.setText(total_less + "");

		// find gross premium
		int total_a = total1 - total_less;
		txtfTotalA.setText(total_a + "");
		// LIABILITY ONLY PREMIUM

		// Prints out TP Value in Liability Premius block
		txtfLiabPre.setText(getIntent().getExtras().getInt("TP")
				+ "");

		// PA premium depends on a valid licence
		if (flag_licence) {
			txtfPaA.setText("275");

		} else
			txtfPaA.setText("0");

		// Gets Sum Insured from Driver PA and filled up textview with value
		double si = Integer.parseInt(getIntent().getStringExtra(
				"SI"));
		// This is 3.5 per 5000 of sum insured, rounded up: an SI of 100000 gives 70 and an SI of
		// 10000 gives 7.
		int pa_p = (int) Math.ceil((3.5 * si) / 5000);

		txtfPaP.setText(pa_p + "");

		// Checks whether Legal Liability Box has been ticked or not
		if (flag_ll_p) {
			txtfLlPaid.setText("50");
		} else
			txtfLlPaid.setText("0");

		if (flag_ll_e) {
			txtfLlEmployee.setText("60");
		} else
			txtfLlEmployee.setText("0");

		// To find total liabiltiy
		int liab = getIntent().getExtras().getInt("TP")
				+ Integer.parseInt(txtfPaA.getText().toString())
				+ pa_p + Integer.parseInt(txtfLlPaid.getText().toString()) + Integer
				.parseInt(txtfLlEmployee.getText().toString());

		txtfTotalLiab.setText(liab + "");

		// To find total_a + liab
		int total = total_a + liab;
		txtfTotalPackp.setText(total + "");

		// To find Service Tax
		int ser_tax = (int) Math.ceil(total * 0.18);
		txtfSerTax.setText(ser_tax + "");

		// To find Grand Total
		int grand_total = total + ser_tax;
		txtfgrandtotal.setText(grand_total + "");

		btnSms.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				String smsText = "\nHi,\n" + "Your Vehical Total Premium Rs.:"
						+ txtfgrandtotal.getText() + "\nFrom:\n\n"
						+ "Drive Safe Live Safe";
				try {
					// ACTION_SEND inside a chooser lets the user pick any app that shares plain
					// text; if starting it throws, a toast is shown instead of letting the
					// exception escape.
					Intent sendIntent = new Intent(android.content.Intent.ACTION_SEND);
					sendIntent.putExtra(android.content.Intent.EXTRA_TEXT, smsText);
					sendIntent.setType("text/plain");
					startActivity(Intent.createChooser(sendIntent, "Share via"));
				} catch (Exception e) {
					Toast.makeText(getApplicationContext(),
							"SMS failed, please try again later!",
							Toast.LENGTH_LONG).show();
					e.printStackTrace();
				}
			}
		});

		btnBack.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				finish();

			}
		});

		btnCall.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// ACTION_DIAL with no data opens the dialer with an empty number and needs no call
				// permission.
				Intent i = new Intent(Intent.ACTION_DIAL);
				startActivity(i);

			}
		});
	}

	public void saveBitmap() {
		// The bitmap is sized to the full height and width of the scroll view's child rather than
		// to the visible area.
		Bitmap bitmap = getBitmapFromView(scr1, scr1.getChildAt(0)
				.getHeight(), scr1.getChildAt(0).getWidth());
		try {
			File file = new File(Environment.getExternalStorageDirectory()
					.getAbsolutePath() + "/Milarix");
			if (!file.exists()) {
				file.mkdirs();
			}
			// Any earlier Premium.jpg in the Milarix folder is deleted, so each save replaces it.
			File pictureFile = new File(file, "Premium.jpg");
			if (pictureFile.exists()) {
				pictureFile.delete();
				pictureFile = new File(file, "Premium.jpg");
			}
			FileOutputStream ostream = new FileOutputStream(pictureFile);
			// compress reports failure by returning false rather than throwing, so the explicit
			// IOException sends that case to the same toast.
			boolean saved = bitmap.compress(Bitmap.CompressFormat.JPEG, 100, ostream);
			ostream.flush();
			ostream.close();
			if (!saved)
				throw new IOException("Premium.jpg not written");
		} catch (Exception e) {
			Toast.makeText(getApplicationContext(),
					"Saving failed, please try again later!",
					Toast.LENGTH_LONG).show();
			e.printStackTrace();
		}
	}

	private Bitmap getBitmapFromView(View view, int height, int width) {
		Bitmap returnedBitmap = Bitmap.createBitmap(width, height,
				Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(returnedBitmap);
		// The canvas is filled with the view's background, or with white when there is none, so
		// the JPEG, which has no transparency, gets an opaque backdrop.
		Drawable bgDrawable = view.getBackground();
		if (bgDrawable != null)
			bgDrawable.draw(canvas);
		else
			canvas.drawColor(Color.WHITE);
		view.draw(canvas);
		return returnedBitmap;
	}
}
