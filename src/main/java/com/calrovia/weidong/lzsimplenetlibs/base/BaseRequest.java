/*
 * Describes one HTTP call for RequestInvoker. Subclasses supply the path through
 * getUrlWithoutProtocol, may name a response class, and set method, domain and parameters. getUrl
 * joins domain and path by plain concatenation. execute hands the request to the RequestInvoker
 * singleton, which reads these fields to build and send the call.
 */
package com.calrovia.weidong.lzsimplenetlibs.base;

import com.calrovia.weidong.lzsimplenetlibs.net.callback.IRequestCallBack;
import com.calrovia.weidong.lzsimplenetlibs.net.invoker.RequestInvoker;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * One call: method, domain + path, parameters (query for GET, JSON body otherwise) and the
 * response class that parses the reply.
 */
public abstract class BaseRequest {

    private String requestMethod = "GET";
    /**
     * setDomain turns null into empty text, so getUrl then returns just the path and does not
     * begin with the word null.
     */
    private String domain = "";
    /**
     * LinkedHashMap keeps insertion order, so query parameters go out in the order they were
     * added; adding an existing key again replaces its value.
     */
    private final Map<String, Object> params = new LinkedHashMap<>();

    public abstract String getUrlWithoutProtocol();

    /**
     * Full name of the {@link BaseResponse} subclass made for the reply.
     */
    public String getResponseClassName() {
        // The default names BaseResponse, which only stores the body. RequestInvoker creates this
        // class by reflection, so an override must name a class with a public no-argument
        // constructor.
        return BaseResponse.class.getName();
    }

    public String getUrl() {
        // No separator is added here, so the path needs its leading slash and the domain must not
        // end with one.
        return domain + getUrlWithoutProtocol();
    }

    public void setDomain(String domain) {
        this.domain = domain == null ? "" : domain;
    }

    public String getDomain() {
        return domain;
    }

    public void setRequestMethod(String requestMethod) {
        this.requestMethod = requestMethod;
    }

    public String getRequestMethod() {
        return requestMethod;
    }

    public void addValue(String key, Object value) {
        params.put(key, value);
    }

    public void addStringValue(String key, String value) {
        params.put(key, value);
    }

    public void addLongValue(String key, long value) {
        params.put(key, value);
    }

    public Map<String, Object> getParams() {
        return params;
    }

    public void execute(IRequestCallBack callBack) {
        RequestInvoker.getInstance().invoke(this, callBack);
    }
}
