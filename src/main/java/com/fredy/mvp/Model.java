package com.fredy.mvp;

/**
 * Marker for the model side of the app's small MVP library (the network calls of one screen).
 */
public interface Model {
}
