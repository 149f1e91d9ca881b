/*
 * Abstract sequence node for primer drawings that only passes its position and scaling providers
 * to the sequence node.
 */
package com.zalvevio.gene.editors.primer.drawing;

import com.zalvevio.api.clc.editors.graphics.sequence.PositionProvider;
import com.zalvevio.plugins.editors.graphics.sequence.SequenceNode;

public abstract class PrimerBaseNode extends SequenceNode {
	public PrimerBaseNode(PositionProvider positionProvider, PositionProvider scalingProvider) {
		super(positionProvider, scalingProvider);
	} 

	
}
