/*
 * Splits the pay SDK's raw answer on ';' and keeps the values of its resultStatus and result
 * parts, taken from between "key={" and the last '}'. Any other part, such as memo, is ignored,
 * and a null or empty answer leaves both fields null.
 */
package com.tordania.pay.alpay;

import android.text.TextUtils;

/**
 * The pay SDK's answer, a string of the form resultStatus={9000};memo={...};result={...}, split
 * into its status and result.
 */
public class PayResult {
	private String resultStatus;
	private String result;

	public PayResult(String rawResult) {
		if (TextUtils.isEmpty(rawResult)) {
			return;
		}
		// resultStatus must be tested first, because it also starts with "result" and would
		// otherwise be stored as the result.
		for (String resultParam : rawResult.split(";")) {
			if (resultParam.startsWith("resultStatus")) {
				resultStatus = getValue(resultParam, "resultStatus");
			} else if (resultParam.startsWith("result")) {
				result = getValue(resultParam, "result");
			}
		}
	}

	private String getValue(String content, String key) {
		String prefix = key + "={";
		// Taking the last '}' keeps any braces inside the value, e.g. "resultStatus={9000}" gives
		// "9000"; a part without the "key={" prefix or a closing brace gives null.
		int end = content.lastIndexOf("}");
		if (!content.startsWith(prefix) || end < prefix.length()) {
			return null;
		}
		return content.substring(prefix.length(), end);
	}

	public String getResultStatus() {
		return resultStatus;
	}

	public String getResult() {
		return result;
	}
}
