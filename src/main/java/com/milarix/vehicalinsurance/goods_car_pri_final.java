/*
 * Builds a premium breakdown for a goods vehicle in onCreate from the launching Intent's extras,
 * and writes each intermediate figure to its own TextView. The data moves in one pass. Invoice
 * price and depreciation give the IDV, and the IDV with the premium rate gives the own-damage
 * premium. GVW and optional IMT21 loadings are added, then the Additional and NCB percentages are
 * subtracted to reach total (A). A liability part from TP and per-person charges is added, then
 * 12% tax gives the grand total. Some values are parsed back from TextViews after being set, so
 * the shown text feeds later steps.
 */
package com.milarix.vehicalinsurance;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

public class goods_car_pri_final extends Activity {
    /**
     * Filled only from the "Additional" and "NCB" extras in onCreate and never given another
     * value, so both extras must be present or the parsing below fails.
     */
    String Additional,ncb_per;
    /**
     * Read with getBoolean, so a missing key counts as false, which removes the IMT21 loading and
     * the 275 cover.
     */
    boolean flag_licence,flag_IMT21;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.goods_car_pri_final);
        //Fetching data from the previous activity
        flag_licence = getIntent().getExtras().getBoolean("Valid Licence");
        // getExtras() must return a Bundle for both flag reads, so the Intent has to carry at
        // least one extra.
        flag_IMT21 = getIntent().getExtras().getBoolean("IMT21");
        //Initializing all the TextViews
        final TextView txtf_zone = (TextView) findViewById(R.id.txt_zone_trpv),
                txtf_reg_no = (TextView) findViewById(R.id.txtfReg_No_trpv),
                txtf_reg_date = (TextView) findViewById(R.id.txtfReg_date_trpv),
                txtf_curr_date = (TextView) findViewById(R.id.txtf_curr_date_trpv),
                txtf_age_veh = (TextView) findViewById(R.id.txtf_age_veh_trpv),
                txtf_cc = (TextView) findViewById(R.id.txtf_cc_trpv),
                txtf_inv_price = (TextView) findViewById(R.id.txtf_inv_price_trpv),
                txtf_depre_value = (TextView) findViewById(R.id.txtf_depre_value_trpv),
                txtf_pr = (TextView) findViewById(R.id.txtf_pr_trpv),
                txtf_IDV = (TextView) findViewById(R.id.txtf_IDV_trpv),
                txtf_od_p = (TextView) findViewById(R.id.txtf_od_p_trpv),
                txtf_gvwpre = (TextView) findViewById(R.id.txtf_gvwpre_trpv),
                txtf_imt21 = (TextView) findViewById(R.id.txtf_imt21_trpv),
                txtf_total1 = (TextView) findViewById(R.id.txtf_total1_trpv),
                txtf_ncb_value = (TextView) findViewById(R.id.txtf_ncb_value_trpv),
                txtf_addi = (TextView) findViewById(R.id.txtf_addi_trpv),
                txtf_total_less = (TextView) findViewById(R.id.txtf_total_less_trpv),
                txtf_total_a = (TextView) findViewById(R.id.txtf_total_a_trpv),
                txtf_liab_pre = (TextView) findViewById(R.id.txtf_liab_pre_trpv),
                txtf_pa_a = (TextView) findViewById(R.id.txtf_pa_a_trpv),
                txtf_paid_dr = (TextView) findViewById(R.id.txtf_paid_dr_trpv),
                txtf_no_con = (TextView) findViewById(R.id.txtf_no_con_trpv),
                txtf_no_help = (TextView) findViewById(R.id.txtf_no_help_trpv),
                txtf_no_pas = (TextView) findViewById(R.id.txtf_no_pas_trpv),
                txtf_total_liab = (TextView) findViewById(R.id.txtf_total_liab_trpv),
                txtf_total_packp = (TextView) findViewById(R.id.txtf_total_packp_trpv),
                txtf_ser_tax = (TextView) findViewById(R.id.txtf_ser_tax_trpv),
                txtf_grand_total = (TextView) findViewById(R.id.txtf_grand_total_trpv);
        Button BtnSMS = (Button) findViewById(R.id.btnSMS_trpv),
                BtnCall =(Button) findViewById(R.id.btnCall_trpv),
                BtnBack =(Button) findViewById(R.id.btnBack_trpv);


        //Setting data to the TextViews
        txtf_zone.setText(getIntent().getStringExtra("Zone"));
        txtf_reg_no.setText(getIntent().getStringExtra("Registration Number"));
        txtf_reg_date.setText(getIntent().getStringExtra("Registration Date"));
        txtf_curr_date.setText(getIntent().getStringExtra("Current Date"));
        txtf_age_veh.setText(getIntent().getStringExtra("Vehical Age"));
        txtf_cc.setText(getIntent().getStringExtra("GVW"));
        String pr_rate=getIntent().getStringExtra("Premium Rate");
        // A rate string shorter than five characters gets a single "0" appended; for example,
        // "1.75" becomes "1.750".
        if(pr_rate.length()<5){
            pr_rate=pr_rate+"0";
        }
        txtf_pr.setText(pr_rate);
        txtf_inv_price.setText(getIntent().getStringExtra("Invoice Price"));

        //Setting value for both TextViews
        int Depre_value = Integer.parseInt(getIntent().getStringExtra("Depre. Value"));
        // The rate is parsed from the TextView, so it uses the padded text; for "1.750" the value
        // is still 1.75.
        double premium_rate = Double.parseDouble(txtf_pr.getText().toString());
        int inv_price = Integer.parseInt(txtf_inv_price.getText().toString());
        if(inv_price==0){
            txtf_depre_value.setText("0%");
        }else {
            txtf_depre_value.setText(getIntent().getStringExtra("Depre. Value") + "%");
        }
        // The product and division by 100 are int arithmetic, so the depreciation amount is
        // truncated before Math.ceil runs. For example, 333333 at 15% gives 49999, so the IDV is
        // 283334.
        double idv = Math.ceil(inv_price-(((inv_price*Depre_value)/100)));
        // The own-damage premium is the rate percentage of the IDV, rounded up. For example,
        // 425000 at 1.75 gives 7437.5, shown as 7438.
        int temp_value_of_od_p = (int) Math.ceil((idv * premium_rate) / 100);
        txtf_IDV.setText(""+(int)idv);
        //Calculating the gvw premium
        double gvw = Double.parseDouble(txtf_cc.getText().toString());
        // Only the weight above 12000 is charged, at 27 per 100 units, rounded up. For example, a
        // GVW of 15000 gives 3000*27/100 = 810, while 12000 or less gives 0.
        int gvwpre = (int) Math.ceil((gvw > 12000 ? ((gvw - 12000) * 27) / 100 : 0));
        double imt21value = 0,total_value = 0;
        int pre_tp_od_p;
        // With a zero own-damage premium, the GVW loading is not added and the IMT21 loading stays
        // 0, so the first subtotal is 0.
        if(temp_value_of_od_p!=0){
            pre_tp_od_p = temp_value_of_od_p + gvwpre;
            // The IMT21 loading is 15% of own-damage plus GVW, rounded up. For example,
            // (7438+810)*0.15 = 1237.2, which becomes 1238.
            imt21value = Math.ceil((pre_tp_od_p * 15.0) / 100);
        } else{
            pre_tp_od_p = 0;
        }
        txtf_od_p.setText(""+temp_value_of_od_p);
        // With a zero invoice price, the IDV and own-damage premium are also 0, so the loading was
        // not added and 0 is shown.
        if(inv_price==0){
            txtf_gvwpre.setText("0");
        }else{
            txtf_gvwpre.setText(""+gvwpre);
        }
        // Without the flag, the loading is reset to 0 so the displayed value matches the total,
        // which is then own-damage plus GVW only.
        if(flag_IMT21){
            total_value = pre_tp_od_p + imt21value;
        }else{
            imt21value = 0;
            total_value = pre_tp_od_p;
        }
        txtf_imt21.setText(""+(int)imt21value);
        txtf_total1.setText(""+(int)total_value);
        //Calculating the value for Additional
        if(getIntent().hasExtra("Additional")){
            Additional=getIntent().getStringExtra("Additional");
        }
        double addi_Per = Double.parseDouble(Additional);
        // The Additional amount is a percentage of the first subtotal, truncated to a whole
        // number. For example, 9486 at 10% gives 948.
        int addi = (int) ((total_value * addi_Per) / 100);
        txtf_addi.setText(""+addi);
        //Calculating the value for ncb
        if(getIntent().hasExtra("NCB")){
            ncb_per=getIntent().getStringExtra("NCB");
        }
        double ncb_P = Double.parseDouble(ncb_per);
        // NCB applies to the subtotal after the Additional amount is removed, so addi must be
        // computed first. For example, (9486-948) at 20% gives 1707.6, stored as 1707.
        int ncb = (int) (((total_value-addi) * ncb_P) / 100);
        txtf_ncb_value.setText("" + ncb);
        //Calculating the total (A)
        int total_less = ncb + addi;
        txtf_total_less.setText(""+total_less);
        // Both the NCB and Additional amounts are subtracted from the first subtotal. For example,
        // 9486-(1707+948) gives a total (A) of 6831.
        int total_a = (int)total_value-total_less;
        txtf_total_a.setText(""+total_a);

        //Setting value for the Liability
        int tp = getIntent().getExtras().getInt("TP");
        // TP comes from an int extra, unlike the string extras above; Bundle.getInt yields 0 when
        // the key is absent.
        txtf_liab_pre.setText("" + tp);

        //Setting Additional cover
        if (flag_licence) {
            txtf_pa_a.setText("275");
        } else {
            txtf_pa_a.setText("0");
        }
        // The cover is parsed back from the TextView just set, so it is either 275 or 0.
        int pa_a = Integer.parseInt(txtf_pa_a.getText().toString());
        // Each count extra is parsed as an integer and charged per person: 50 per driver,
        // conductor and helper, and 75 per passenger. A missing or non-numeric count throws
        // NumberFormatException.
        int paid_dr = Integer.parseInt(getIntent().getStringExtra("Driver"))*50;
        txtf_paid_dr.setText("" + paid_dr);
        int no_con = Integer.parseInt(getIntent().getStringExtra("Conductor"))*50;
        txtf_no_con.setText("" + no_con);
        int no_help = Integer.parseInt(getIntent().getStringExtra("Helper"))*50;
        txtf_no_help.setText("" + no_help);
        int no_pas = Integer.parseInt(getIntent().getStringExtra("Passanger"))*75;
        txtf_no_pas.setText("" + no_pas);
        int total_liab = tp + pa_a + paid_dr + no_con + no_help + no_pas;
        txtf_total_liab.setText("" + total_liab);
        int total_packp = total_a + total_liab;
        txtf_total_packp.setText("" + total_packp);
        // Tax is 12% of the package total, rounded up. For example, 10000 gives 1200, while 10001
        // gives 1200.12 and so 1201.
        int ser_tax = (int) Math.ceil(total_packp * 0.12);
        txtf_ser_tax.setText("" + ser_tax);
        int grand_total = total_packp + ser_tax;
        txtf_grand_total.setText("" + grand_total);

        // The message reads the grand total from its TextView at click time; an exception while
        // starting the chooser is caught and shown as a toast.
        BtnSMS.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String shareBody;
                shareBody = "\nHi,\nYour Vehical Total Premium Rs.:" + txtf_grand_total.getText() + "\nFrom:\n\nDrive Safe Live Safe";
                try {
                    Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                    sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
                    sharingIntent.setType("text/plain");
                    startActivity(Intent.createChooser(sharingIntent, "Share via"));
                } catch (Exception ee) {
                    Toast.makeText(getApplicationContext(), "SMS faild, please try again later!", Toast.LENGTH_LONG).show();
                    ee.printStackTrace();
                }
            }
        });
        BtnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes this activity, with no result set, so the back stack shows the previous
                // screen.
                finish();
            }
        });
        BtnCall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ACTION_DIAL carries no number here, so the dialer opens empty.
                Intent intent = new Intent(Intent.ACTION_DIAL);
                startActivity(intent);
            }
        });
    }
}
