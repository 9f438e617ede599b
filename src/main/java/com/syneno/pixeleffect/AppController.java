/*
 * Application entry point that sets up process-wide state once in onCreate. It initialises a
 * library with a_2, records the static instance, and builds the interstitial with the unit id from
 * resources. It then starts the first load and stores Base64-decoded UTF-8 strings in apiUrl and
 * apiToken. Activities reach the request queue through getInstance, and they use the static
 * interstitial helpers. Both of these only work after onCreate has run.
 */
package com.syneno.pixeleffect;

import a.a.a.a.c;

import android.app.Application;
import android.util.Base64;

import com.a.a.a.j;
import com.a.a.k;
import com.a.a.l;
import com.c.a.a_2;
import com.google.android.gms.ads.c_2;
import com.google.android.gms.ads.g;
import com.syneno.pixeleffect.listener.AdCallback;
import com.syneno.pixeleffect.filter.ImageUtils;

import java.io.UnsupportedEncodingException;

public class AppController  extends Application{
    /**
     * Assigned in onCreate; getInstance returns null before the Application has been created.
     */
    private static AppController instance;
    private l requestQueue;
    public static String apiUrl;
    public static String apiToken;

    /**
     * Shared by the static load and show helpers, which assume onCreate has already assigned it.
     */
    static g interstitialAd;

    @Override
    public void onCreate(){
        super.onCreate();
        c.a(this,new a_2());
        instance=this;
        interstitialAd=new g(this);
        interstitialAd.a(getString(R.string.interstitial_banner));
        loadInterstitial();
        try{
            // Both fields are decoded from the same encoded field; if the charset call throws,
            // they stay null and MainActivity posts to a null URL.
            apiUrl=new String(Base64.decode(ImageUtils.encodedScraperUrlAlt, Base64.DEFAULT),"UTF-8");
            apiToken=new String(Base64.decode(ImageUtils.encodedScraperUrlAlt, Base64.DEFAULT),"UTF-8");
        }catch (UnsupportedEncodingException e){
            e.printStackTrace();
        }

    }
    public static synchronized AppController getInstance(){
        return  instance;
    }

    public l getRequestQueue(){
        if(requestQueue==null){
            // Created on first use with the application context and reused afterwards, so requests
            // from every activity share one queue.
            requestQueue= j.a(getApplicationContext());
        }
        return requestQueue;
    }

    public <T> void addToRequestQueue(k<T> req){
        getRequestQueue().a(req);
    }

    public static void loadInterstitial(){
        // Each call builds a fresh request with the fixed string given to b and hands it to the
        // interstitial.
        c_2 newAd = new c_2.a_2().b("B3EEABB8EE11C2BE770B684D95219ECB").a();
        interstitialAd.a(newAd);
    }

    /**
     * If the check on a() passes, the ad is shown; otherwise the callback runs at once. The
     * listener set afterwards runs the callback again when its c() fires, and only reloads the ad
     * when showAd is true.
     */
    public static void showInterstitial(final boolean showAd, final AdCallback callback){
        if(interstitialAd.a()){
            interstitialAd.b();
        }else {
            callback.onComplete();
        }
        interstitialAd.a(new com.google.android.gms.ads.a_2(){
            @Override
            public void c(){
                super.c();
                if(showAd){
                    loadInterstitial();
                }
                callback.onComplete();
            }
        });
    }
}
