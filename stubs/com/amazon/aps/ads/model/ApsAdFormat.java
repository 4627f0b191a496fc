// Stand-in for the Amazon Publisher Services (APS/DTB) SDK: only what the app calls. No bid ever returns.
package com.amazon.aps.ads.model;

public enum ApsAdFormat {
    BANNER, MREC, LEADERBOARD, BANNER_SMART, INTERSTITIAL, REWARDED_VIDEO, INSTREAM_VIDEO
}
