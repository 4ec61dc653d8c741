/*
 * Shows the "content" extra in a text view, or an empty string when there are no extras. The back
 * image closes the screen through MessageDetailCloseListener.
 */
package com.dorvoria.zxyj.hall;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorvoria.zxrj.android.R;

public class MessageDetailActivity extends Activity {

	private void showContent(){
		Bundle extras=getIntent().getExtras();
		String content="";
		if(extras!=null)
			content=extras.getString("content");
		TextView tv=(TextView) findViewById(R.id.tv_msgdetail);
		tv.setText(content);
		
		ImageView iv=(ImageView) findViewById(R.id.iv_back);
		iv.setOnClickListener(new MessageDetailCloseListener(this));
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_messagedetail);
		showContent();
	}

}
