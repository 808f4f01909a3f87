/*
 * Full-screen, untitled activity that shows one instructional image, chosen by comparing the
 * "typeId" intent extra with key constants on SoftWareDetailActivity. Most keys map to a fixed
 * drawable. Two keys pick an image that depends on the device's default language code. An unknown
 * or missing typeId leaves the image empty, and pause and resume only forward to the analytics
 * agent.
 */
package com.torberio.font;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;
import android.widget.ImageView;

import com.umeng.analytics.MobclickAgent;

import java.util.Locale;

public class AdsStepActivity extends Activity {
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come before setContentView, because window features can't be requested once content
		// is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.ad_step_activity);
		ImageView imageView = (ImageView) findViewById(R.id.ad_step_image);
		String typeId = this.getIntent().getStringExtra("typeId");
		final String language = Locale.getDefault().getLanguage();

		// The constant is on the left of each equals call, so a null typeId falls through every
		// branch without an exception.
		if (SoftWareDetailActivity.pandaReaderKey.equals(typeId)) {
			imageView.setBackgroundResource(R.drawable.pandareader_id_get);
		} else if (SoftWareDetailActivity.goSmsKey.equals(typeId)) {
			imageView.setBackgroundResource(R.drawable.gosms_id_get);
		} else if (SoftWareDetailActivity.kingReaderKey.equals(typeId)) {
			imageView.setBackgroundResource(R.drawable.kingreader_id_get);
		} else if (SoftWareDetailActivity.iReaderKey.equals(typeId)) {
			imageView.setBackgroundResource(R.drawable.ireader_id_get);
		} else if (SoftWareDetailActivity.qqReaderKey.equals(typeId)) {
			imageView.setBackgroundResource(R.drawable.qqreader_id_get);
		} else if (SoftWareDetailActivity.moonReaderKey.equals(typeId)) {
			// These images are looked up by name at runtime. A German device, for example, gets
			// "moonreader_middle_en", and a name with no matching drawable yields id 0, which
			// leaves no background.
			if ("ja".equals(language)) {
				imageView.setBackgroundResource(this.getResources().getIdentifier("moonreader_middle_ja",
						"drawable", this.getPackageName()));
			} else if("ko".equals(language)){
				imageView.setBackgroundResource(this.getResources().getIdentifier("moonreader_middle_ko",
						"drawable", this.getPackageName()));
			} else if("fr".equals(language)) {
				imageView.setBackgroundResource(this.getResources().getIdentifier("moonreader_middle_fr",
						"drawable", this.getPackageName()));	
			} else if("es".equals(language)) {
				imageView.setBackgroundResource(this.getResources().getIdentifier("moonreader_middle_es",
						"drawable", this.getPackageName()));		
			} else if("ru".equals(language)) {
				imageView.setBackgroundResource(this.getResources().getIdentifier("moonreader_middle_ru",
						"drawable", this.getPackageName()));		
			} else {
				imageView.setBackgroundResource(this.getResources().getIdentifier("moonreader_middle_en",
						"drawable", this.getPackageName()));
			}
		} else if (SoftWareDetailActivity.goLauncherKey.equals(typeId)) {
			// Only Japanese has its own variant here; every other language uses the compiled-in
			// English image.
			if ("ja".equals(language)) {
				imageView.setBackgroundResource(this.getResources().getIdentifier("go_middle_ja", "drawable",
						this.getPackageName()));
			} else {
				imageView.setBackgroundResource(R.drawable.go_middle_en);
			}
		}
	}
	
	@Override
	 protected void onDestroy()
	 {
		super.onDestroy();

	 }
	
	@Override
	protected void onPause()
	{
		super.onPause();
		MobclickAgent.onPause(this);
	}
	
	@Override
	protected void onResume()
	{
		super.onResume();
		MobclickAgent.onResume(this);
	}
}
