/*
 * Resends stored entries marked as failed, on its own thread. It reads every value of the
 * "feedback" preferences file and builds an a_2 from each JSON array containing "fail". For each
 * element of that a_2's e list whose d is l.Fail, it first rewrites the element's state to
 * l.Resending in the stored array, then submits a b_2 task for it. A "postFeedbackFinished"
 * broadcast follows the submissions and does not wait for the tasks to finish.
 */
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
	
	private Context context;
	/**
	 * Static, so every instance shares one pool: at most three b_2 tasks run at once and the rest
	 * queue.
	 */
	private static ExecutorService executor = Executors.newFixedThreadPool(3);
	
	public d(Context context) {
		this.context = context;
	}
	
	@Override
	public final void run() {
		List<a_2> feedbacks = new ArrayList<a_2>();
		SharedPreferences sharedPreferences = context.getSharedPreferences("feedback", Context.MODE_PRIVATE);
		for (String conversationId : sharedPreferences.getAll().keySet()) {
			String stored = sharedPreferences.getString(conversationId, null);
			// The substring test is only a cheap filter before parsing; "fail" anywhere in the
			// value lets it through.
			if (!com.umeng.common.b.a_2.c(stored) && stored.indexOf("fail") != -1) {
				try {
					a_2 conversation = new a_2(new JSONArray(stored));
					feedbacks.add(conversation);
				} catch (Exception e) {
					continue;
				}
			}
		}
	   
	   boolean isPosted = false;
	   
		for (a_2 conversation : feedbacks) {
			if (conversation.a == i.Normal || conversation.a == i.PureSending) continue;
			
			// Position within e, used to overwrite the element at the same position of the stored
			// array.
			int index = -1;
			for (c_2 reply : conversation.e) {
			  index++;
			  if (reply.d == l.Fail) {
			    // Re-read for each failed element, so a state written for an earlier index of the
			    // same array is kept.
			    String orgString = sharedPreferences.getString(conversation.b, null);
	        try {
            JSONArray array = new JSONArray(orgString);
            JSONObject json = reply.e_2.put("state", l.Resending);
            JSONArray modifiedFBArray = array.put(index, json);
            // Committed before the task is submitted, so a later scan no longer sees this element
            // as l.Fail.
            sharedPreferences.edit().putString(conversation.b, modifiedFBArray.toString()).commit();
          } catch (JSONException e) {
            continue;
          }
			   
  				b_2 task = new b_2(reply.e_2, context);
  				executor.submit(task);
  				isPosted = true;
			  }
			}
		}

    if (isPosted) {
      context.sendBroadcast(new Intent().setAction("postFeedbackFinished"));
    }
	}
}
