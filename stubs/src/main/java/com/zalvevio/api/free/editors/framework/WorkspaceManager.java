// Stand-in for the workbench type WorkspaceManager: the host is not rebuilt; only what the plug-in calls is here.
package com.zalvevio.api.free.editors.framework;

public class WorkspaceManager {
    private final Workspace current = new Workspace();

    public Workspace getCurrentWorkspace() {
        return current;
    }
}
