/*
 * Finishes the ad screen once the background ad load has reported back. It closes the loading
 * dialog and then either leaves the screen or fills the list with the loaded ads.
 */
package com.torberio.font;

import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Toast;

import com.umeng.analytics.MobclickAgent;
import com.torberio.font.adapter.WapsAdAdapter;

final class AdsLoadHandler extends Handler
{
	private AdsActivity 	activity ;
	
	
	AdsLoadHandler(AdsActivity activity)
	{
		this.activity = activity ;
	}
	

	@Override
	public final void handleMessage(Message msg)
	{
		super.handleMessage(msg) ;
		
		// Only the exact string "false" turns icons off, so a missing or unfetched parameter
		// (null) or any other value leaves show true.
		String showIcon = MobclickAgent.getConfigParams(activity, "show_icon") ;
		boolean show = false ;
		if ("false".equals(showIcon))
		{
			show = false ;
		}
		else
		{
			show = true ;
		}
		
		activity.loadingDialog.dismiss() ;
		// A null list means the load failed or returned nothing, so the user sees a short toast
		// and the screen closes instead of showing an empty list.
		if(activity.ads == null)
		{
			Toast.makeText(activity, R.string.ad_string17, Toast.LENGTH_SHORT).show() ;
			activity.finish() ;
		}
		else
		{
			WapsAdAdapter adapter = new WapsAdAdapter(activity, activity.ads, show) ;
			
			LayoutInflater inflater =  LayoutInflater.from(activity) ;
			
			View header = inflater.inflate(R.layout.online_list_item, null) ;
			// The header is added before setAdapter because older ListView versions reject headers
			// added after an adapter is set.
			activity.adsListView.addHeaderView(header) ;
			activity.adsListView.setAdapter(adapter) ;
		}
	}
}
