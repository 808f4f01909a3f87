/*
 * Asks for confirmation before deleting an external-storage font on a long press;
 * SDFontDeleteClickListener does the deletion using the captured position.
 */
package com.torberio.font.view;

import android.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;

import com.torberio.font.R;

final class SDFontItemLongClickListener implements AdapterView.OnItemLongClickListener {

	final SDFontListView view;

	SDFontItemLongClickListener(SDFontListView view) {
		this.view = view;
	}

	@Override
	public boolean onItemLongClick(AdapterView parent, View itemView,
			final int position, long id) {

		AlertDialog.Builder builder;
		// Row 0 is the placeholder and offers no delete, but true is still returned, so the press
		// is consumed.
		if (position != 0) {
			builder = new AlertDialog.Builder(this.view.context);
			builder.setTitle(
					this.view.context.getString(R.string.tips)).setMessage(
					this.view.context.getString(R.string.confirm_delete));
			builder
					.setPositiveButton(R.string.operation_delete,
							new SDFontDeleteClickListener(this,position)).setNegativeButton(
							R.string.cancel, null);

			builder.show();
			
		}
		
		return true;
	}

}
