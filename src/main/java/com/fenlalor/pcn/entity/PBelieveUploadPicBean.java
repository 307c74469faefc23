/*
 * Holds an image upload reply; getFilepath() is null if the reply had no filepath.
 */
package com.fenlalor.pcn.entity;

/**
 * 图片上传的返回，filepath 为保存后的路径。
 */
public class PBelieveUploadPicBean {

    private String filepath;

    public String getFilepath() {
        return filepath;
    }
}
