/*
 * Process-wide helper that registers receivers by action string and sends broadcasts through the
 * application context. getInstance creates the single instance on its first call, using
 * double-checked locking; later calls ignore their context argument. Receivers are kept in a map
 * keyed by action so that destroy can unregister them. The sendBroadcast overloads put either a
 * Gson JSON string under "result" or a plain string under "String".
 */
package com.fenlalor.pcn.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

/**
 * description：广播管理类
 */

public class BroadcastManager {

    private static BroadcastManager instance;

    private Context mContext;
    private Map<String, BroadcastReceiver> receiverMap;

    private BroadcastManager(Context context) {
        // The application context is kept instead of the caller's, so an activity passed on first
        // use is not held for the life of the singleton.
        mContext = context.getApplicationContext();
        receiverMap = new HashMap<>();
    }

    public static BroadcastManager getInstance(Context context){
        if(instance == null){
            synchronized (BroadcastManager.class){
                if(instance == null){
                    instance = new BroadcastManager(context);
                }
            }
        }
        return instance;
    }

    /**
     * Registers the receiver for one action. The map keeps only the latest receiver per action, so
     * destroy(action) unregisters only that one; a replaced receiver is unregistered here.
     */
    public void addAction(String action, BroadcastReceiver receiver){
        try {
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction(action);
            mContext.registerReceiver(receiver,intentFilter);
            BroadcastReceiver previous = receiverMap.put(action, receiver);
            // The earlier receiver is unregistered only when it is no longer stored under any
            // other action in the map.
            if(previous != null && !receiverMap.containsValue(previous)){
                mContext.unregisterReceiver(previous);
            }
        }catch(Exception e){
            // Errors are printed and swallowed; if registerReceiver throws, the map is left
            // unchanged, because the put comes after it.
            e.printStackTrace();
        }
    }

    public void sendBroadcast(String action){
        // The String overload is chosen here because "" is a String, so the extra goes under
        // "String", not "result".
        sendBroadcast(action, "");
    }


    public void sendBroadcast(String action, Object obj){
        try{
            Intent intent = new Intent();
            intent.setAction(action);
            // Gson serialises obj to JSON; for example, the String ok becomes "ok" with its quotes
            // included.
            intent.putExtra("result", new Gson().toJson(obj));
            mContext.sendBroadcast(intent);
        }catch(Exception e){
            e.printStackTrace();
        }
    }

    public void sendBroadcast(String action, String str) {
        Intent intent = new Intent();
        intent.setAction(action);
        intent.putExtra("String", str);
        mContext.sendBroadcast(intent);
    }

    /**
     * Unregisters and forgets only the receiver stored for this action; an unknown action does
     * nothing.
     */
    public void destroy(String action){
        if(receiverMap != null){
            BroadcastReceiver receiver = receiverMap.remove(action);
            if(receiver != null){
                mContext.unregisterReceiver(receiver);
            }
        }
    }

}
