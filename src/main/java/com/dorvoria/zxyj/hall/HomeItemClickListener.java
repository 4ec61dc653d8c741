package com.dorvoria.zxyj.hall;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.dorvoria.zxrj.android.R;

class HomeItemClickListener implements AdapterView.OnItemClickListener {

	final Home home;
	
	HomeItemClickListener( Home home ) {
		this.home = home;
	}
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		view.setBackgroundResource(R.drawable.bg_mylistitem_draw2);

		// The adapter index is one less than the list position, so one row is assumed to precede
		// the items. The house id must be numeric for parseInt.
		String houseId = ((HouseInfo)home.adapter.getItem( position - 1 )).getHouseId();

		Intent intent = new Intent(home, HomeDetailNewActivity.class);
		intent.putExtra("houseID", Integer.parseInt( houseId ));
		intent.putExtra("showwhere", 1);
		home.startActivity(intent);

	}

}
