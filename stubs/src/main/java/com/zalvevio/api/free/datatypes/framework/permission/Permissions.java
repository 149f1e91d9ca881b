// Stand-in for the workbench type Permissions: the host is not rebuilt; only what the plug-in calls is here.
package com.zalvevio.api.free.datatypes.framework.permission;

public class Permissions {
    public static final String SEQUENCE_CHANGE_RESIDUES = "sequence.change.residues";
}
