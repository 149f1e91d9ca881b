// Stand-in for the workbench type SequenceView: the host is not rebuilt; only what the plug-in calls is here.
package com.zalvevio.plugins.editors.graphics.newsequence;

import com.zalvevio.api.clc.plugins.editors.graphics.sequence.SequenceTypeEditor;
import com.zalvevio.api.free.datatypes.bioinformatics.sequence.index.SequenceIndexer;
import com.zalvevio.api.free.datatypes.bioinformatics.sequence.index.SequenceLocator;
import com.zalvevio.api.free.datatypes.framework.listener.ObjectListener;

/** The view of a sequence in an editor; it listens to the sequence through its event listener. */
public class SequenceView {
    public final SequenceTypeEditor sequenceEditor;
    public final ScrollState scrollState = new ScrollState();
    private int scrolledTo = -1;
    private int centeredOn = -1;

    public SequenceView(SequenceTypeEditor editor, SequenceIndexer indexer, SequenceLocator locator) {
        this.sequenceEditor = editor;
        indexer.getSequence().addListener(createEventListener());
    }

    protected ObjectListener createEventListener() {
        return event -> sequenceEditor.repaint();
    }

    public void scrollToPosition(int position, SequenceLocator locator) {
        scrolledTo = position;
    }

    public void centerOnPosition(int position, SequenceLocator locator) {
        centeredOn = position;
    }

    public int getScrolledTo() {
        return scrolledTo;
    }

    public int getCenteredOn() {
        return centeredOn;
    }

    /** Scrolling that follows the selection can be suspended. */
    public static class ScrollState {
        private boolean suspended;

        public boolean isSuspended() {
            return suspended;
        }

        public void setSuspended(boolean suspended) {
            this.suspended = suspended;
        }
    }
}
