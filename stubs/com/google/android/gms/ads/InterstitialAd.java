// Stand-in for the Google Mobile Ads SDK (an ad service): no network, nothing is shown.
// loadAd marks the ad loaded; show() clears the mark and closes the ad at once.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd
{
    private boolean loaded;
    private AdListener adListener;

    public InterstitialAd(Context context)
    {
    }

    public void setAdUnitId(String adUnitId)
    {
    }

    /**
     * The SDK throws without an ad unit ID; this stub doesn't.
     */
    public void loadAd(AdRequest request)
    {
        loaded = true;
    }

    public boolean isLoaded()
    {
        return loaded;
    }

    public void setAdListener(AdListener listener)
    {
        adListener = listener;
    }

    public void show()
    {
        loaded = false;
        if (adListener != null)
        {
            adListener.onAdClosed();
        }
    }
}
