/*
 * Interface holding constant values shared across the app.
 */
package com.fenlalor.pcn.base;

public interface Constants {
    /** 接口版本，随每个请求发送 */
    String VERSION = "1.0";
}
