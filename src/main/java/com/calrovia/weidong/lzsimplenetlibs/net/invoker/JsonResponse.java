package com.calrovia.weidong.lzsimplenetlibs.net.invoker;

import com.calrovia.weidong.lzsimplenetlibs.base.BaseResponse;
import com.calrovia.weidong.lzsimplenetlibs.net.exception.ProtocolException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A reply of the form {"code":200,"msg":"...","data":{...}}: code and msg are read here, the
 * data object (null when absent) goes to the subclass.
 */
public abstract class JsonResponse extends BaseResponse {

    @Override
    public void parse(String content) throws ProtocolException {
        super.parse(content);
        JSONObject object;
        try {
            object = new JSONObject(content);
        } catch (JSONException | NullPointerException e) {
            throw new ProtocolException("not a json object: " + content, e);
        }
        code = object.optInt("code", CODE_PARSE_ERROR);
        msg = object.optString("msg");
        if (isSuccess()) {
            parseJsonData(object.optJSONObject("data"));
        }
    }

    protected abstract void parseJsonData(JSONObject jsonObject) throws ProtocolException;
}
