/*
 * Holds the calculation the input screens share. A subclass sets its layout and then calls
 * setupInput, which finds the common views, shows the zone passed in and wires the calculate
 * button. On a click, calculate parses the dates and numbers and derives the age, depreciation and
 * IDV. It then reads the rate and third-party figure through DBHelper by the subclass's bands, and
 * starts the subclass's result screen with the common extras plus those of putExtras.
 */
package com.milarix.vehicalinsurance;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.milarix.vehicalinsurance.db.DBHelper;

import java.io.IOException;
import java.time.LocalDate;
import java.time.Period;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.time.format.ResolverStyle;

/** What the four input screens share: the dates, age, depreciation, IDV and the rate book. */
public abstract class vehical_input extends Activity {

	/**
	 * STRICT rejects dates such as 31/02/2020; the pattern uses uuuu because under STRICT a yyyy
	 * year of era would also need an era.
	 */
	static final DateTimeFormatter DATE_FORMAT = DateTimeFormatter.ofPattern("dd/MM/uuuu")
			.withResolverStyle(ResolverStyle.STRICT);

	String zone, veh_type;
	Class<?> final_screen;
	EditText edt_reg_no, edt_date_reg, edt_renewal_date, edt_CC, edt_inv_price;
	EditText edt_veh_Agey, edt_veh_Agemn, edt_veh_Agemd, edt_idv;
	Spinner spn_ncb;

	/** Rate book size band of the cc or gross weight. */
	abstract int size_band(int size);

	/** Puts the extras that only this screen's result screen reads. */
	abstract void putExtras(Intent intent, int idv);

	/** Rate book age band of the completed years. */
	int age_band(int years) {
		// Years 0 to 4 give band 1, 5 to 9 give band 2, and 10 and up give band 3.
		return years < 5 ? 1 : years < 10 ? 2 : 3;
	}

	void setupInput(String vehType, Class<?> finalScreen, int txtZone, int regNo, int dateReg,
			int renewalDate, int cc, int invPrice, int ageY, int ageM, int ageD, int idv, int ncb, int calculate) {
		veh_type = vehType;
		final_screen = finalScreen;
		// The zone labels the screen, keys the rate lookup and is passed on to the result screen.
		zone = getIntent().getStringExtra("Zone");
		((TextView) findViewById(txtZone)).setText(zone);
		edt_reg_no = (EditText) findViewById(regNo);
		edt_date_reg = (EditText) findViewById(dateReg);
		edt_renewal_date = (EditText) findViewById(renewalDate);
		edt_CC = (EditText) findViewById(cc);
		edt_inv_price = (EditText) findViewById(invPrice);
		edt_veh_Agey = (EditText) findViewById(ageY);
		edt_veh_Agemn = (EditText) findViewById(ageM);
		edt_veh_Agemd = (EditText) findViewById(ageD);
		edt_idv = (EditText) findViewById(idv);
		spn_ncb = (Spinner) findViewById(ncb);
		// The renewal date starts as today but stays editable, since calculate reads it back from
		// the field.
		edt_renewal_date.setText(LocalDate.now().format(DATE_FORMAT));
		findViewById(calculate).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				calculate();
			}
		});
	}

	void fillSpinner(int id, String... items) {
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,
				android.R.layout.simple_spinner_item, items);
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		((Spinner) findViewById(id)).setAdapter(adapter);
	}

	boolean checked(int id) {
		return ((RadioButton) findViewById(id)).isChecked();
	}

	/** An optional amount or percentage: empty counts as 0. */
	String optional(int id) {
		String text = ((EditText) findViewById(id)).getText().toString();
		return text.isEmpty() ? "0" : text;
	}

	String choice(int id) {
		return ((Spinner) findViewById(id)).getSelectedItem().toString();
	}

	void calculate() {
		LocalDate regDate, renewalDate;
		int size, invPrice;
		// date and whole turn a parse failure into an IllegalArgumentException that names the
		// field's hint, so the toast says which field to fix.
		try {
			regDate = date(edt_date_reg);
			renewalDate = date(edt_renewal_date);
			size = whole(edt_CC);
			invPrice = whole(edt_inv_price);
		} catch (IllegalArgumentException e) {
			Toast.makeText(this, e.getMessage(), Toast.LENGTH_SHORT).show();
			return;
		}
		// Stops before Period.between would give a negative age.
		if (regDate.isAfter(renewalDate)) {
			Toast.makeText(this, edt_date_reg.getHint() + " is after " + edt_renewal_date.getHint(),
					Toast.LENGTH_SHORT).show();
			return;
		}
		Period age = Period.between(regDate, renewalDate);
		int years = age.getYears();
		edt_veh_Agey.setText(years + "");
		edt_veh_Agemn.setText(age.getMonths() + "");
		edt_veh_Agemd.setText(age.getDays() + "");
		// Under 6 months in total gives 5%; otherwise completed years choose the rate, so 1 Y 3 M
		// gives 20% and 4 years or more gives 50%.
		int depre = age.toTotalMonths() < 6 ? 5 : years < 1 ? 15 : years < 2 ? 20
				: years < 3 ? 30 : years < 4 ? 40 : 50;
		// IDV is the invoice price less depreciation, rounded up: 500000 at 15% gives 425000.
		int idv = (int) Math.ceil(invPrice - invPrice * depre / 100.0);
		edt_idv.setText(idv + "");

		DBHelper db = new DBHelper(this);
		try {
			// Runs before openDataBase on every calculation; an IOException here becomes an Error
			// that this method does not catch.
			db.createDataBase();
		} catch (IOException e) {
			throw new Error("Unable to create database");
		}
		db.openDataBase();
		int year = age_band(years), band = size_band(size);
		float rate = db.return_Premium(year, veh_type, zone, band);
		int tp = db.return_tp(year, veh_type, zone, band);
		db.close();
		String premiumRate = String.valueOf(rate);

		Intent intent = new Intent(this, final_screen);
		intent.putExtra("Zone", zone);
		intent.putExtra("Registration Number", edt_reg_no.getText().toString());
		intent.putExtra("Registration Date", edt_date_reg.getText().toString());
		intent.putExtra("Current Date", edt_renewal_date.getText().toString());
		intent.putExtra("Invoice Price", edt_inv_price.getText().toString());
		intent.putExtra("Vehical Age", years + " Y " + age.getMonths() + " M " + age.getDays() + " D");
		intent.putExtra("Depre. Value", depre + "");
		intent.putExtra("IDV", idv + "");
		intent.putExtra("Premium Rate", premiumRate);
		// The own damage premium is IDV times the rate percent: 425000 at 2.5 gives 10625.0.
		intent.putExtra("ODP", String.valueOf(idv * Double.parseDouble(premiumRate) / 100));
		// Unlike the other extras, TP is sent as an int, not as text.
		intent.putExtra("TP", tp);
		intent.putExtra("NCB", spn_ncb.getSelectedItem().toString());
		// Subclass extras go last, so any key they reuse overwrites the common one.
		putExtras(intent, idv);
		startActivity(intent);
	}

	/** A required dd/MM/yyyy date; a missing or bad one names its field. */
	static LocalDate date(EditText edt) {
		try {
			return LocalDate.parse(edt.getText().toString(), DATE_FORMAT);
		} catch (DateTimeParseException e) {
			throw new IllegalArgumentException("Please enter a valid " + edt.getHint());
		}
	}

	/** A required whole number; a missing or bad one names its field. */
	static int whole(EditText edt) {
		try {
			return Integer.parseInt(edt.getText().toString());
		} catch (NumberFormatException e) {
			throw new IllegalArgumentException("Please enter a valid " + edt.getHint());
		}
	}
}
