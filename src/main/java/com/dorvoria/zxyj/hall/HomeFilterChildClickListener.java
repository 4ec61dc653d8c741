/*
 * Handles a tap on an option in the four-group filter list: it marks the option selected, rewrites
 * that group's header as the group's type name and the option joined by a hyphen, and copies the
 * option into one of the home screen's filter fields. Group 0 sets areaIndex, group 1
 * selectedCity, group 2 sortType and group 3 filterType, which the refresh task and the search
 * listener then read.
 */
package com.dorvoria.zxyj.hall;

import android.view.View;
import android.widget.ExpandableListView;

import com.dorvoria.zxyj.method.FilterExpandableAdapter;

import java.util.Map;

class HomeFilterChildClickListener implements ExpandableListView.OnChildClickListener{
	
	final Home home;
	private final FilterExpandableAdapter filterAdapter;
	
	HomeFilterChildClickListener( Home home , FilterExpandableAdapter filterAdapter){
		this.home = home;
		this.filterAdapter = filterAdapter;
	}

	@Override
	public boolean onChildClick(ExpandableListView parent, View v,
			int groupPosition, int childPosition, long id) {
		filterAdapter.setSelectedChild(groupPosition,childPosition);
		Map<String,Object> temp_map = (Map<String,Object>)filterAdapter.getChild(groupPosition, childPosition);
		String childValue = (String)temp_map.get("child");
		temp_map = (Map<String,Object>)filterAdapter.getGroup(groupPosition);
		// The group map is cleared before the new header is put, so it holds only the "group" key.
		temp_map.clear();
		temp_map.put("group", (home.decorateTypes[groupPosition]+"-"+childValue));
		filterAdapter.notifyDataSetChanged();
		
		if(groupPosition == 0){
			if(childValue.equals("全部")){
				home.areaIndex = 0;
			}
			
			if(childValue.equals("清包")){
				home.areaIndex = 3;
			}
			
			if(childValue.equals("全包")){
				home.areaIndex = 2;
			}
			
			if(childValue.equals("半包")){
				home.areaIndex = 1;
			}
		}
		
		if(groupPosition == 1){
			if(childValue.equals("全部")){
				// Choosing the all option in the city group falls back to the city name currently
				// shown in cityView.
				home.selectedCity = (String) home.cityView.getText();
			}else{
				home.selectedCity = childValue;
			}
		}
		
		if(groupPosition == 2){
			if(childValue.equals("全部")){
				home.sortType = 0;
			}
			if(childValue.equals("装修公司")){
				home.sortType = 1;
			}
			
			if(childValue.equals("装修队")){
				home.sortType = 2;
			}
			
			if(childValue.equals("个人")){
				home.sortType = 3;
			}
		}
		
		if(groupPosition == 3){
			if(childValue.equals("全部")){
				home.filterType = 0;
			}
			
			if(childValue.equals("普通家装")){
				home.filterType = 1;
			}
			
			if(childValue.equals("智能家装")){
				home.filterType = 2;
			}
			
			if(childValue.equals("普通写字楼")){
				home.filterType = 3;
			}
			
			if(childValue.equals("智能写字楼")){
				home.filterType = 4;
			}
			if(childValue.equals("厂房")){
				home.filterType = 5;
			}
		}

		// Returning false leaves the click unconsumed by this listener.
		return false;
	}

}
