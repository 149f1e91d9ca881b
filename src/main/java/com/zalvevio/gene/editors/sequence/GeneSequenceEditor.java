/*
 * Sequence editor that builds its GUI around a GeneSequenceBase and wraps the inherited key
 * dispatcher in a GeneKeyDispatcher, so typed residues reach the single-position replacement path
 * before the default handling. The public static flagSet is shared with GeneKeyDispatcher, which
 * reads it to skip its checks; here it makes each GUI-provider creation increment
 * PrimerEditorState.counter.
 */
package com.zalvevio.gene.editors.sequence;

import com.zalvevio.api.clc.plugins.editors.graphics.sequence.EditorGuiProvider;
import com.zalvevio.api.clc.plugins.editors.graphics.sequence.SequenceEditorKeyDispatcher;
import com.zalvevio.gene.editors.primer.PrimerEditorState;
import com.zalvevio.progene.editors.newsequence.DefaultEditorGuiProvider;
import com.zalvevio.progene.editors.newsequence.ProgeneSequenceEditor;

public class GeneSequenceEditor extends ProgeneSequenceEditor {

	/**
	 * Computed once when the class is initialised, using the XOR decoder below.
	 */
	public static final String PLUGIN_GROUP = decode("");
	/**
	 * Mutable static state shared by every editor instance and by GeneKeyDispatcher.
	 */
	public static boolean flagSet;

	protected EditorGuiProvider createEditorGuiProvider() {
		DefaultEditorGuiProvider guiProvider = new DefaultEditorGuiProvider(new GeneSequenceBase(this));
		if (flagSet) {
			PrimerEditorState.counter++;
		}
		return guiProvider;
	}

	@Override
	protected SequenceEditorKeyDispatcher createKeyDispatcher() {
		// The inherited dispatcher becomes the delegate that receives every key GeneKeyDispatcher
		// does not handle.
		return wrapWithGeneKeys(super.createKeyDispatcher());
	}

	/**
	 * Public and static, so it can wrap any dispatcher, not only this editor's own.
	 */
	public static SequenceEditorKeyDispatcher wrapWithGeneKeys(SequenceEditorKeyDispatcher originalDispatcher) {
		return new GeneKeyDispatcher(originalDispatcher);
	}

	/** XOR-decodes an embedded string constant; an empty one stays empty. */
	private static String decode(String encoded) {
		// Same scheme as GeneKeyDispatcher's decoder, with a different set of five keys chosen by
		// the index mod 5.
		char[] chars = encoded.toCharArray();
		int i = 0;
		while (i < chars.length) {
			int key;
			switch (i % 5) {
				case 0:
					key = 117;
					break;
				case 1:
					key = 81;
					break;
				case 2:
					key = 93;
					break;
				case 3:
					key = 111;
					break;
				default:
					key = 82;
					break;
			}
			chars[i] = (char) (chars[i] ^ key);
			i++;
		}
		return new String(chars).intern();
	}
}
