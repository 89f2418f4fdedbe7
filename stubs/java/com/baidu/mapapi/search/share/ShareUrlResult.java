// Stand-in for the Baidu Map SDK, not served here.
package com.baidu.mapapi.search.share;

/** The link of a shared place. */
public class ShareUrlResult {
    private final String url;

    ShareUrlResult(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }
}
