/*
 * Background body started by FontInstallDialog: it installs the selected font and posts message 0
 * on success or 1 on failure to the dialog's handler.
 */
package com.torberio.font.fontsetup;

final class ApplyRunnable implements Runnable{
	
	private FontInstallDialog listener;
	
	ApplyRunnable(FontInstallDialog listener){
		this.listener = listener;
	}
	
	public final void run() {
		if(listener.installFont((String)listener.fontNames.get(listener.selectedIndex),listener.fontStorage)){
			listener.handler.sendEmptyMessage(0);
		}else{
			listener.handler.sendEmptyMessage(1);
		}
	}

}
