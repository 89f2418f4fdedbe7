package com.calrovia.android.bluetooth.core.protocol.parser.raw;

/**
 * 数据结构描述基础类
 */
public interface DataStructure {
}
