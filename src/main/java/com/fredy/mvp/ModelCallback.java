package com.fredy.mvp;

/**
 * Answer of a model call to its presenter.
 */
public interface ModelCallback<T> {

    void onSuccess(T data);

    void onFailure(String message);

    void onComplete();

    void onError();
}
