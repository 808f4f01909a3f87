/*
 * Handles the confirm button of the error dialogs built by LocalFontHandler by calling
 * FontManager.reboot(), ignoring the dialog and the button index.
 */
package com.torberio.font.view;

import android.content.DialogInterface;

import com.torberio.font.fontswap.FontManager;

final class ConfirmClickListener implements DialogInterface.OnClickListener{

	private LocalFontListView view;
	
	ConfirmClickListener(LocalFontListView view){
		this.view = view;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		FontManager.reboot();
	}

}
