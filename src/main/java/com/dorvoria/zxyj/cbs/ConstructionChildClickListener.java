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
		Map<String,String> cso = (Map<String, String>) adapter.getChild(groupPosition, childPosition);
		String idchild = cso.get("id");
		Intent intent = new Intent(construction,HomeDetailNewActivity.class);
	    intent.putExtra("houseID", Integer.parseInt(idchild));
	    intent.putExtra("showwhere", 1);
	    construction.startActivity(intent);
		return false;
	}

}
