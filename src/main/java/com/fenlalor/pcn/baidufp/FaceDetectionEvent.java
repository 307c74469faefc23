/*
 * Wraps a photo string in a public field, set once by the constructor.
 */
package com.fenlalor.pcn.baidufp;

public class FaceDetectionEvent {

    /**
     * 人脸识别
     */
    public FaceDetectionEvent(String photo) {
        this.photo = photo;
    }

    public String photo;
}
