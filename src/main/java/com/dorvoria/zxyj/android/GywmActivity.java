/*
 * Shows a fixed block of text on the activity_gywm screen and closes the screen when its back
 * image is tapped, through GywmBackListener.
 */
package com.dorvoria.zxyj.android;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorvoria.zxrj.android.R;

public class GywmActivity extends Activity {
	ImageView backButton;
	TextView contentText;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_gywm);
		// The text is held in code, not in resources; its leading spaces indent each paragraph and
		// the \n splits it into two.
		String content = "        欢迎来到装修者，一个让您轻松搞定装修的交互平台。 装修者由示例团队于2015年5月创建，致力于创造简单、有趣、值得信赖的装修交互平台，打造中国装修行业第一网上交互平台。 我们相信，装修可以很简单、选择可以很简单、信任可以很简单、沟通可以很简单、省时可以很简单。 我们相信互联网平等而开放的力量，我们相信用户的信任是最大的依靠，我们相信一群充满梦想的人，可以凭借着爱与执着，让你的装修更轻松！\n        我们的平台有装修者PC客户端，装修者网站(还有交流论坛哦)，手机app(android,ios)三大块，具体的细节了解请用电脑浏览器访问我们的装修网站      www.decor-platform.example";
		backButton = (ImageView) findViewById(R.id.btn_back);
		backButton.setOnClickListener(new GywmBackListener(this));
		contentText = (TextView) findViewById(R.id.tv_content);
		contentText.setText(content);
	}
}
