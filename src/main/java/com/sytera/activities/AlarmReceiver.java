/*
 * Turns an alarm broadcast carrying title, message and identifier extras into a shown
 * notification. If the Unity activity is live, it reuses that activity's notification manager;
 * otherwise it builds a fresh AVNotifications from the broadcast's context.
 */
package com.sytera.activities;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.sytera.angrygranrunbase.AVUnityActivity;
import com.sytera.notifications.AVNotifications;

public class AlarmReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
    	Log.v("AVNotifications", "onReceive");

        showNotification(context,intent);
    }

    private void showNotification(Context context, Intent intent) {
    	Log.v("AVNotifications", "showNotification");
        //This is the method for showing the notification

        String title = intent.getExtras().getString("title");
        String message = intent.getExtras().getString("message");
        // Bundle.getInt returns 0 when no identifier extra was put.
        int identifier = intent.getExtras().getInt("identifier");
		
        // CurrentInstance is null when no activity is running, so the receiver then falls back to
        // its own context.
        if(AVUnityActivity.CurrentInstance != null){
        	AVUnityActivity.CurrentInstance.getNotificationManager().showNotification(title,message,identifier);
        }else{
        	Log.v("AVNotifications", "New instance created.");
        	AVNotifications notification = new AVNotifications(context);
        	notification.showNotification(title,message,identifier);
        }
    }
}
