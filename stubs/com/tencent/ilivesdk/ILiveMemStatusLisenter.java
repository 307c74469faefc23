// Stand-in for Tencent iLiveSDK/AVSDK (not served by Maven): only the members PCN calls.
package com.tencent.ilivesdk;

public interface ILiveMemStatusLisenter {
    boolean onEndpointsUpdateInfo(int eventid, String[] updateList);
}
