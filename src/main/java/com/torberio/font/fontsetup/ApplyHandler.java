package com.torberio.font.fontsetup;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.torberio.font.AdsStepActivity;
import com.torberio.font.R;
import com.torberio.font.SoftWareDetailActivity;

final class ApplyHandler extends Handler{
	
	private FontInstallDialog instance;
	
	ApplyHandler(FontInstallDialog instance){
		this.instance = instance;
	}

	public final void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch(msg.what){
		case 0:
			Intent intent = new Intent(instance.context,AdsStepActivity.class);
			intent.putExtra("typeId", SoftWareDetailActivity.qqReaderKey);
			instance.context.startActivity(intent);
			Toast.makeText(instance.context,instance.fontNames.get(instance.selectedIndex)+instance.context.getString(R.string.setting_success), Toast.LENGTH_SHORT).show();
			break;
		case 1:
			Toast.makeText(instance.context, R.string.setting_fail, Toast.LENGTH_SHORT).show();    
			break;
		}
		instance.progressDialog.dismiss();

	}

}
