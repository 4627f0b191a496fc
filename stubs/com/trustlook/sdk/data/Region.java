/*
 * Stand-in for the Trustlook cloud-scan SDK's com.trustlook.sdk.data.Region (the SDK is not served by any
 * registry here): the region the scan client is built for. The local scan (unnamed.ScanConfig) needs none.
 */
package com.trustlook.sdk.data;

public enum Region {
    INTL
}
