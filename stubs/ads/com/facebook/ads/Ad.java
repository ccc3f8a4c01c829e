// Stand-in for Facebook Audience Network (com.facebook.ads): no ad service here.
package com.facebook.ads;

/** Any ad of this stand-in. */
public interface Ad {
}
