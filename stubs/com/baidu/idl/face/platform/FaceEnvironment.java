// Stand-in for the Baidu face liveness SDK (not served by Maven): only the members PCN calls.
package com.baidu.idl.face.platform;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class FaceEnvironment {
    public static final List<LivenessTypeEnum> livenessTypeDefaultList =
            Collections.unmodifiableList(Arrays.asList(LivenessTypeEnum.values()));
}
