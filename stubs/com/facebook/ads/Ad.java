// Stand-in for the Facebook Audience Network SDK's Ad, which no reachable registry serves: the type
// that every ad callback hands back.
package com.facebook.ads;

public interface Ad {
}
