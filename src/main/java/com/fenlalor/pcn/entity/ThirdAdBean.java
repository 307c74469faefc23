package com.fenlalor.pcn.entity;

/**
 * 第三方广告位。首页只发请求，不读取其中的内容。
 */
public class ThirdAdBean {
}
