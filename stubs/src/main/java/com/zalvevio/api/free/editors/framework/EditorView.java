// Stand-in for the workbench type EditorView: the host is not rebuilt; only what the plug-in calls is here.
package com.zalvevio.api.free.editors.framework;

import com.zalvevio.api.free.editors.framework.sidepanel.SidePanel;

public class EditorView {
    private final SidePanel sidePanel = new SidePanel();

    public SidePanel getSidePanel() {
        return sidePanel;
    }
}
