// Stand-in for the AppNext SDK's NativeAdRequest (com.appnext.nativeads, not served here).
package com.appnext.nativeads;

public class NativeAdRequest {
}
