// Stand-in for the workbench type ActionGroup: the host is not rebuilt; only what the plug-in calls is here.
package com.zalvevio.api.free.actions.framework;

import com.zalvevio.api.free.workbench.WorkbenchManager;

import java.awt.Component;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.JPopupMenu;

/** Actions shown together, e.g. as a popup menu. */
public class ActionGroup {
    public static final int VOIDTYPE = 0;

    private final List<ClcAction> actions = new ArrayList<ClcAction>();

    public ActionGroup(WorkbenchManager manager, String name, String description, int type, Object icon) {
    }

    public void addAction(ClcAction action) {
        actions.add(action);
    }

    /**
     * A popup with the actions. Shown, it opens no window here: it only becomes the invoker's
     * client property under JPopupMenu.class.
     */
    public JPopupMenu getPopup() {
        JPopupMenu popup = new Popup();
        for (ClcAction action : actions) {
            popup.add(action);
        }
        return popup;
    }

    private static class Popup extends JPopupMenu {
        private static final long serialVersionUID = 1L;

        @Override
        public void show(Component invoker, int x, int y) {
            setInvoker(invoker);
            if (invoker instanceof JComponent) {
                ((JComponent) invoker).putClientProperty(JPopupMenu.class, this);
            }
        }
    }
}
