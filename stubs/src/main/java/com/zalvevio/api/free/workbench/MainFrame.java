// Stand-in for the workbench type MainFrame: the host is not rebuilt; only what the plug-in calls is here.
package com.zalvevio.api.free.workbench;

import java.util.ArrayList;
import java.util.List;

/** The workbench window: here it only keeps what was posted to its status line. */
public class MainFrame {
    private final List<String> information = new ArrayList<String>();

    public void postInformation(String text) {
        information.add(text);
    }

    public List<String> getInformation() {
        return information;
    }
}
