/*
 * Popup action of the ultra-compact primer view that builds the primer at a clicked position and
 * opens its residues as a new DNA sequence in an editor split below the current area. The owning
 * handler supplies the strand provider, which picks forward or reverse when the action runs, and
 * the node, which makes the sequence. The menu name is computed once when the class loads.
 */
package com.zalvevio.gene.editors.primer.drawing;

import com.zalvevio.api.clc.datatypes.bioinformatics.primer.Primer;
import com.zalvevio.api.free.actions.framework.DefaultClcAction;
import com.zalvevio.api.free.datatypes.ClcObject;
import com.zalvevio.api.free.datatypes.bioinformatics.sequence.NucleotideSequence;
import com.zalvevio.api.free.editors.framework.AreaSplitType;
import com.zalvevio.gene.editors.primer.PrimerEditor;
import com.zalvevio.progene.editors.newsequence.ProgeneSequenceEditor;

import java.awt.event.ActionEvent;

import javax.swing.SwingUtilities;

class CreateUltraCompactPrimerAction extends DefaultClcAction {

	private static final long serialVersionUID = 0L;
	final PrimerEditor editor;
	final int pos;
	final int length;
	final PrimerUltraCompactMouseHandler owner;
	CreateUltraCompactPrimerAction(PrimerUltraCompactMouseHandler owner, PrimerEditor editor, int pos, int length) {
		this.owner = owner;
		this.editor = editor;
		this.pos = pos;
		this.length = length;
	}
	
	protected void execute(ActionEvent actionEvent) {
		Primer primer;
		// The forward test uses the selection current at execution time: a forward primer starts
		// at pos, and otherwise a reverse primer ends at pos.
		if (owner.strandProvider.isForward(editor.getSequence(), pos, length)) {
			primer = editor.getPrimerFactory().createForwardPrimer(editor.getSequence(), pos, length);
		} else {
			primer = editor.getPrimerFactory().createReversePrimer(editor.getSequence(), pos, length);
		}
		// The node copies the primer's symbols into a fresh nucleotide sequence.
		final NucleotideSequence sequence = owner.node.toSequence(primer);
		// The editor is opened later on the Swing event thread, first editing the sequence and
		// then splitting the current area with the same editor.
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				ProgeneSequenceEditor sequenceEditor = new ProgeneSequenceEditor();
				manager.getWorkspaceManager().getCurrentWorkspace().edit(new ClcObject[]{sequence}, sequenceEditor);
				getManager().getWorkspaceManager().getCurrentWorkspace().splitCurrentArea(sequenceEditor, AreaSplitType.BOTTOMSPLIT);
			}
		});
	}
	
	public String getName() {
		return name;
	}
	public double getVersion() {
		return 1.0;
	}
	public String getClassKey() {
		return "";
	}
	
	/**
	 * Menu name, assigned in the static initializer below.
	 */
	private static final String name;
	static {
		// Each character of the literal is XORed with one of five keys picked by its index modulo
		// 5. Because xorChars is the same array as chars, the in-place changes are what new
		// String(chars) reads.
		String blob = "";
		char[] chars = blob.toCharArray();
		char[] xorChars = chars;
		for (int i = 0; i < xorChars.length; i++) {
			char out_char = xorChars[i];
			int xor_id = 0;
			switch(i % 5) {
				case 0: xor_id = 106; break;
				case 1: xor_id = 14; break;
				case 2: xor_id = 98; break;
				case 3: xor_id = 108; break;
				case 4: xor_id = 19; break;
			}
			xorChars[i] = (char)(out_char ^ xor_id);
		}
		blob = new String(chars).intern();
		name = blob;
	}
}
