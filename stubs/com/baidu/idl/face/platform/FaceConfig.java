// Stand-in for the Baidu face liveness SDK (not served by Maven): only the members PCN calls.
package com.baidu.idl.face.platform;

import java.util.List;

/** Detection settings; no engine is here to read them, so they are not kept. */
public class FaceConfig {
    public void setLivenessTypeList(List<LivenessTypeEnum> list) { }
    public void setLivenessRandom(boolean random) { }
    public void setBlurnessValue(float value) { }
    public void setBrightnessValue(float value) { }
    public void setCropFaceValue(int value) { }
    public void setHeadPitchValue(int value) { }
    public void setHeadRollValue(int value) { }
    public void setHeadYawValue(int value) { }
    public void setMinFaceSize(int value) { }
    public void setNotFaceValue(float value) { }
    public void setOcclusionValue(float value) { }
    public void setCheckFaceQuality(boolean check) { }
    public void setSound(boolean on) { }
}
