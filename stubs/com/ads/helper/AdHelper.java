package com.ads.helper;

/** Stands in for the ads helper's AdHelper name: the same helper as com.ads.manager.AdsManager. */
public class AdHelper extends com.ads.manager.AdsManager {
}
