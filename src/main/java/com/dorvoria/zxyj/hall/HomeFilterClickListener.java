/*
 * Opens the right-hand filter drawer and, only when the home screen has flagged a city change,
 * rebuilds the city group (group 1) of the filter list. It clears that group, adds the all option
 * first, posts the current city name to the server and adds one option per key of the parsed
 * reply, then resets all four group headers to their all option.
 */
package com.dorvoria.zxyj.hall;

import android.view.Gravity;
import android.view.View;

import com.dorvoria.zxyj.method.FilterExpandableAdapter;
import com.dorvoria.zxyj.method.JsonParser;
import com.dorvoria.zxyj.net.HallRequest;
import com.dorvoria.zxyj.net.HttpUtils;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

class HomeFilterClickListener implements View.OnClickListener {

	final Home home;
	private final FilterExpandableAdapter filterAdapter;

	HomeFilterClickListener( Home home , FilterExpandableAdapter filterAdapter ) {
		this.home = home;
		this.filterAdapter = filterAdapter;
	}

	@Override
	public void onClick(View v) {
		home.drawerLayout.openDrawer(Gravity.RIGHT);
		if (home.cityChanged) {// 这里的流程类似check content change的方式
			// The flag is cleared first, so later opens reuse the built list until cityChanged is
			// set again.
			home.cityChanged = false;
			Map<String, Object> temp_map = null;
			filterAdapter.clearChildren(1);
			temp_map = new HashMap<>();
			temp_map.put("child", "全部");
			filterAdapter.getChildList(1).add(temp_map);

			String result = HttpUtils
					.httpPost("http://203.0.113.1:8080/cyweb/area.action",
							HallRequest.buildCityRequest(home.cityView
									.getText() + ""));

			Iterator keys = JsonParser.parseResult(result).keys();
			while (keys.hasNext()) {
				temp_map = new HashMap<>();
				temp_map.put("child", keys.next().toString());
				filterAdapter.getChildList(1).add(temp_map);
			}

			for (int i = 0; i < 4; i++) {
				Map<String, Object> map = (Map<String, Object>) filterAdapter
						.getGroup(i);
				map.clear();
				map.put("group", (home.decorateTypes[i] + "-" + "全部"));
			}
			filterAdapter.notifyDataSetChanged();
		}

	}
}
