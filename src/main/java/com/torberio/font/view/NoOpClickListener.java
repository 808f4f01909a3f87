/*
 * Button handler whose onClick does nothing, so the button only closes the dialog.
 */
package com.torberio.font.view;

import android.content.DialogInterface;

final class NoOpClickListener implements DialogInterface.OnClickListener{

	private LocalFontListView view;
	
	NoOpClickListener(LocalFontListView view){
		this.view = view;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		
	}

}
