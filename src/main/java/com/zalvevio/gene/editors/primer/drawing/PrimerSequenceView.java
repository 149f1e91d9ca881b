/*
 * Builds the primer editor's sequence view by wrapping the sequence in a SequenceIndexer and
 * routing sequence events to a SequenceEventListener bound to this view. Side-panel model changes
 * run a primer update followed by a block rebuild on the given editor.
 */
package com.zalvevio.gene.editors.primer.drawing;

import com.zalvevio.api.free.datatypes.bioinformatics.sequence.Sequence;
import com.zalvevio.api.free.datatypes.bioinformatics.sequence.index.SequenceIndexer;
import com.zalvevio.api.free.datatypes.framework.listener.ObjectListener;
import com.zalvevio.api.free.editors.framework.sidepanel.SidePanelListener;
import com.zalvevio.api.free.editors.framework.sidepanel.SidePanelModel;
import com.zalvevio.api.free.editors.framework.sidepanel.event.SidePanelEvent;
import com.zalvevio.gene.editors.primer.PrimerEditor;
import com.zalvevio.plugins.editors.graphics.newsequence.SequenceView;

import javax.swing.SwingUtilities;

/**
 * Sequence view of the primer editor; refreshes the editor when the side panel settings change.
 */
public final class PrimerSequenceView extends SequenceView {

	public PrimerSequenceView(final PrimerEditor editor, final Sequence sequence) {
		super(editor, new SequenceIndexer(sequence), SequenceIndexer.LOCATOR);
		final SidePanelListener sidePanelListener = new SidePanelListener() {
			@Override
			public void modelChanged(final SidePanelModel source, final SidePanelEvent event) {
				// The order matches the other refresh paths: primers first, then the block
				// rebuild.
				editor.updatePrimers();
				editor.recreateBlocksAndUpdateEditor();
			}
		};

		// The listener is attached later on the Swing event queue, not inside the constructor, so
		// side-panel changes made before that queued task runs are not seen.
		SwingUtilities.invokeLater( new Runnable() {
			@Override
			public void run() {
				editor.getEditorView().getSidePanel().addSidePanelListener(sidePanelListener, true);
			}
		});
	}

    /**
     * Supplies the view's event listener; each call returns a new SequenceEventListener that holds
     * this view.
     */
    @Override
    protected ObjectListener createEventListener()
    {
        return new SequenceEventListener(this);
    }
}
