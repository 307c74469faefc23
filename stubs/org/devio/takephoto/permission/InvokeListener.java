// Stand-in for TakePhoto 4.x (not served by Maven): only the members PCN calls.
package org.devio.takephoto.permission;

import org.devio.takephoto.model.InvokeParam;

public interface InvokeListener {
    PermissionManager.TPermissionType invoke(InvokeParam invokeParam);
}
