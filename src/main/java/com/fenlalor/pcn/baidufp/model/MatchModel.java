/*
 * Builds the JSON array body for a two-image face comparison.
 */
package com.fenlalor.pcn.baidufp.model;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

/**
 * 人脸比对（match）请求体：两张 BASE64 图片。
 */
public class MatchModel {

    /**
     * @param image1    第一张图片（BASE64）
     * @param image2    第二张图片（BASE64，活体采集的人脸）
     * @param certFirst 第一张是否为证件照片（身份证正面照）
     */
    public static String getJson(String image1, String image2, boolean certFirst) {
        JsonArray array = new JsonArray();
        // With certFirst true the array is [CERT image1, LIVE image2]; with false both entries are
        // LIVE.
        array.add(face(image1, certFirst ? "CERT" : "LIVE"));
        array.add(face(image2, "LIVE"));
        return array.toString();
    }

    private static JsonObject face(String image, String faceType) {
        JsonObject object = new JsonObject();
        object.addProperty("image", image);
        object.addProperty("image_type", "BASE64");
        // face_type tells the service what kind of photo each image is, and image_type BASE64 says
        // the image field holds encoded bytes.
        object.addProperty("face_type", faceType);
        return object;
    }
}
