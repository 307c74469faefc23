// Stand-in for the DOW offer-wall SDK (not served by Maven): only the members PCN calls.
package cn.dow.android.listener;

public interface DLoadListener {
    void onStart();

    void onLoading();

    void onSuccess();

    void onFail();
}
