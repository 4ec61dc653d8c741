/*
 * Backs the company list. Items are appended one at a time, and each addition refreshes the list.
 * Rows come from a recycled layout whose child views are cached in a ViewHolder tag. Each row
 * shows the item's title and content and asks the adapter's single ImageLoader for the item's
 * photo. A bitmap that is available at once is set directly; otherwise CompanyImageCallback sets
 * it when it arrives.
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

class CompanyListAdapter extends BaseAdapter {
	final Company company;
	private Context context;
	private List items;
	com.dorvoria.zxyj.util.ImageLoader imageLoader;

	public CompanyListAdapter(Company company, Context context) {
		super();
		this.company = company;
		this.context = context;
		items = new ArrayList();
		imageLoader = new com.dorvoria.zxyj.util.ImageLoader();
	}

	/**
	 * No refresh is sent here, so the list keeps showing old rows until notifyDataSetChanged runs,
	 * for example through the next addItem.
	 */
	public void clear() {
		if (items != null) {
			items.clear();
		}
	}

	public void addItem(CompanyItem item) {
		items.add(item);
		notifyDataSetChanged();
	}

	public int getCount() {
		return items.size();
	}

	public Object getItem(int position) {
		return items.get(position);
	}

	/**
	 * Row ids are simply list positions.
	 */
	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {

		View view;
		ViewHolder holder;

		if (convertView == null) {
			// Inflation uses the owning Company activity's application context, not the context
			// field.
			view = LayoutInflater.from(company.getApplicationContext()).inflate(R.layout.mylist_item, null);
			ImageView image = (ImageView) view.findViewById(R.id.image_myExam_infoIcon);
			TextView title = (TextView) view.findViewById(R.id.text_myExam_info);
			TextView content = (TextView) view.findViewById(R.id.text_myExam_content);
			holder = new ViewHolder(this);
			holder.imageView = image;
			holder.titleView = title;
			holder.contentView = content;
			view.setTag(holder);

		} else {
			view = convertView;
			holder = (ViewHolder) view.getTag();
		}

		CompanyItem item = (CompanyItem) getItem(position);
		holder.titleView.setText(item.getTitle());
		holder.contentView.setText(item.getContent());
		// Clearing the image first stops a recycled row from showing the previous item's picture
		// while this item's picture loads.
		holder.imageView.setImageBitmap(null);
		Bitmap bitmap = imageLoader.loadBitmap(holder.imageView, "company", item.getPhotoId(0), new CompanyImageCallback(this),
				"http://203.0.113.10:8080/cyweb/housepic.action",
				XmlRequestBuilder.buildHousePicParams(item.getPhotoId(0)));
		if (bitmap != null) {
			holder.imageView.setImageBitmap(bitmap);
		}
		return view;
	}
}
