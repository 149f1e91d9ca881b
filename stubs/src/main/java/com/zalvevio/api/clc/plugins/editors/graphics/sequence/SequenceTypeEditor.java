// Stand-in for the workbench type SequenceTypeEditor: the host is not rebuilt; only what the plug-in calls is here.
package com.zalvevio.api.clc.plugins.editors.graphics.sequence;

import com.zalvevio.api.clc.graphics.modes.MouseMode;
import com.zalvevio.api.free.datatypes.bioinformatics.sequence.Sequence;
import com.zalvevio.api.free.editors.framework.EditorView;
import com.zalvevio.api.free.editors.framework.ViewState;
import com.zalvevio.api.free.workbench.WorkbenchManager;

import java.util.HashMap;
import java.util.Map;

import javax.swing.JScrollPane;

/** An editor of a sequence: it keeps its sequence, manager, tool tip, mouse modes and view state. */
public abstract class SequenceTypeEditor {
    private WorkbenchManager manager;
    private Sequence sequence;
    private String toolTip;
    private MouseMode mouseMode = MouseMode.SELECT_MODE;
    private MouseMode requestedMouseMode;
    private final Map<String, Object> viewStates = new HashMap<String, Object>();
    private final ViewState viewState = new ViewState();
    private final EditorView editorView = new EditorView();
    private JScrollPane scrollPane;
    private int repaints;

    protected abstract EditorGuiProvider createEditorGuiProvider();

    public void init(WorkbenchManager manager) {
        this.manager = manager;
    }

    public WorkbenchManager getManager() {
        return manager;
    }

    public void setSequence(Sequence sequence) {
        this.sequence = sequence;
    }

    public Sequence getSequence() {
        return sequence;
    }

    public void setToolTip(Object requester, double x, double y, String text) {
        toolTip = text;
    }

    public void removeToolTip(Object requester) {
        toolTip = null;
    }

    public String getToolTip() {
        return toolTip;
    }

    /** The mode the user chose (select, pan, ...). */
    public MouseMode getMouseMode() {
        return mouseMode;
    }

    public void setMouseMode(MouseMode mode) {
        mouseMode = mode;
    }

    /** A node asks for a mouse mode while the mouse is over it; null withdraws the request. */
    public void setMouseMode(Object requester, MouseMode mode) {
        requestedMouseMode = mode;
    }

    public MouseMode getRequestedMouseMode() {
        return requestedMouseMode;
    }

    public Object getViewState(String key) {
        return viewStates.get(key);
    }

    public void putViewState(String key, Object value) {
        viewStates.put(key, value);
    }

    public ViewState getViewState() {
        return viewState;
    }

    public EditorView getEditorView() {
        return editorView;
    }

    public JScrollPane getScrollPane() {
        if (scrollPane == null) {
            scrollPane = new JScrollPane();
        }
        return scrollPane;
    }

    public void repaint() {
        repaints++;
    }

    public int getRepaintCount() {
        return repaints;
    }

    /** Rebuilds the drawing of the sequence; the stand-in only repaints. */
    public void recreateBlocksAndUpdateEditor() {
        repaint();
    }

    /** Re-reads the feature types of the sequence; the stand-in only repaints. */
    public void updateFeatureTypes() {
        repaint();
    }
}
