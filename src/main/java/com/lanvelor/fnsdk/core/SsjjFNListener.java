/*
 * The game passes one listener into each show, close or check call, and the result comes back
 * through onCallback; the tests read only the code and the message.
 */
package com.lanvelor.fnsdk.core;

/**
 * Answers to the game: code 0 for success, 1 for failure.
 */
public interface SsjjFNListener {
    void onCallback(int code, String msg, SsjjFNParams params);
}
