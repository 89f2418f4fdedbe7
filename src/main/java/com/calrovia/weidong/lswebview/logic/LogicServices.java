/*
 * Holds the single jump action manager of the web module, and sets up link routing. init gives the
 * router its context and registers LSWebViewActivity under the route "web".
 */
package com.calrovia.weidong.lswebview.logic;

import android.content.Context;

import com.calrovia.router.RouteTable;
import com.calrovia.router.Router;
import com.calrovia.weidong.lswebview.base.LSWebViewActivity;
import com.calrovia.weidong.lswebview.jump.JumpActionManage;

/**
 * Services of the web module: the jump manager, and the set-up that routes links to the web
 * screen.
 */
public class LogicServices {
    public static final String ROUTE_WEB = "web";

    private final JumpActionManage jumpActionManage = new JumpActionManage();

    private static class SingleHolder {
        private static final LogicServices INSTANCE = new LogicServices();
    }

    public static LogicServices shareInstance() {
        return SingleHolder.INSTANCE;
    }

    /**
     * Router.push throws until this runs, because the router has no context before it.
     */
    public void init(Context context) {
        Router.getInstance().init(context);
        RouteTable.register(ROUTE_WEB, LSWebViewActivity.class);
    }

    public JumpActionManage getJumpActionManage() {
        return jumpActionManage;
    }
}
