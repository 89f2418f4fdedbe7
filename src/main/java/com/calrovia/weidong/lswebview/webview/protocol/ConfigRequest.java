package com.calrovia.weidong.lswebview.webview.protocol;

import com.calrovia.weidong.lswebview.webview.LSWebViewManager;
import com.calrovia.weidong.lzsimplenetlibs.base.BaseRequest;

/**
 * Loads the H5 config (module versions per tn) from the web domain; the reply is kept as text.
 */
public class ConfigRequest extends BaseRequest {

    public ConfigRequest() {
        setRequestMethod("GET");
        setDomain(LSWebViewManager.getInstance().getDomain());
        if (LSWebViewManager.getInstance().getTn() != null) {
            addStringValue("tn", LSWebViewManager.getInstance().getTn());
        }
    }

    @Override
    public String getUrlWithoutProtocol() {
        return "/config/config.json";
    }
}
