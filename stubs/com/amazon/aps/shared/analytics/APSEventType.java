// Stand-in for the Amazon Publisher Services (APS/DTB) SDK: only what the app calls. No bid ever returns.
package com.amazon.aps.shared.analytics;

public enum APSEventType {
    EXCEPTION, LOG
}
