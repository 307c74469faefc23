// Stand-in for TakePhoto 4.x (not served by Maven): only the members PCN calls.
package org.devio.takephoto.model;

import java.lang.reflect.Method;

public class InvokeParam {
    private final Method method;

    public InvokeParam(Method method) {
        this.method = method;
    }

    public Method getMethod() {
        return method;
    }
}
