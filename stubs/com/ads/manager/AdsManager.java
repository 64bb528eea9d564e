package com.ads.manager;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.ViewGroup;

import com.elrovik.banglacalendar.bengalipanjika.R;

/**
 * Stands in for the ads helper library (imported as com.ads.manager/helper/banner, com.app.ads and
 * com.admanager.ads AdsManager, and com.ads.helper.AdHelper). Shows no ads and uses no network:
 * banner and native calls leave their container as it is, and the interstitial calls carry out the
 * navigation the caller hands over once the (absent) ad would have closed.
 */
public class AdsManager {

    public static String deviceId;

    public static void initialize(Context context, String... keys) {
    }

    public static void setDeviceId(String id) {
        deviceId = id;
    }

    public static void setTestDevice(String id) {
        deviceId = id;
    }

    public static void loadBanner(Activity activity, ViewGroup container, String... ids) {
    }

    public static void showBanner(Activity activity, ViewGroup container, String... ids) {
    }

    public static void loadNativeBanner(Activity activity, ViewGroup container, String... ids) {
    }

    public static void showNativeBanner(Activity activity, ViewGroup container, String... ids) {
    }

    public static void showNative(Activity activity, ViewGroup container, String... ids) {
    }

    public static void showInterstitial(Activity activity, Fragment fragment, String backStackName,
                                        FragmentTransaction transaction, String... ids) {
        transaction.replace(R.id.content_frame, fragment);
        if (backStackName != null) {
            transaction.addToBackStack(backStackName);
        }
        transaction.commitAllowingStateLoss();
    }

    public static void showInterstitialWithFragment(Activity activity, Fragment fragment, String backStackName,
                                                    FragmentTransaction transaction, String... ids) {
        showInterstitial(activity, fragment, backStackName, transaction, ids);
    }

    public static void showInterstitial(Activity activity, Intent intent, String... ids) {
        activity.startActivity(intent);
    }

    public static void showInterstitialWithIntent(Activity activity, Intent intent, String... ids) {
        activity.startActivity(intent);
    }
}
