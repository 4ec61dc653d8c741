/*
 * List adapter over CityItem rows grouped by their one-letter alpha. The constructor scans the
 * list once. For each row whose alpha differs from the row before it, it records that row's
 * position in the owning CityList's positionMap and its letter in letters, so the letter bar can
 * jump to a section. getView repeats the same neighbour comparison to show the letter header only
 * on the first row of each run.
 */
package com.dorvoria.zxyj.city;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dorvoria.zxrj.android.R;

import java.util.HashMap;
import java.util.List;

class CityAdapter extends BaseAdapter {
	private LayoutInflater inflater;
	final CityList cityList;
	private List cities;

	public CityAdapter(CityList cityList, Context context, List data) {
		super();
		this.cityList = cityList;
		inflater = LayoutInflater.from(context);
		cities = data;

		// Replaces the map CityList created in onCreate. letters has one slot per row and stays
		// null except at section starts.
		cityList.positionMap = new HashMap();
		cityList.letters = new String[data.size()];
		// A blank start value makes row 0 a section start unless its alpha is a space.
		String lastAlpha = " ";
		for (int position = 0; position < data.size(); position++) {
			String currentAlpha = ((CityItem) data.get(position)).getAlpha();
			if (position - 1 >= 0) {
				lastAlpha = ((CityItem) data.get(position - 1)).getAlpha();
			}
			// Example: alphas A, A, B give positionMap {A=0, B=2} and letters [A, null, B]. A
			// letter that reappears later overwrites its earlier position in the map.
			if (!lastAlpha.equals(currentAlpha)) {
				currentAlpha = ((CityItem) data.get(position)).getAlpha();
				cityList.positionMap.put(currentAlpha, position);
				cityList.letters[position] = currentAlpha;
			}
		}
	}

	@Override
	public int getCount() {
		return cities.size();
	}

	@Override
	public Object getItem(int position) {
		return cities.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		ViewHolder holder;
		// Recycled rows carry their ViewHolder in the tag, so findViewById runs only for new rows.
		if (view == null) {
			view = this.inflater.inflate(R.layout.city_list_item, null);
			holder = new ViewHolder(this);
			holder.alphaView = (TextView) view.findViewById(R.id.city_alpha);
			holder.nameView = (TextView) view.findViewById(R.id.city_name);
			view.setTag(holder);
		} else {
			holder = (ViewHolder) view.getTag();
		}

		holder.nameView.setText(((CityItem) cities.get(position)).getName());
		String lastAlpha = " ";
		String currentAlpha = ((CityItem) cities.get(position)).getAlpha();
		if (position - 1 >= 0) {
			lastAlpha = ((CityItem) cities.get(position - 1)).getAlpha();
		}
		if (!lastAlpha.equals(currentAlpha)) {
			holder.alphaView.setVisibility(View.VISIBLE);
			holder.alphaView
					.setText(((CityItem) cities.get(position)).getAlpha());
		} else {
			// GONE rather than INVISIBLE, so a recycled row that once showed a header takes no
			// header space.
			holder.alphaView.setVisibility(View.GONE);
		}
		return view;
	}
}
