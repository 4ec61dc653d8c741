/*
 * Opens the filter drawer and, when the city has changed, rebuilds the drawer's contents. The city
 * group's children are replaced by an "all" entry followed by one entry for each key of the area
 * lookup for the city in cityText. All four group headers are then reset to their "all" label. The
 * cityChanged flag is cleared first, so each city change triggers one rebuild.
 */
package com.dorvoria.zxyj.hall;

import android.view.Gravity;
import android.view.View;

import com.dorvoria.zxyj.method.FilterExpandableAdapter;
import com.dorvoria.zxyj.method.JsonParser;
import com.dorvoria.zxyj.net.HallRequest;
import com.dorvoria.zxyj.net.HttpUtils;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

class ResetFilterClickListener implements View.OnClickListener {
	final Company company;
	private final FilterExpandableAdapter filterAdapter;

	ResetFilterClickListener(Company company, final FilterExpandableAdapter filterAdapter) {
		this.company = company;
		this.filterAdapter = filterAdapter;
	}

	public void onClick(View v) {
		company.drawerLayout.openDrawer(Gravity.RIGHT);
		if (company.cityChanged == true) {
			company.cityChanged = false;
			filterAdapter.clearChildren(3);
			Map<String, String> map = new HashMap<String, String>();
			map.put("child", "全部");
			filterAdapter.getChildList(3).add(map);
			JSONObject jsonObject = null;
			String result = HttpUtils.httpPost("http://203.0.113.10:8080/cyweb/area.action",
					HallRequest.buildCityRequest("" + company.cityText.getText()));
			jsonObject = JsonParser.parseResult(result);
			// Only the keys of the returned object become child labels; their values are not read.
			Iterator<?> it = jsonObject.keys();
			while (it.hasNext()) {
				Map<String, String> child = new HashMap<String, String>();
				child.put("child", it.next().toString());
				filterAdapter.getChildList(3).add(child);
			}

			// Only the header text is reset here; the filter codes stored on Company by the child
			// listener keep their values.
			for (int i = 0; i < 4; i++) {
				Map<String, String> group = (Map<String, String>) filterAdapter.getGroup(i);
				group.clear();
				group.put("group", company.groupTitles[i] + "-" + "全部");
			}
			filterAdapter.notifyDataSetChanged();
		}
	}
}
