/*
 * Subclasses the JPush SDK's JCommonService unchanged, so all of its behaviour comes from the SDK
 * class.
 */
package com.tordania.common.service;

import cn.jpush.android.service.JCommonService;

public class JGCommonService extends JCommonService {
}
