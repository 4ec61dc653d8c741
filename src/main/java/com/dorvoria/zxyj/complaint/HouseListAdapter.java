/*
 * List adapter for the home screen's houses, backed by an in-memory list and one ImageLoader.
 * Houses are appended one at a time through addItem, and each row shows the house name, its status
 * text and its first main picture. Rows are recycled through HouseViewHolder tags, and the picture
 * comes either straight from the loader's return value or later through HouseImageCallback.
 */
package com.dorvoria.zxyj.complaint;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorvoria.zxrj.android.R;
import com.dorvoria.zxyj.hall.HouseInfo;
import com.dorvoria.zxyj.net.XmlRequestBuilder;
import com.dorvoria.zxyj.util.ImageLoader;

import java.util.ArrayList;
import java.util.List;

class HouseListAdapter extends BaseAdapter {
    final ZXZHome home;
    ImageLoader imageLoader;
    private Context context;
    private List items;

    public HouseListAdapter(ZXZHome home, Context context) {
        super();
        this.home = home;
        this.context = context;
        this.items = new ArrayList();
        this.imageLoader = new ImageLoader();
    }

    /**
     * clear empties the list without calling notifyDataSetChanged; the list view refreshes on the
     * next addItem.
     */
    public void clear() {
        if (items != null) {
            items.clear();
        }
    }

    public void addItem(HouseInfo it) {
        items.add(it);
        this.notifyDataSetChanged();
    }

    public int getCount() {
        return items.size();
    }

    public Object getItem(int position) {
        return items.get(position);
    }

    /**
     * Row ids are just positions, so an id changes when items before it are added or removed.
     */
    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        HouseViewHolder holder;
        // A row is inflated only when no recycled view is given; its three child views are cached
        // in a HouseViewHolder set as the tag, which the else branch reads back.
        if (convertView == null) {
            LayoutInflater mInflater = LayoutInflater.from(home.getApplicationContext());
            convertView = mInflater.inflate(R.layout.mylist_item, null);
            ImageView smallIcon = (ImageView) convertView.findViewById(R.id.image_myExam_infoIcon);
            TextView title = (TextView) convertView.findViewById(R.id.text_myExam_info);
            TextView content = (TextView) convertView.findViewById(R.id.text_myExam_content);
            holder = new HouseViewHolder(this);
            holder.icon = smallIcon;
            holder.title = title;
            holder.content = content;
            convertView.setTag(holder);
        } else {
            holder = (HouseViewHolder) convertView.getTag();
        }
        HouseInfo it = (HouseInfo) getItem(position);
        holder.title.setText(it.getHouseName());
        holder.content.setText(it.getStatus());
        // Clearing the icon first stops a recycled row from showing the previous house's picture
        // while the new one loads.
        holder.icon.setImageBitmap(null);
        // 有缓存时直接返回图片,否则异步加载后通过回调设置
        Bitmap tempBitmap = imageLoader.loadBitmap(holder.icon, "house", it.getMainPicture(0), new HouseImageCallback(this), "http://203.0.113.10:8080/cyweb/housepic.action", XmlRequestBuilder.buildHousePicParams(it.getMainPicture(0)));
        // A non-null return is a cached picture and is shown at once; a null return leaves the
        // icon empty until the callback sets it.
        if (tempBitmap != null) {
            holder.icon.setImageBitmap(tempBitmap);
        }
        return convertView;

    }
}
