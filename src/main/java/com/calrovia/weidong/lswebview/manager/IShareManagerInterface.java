package com.calrovia.weidong.lswebview.manager;

/**
 * The web module's share entry.
 */
public interface IShareManagerInterface {
}
