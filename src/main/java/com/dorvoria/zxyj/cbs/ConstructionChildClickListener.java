/*
 * Handles taps on child rows of an expandable list: it reads the tapped row's map from the adapter
 * and opens the house-detail activity for that row's id, started from the construction activity.
 */
package com.dorvoria.zxyj.cbs;

import android.content.Intent;
import android.view.View;
import android.widget.ExpandableListView;

import com.dorvoria.zxyj.hall.HomeDetailNewActivity;
import com.dorvoria.zxyj.method.FriendExpandableAdapter;

import java.util.Map;

class ConstructionChildClickListener implements ExpandableListView.OnChildClickListener
{
	final CBSConstruction construction;
	private final FriendExpandableAdapter adapter;
	
	ConstructionChildClickListener(CBSConstruction c,FriendExpandableAdapter a)
	{
		construction = c;
		adapter = a;
	}
	
	@Override
	public boolean onChildClick(ExpandableListView parent, View v, int groupPosition,
			int childPosition, long id) 
	{
		@SuppressWarnings("unchecked")
		Map<String,String> child = (Map<String, String>) adapter.getChild(groupPosition, childPosition);
		String houseId = child.get("id");
		Intent intent = new Intent(construction,HomeDetailNewActivity.class);
	    // The id travels as an int, so a missing "id" or non-numeric text throws
	    // NumberFormatException before the activity starts.
	    intent.putExtra("houseID", Integer.parseInt(houseId));
	    intent.putExtra("showwhere", 1);
	    construction.startActivity(intent);
		// Returning false reports the click as not consumed.
		return false;
	}

}
