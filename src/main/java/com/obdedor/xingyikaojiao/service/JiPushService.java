/*
 * Empty subclass of JPush's JCommonService, adding no behavior of its own.
 */
package com.obdedor.xingyikaojiao.service;

import cn.jpush.android.service.JCommonService;

public class JiPushService extends JCommonService {
}
