/*
 * Fills a list with one row per title, showing an image and a text from two parallel arrays at the
 * same position; rows are inflated from list_item_view or reused.
 */
package com.milarix.vehicalinsurance;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

public class Vehical_list_adapter extends ArrayAdapter<String> {

	private final Activity context;
	private final String[] title;
	private final int[] imgid;

	public Vehical_list_adapter(Activity context, String[] title, int[] imgid) {
		super(context, R.layout.list_item_view, title);
		this.context = context;
		this.title = title;
		this.imgid = imgid;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		// Inflates only when the list hands back no recycled row. The row count comes from title,
		// so imgid needs at least as many entries.
		if (view == null)
			view = context.getLayoutInflater().inflate(R.layout.list_item_view, parent, false);
		ImageView ins_calc_image = (ImageView) view.findViewById(R.id.ins_calc_image);
		TextView ins_title = (TextView) view.findViewById(R.id.ins_title);
		ins_calc_image.setImageResource(imgid[position]);
		ins_title.setText(title[position]);
		return view;
	}
}
