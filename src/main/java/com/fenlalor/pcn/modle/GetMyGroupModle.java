/*
 * Fetches the current user's group list through HttpRequestModle, passing no Context. It forwards
 * success or failure to the listener when one is given.
 */
package com.fenlalor.pcn.modle;

public class GetMyGroupModle {
    public static void getMyGroup(final OnGetMyGroupListener listener){
        HttpRequestModle.getMyGroup(null, new HttpRequestModle.HttpRequestCallBack() {

            @Override
            public void onSuccess(Object object) {
                if (listener!=null)
                    listener.onSuccess(object);
            }

            @Override
            public void onFailure(String errorMsg) {
                if (listener!=null)
                    listener.onFailure(errorMsg);
            }
        });
    }

    /**
     * Success receives the raw result object, and callers cast it themselves.
     */
    public interface OnGetMyGroupListener{
        void onSuccess(Object object);
        void onFailure(String errorMsg);
    }
}
