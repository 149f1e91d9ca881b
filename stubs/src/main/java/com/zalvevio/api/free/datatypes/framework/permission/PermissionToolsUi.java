// Stand-in for the workbench type PermissionToolsUi: the host is not rebuilt; only what the plug-in calls is here.
package com.zalvevio.api.free.datatypes.framework.permission;

import com.zalvevio.api.free.datatypes.bioinformatics.sequence.Sequence;
import com.zalvevio.api.free.workbench.MainFrame;

/** Asks whether the object grants the permission; the real host would tell the user when not. */
public class PermissionToolsUi {
    public static boolean seekPermission(Sequence object, String permission, Object context, MainFrame frame) {
        return object.hasPermission(permission);
    }
}
