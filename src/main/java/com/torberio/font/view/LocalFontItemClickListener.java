/*
 * Handles taps in the local font list. A real font opens FontCompareActivity at its position; the
 * placeholder entry, typed -1, instead offers a way back to the default font, with the button and
 * action chosen by device checks.
 */
package com.torberio.font.view;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.torberio.font.FontCompareActivity;
import com.torberio.font.R;
import com.torberio.font.model.FontItem;

final class LocalFontItemClickListener implements AdapterView.OnItemClickListener {

	final LocalFontListView view;

	LocalFontItemClickListener(LocalFontListView view) {
		this.view = view;
	}

	@Override
	public final void onItemClick(AdapterView parent, View itemView, int position, long id) {
		
		FontItem font = (FontItem) view.app.getFontsCopy().get(position);
		
		if (font.getType() != -1) {
			Intent intent = new Intent(this.view.context,
					FontCompareActivity.class);
			// Publishing this copy before starting the activity lets the "pos" extra index the
			// same list the user tapped.
			view.app.setFontList(view.app.getFontsCopy());
			intent.putExtra("pos", position);
			this.view.context.startActivity(intent);
		} else {
			AlertDialog.Builder builder = new AlertDialog.Builder(this.view.context);
			// The MIUI and isSamsung() branches replace this all_font_name message with their own;
			// only the last branch keeps it.
			builder.setTitle(this.view.context.getString(R.string.tips)).setMessage(this.view.context.getString(R.string.all_font_name));
			// isMiui is checked before isSamsung, so MIUI always offers the restore
			// action.
			if (view.app.isMiui()) {
				builder.setMessage(R.string.already_replace_system_font);
				builder.setNeutralButton(R.string.use_default_font, new UseFontClickListener(this)).setNegativeButton(R.string.cancel, null);
			} else if (view.app.isSamsung()) {
				// The positive button calls ResetFontClickListener, which resets the font without
				// a background task.
				builder.setMessage(R.string.reset_system_font).setPositiveButton(R.string.use_default_font, new ResetFontClickListener(this)).setNegativeButton(R.string.cancel, null);
			} else {
				// Here the placeholder itself goes to FontInstallTask, which installs whatever
				// font and preview paths it carries.
				builder.setNeutralButton(this.view.context.getString(R.string.use_default_font), new FontInstallClickListener(this, font)).setNegativeButton(R.string.cancel, null);
			}
			builder.show();
		}
	
	}
	
}
