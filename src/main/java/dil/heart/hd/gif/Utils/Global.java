/*
 * Static helpers shared by the screens: a Retrofit client for the search service with a Gson
 * converter, a short toast, and a StartApp interstitial.
 */
package dil.heart.hd.gif.Utils;

import android.content.Context;
import android.os.Handler;
import android.widget.Toast;

import com.startapp.android.publish.adsCommon.StartAppAd;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public final class Global {

    /**
     * Callbacks are posted to the main looper, since they touch views.
     */
    public static ApiService initRetrofit(Context context) {
        // A fresh client and Handler are built on each call; ApiService passes its address through
        // @Url, so a full search address overrides this base.
        return new Retrofit.Builder()
                .baseUrl("https://www.pinterest.com/")
                .addConverterFactory(GsonConverterFactory.create())
                .callbackExecutor(new Handler(context.getMainLooper())::post)
                .build()
                .create(ApiService.class);
    }

    public static void showToast(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }

    /**
     * Shows a StartApp interstitial.
     */
    public static void setAds(Context context) {
        new StartAppAd(context).showAd();
    }
}
