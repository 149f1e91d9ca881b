/*
 * Popup action of the primer graph that turns the primer at a clicked position into a new DNA
 * sequence and opens it in a sequence editor split below the current area. The position and length
 * are fixed when the menu is built. The strand is chosen from the handler's strand provider only
 * when the action runs.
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

class CreateGraphPrimerAction extends DefaultClcAction{
	
    private static final long serialVersionUID = 1L;
    /**
     * Menu name, set once in the static initializer and returned by getName.
     */
    private static final String actionName;

    final PrimerGraphMouseHandler mouseHandler;
    final PrimerEditor editor;
    final int position;
	final int length;

    static {
        actionName = "".intern();
    }

    CreateGraphPrimerAction(PrimerGraphMouseHandler mouseHandler, 
    		final PrimerEditor editor, 
    		final int position, 
    		final int length) {
    	this.mouseHandler = mouseHandler;
    	this.editor = editor;
        this.position = position;
		this.length = length;
	}

	protected void execute(ActionEvent e) {
        Primer p;
        // A forward primer starts at the position, and otherwise a reverse primer ending there is
        // created. The test reads the sequence's selection as it stands when the action runs, not
        // when the menu was built.
        if (mouseHandler.strandProvider.isForward(editor.getSequence(), position, length)) {
            p = editor.getPrimerFactory().createForwardPrimer(editor.getSequence(), position, length);
        } else {
            p = editor.getPrimerFactory().createReversePrimer(editor.getSequence(), position, length);
        }

        // The node copies the primer's residues into a new nucleotide sequence of DNA type.
        final NucleotideSequence sequence = mouseHandler.node.toSequence(p);

        // Opening the editor is deferred to a later turn of the Swing event queue, after this
        // action's own handling has finished.
        SwingUtilities.invokeLater(new Runnable() {

            @Override
            public void run() {
                ProgeneSequenceEditor progeneNucleotideSequenceEditor = new ProgeneSequenceEditor();
                // The new editor is first opened on the sequence, and then that same editor
                // instance is placed in a bottom split of the current area.
                manager.getWorkspaceManager().getCurrentWorkspace().edit(new ClcObject[]{sequence}, progeneNucleotideSequenceEditor);
                getManager().getWorkspaceManager().getCurrentWorkspace()
                        .splitCurrentArea(progeneNucleotideSequenceEditor, AreaSplitType.BOTTOMSPLIT);
            }
        });
    }

    public String getName() {
        return actionName;
    }

    public double getVersion() {
        return 1;
    }

    @Override
    public String getClassKey() {
        return "";
    }
}
