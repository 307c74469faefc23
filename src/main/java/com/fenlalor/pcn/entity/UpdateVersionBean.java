package com.fenlalor.pcn.entity;

/**
 * 最新版本信息。调用方按未定型的返回处理，不读取其中的内容。
 */
public class UpdateVersionBean {
}
