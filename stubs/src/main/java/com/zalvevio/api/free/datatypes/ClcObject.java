// Stand-in for the workbench type ClcObject: the host is not rebuilt; only what the plug-in calls is here.
package com.zalvevio.api.free.datatypes;

public interface ClcObject {
}
