// Stand-in for the Baidu Map SDK, not served here.
package com.baidu.mapapi.search.share;

/** Answers of the share-link service. */
public interface OnGetShareUrlResultListener {
    void onGetPoiDetailShareUrlResult(ShareUrlResult result);

    void onGetLocationShareUrlResult(ShareUrlResult result);

    void onGetRouteShareUrlResult(ShareUrlResult result);
}
