/*
 * Feeds the house list: each row shows a HouseInfo's name, status text and first main picture.
 * Rows are reused through ItemViewHolder tags, and pictures come from the adapter's own
 * ImageLoader through ListImageCallback.
 */
package com.dorvoria.zxyj.hall;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorvoria.zxrj.android.R;
import com.dorvoria.zxyj.net.XmlRequestBuilder;

import java.util.ArrayList;
import java.util.List;

class HouseListAdapter extends BaseAdapter
{
	final Home home;

    private Context context;

    /**
     * Raw list holding only HouseInfo objects, since getView casts each entry back.
     */
    private List items;

    com.dorvoria.zxyj.util.ImageLoader imageLoader;

    public HouseListAdapter(Home home, Context context)
    {
        super();
    	this.home = home;
        this.context = context;
        items = new ArrayList();
        imageLoader = new com.dorvoria.zxyj.util.ImageLoader();
    }

    /**
     * No change notice is sent here, so the list view refreshes only on the next addItem.
     */
    public void clear()
    {
        if (items != null)
        {
            items.clear();
        }
    }

    public void addItem(HouseInfo it)
    {
        items.add(it);
        // Each single add triggers a full list refresh.
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount()
    {
        return items.size();
    }

    @Override
    public Object getItem(int position)
    {
        return items.get(position);
    }

    @Override
    public long getItemId(int position)
    {
        // The id is just the position, so ids shift when items change.
        return position;
    }

    @Override
    public View getView(int position, View v, ViewGroup parent)
    {
        ItemViewHolder holder;
        // A new row is inflated only when there is no recycled view; a recycled one already
        // carries its holder as the tag.
        if (v == null)
        {
            LayoutInflater vi = LayoutInflater.from(home
                    .getApplicationContext());
            v = vi.inflate(R.layout.mylist_item, null);
            ImageView icon = (ImageView) v
                    .findViewById(R.id.image_myExam_infoIcon);
            TextView title = (TextView) v.findViewById(R.id.text_myExam_info);
            TextView content = (TextView) v
                    .findViewById(R.id.text_myExam_content);
            holder = new ItemViewHolder(this);
            holder.icon = icon;
            holder.title = title;
            holder.content = content;
            v.setTag(holder);
        }
        else
        { 
        	holder = (ItemViewHolder) v.getTag();                 
        }
        HouseInfo data = (HouseInfo) getItem(position);
        holder.title.setText(data.getHouseName());
        holder.content.setText(data.getStatus());
        // Clearing first keeps a recycled row from showing the previous house's picture until its
        // own loads.
        holder.icon.setImageBitmap(null);  
        Bitmap bitmap = imageLoader.loadBitmap(holder.icon, 
		        "house", 
		        data.getMainPicture(0), 
		        new ListImageCallback(this),
		        "http://203.0.113.10:8080/web/housepic.action",
		        XmlRequestBuilder.buildHousePicParams(data.getMainPicture(0)));
		if(bitmap!=null)
		{
			holder.icon.setImageBitmap(bitmap);
		}
        return v;
    }
}
