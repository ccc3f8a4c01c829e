// Stand-in for Facebook Audience Network (com.facebook.ads): no ad service here.
package com.facebook.ads;

public enum AdSize {
    BANNER_320_50
}
