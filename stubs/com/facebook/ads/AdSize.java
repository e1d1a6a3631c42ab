// Stand-in for the Facebook Audience Network banner size (ad services are not rebuilt here).
package com.facebook.ads;

public enum AdSize {
    BANNER_HEIGHT_90
}
