/*
 * Drives whole quotes through the app's real screens on Robolectric. open walks list rows from
 * start_main, and calculate types fields and taps the calculate button, returning the started
 * intent. show builds the result screen that intent names. The quote builders are shared, so
 * resultScreensShareCallAndGoBack reuses the exact quotes whose totals the single-quote tests
 * trace figure by figure.
 */
package com.milarix.vehicalinsurance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;

@RunWith(RobolectricTestRunner.class)
public class QuoteTest {

	/** Starts the screen that a start screen's intent names. */
	static Activity show(Intent intent) throws Exception {
		// The intent itself is passed in, so extras such as Zone reach the new screen; setup takes
		// it through create, start and resume.
		return Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName())
				.asSubclass(Activity.class), intent).setup().get();
	}

	/** From start_main, taps the rows in turn, zone checked on the screen that has it: the last screen. */
	static Activity open(int zone, int... rows) throws Exception {
		Activity screen = Robolectric.buildActivity(start_main.class).setup().get();
		for (int row : rows) {
			// A screen without the zone view returns null and is skipped. For goodsPublicQuote,
			// Zone C is therefore checked only once start_goods is showing, just before its row is
			// tapped.
			if (screen.findViewById(zone) != null)
				((RadioButton) screen.findViewById(zone)).setChecked(true);
			// start_goods lists its rows under a different id from the other screens.
			screen = show(StartScreensTest.tapRow(screen, screen instanceof start_goods
					? R.id.vehical_listview_goods : R.id.vehical_listview, row));
		}
		return screen;
	}

	/** Types (id, text) pairs and taps the calculate button: the result screen's intent, or null. */
	static Intent calculate(Activity input, int button, Object... typed) {
		// Arguments come as id/text pairs. An odd count overruns the array, and a wrong type fails
		// the casts.
		for (int i = 0; i < typed.length; i += 2)
			((EditText) input.findViewById((Integer) typed[i])).setText((String) typed[i + 1]);
		input.findViewById(button).performClick();
		// Null when the screen refused the input and started nothing. Reading the intent also
		// removes it, so each call sees only its own tap.
		return shadowOf(input).getNextStartedActivity();
	}

	static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	static void select(Activity activity, int spinner, int position) {
		((Spinner) activity.findViewById(spinner)).setSelection(position);
	}

	static void tap(Activity activity, int... ids) {
		for (int id : ids)
			activity.findViewById(id).performClick();
	}

	static Intent twoWheelerQuote() throws Exception {
		// View.NO_ID keeps whatever zone the start screen restored, asserted here as Zone A.
		Activity input = open(View.NO_ID, 0);
		assertEquals("Zone A", text(input, R.id.txtZone));
		// The renewal field is prefilled with today's date in dd/MM/yyyy before anything is typed.
		assertEquals(LocalDate.now().format(DateTimeFormatter.ofPattern("dd/MM/yyyy")),
				text(input, R.id.edt_renewal_date));
		select(input, R.id.spn_ncb, 1);
		select(input, R.id.spn_pap, 1);
		tap(input, R.id.rdozerodep_Y, R.id.rdoauto_memberY, R.id.rdoDri_lic_Y, R.id.rdo_ll_paid_dri_Y);
		Intent result = calculate(input, R.id.txt_inp_prem, R.id.edt_reg_no, "GJ01AB1234",
				R.id.edt_date_reg, "15/03/2024", R.id.edt_renewal_date, "25/06/2026", R.id.edt_CC, "125",
				R.id.edt_inv_price, "60000", R.id.edt_acce, "2000", R.id.edt_dsc_od_t, "10");
		// Calculating also writes back to the input screen: the age in whole years, and IDV 60000
		// less 30% = 42000.
		assertEquals("2", text(input, R.id.edt_veh_Agey));
		assertEquals("42000", text(input, R.id.edt_idv));
		return result;
	}

	@Test
	public void twoWheelerQuoteFromInputToGrandTotal() throws Exception {
		Activity result = show(twoWheelerQuote());
		// Zone A, 125 cc, 2 Y 3 M 10 D: rate 1.708, TP 752; depreciation 30%: IDV 42000
		// OD 717.36 -> 718, discount 10% 71 -> 647; accessories 4% of 2000 = 80; zero dep 0.4% = 168
		// total 895; NCB 20% of 727 = 145, AA 5% of 718 = 35: 715
		// liability 752 + PA 275 + pillion ceil(3.5 x 10000 / 5000) = 7 + paid driver 50 = 1084
		// package 1799, tax ceil(18%) 324: grand total 2123
		assertEquals("2 Y 3 M 10 D", text(result, R.id.txtf_age_veh));
		assertEquals("1.708", text(result, R.id.txtf_pr));
		assertEquals("30%", text(result, R.id.txtf_depre_value));
		assertEquals("718", text(result, R.id.txtf_od_p));
		assertEquals("168", text(result, R.id.txtf_zero_dep));
		assertEquals("715", text(result, R.id.txtf_total_a));
		assertEquals("1084", text(result, R.id.txtf_total_liab));
		assertEquals("2123", text(result, R.id.txtf_grand_total));
		assertEquals("GJ01AB1234", text(result, R.id.txtfReg_No));
	}

	@Test
	public void missingOrBadRequiredFieldsAreRefusedByName() throws Exception {
		Activity input = open(View.NO_ID, 0);
		// EditTexts keep their text between calls, so each step adds one field to what earlier
		// calls typed. First CC is empty, then 31/02 is not a real date, then registration falls
		// after renewal, then "5e4" is refused as an invoice price.
		assertNull(calculate(input, R.id.txt_inp_prem, R.id.edt_date_reg, "01/01/2020",
				R.id.edt_inv_price, "50000"));
		assertEquals("Please enter a valid Cubic Capacity (CC)", ShadowToast.getTextOfLatestToast());
		assertNull(calculate(input, R.id.txt_inp_prem, R.id.edt_CC, "100", R.id.edt_date_reg, "31/02/2020"));
		assertEquals("Please enter a valid Registration Date (dd/MM/yyyy)", ShadowToast.getTextOfLatestToast());
		assertNull(calculate(input, R.id.txt_inp_prem, R.id.edt_date_reg, "02/01/2020",
				R.id.edt_renewal_date, "01/01/2020"));
		// Only the start of this message is checked.
		assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Registration Date"));
		assertNull(calculate(input, R.id.txt_inp_prem, R.id.edt_renewal_date, "01/01/2021",
				R.id.edt_inv_price, "5e4"));
		assertEquals("Please enter a valid Invoice Price (0 for liability only)",
				ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void depreciationAndRateBandsFollowTheAge() throws Exception {
		Activity input = open(View.NO_ID, 0);
		// renewal 01/01/2026: age -> depreciation, two wheeler age band by rate (Zone A, 151 cc)
		String[][] cases = { { "02/07/2025", "5", "1.793" }, { "01/07/2025", "15", "1.793" },
				{ "01/01/2025", "20", "1.793" }, { "01/01/2024", "30", "1.793" },
				{ "01/01/2023", "40", "1.793" }, { "02/01/2021", "50", "1.793" },
				{ "01/01/2021", "50", "1.883" }, { "01/01/2016", "50", "1.928" } };
		for (String[] c : cases) {
			// The same input screen is reused, and every field that matters is retyped for each
			// case.
			Intent quote = calculate(input, R.id.txt_inp_prem, R.id.edt_date_reg, c[0],
					R.id.edt_renewal_date, "01/01/2026", R.id.edt_CC, "151", R.id.edt_inv_price, "1000");
			// The registration date is the failure message, so a broken case names itself.
			assertEquals(c[0], c[1], quote.getStringExtra("Depre. Value"));
			assertEquals(c[0], c[2], quote.getStringExtra("Premium Rate"));
			// TP stays 1193 whatever the age, so only the rate and depreciation follow the age
			// here.
			assertEquals(1193, quote.getIntExtra("TP", 0));
		}
	}

	static Intent carQuote() throws Exception {
		// Zone B is checked on start_main before row 1, the car row, is tapped.
		Activity input = open(R.id.rdoZoneB, 1);
		select(input, R.id.spn_ncb_m, 2);
		select(input, R.id.spn_pap_m, 4);
		select(input, R.id.spn_pap_mem, 3);
		tap(input, R.id.rdofkity, R.id.rdoanty_Y, R.id.rdoDri_lic_mY);
		return calculate(input, R.id.txt_inp_prem_motor, R.id.edt_date_reg_m, "01/01/2020",
				R.id.edt_renewal_date_m, "10/12/2026", R.id.edt_CC_m, "1200",
				R.id.edt_inv_price_m, "500000", R.id.edt_eef, "10000");
	}

	@Test
	public void carQuoteWithOptionsFromInputToGrandTotal() throws Exception {
		Activity result = show(carQuote());
		// Zone B, 1200 cc, 6 Y 11 M 9 D: rate 3.351, TP 3221; depreciation 50%: IDV 250000
		// OD 8377.5 -> 8378; electrical 4% of 10000 = 400; built-in kit 5% of OD 418.9 -> 419
		// total 9197; NCB 25% 2299, anti-theft 2.5% of 8378 = 209: 6689
		// liability 3221 + kit 60 + PA 275 + 3 passengers x 5 x 10 = 150: 3706
		// package 10395, tax ceil(18%) 1872: grand total 12267
		assertEquals("6 Y 11 M 9 D", text(result, R.id.txtf_age_veh_m));
		assertEquals("3.351", text(result, R.id.txtf_pr_m));
		assertEquals("8378", text(result, R.id.txtf_od_p_m));
		assertEquals("9197", text(result, R.id.txtf_total1));
		assertEquals("6689", text(result, R.id.txtf_total_a_m));
		assertEquals("3706", text(result, R.id.txtf_total_liab_m));
		assertEquals("12267", text(result, R.id.txtf_grand_total_m));
	}

	static Intent goodsPublicQuote() throws Exception {
		// Row 2 of start_main opens start_goods, whose row 0 is the public goods screen.
		Activity input = open(R.id.rdoZoneC_goods, 2, 0);
		select(input, R.id.spn_pap_trpc, 1);
		select(input, R.id.spn_help_trpc, 2);
		tap(input, R.id.rdo_imt21_trpcY, R.id.rdoDri_lic_trpcY);
		return calculate(input, R.id.txt_inp_prem_trpc, R.id.edt_date_reg_trpc, "01/06/2019",
				R.id.edt_renewal_date_trpc, "15/12/2026", R.id.edt_CC_trpc, "15000",
				R.id.edt_inv_price_trpc, "1000000", R.id.edt_adsc_trpc, "10");
	}

	@Test
	public void goodsPublicQuoteFromInputToGrandTotal() throws Exception {
		Activity result = show(goodsPublicQuote());
		// Zone C, 15000 kg, 7 Y 6 M 14 D (goods age band 3; a car's would be 2): rate 1.812, TP 35313
		// IDV 500000; OD 9060 + weight loading (15000 - 12000) x 27% = 810: 9870, IMT 21 15% 1481: 11351
		// additional 10% 1135, NCB 0: 10216
		// liability 35313 + PA 275 + 1 driver 50 + 2 helpers 100 = 35738
		// package 45954, tax ceil(12%) 5515: grand total 51469
		assertEquals("1.812", text(result, R.id.txtf_pr_trpc));
		assertEquals("500000", text(result, R.id.txtf_IDV_trpc));
		assertEquals("1481", text(result, R.id.txtf_imt21_trpc));
		assertEquals("10216", text(result, R.id.txtf_total_a_trpc));
		assertEquals("35738", text(result, R.id.txtf_total_liab_trpc));
		assertEquals("51469", text(result, R.id.txtf_grand_total_trpc));
	}

	static Intent goodsPrivateQuote() throws Exception {
		// No zone is picked, so the restored Zone A applies; row 1 of start_goods is the private
		// goods screen.
		Activity input = open(View.NO_ID, 2, 1);
		select(input, R.id.spn_paypas_trpv, 2);
		// An invoice price of 0 asks for a liability-only quote, so every own-damage figure on the
		// result screen is 0.
		return calculate(input, R.id.txt_inp_prem_trpv, R.id.edt_date_reg_trpv, "10/12/2024",
				R.id.edt_renewal_date_trpv, "10/12/2026", R.id.edt_CC_trpv, "45000",
				R.id.edt_inv_price_trpv, "0");
	}

	@Test
	public void goodsPrivateLiabilityOnlyQuoteFromInputToGrandTotal() throws Exception {
		Activity result = show(goodsPrivateQuote());
		// Zone A, 45000 kg, 2 Y, invoice 0: no own damage, TP 27244 + 2 passengers x 75 = 27394
		// tax ceil(12%) 3288: grand total 30682
		assertEquals("0", text(result, R.id.txtf_od_p_trpv));
		assertEquals("0", text(result, R.id.txtf_gvwpre_trpv));
		assertEquals("0", text(result, R.id.txtf_total_a_trpv));
		assertEquals("27394", text(result, R.id.txtf_total_liab_trpv));
		assertEquals("30682", text(result, R.id.txtf_grand_total_trpv));
	}

	@Test
	public void resultScreensShareCallAndGoBack() throws Exception {
		// Each builder opens fresh screens, so the four quotes do not share input state.
		Intent[] quotes = { twoWheelerQuote(), carQuote(), goodsPublicQuote(), goodsPrivateQuote() };
		// Per result screen: share, call and back buttons, then the grand-total view. Each layout
		// uses its own suffixed ids.
		int[][] views = { { R.id.btnSMS, R.id.btnCall, R.id.btnBack, R.id.txtf_grand_total },
				{ R.id.btnSMS_m, R.id.btnCall_m, R.id.btnBack_m, R.id.txtf_grand_total_m },
				{ R.id.btnSMS_trpc, R.id.btnCall_trpc, R.id.btnBack_trpc, R.id.txtf_grand_total_trpc },
				{ R.id.btnSMS_trpv, R.id.btnCall_trpv, R.id.btnBack_trpv, R.id.txtf_grand_total_trpv } };
		for (int i = 0; i < quotes.length; i++) {
			Activity result = show(quotes[i]);
			tap(result, views[i][0]);
			// Share starts a chooser that wraps the send intent carrying the quote text.
			Intent chooser = shadowOf(result).getNextStartedActivity();
			assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
			Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
			assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains(
					"Premium Rs.:" + text(result, views[i][3])));
			tap(result, views[i][1]);
			assertEquals(Intent.ACTION_DIAL, shadowOf(result).getNextStartedActivity().getAction());
			tap(result, views[i][2]);
			// Back finishes the result screen instead of starting another.
			assertTrue(result.isFinishing());
		}
	}

	@Test
	public void twoWheelerResultIsSavedAsPicture() throws Exception {
		two_wheeler_final result = (two_wheeler_final) show(twoWheelerQuote());
		result.saveBitmap();
		// saveBitmap writes the picture to Milarix/Premium.jpg under external storage; a non-empty
		// file is the only check.
		File picture = new File(android.os.Environment.getExternalStorageDirectory(), "Milarix/Premium.jpg");
		assertTrue(picture.length() > 0);
	}
}
