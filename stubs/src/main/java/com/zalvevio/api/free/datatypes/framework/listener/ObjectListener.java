// Stand-in for the workbench type ObjectListener: the host is not rebuilt; only what the plug-in calls is here.
package com.zalvevio.api.free.datatypes.framework.listener;

public interface ObjectListener {
    void eventOccurred(ObjectEvent event);
}
