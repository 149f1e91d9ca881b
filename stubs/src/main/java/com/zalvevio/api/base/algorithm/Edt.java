// Stand-in for the workbench type Edt: the host is not rebuilt; only what the plug-in calls is here.
package com.zalvevio.api.base.algorithm;

import javax.swing.SwingUtilities;

/** Runs a task on the event dispatch thread: at once when already there, else later. */
public class Edt {
    public static void execute(Runnable task) {
        if (SwingUtilities.isEventDispatchThread()) {
            task.run();
        } else {
            SwingUtilities.invokeLater(task);
        }
    }
}
