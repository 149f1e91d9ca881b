// Stand-in for the workbench type ViewState: the host is not rebuilt; only what the plug-in calls is here.
package com.zalvevio.api.free.editors.framework;

/** Where the editor's view is scrolled to: the first position shown. */
public class ViewState {
    private int offset;

    public int getOffset() {
        return offset;
    }
}
