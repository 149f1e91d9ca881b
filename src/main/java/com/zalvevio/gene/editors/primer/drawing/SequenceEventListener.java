/*
 * Dispatches sequence events for a PrimerSequenceView by event type. A selection change scrolls to
 * the active position. Feature and residue-replacement events queue FeatureTypesUpdater or
 * ResiduesReplacedUpdater through Edt.execute. A center-selection event centres the view on the
 * first position of the selected region. Every path ends with an editor repaint except a center
 * event while BaseGraphNode.flagSet is true; with flagSet true, the selection, feature and
 * replacement branches are also skipped.
 */
package com.zalvevio.gene.editors.primer.drawing;

import com.zalvevio.api.base.algorithm.Edt;
import com.zalvevio.api.free.datatypes.bioinformatics.sequence.event.SequenceCenterSelectionEvent;
import com.zalvevio.api.free.datatypes.bioinformatics.sequence.event.SequenceEvent;
import com.zalvevio.api.free.datatypes.bioinformatics.sequence.event.SequenceFeatureEvent;
import com.zalvevio.api.free.datatypes.bioinformatics.sequence.event.SequenceResiduesReplacedEvent;
import com.zalvevio.api.free.datatypes.bioinformatics.sequence.event.SequenceSelectionChangedEvent;
import com.zalvevio.api.free.datatypes.bioinformatics.sequence.index.SequenceIndexer;
import com.zalvevio.api.free.datatypes.bioinformatics.sequence.region.Region;
import com.zalvevio.api.free.datatypes.bioinformatics.sequence.ui.SequenceSelection;
import com.zalvevio.api.free.datatypes.framework.listener.ObjectEvent;
import com.zalvevio.api.free.datatypes.framework.listener.ObjectListener;

/** Listen for sequence events that should modify or update the view. */
class SequenceEventListener implements ObjectListener
{
    final PrimerSequenceView view;

    SequenceEventListener(PrimerSequenceView view)
    {
        this.view = view;
    }

    @Override
    public void eventOccurred(ObjectEvent event)
    {
        boolean firstEvent = BaseGraphNode.flagSet;
        if (!firstEvent && event instanceof SequenceSelectionChangedEvent) {
            SequenceEvent sequenceEvent = (SequenceEvent)event;
            SequenceSelection selection = sequenceEvent.getSequence().getSelection();
            // A null active position gives nothing to scroll to, but the editor is still repainted
            // below.
            if (selection.getActivePosition() != null) {
                // Scrolling happens only while the view's scroll state is not suspended.
                if (firstEvent || !this.view.scrollState.isSuspended()) {
                    this.view.scrollToPosition(selection.getActivePosition().position, SequenceIndexer.LOCATOR);
                }
            }

            view.sequenceEditor.repaint();
            return;
        }
        if (!firstEvent && event instanceof SequenceFeatureEvent) {
            // The refresh work goes to Edt.execute, while the repaint is requested right away.
            Edt.execute(new FeatureTypesUpdater(this));
            view.sequenceEditor.repaint();
            return;
        }
        if (!firstEvent && event instanceof SequenceResiduesReplacedEvent) {
            SequenceResiduesReplacedEvent seqEvent = (SequenceResiduesReplacedEvent)event;
            // The event is passed along so the updater can compare its old and new end.
            Edt.execute(new ResiduesReplacedUpdater(this, seqEvent));
            view.sequenceEditor.repaint();
            return;
        }
        // This branch has no return: after centring, control falls through to the shared repaint
        // at the end.
        if (event instanceof SequenceCenterSelectionEvent) {
            SequenceCenterSelectionEvent centerEvent = (SequenceCenterSelectionEvent)event;
            SequenceSelection selection = centerEvent.getSequence().getSelection();
            Region region = selection.getRegion();
            // With flagSet set, the event is dropped without centring and without a repaint.
            if (firstEvent) {
                return;
            }
            if (region != null) {
                // Centres on the lowest index of the region's first position; a null region skips
                // centring but still repaints.
                int position = region.getFirstPos().getMin();
                view.centerOnPosition(position, SequenceIndexer.LOCATOR);
            }
        }
        view.sequenceEditor.repaint();
    }
}
