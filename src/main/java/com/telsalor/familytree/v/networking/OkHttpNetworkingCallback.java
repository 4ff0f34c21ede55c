/*
 * Receives a finished request's body text, with the code that tells which request it answers.
 */
package com.telsalor.familytree.v.networking;

public interface OkHttpNetworkingCallback {
    public void onResponce(int reqCode, String response);
}
