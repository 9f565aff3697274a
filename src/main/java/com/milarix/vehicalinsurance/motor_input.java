/*
 * Collects a private car's inputs. onCreate wires the shared fields through setupInput and fills
 * the sum insured and passenger spinners, the cc bands feed the rate lookup, and putExtras adds
 * the car's discounts, add-on amounts, choices and flags to the result intent.
 */
package com.milarix.vehicalinsurance;

import android.content.Intent;
import android.os.Bundle;

public class motor_input extends vehical_input {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.motor_input);
		setupInput("Private Car", motor_final.class, R.id.txtZone_m, R.id.edt_reg_no_m,
				R.id.edt_date_reg_m, R.id.edt_renewal_date_m, R.id.edt_CC_m, R.id.edt_inv_price_m,
				R.id.edt_veh_Agey_m, R.id.edt_veh_Agemn_m, R.id.edt_veh_Agemd_m, R.id.edt_idv_m,
				R.id.spn_ncb_m, R.id.txt_inp_prem_motor);
		fillSpinner(R.id.spn_pap_m, "0", "10000", "25000", "50000", "100000", "200000");
		fillSpinner(R.id.spn_pap_mem, "0", "1", "2", "3", "4", "5", "6");
	}

	@Override
	int size_band(int cc) {
		// For example, 1200 cc falls in band 2 and 1600 cc in band 3.
		return cc <= 1000 ? 1 : cc <= 1500 ? 2 : 3;
	}

	@Override
	void putExtras(Intent intent, int idv) {
		intent.putExtra("CC", edt_CC.getText().toString());
		intent.putExtra("Disc", optional(R.id.edt_dsc_od_m));
		intent.putExtra("EEF", optional(R.id.edt_eef));
		intent.putExtra("Ex.FuelKit", optional(R.id.edt_fkit_ext));
		intent.putExtra("SI", choice(R.id.spn_pap_m));
		intent.putExtra("Passanger", choice(R.id.spn_pap_mem));
		intent.putExtra("Flagfuelkit", checked(R.id.rdofkity));
		intent.putExtra("flag_dri_tut", checked(R.id.rdodriv_ty));
		intent.putExtra("flag_anti", checked(R.id.rdoanty_Y));
		intent.putExtra("Flagauto", checked(R.id.rdoauto_member_mY));
		// Zero depreciation is 0.4% of the IDV, so 425000 gives 1700.0; the 0 branch widens to
		// double as well, so this extra is always a double.
		intent.putExtra("z_dep", checked(R.id.rdozerodep_m_Y) ? idv * 4 / 1000.0 : 0);
		intent.putExtra("Valid Licence", checked(R.id.rdoDri_lic_mY));
		intent.putExtra("LLP", checked(R.id.rdo_ll_paid_dri_mY));
	}
}
