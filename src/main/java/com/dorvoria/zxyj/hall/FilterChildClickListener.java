/*
 * Applies a choice from the filter drawer's expandable list. The clicked child is marked selected,
 * and its group header is rewritten as the group title, a dash and the choice. The child's label
 * is then turned into a numeric code on Company for group 0 (companyType), 1 (sortType) or 2
 * (decorationType), or into a city name for group 3. This listener only stores these values; a
 * search reads them later.
 */
package com.dorvoria.zxyj.hall;

import android.view.View;
import android.widget.ExpandableListView;

import com.dorvoria.zxyj.method.FilterExpandableAdapter;

import java.util.Map;

class FilterChildClickListener implements ExpandableListView.OnChildClickListener {
	final Company company;
	private final FilterExpandableAdapter filterAdapter;

	FilterChildClickListener(Company company, final FilterExpandableAdapter filterAdapter) {
		this.company = company;
		this.filterAdapter = filterAdapter;
	}

	public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
		filterAdapter.setSelectedChild(groupPosition, childPosition);
		// 获取孩子节点对象
		Map<?, ?> child = (Map<?, ?>) filterAdapter.getChild(groupPosition, childPosition);
		// 获取孩子的值
		String childName = (String) child.get("child");
		// 获取组的节点
		Map<String, String> group = (Map<String, String>) filterAdapter.getGroup(groupPosition);
		// The group map is cleared and refilled in place, so the notify call below redraws the
		// header with the new text.
		group.clear(); // 清除原先的值
		group.put("group", company.groupTitles[groupPosition] + "-" + childName);
		if (groupPosition == 0) {
			if (childName.equals("全部")) {
				company.companyType = 0;
			}
			if (childName.equals("装修公司")) {
				company.companyType = 1;
			}
			if (childName.equals("装修队")) {
				company.companyType = 2;
			}
			if (childName.equals("设计师")) {
				company.companyType = 3;
			}
			if (childName.equals("水电工")) {
				company.companyType = 4;
			}
			if (childName.equals("泥工")) {
				company.companyType = 5;
			}
			if (childName.equals("木工")) {
				company.companyType = 6;
			}
			if (childName.equals("油漆工")) {
				company.companyType = 7;
			}
			if (childName.equals("其他")) {
				company.companyType = 8;
			}
		}

		// Decoration codes are not consecutive: "all" is 1 and the others are 2, 3, 5, 7 and 11. A
		// label not listed here leaves the previous code in place.
		if (groupPosition == 2) {
			if (childName.equals("全部")) {
				company.decorationType = 1;
			}
			if (childName.equals("普通家装")) {
				company.decorationType = 2;
			}
			if (childName.equals("智能家居")) {
				company.decorationType = 3;
			}
			if (childName.equals("普通写字楼装修")) {
				company.decorationType = 5;
			}
			if (childName.equals("智能写字楼装修")) {
				company.decorationType = 7;
			}
			if (childName.equals("厂房装修")) {
				company.decorationType = 11;
			}
		}

		if (groupPosition == 1) {
			if (childName.equals("全部")) {
				company.sortType = 1;
			}
			if (childName.equals("按完工数")) {
				company.sortType = 2;
			}
			if (childName.equals("按评价")) {
				company.sortType = 3;
			}
		}

		if (groupPosition == 3) {
			if (childName.equals("全部")) {
				// Choosing "all" in the city group falls back to the city currently shown in
				// cityText.
				company.cityName = (String) company.cityText.getText();
			} else {
				company.cityName = childName;
			}
		}
		filterAdapter.notifyDataSetChanged();
		// Returning false leaves the click unconsumed, so the list's default child handling still
		// runs.
		return false;
	}
}
