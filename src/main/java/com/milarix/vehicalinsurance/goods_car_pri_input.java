package com.milarix.vehicalinsurance;

/** The private goods carrier's input screen: the public one's, on its own views, type and result screen. */
public class goods_car_pri_input extends goods_car_pub_input {

	@Override
	void setupGoods() {
		setContentView(R.layout.goods_car_pri_input);
		setupInput("Goods Private", goods_car_pri_final.class, R.id.txtZone_trpv, R.id.edt_reg_no_trpv,
				R.id.edt_date_reg_trpv, R.id.edt_renewal_date_trpv, R.id.edt_CC_trpv,
				R.id.edt_inv_price_trpv, R.id.edt_veh_Agey_trpv, R.id.edt_veh_Agemn_trpv,
				R.id.edt_veh_Agemd_trpv, R.id.edt_idv_trpv, R.id.spn_ncb_trpv, R.id.txt_inp_prem_trpv);
		setupOptions(R.id.spn_pap_trpv, R.id.spn_con_trpv, R.id.spn_help_trpv, R.id.spn_paypas_trpv,
				R.id.edt_adsc_trpv, R.id.rdoDri_lic_trpvY, R.id.rdo_imt21_trpvY);
	}
}
