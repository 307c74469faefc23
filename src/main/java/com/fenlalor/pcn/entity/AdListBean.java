package com.fenlalor.pcn.entity;

/**
 * 海报广告列表中的一项。调用方只转交列表，不读取其中的内容。
 */
public class AdListBean {
}
