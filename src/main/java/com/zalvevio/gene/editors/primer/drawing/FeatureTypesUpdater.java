/*
 * Deferred refresh task that SequenceEventListener hands to Edt.execute after a feature event: it
 * updates feature types, then primers, then rebuilds blocks, and it requires the view's editor to
 * be a PrimerEditor because of the cast.
 */
package com.zalvevio.gene.editors.primer.drawing;

import com.zalvevio.gene.editors.primer.PrimerEditor;

class FeatureTypesUpdater implements Runnable
{
    final SequenceEventListener listener;

    FeatureTypesUpdater(SequenceEventListener listener)
    {
        this.listener = listener;
    }

    @Override
    public void run()
    {
        listener.view.sequenceEditor.updateFeatureTypes();
        ((PrimerEditor)listener.view.sequenceEditor).updatePrimers();
        listener.view.sequenceEditor.recreateBlocksAndUpdateEditor();
    }
}
