package com.fenlalor.pcn.entity;

/**
 * 第三方营销数据请求，以 JSON 提交。
 */
public class MarketingRequest {
}
