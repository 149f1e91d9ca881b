/*
 * Subclass of ProgeneSequenceBase that only forwards its editor to the superclass;
 * GeneSequenceEditor passes itself in when it builds its GUI provider.
 */
package com.zalvevio.gene.editors.sequence;

import com.zalvevio.api.clc.plugins.editors.graphics.sequence.SequenceTypeEditor;
import com.zalvevio.progene.editors.newsequence.ProgeneSequenceBase;

public class GeneSequenceBase extends ProgeneSequenceBase {

	public GeneSequenceBase(SequenceTypeEditor editor) {
		super(editor);
	}
}
