// Stand-in for the workbench type SidePanelListener: the host is not rebuilt; only what the plug-in calls is here.
package com.zalvevio.api.free.editors.framework.sidepanel;

import com.zalvevio.api.free.editors.framework.sidepanel.event.SidePanelEvent;

public interface SidePanelListener {
    void modelChanged(SidePanelModel model, SidePanelEvent event);
}
