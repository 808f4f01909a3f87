/*
 * Offers deletion on a long press of a real font in the local list; the placeholder, typed -1,
 * gets no dialog.
 */
package com.torberio.font.view;

import android.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;

import com.torberio.font.R;
import com.torberio.font.model.FontItem;

final class LocalFontItemLongClickListener implements AdapterView.OnItemLongClickListener{

	final LocalFontListView view;

	LocalFontItemLongClickListener(LocalFontListView view) {
		this.view = view;
	}

	@Override
	public boolean onItemLongClick(AdapterView parent, View itemView, final int position, long id) {
		
		FontItem font = (FontItem) view.app.getFontsCopy().get(position);

		AlertDialog.Builder builder;
		if (font.getType() != -1) {
			builder = new AlertDialog.Builder(view.context);
			builder.setTitle(view.context.getString(R.string.tips)).setMessage(
					view.context.getString(R.string.confirm_delete));
			// Only the position is captured; FontDeleteClickListener reads the list again when the
			// user confirms.
			builder
					.setPositiveButton(R.string.operation_delete,
							new FontDeleteClickListener(this,position)).setNegativeButton(
							R.string.cancel, null);

			builder.show();
		}
		
		// Returning true consumes the long press even for the placeholder, so no ordinary item
		// click follows it.
		return true;
	}
	
}
