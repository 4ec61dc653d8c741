/*
 * Activity that lets the user pick a city from a list parsed out of the bundled city2.xml asset.
 * onCreate sets up the custom title, parses the rows into CityItem objects and builds a
 * CityAdapter. The adapter fills positionMap and letters with the first row of each letter
 * section. The side letter bar uses these through LetterChangedListener to jump to a section and
 * flash an overlay, which HideOverlayTask hides later. Tapping a row returns its name through
 * CityItemClickListener.
 */
package com.dorvoria.zxyj.city;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Xml;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.dorvoria.zxrj.android.R;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class CityList extends Activity {
	private BaseAdapter adapter;
	private MyLetterListView letterListView;
	private ArrayList cities;
	private Button backButton;
	ListView listView;
	TextView overlay;
	HashMap positionMap;
	String[] letters;
	Handler handler;
	HideOverlayTask hideOverlayTask;
	private TextView titleText;

	// Letter size scaled from a 480x800 reference screen
	private int getScaledLetterSize() {
		DisplayMetrics dm = new DisplayMetrics();

		getWindowManager().getDefaultDisplay().getMetrics(dm);

		// The smaller factor wins so the letters fit both dimensions. A 720x1280 screen gives 1.5
		// and 1.6, so the size is round(20 * 1.5) = 30.
		float scalex = (float) dm.widthPixels / 480;
		float scaley = (float) dm.heightPixels / 800;
		float scale = Math.min(scalex, scaley);

		return Math.round(20.0F * scale);
	}

	/**
	 * When list is null, the list view is left without an adapter.
	 */
	private void updateAdapter(List list) {
		if (list != null) {
			adapter = new CityAdapter(this, this, list);
			listView.setAdapter(adapter);
		}
	}

	/**
	 * Walks pull-parser events. A row start tag creates a CityItem; area_name and area_ename fill
	 * its name and alpha from the text that follows; the row end tag adds it to the list. Returns
	 * null if parsing fails before the document-start event, and the rows read so far on a later
	 * error.
	 */
	public ArrayList parseCities(InputStream xml) {
		ArrayList cities = null;
		CityItem city = null;

		try {
			XmlPullParser parser = Xml.newPullParser();
			parser.setInput(xml, "UTF-8");

			int eventType = parser.getEventType();
			while (eventType != XmlPullParser.END_DOCUMENT) {
				switch (eventType) {
				case XmlPullParser.START_DOCUMENT:
					cities = new ArrayList();
					break;
				case XmlPullParser.START_TAG:
					if (parser.getName().equals("row")) {
						city = new CityItem();
					} else if (parser.getName().equals("area_name")) {
						// Steps onto the text node so getText returns the element's content.
						eventType = parser.next();
						city.setName(parser.getText());
					} else if (parser.getName().equals("area_ename")) {
						eventType = parser.next();
						city.setAlpha(parser.getText());
					}
					break;
				case XmlPullParser.END_TAG:
					if (parser.getName().equals("row")) {
						cities.add(city);
						city = null;
					}
					break;
				}

				eventType = parser.next();
			}

		} catch (XmlPullParserException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}

		return cities;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The theme is set before super.onCreate so it applies when the window is built.
		setTheme(R.style.MyTheme);
		super.onCreate(savedInstanceState);
		// The custom title feature has to be requested before setContentView; the title layout is
		// set after it.
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		setContentView(R.layout.city_list);

		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE,
				R.layout.login_title);

		backButton = (Button) findViewById(R.id.TitleBackBtn);
		backButton.setOnClickListener(new TitleBackListener(this));
		titleText = (TextView) findViewById(R.id.Titletext);
		titleText.setText("选择所在地");

		overlay = (TextView) findViewById(R.id.overlay);
		listView = (ListView) findViewById(R.id.city_list);

		letterListView = (MyLetterListView) findViewById(R.id.cityLetterListView);
		letterListView.letterSize = getScaledLetterSize();

		try {
			cities = parseCities(getAssets().open("city2.xml"));
		} catch (IOException e) {
			e.printStackTrace();
		}

		letterListView
				.setOnTouchingLetterChangedListener(new LetterChangedListener(
						this));
		// If parsing yields null no adapter is built, and this empty map leaves letter touches
		// with nothing to jump to.
		positionMap = new HashMap();
		handler = new Handler();
		// handler and hideOverlayTask must exist before any letter touch reaches
		// LetterChangedListener.
		hideOverlayTask = new HideOverlayTask(this);

		updateAdapter(cities);

		Drawable divider = getResources().getDrawable(R.drawable.elv_divider);
		listView.setDivider(divider);
		listView.setDividerHeight(1);

		listView.setOnItemClickListener(new CityItemClickListener(this));
	}
}
