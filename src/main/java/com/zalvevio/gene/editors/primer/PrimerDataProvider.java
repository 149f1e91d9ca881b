/*
 * Declares what a graph of primer scores needs: a value per position and length, the minimum and
 * maximum for a sequence, fixed lower and upper limits, a state text and a highlight flag.
 */
package com.zalvevio.gene.editors.primer;

import com.zalvevio.api.free.datatypes.bioinformatics.sequence.Sequence;

/** A primer feature drawn as a graph of its scores. */
public interface PrimerDataProvider extends PrimerFeature {
    boolean isEnabled();

    String getName();

    double getValueAt(Sequence sequence, int position, int length);

    double getMinValue(Sequence sequence);

    double getMaxValue(Sequence sequence);

    double getLowerLimit();

    double getUpperLimit();

    String getDataState(Sequence sequence, int position, int length);

    boolean isHighlighted(Sequence sequence, int position, int length);
}
