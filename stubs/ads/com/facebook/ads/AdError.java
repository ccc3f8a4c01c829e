// Stand-in for Facebook Audience Network (com.facebook.ads): no ad service here.
package com.facebook.ads;

/** Why an ad failed; this stand-in fills every request, so none is ever made. */
public class AdError {
}
