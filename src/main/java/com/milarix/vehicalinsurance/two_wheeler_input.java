/*
 * Collects a two-wheeler's inputs: onCreate wires the shared fields and the sum insured spinner,
 * the cc bands feed the rate lookup, and putExtras adds the accessory premium, discount, choices
 * and flags.
 */
package com.milarix.vehicalinsurance;

import android.content.Intent;
import android.os.Bundle;

public class two_wheeler_input extends vehical_input {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.two_wheeler_input);
		setupInput("Two Wheeler", two_wheeler_final.class, R.id.txtZone, R.id.edt_reg_no,
				R.id.edt_date_reg, R.id.edt_renewal_date, R.id.edt_CC, R.id.edt_inv_price,
				R.id.edt_veh_Agey, R.id.edt_veh_Agemn, R.id.edt_veh_Agemd, R.id.edt_idv,
				R.id.spn_ncb, R.id.txt_inp_prem);
		fillSpinner(R.id.spn_pap, "0", "10000", "25000", "50000", "100000");
	}

	@Override
	int size_band(int cc) {
		// For example, 125 cc falls in band 2 and 400 cc in band 4.
		return cc <= 75 ? 1 : cc <= 150 ? 2 : cc <= 350 ? 3 : 4;
	}

	@Override
	void putExtras(Intent intent, int idv) {
		double acce = Double.parseDouble(optional(R.id.edt_acce));
		intent.putExtra("CC", edt_CC.getText().toString());
		// The accessory premium is 4% of the accessory value, rounded up and sent as text: 1010
		// gives 40.4, then 41.
		intent.putExtra("AccePRE", (int) Math.ceil(acce * 4 / 100) + "");
		intent.putExtra("Disc", optional(R.id.edt_dsc_od_t));
		intent.putExtra("SI", choice(R.id.spn_pap));
		intent.putExtra("Flagauto", checked(R.id.rdoauto_memberY));
		intent.putExtra("z_dep", checked(R.id.rdozerodep_Y) ? idv * 4 / 1000.0 : 0);
		intent.putExtra("Valid Licence", checked(R.id.rdoDri_lic_Y));
		intent.putExtra("LLP", checked(R.id.rdo_ll_paid_dri_Y));
		intent.putExtra("LLE", checked(R.id.rdo_ll_ins_emp_Y));
	}
}
