/*
 * Deferred task for a residue-replacement event. It rebuilds blocks only when the event's old and
 * new end differ, and it refreshes primers afterwards in either case; the editor must be a
 * PrimerEditor for the cast.
 */
package com.zalvevio.gene.editors.primer.drawing;

import com.zalvevio.api.free.datatypes.bioinformatics.sequence.event.SequenceResiduesReplacedEvent;
import com.zalvevio.gene.editors.primer.PrimerEditor;

class ResiduesReplacedUpdater implements Runnable
{
    final SequenceResiduesReplacedEvent seqEvent;

    final SequenceEventListener listener;

    ResiduesReplacedUpdater(SequenceEventListener listener, SequenceResiduesReplacedEvent seqEvent)
    {
        this.listener = listener;
        this.seqEvent = seqEvent;
    }

    @Override
    public void run()
    {
        boolean firstEvent = BaseGraphNode.flagSet;
        // Example: oldEnd 20 and newEnd 23 triggers a rebuild, while oldEnd 20 and newEnd 20 does
        // not. When BaseGraphNode.flagSet is true, the rebuild is skipped whatever the ends are.
        if (!firstEvent && this.seqEvent.getOldEnd() != this.seqEvent.getNewEnd()) {
            this.listener.view.sequenceEditor.recreateBlocksAndUpdateEditor();
        }

        ((PrimerEditor)this.listener.view.sequenceEditor).updatePrimers();
    }
}
