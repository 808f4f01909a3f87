package com.umeng.fb.c;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.umeng.fb.a_2;
import com.umeng.fb.c_2;
import com.umeng.fb.i;
import com.umeng.fb.l;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 将以前发送失败的 Reply/ Conversation，补发
 */
public final class d extends Thread {
	
	private Context a;
	private static ExecutorService b = Executors.newFixedThreadPool(3);
	
	public d(Context context) {
		this.a = context;
	}
	
	@Override
	public final void run() {
		List<a_2> feedbacks = new ArrayList<a_2>();
		SharedPreferences sharedPreferences = a.getSharedPreferences("feedback", 0);
		for (String conversationId : sharedPreferences.getAll().keySet()) {
			String str = sharedPreferences.getString(conversationId, null);
			if (!com.umeng.common.b.a_2.c(str) && str.indexOf("fail") != -1) {
				try {
					a_2 conversation = new a_2(new JSONArray(str));
					feedbacks.add(conversation);
				} catch (Exception e) {
					continue;
				}
			}
		}
	   
	   boolean isPosted = false;
	   
		for (a_2 c : feedbacks) {
			if (c.a == i.Normal || c.a == i.PureSending) continue;
			
			int i = -1;
			for (c_2 r : c.e) {
			  i++;
			  if (r.d == l.Fail) {
			    String orgString = sharedPreferences.getString(c.b, null);
	        try {
            JSONArray array = new JSONArray(orgString);
            JSONObject json = r.e_2.put("state", l.Resending);
            JSONArray modifiedFBArray = array.put(i, json);
            sharedPreferences.edit().putString(c.b, modifiedFBArray.toString()).commit();
          } catch (JSONException e) {
            continue;
          }
			   
  				b_2 task = new b_2(r.e_2, a);
  				b.submit(task);
  				isPosted = true;
			  }
			}
		}

    if (isPosted) {
      Intent intent = new Intent().setAction("postFeedbackFinished");
      a.sendBroadcast(intent);
    }
	}
}
