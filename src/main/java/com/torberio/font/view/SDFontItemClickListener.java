/*
 * Opens FontCompareActivity for a tapped external-storage font, passing the view's fonts list
 * through setFontList and the tapped index as the "pos" extra.
 */
package com.torberio.font.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.torberio.font.FontCompareActivity;

final class SDFontItemClickListener implements AdapterView.OnItemClickListener{

	private SDFontListView view;
	
	SDFontItemClickListener(SDFontListView view) {
		this.view = view;
	}
	@Override
	public void onItemClick(AdapterView parent, View itemView, int position,
			long id) {
		// Position 0 holds the placeholder that SDFontLoadTask inserts, so taps on it are ignored.
		if (position != 0) {
			Intent intent = new Intent(this.view.context,
					FontCompareActivity.class);
			view.app.setFontList(this.view.fonts);
			Bundle bundle = new Bundle();
			bundle.putInt("pos", position);
			intent.putExtras(bundle);
			this.view.context.startActivity(intent);
		}
		
		
	}

}
