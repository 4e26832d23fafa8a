// Stand-in for the ad library's GetAds (package com.sm.adslib), which can't be had: only the
// type of NinjaGameCanvas's field, which nothing calls.
package com.sm.adslib;

public class GetAds {
}
