// Stand-in for the workbench type ObjectEvent: the host is not rebuilt; only what the plug-in calls is here.
package com.zalvevio.api.free.datatypes.framework.listener;

public class ObjectEvent {
    private final Object source;

    public ObjectEvent(Object source) {
        this.source = source;
    }

    public Object getSource() {
        return source;
    }
}
