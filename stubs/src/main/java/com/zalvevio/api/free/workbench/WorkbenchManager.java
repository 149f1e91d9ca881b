// Stand-in for the workbench type WorkbenchManager: the host is not rebuilt; only what the plug-in calls is here.
package com.zalvevio.api.free.workbench;

import com.zalvevio.api.free.editors.framework.WorkspaceManager;

public class WorkbenchManager {
    private final MainFrame mainFrame = new MainFrame();
    private final WorkspaceManager workspaceManager = new WorkspaceManager();

    public MainFrame getMainFrame() {
        return mainFrame;
    }

    public WorkspaceManager getWorkspaceManager() {
        return workspaceManager;
    }

    public String getUserName() {
        return System.getProperty("user.name");
    }
}
