/*
 * Opens the software detail screen for a tapped row of the software list. The row position goes in
 * the "pos" extra and the literal "software" in the "type" extra.
 */
package com.torberio.font;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

/**
 * 更多软件列表点击监听器
 */
final class SoftwareItemClickListener implements AdapterView.OnItemClickListener
{
	/**
	 * 所属MainActivity
	 */
	private MainActivity activity ;
	
	
	SoftwareItemClickListener(MainActivity activity)
	{
		this.activity = activity ;
	}
	

	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position, long id)
	{
		Intent intent = new Intent(activity, SoftWareDetailActivity.class) ;
		
		// This is the adapter view's raw position, so any header rows in the list would shift it.
		intent.putExtra("pos", position);
		intent.putExtra("type", "software") ;
		activity.startActivity(intent);
	}
}
