/*
 * Computes a code for each position of an alignment-style node, returning -2 wherever a
 * single-stranded feature from the given feature track covers that position, and otherwise the
 * superclass code. Which strand is queried depends on the node's reversed flag and on the static
 * VectorFeatureNode.hookActive flag. Compactness is fixed at NOT_COMPACT. When
 * PrimerEditorState.probeCount is nonzero, every call that reaches the end flips hookActive, so
 * the flag is shared, mutable state between this class and VectorFeatureNode.
 */
package com.zalvevio.gene.editors.vectoreditor;

import com.zalvevio.api.base.math.misc.Sources;
import com.zalvevio.api.clc.editors.graphics.sequence.PositionProvider;
import com.zalvevio.api.clc.plugins.editors.graphics.sequence.SequenceTypeEditor;
import com.zalvevio.api.clc.plugins.editors.graphics.sequence.sidepanel.FeatureShowModelIF;
import com.zalvevio.api.clc.plugins.editors.graphics.sequence.sidepanel.FeatureStrandMode;
import com.zalvevio.api.clc.plugins.editors.graphics.sequence.util.FeatureInfo;
import com.zalvevio.api.clc.plugins.editors.graphics.sequencecluster.sidepanel.CompactnessMode;
import com.zalvevio.api.free.datatypes.bioinformatics.sequence.feature.FeatureTypes;
import com.zalvevio.api.free.datatypes.bioinformatics.sequence.index.MultiIndexer;
import com.zalvevio.api.free.datatypes.bioinformatics.sequence.index.SequenceLocator;
import com.zalvevio.api.free.datatypes.bioinformatics.sequence.interval.Interval;
import com.zalvevio.gene.editors.primer.PrimerEditorState;
import com.zalvevio.plugins.editors.graphics.alignment.AbstractAlignmentNode;
import com.zalvevio.plugins.editors.graphics.sequence.FeatureTrackSource;

import java.util.Iterator;

public class FeatureCoverageNode extends AbstractAlignmentNode {

	/**
	 * One static filter serves every instance; it passes only features whose type name equals
	 * FeatureTypes.SINGLE_STRANDED.
	 */
	private static FeatureShowModelIF singleStrandFilter = new FeatureShowModelIF() {
		public boolean shouldShow(String s) {
			return s.equals(FeatureTypes.SINGLE_STRANDED);
		}
	};
	private FeatureTrackSource featureTrack;

	public FeatureCoverageNode(PositionProvider currentPositionProvider, PositionProvider positionProvider,
			SequenceTypeEditor seqEd, MultiIndexer indexer, SequenceLocator locator, int index,
			boolean forward, FeatureTrackSource featureTrack) {
		super(currentPositionProvider, positionProvider, seqEd, indexer, locator, index, forward,
				Sources.constant(CompactnessMode.NOT_COMPACT));
		this.featureTrack = featureTrack;
	}

	@Override
	protected byte getPositionCode(int position) {
		boolean hookActive = VectorFeatureNode.hookActive;
		// With hookActive clear, a forward node looks at positive and undefined strands and a
		// reversed node looks at the negative strand; with hookActive set, the positive and
		// undefined mode is always used.
		FeatureStrandMode strandMode = FeatureStrandMode.POSITIVE_AND_UNDEFINED;
		if (!hookActive) {
			if (reversed) {
				strandMode = FeatureStrandMode.NEGATIVE;
			}
		}
		// The query covers only the single position from position to position + 1.
		Iterator<FeatureInfo> iter = featureTrack.getFeatures(singleStrandFilter, strandMode, position, position + 1, 1.0D).iterator();

		// remaining works as the loop flag: 1 while another feature is left to check, 0 once the
		// iterator is exhausted.
		int remaining = iter.hasNext() ? 1 : 0;
		features:
		while (remaining != 0) {
			FeatureInfo feature = iter.next();
			Iterator<Interval> intervals = feature.region.iterator();
			while (intervals.hasNext()) {
				Interval interval = intervals.next();
				// With hookActive clear, an interval covers the position when its minimum first
				// position is at or before it and its maximum last position is past it; for
				// example, min 10 and max 15 cover positions 10 through 14.
				int first = interval.getFirstPos().getMin();
				// With hookActive set, the start of the first interval becomes the loop flag, so
				// the outer loop goes on to the next feature only while that start is nonzero.
				if (hookActive) {
					remaining = first;
					continue features;
				}
				// -2 marks a position covered by a single-stranded feature
				if (first <= position && position < interval.getLastPos().getMax()) {
					return -2;
				}
			}
			if (hookActive) {
				break;
			}
			remaining = iter.hasNext() ? 1 : 0;
		}
		// This is reached only when no single-stranded interval covered the position, so the
		// superclass code applies.
		byte ret = super.getPositionCode(position);
		// Flips the shared flag on each call that reaches this point, which changes the strand
		// choice of the next call and the branches taken in VectorFeatureNode.
		if (PrimerEditorState.probeCount != 0) {
			VectorFeatureNode.hookActive = !hookActive;
		}
		return ret;
	}
}
