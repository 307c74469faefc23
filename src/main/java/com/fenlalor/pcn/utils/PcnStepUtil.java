/*
 * Process-wide singleton around the today-step library's step counter. init starts the step
 * service from the Application. initStepService starts and binds TodayStepService, and once the
 * binding connects it keeps the interface and reads the current step count a single time.
 * getStepSum returns -1 when the device has no step sensor and 0 until the binding delivers a
 * value. After that it returns the count read at connection time, not a live value.
 */
package com.fenlalor.pcn.utils;

import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;

import com.today.step.lib.ISportStepInterface;
import com.today.step.lib.StepUtil;
import com.today.step.lib.TodayStepManager;
import com.today.step.lib.TodayStepService;

/**
 * @Description: PCN记步
 */
public class PcnStepUtil {
    private ISportStepInterface iSportStepInterface;
    private int mStepSum;

    /**
     * This holder class creates the single instance once, when getInstance first touches it.
     */
    private static class Inner {
        private static final PcnStepUtil instance = new PcnStepUtil();
    }

    private PcnStepUtil() {
    }

    public static PcnStepUtil getInstance() {
        return Inner.instance;
    }


    /**
     * 启动记步服务
     */
    public void init(Application application) {
        TodayStepManager.startTodayStepService(application);
    }


    public void initStepService(Context mContext) {
        if (!StepUtil.isSupportStepCountSensor(mContext)) {
            mStepSum = -1;
        } else {
            Intent intent = new Intent(mContext, TodayStepService.class);
            mContext.startService(intent);
            // BIND_AUTO_CREATE creates the service if needed. The earlier startService keeps it
            // running apart from this binding.
            mContext.bindService(intent, new ServiceConnection() {
                @Override
                public void onServiceConnected(ComponentName name, IBinder service) {
                    iSportStepInterface = ISportStepInterface.Stub.asInterface(service);
                    try {
                        // A RemoteException leaves mStepSum at its previous value.
                        mStepSum = iSportStepInterface.getCurrentTimeSportStep();
                    } catch (RemoteException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onServiceDisconnected(ComponentName name) {

                }
            }, Context.BIND_AUTO_CREATE);

        }
    }

    /**
     * Returns null until the service connection has completed.
     */
    public ISportStepInterface getSportStepInterface() {
        return iSportStepInterface;
    }
    public int getStepSum() {
        return mStepSum;
    }



}
