package com.syneno.pixeleffect.listener;

/**
 * Runs once the interstitial is closed, or at once when none was shown.
 */
public interface AdCallback {
    void onComplete();
}
