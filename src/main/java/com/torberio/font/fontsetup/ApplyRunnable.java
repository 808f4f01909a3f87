package com.torberio.font.fontsetup;

final class ApplyRunnable implements Runnable{
	
	private FontInstallDialog instance;
	
	ApplyRunnable(FontInstallDialog instance){
		this.instance = instance;
	}
	
	public final void run() {
		if(instance.installFont((String)instance.fontNames.get(instance.selectedIndex),instance.fontStorage)){
			instance.handler.sendEmptyMessage(0);
		}else{
			instance.handler.sendEmptyMessage(1);
		}
	}

}
