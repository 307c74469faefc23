package com.fredy.mvp;

import android.content.Context;

import java.lang.ref.WeakReference;

/**
 * Presenter of the app's small MVP library. The screen creates it with its context; the screen's
 * base class then hands it the model and the view, and calls onViewDestroy when the screen goes.
 */
public abstract class BasePresenter<M extends Model, V extends BaseView> {
    protected Context mContext;
    protected M model;
    private WeakReference<V> mView;

    public BasePresenter(Context context) {
        mContext = context;
    }

    public void attach(M model, V view) {
        this.model = model;
        mView = new WeakReference<>(view);
    }

    public void detach() {
        onViewDestroy();
        mView = null;
    }

    public V getView() {
        return mView == null ? null : mView.get();
    }

    public abstract void getData(boolean isRefresh);

    public abstract void getMoreData();

    protected abstract void onViewDestroy();
}
