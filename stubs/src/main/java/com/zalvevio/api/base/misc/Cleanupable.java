// Stand-in for the workbench type Cleanupable: the host is not rebuilt; only what the plug-in calls is here.
package com.zalvevio.api.base.misc;

public interface Cleanupable {
    void cleanup();
}
