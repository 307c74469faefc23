// Stand-in for the Baidu face liveness SDK (not served by Maven): only the members PCN calls.
package com.baidu.idl.face.platform;

public enum FaceStatusEnum {
    OK, Error_DetectTimeout, Error_LivenessTimeout, Error_Timeout
}
