// Stand-in for the workbench type SidePanelEvent: the host is not rebuilt; only what the plug-in calls is here.
package com.zalvevio.api.free.editors.framework.sidepanel.event;

public class SidePanelEvent {
    private final Object source;

    public SidePanelEvent(Object source) {
        this.source = source;
    }

    public Object getSource() {
        return source;
    }
}
