/*
 * Extends the JPush JCommonService unchanged; all behaviour comes from the SDK base class.
 */
package com.soldebex.app.user.jg.jpush;

import cn.jpush.android.service.JCommonService;

public class UserService extends JCommonService {
}
