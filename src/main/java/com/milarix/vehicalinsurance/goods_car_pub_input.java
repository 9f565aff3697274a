/*
 * Collects a goods carrier's inputs on top of the shared calculation. onCreate runs setupGoods,
 * which sets the layout, the shared fields and this class's option view ids, then fills the four
 * head-count spinners with 0 to 5. The goods age and gross weight bands replace the shared ones,
 * and putExtras adds the weight, head counts and flags for the result screen.
 */
package com.milarix.vehicalinsurance;

import android.content.Intent;
import android.os.Bundle;

/** The public goods carrier's input screen; goods_car_pri_input gives it the private one's views. */
public class goods_car_pub_input extends vehical_input {

	static final String[] COUNTS = { "0", "1", "2", "3", "4", "5" };
	/**
	 * These hold view ids, not views, and stay 0 until setupOptions runs.
	 */
	int spn_pap, spn_con, spn_help, spn_paypas, edt_adsc, rdoDri_lic_Y, rdo_imt21_Y;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come before the loop, which reads the ids that setupGoods stores; the private
		// screen overrides only this step.
		setupGoods();
		for (int spinner : new int[] { spn_pap, spn_con, spn_help, spn_paypas })
			fillSpinner(spinner, COUNTS);
	}

	/** Sets the layout and names this screen's views. */
	void setupGoods() {
		setContentView(R.layout.goods_car_pub_input);
		setupInput("Goods Public", goods_car_pub_final.class, R.id.txtZone_trpc, R.id.edt_reg_no_trpc,
				R.id.edt_date_reg_trpc, R.id.edt_renewal_date_trpc, R.id.edt_CC_trpc,
				R.id.edt_inv_price_trpc, R.id.edt_veh_Agey_trpc, R.id.edt_veh_Agemn_trpc,
				R.id.edt_veh_Agemd_trpc, R.id.edt_idv_trpc, R.id.spn_ncb_trpc, R.id.txt_inp_prem_trpc);
		setupOptions(R.id.spn_pap_trpc, R.id.spn_con_trpc, R.id.spn_help_trpc, R.id.spn_paypas_trpc,
				R.id.edt_adsc_trpc, R.id.rdoDri_lic_trpcY, R.id.rdo_imt21_trpcY);
	}

	void setupOptions(int driver, int conductor, int helper, int passenger, int additional,
			int licence, int imt21) {
		spn_pap = driver;
		spn_con = conductor;
		spn_help = helper;
		spn_paypas = passenger;
		edt_adsc = additional;
		rdoDri_lic_Y = licence;
		rdo_imt21_Y = imt21;
	}

	@Override
	int age_band(int years) {
		return years < 5 ? 1 : years < 7 ? 2 : 3;
	}

	@Override
	int size_band(int gvw) {
		// For example, 10000 falls in band 2 and 45000 in band 5.
		return gvw <= 7500 ? 1 : gvw <= 12000 ? 2 : gvw <= 20000 ? 3 : gvw <= 40000 ? 4 : 5;
	}

	@Override
	void putExtras(Intent intent, int idv) {
		intent.putExtra("GVW", edt_CC.getText().toString());
		intent.putExtra("Additional", optional(edt_adsc));
		intent.putExtra("Driver", choice(spn_pap));
		intent.putExtra("Conductor", choice(spn_con));
		intent.putExtra("Helper", choice(spn_help));
		intent.putExtra("Passanger", choice(spn_paypas));
		intent.putExtra("Valid Licence", checked(rdoDri_lic_Y));
		intent.putExtra("IMT21", checked(rdo_imt21_Y));
	}
}
