package com.fenlalor.pcn.entity;

/**
 * 桌面标签频道。
 */
public class LabelChannel {
}
