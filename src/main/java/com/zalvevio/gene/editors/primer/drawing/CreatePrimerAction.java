/*
 * Creates a primer over one stretch of an editor's sequence when the action runs. The execute
 * method asks the listener's strand provider whether the stretch is forward, has the editor's
 * primer designer build a forward or reverse primer, turns it into a nucleotide sequence through
 * the listener's node, and queues a task on the Swing event thread to show it. Position and length
 * are fixed at construction, so each instance covers one stretch.
 */
package com.zalvevio.gene.editors.primer.drawing;

import com.zalvevio.api.clc.datatypes.bioinformatics.primer.Primer;
import com.zalvevio.api.free.actions.framework.DefaultClcAction;
import com.zalvevio.api.free.datatypes.bioinformatics.sequence.NucleotideSequence;
import com.zalvevio.gene.editors.primer.PrimerEditor;

import java.awt.event.ActionEvent;

import javax.swing.SwingUtilities;

class CreatePrimerAction extends DefaultClcAction
{
    private static final long serialVersionUID = 9015158378924180164L;
    final PrimerEditor editor;
    /**
     * Start and length of the stretch, passed unchanged to the strand check and to the primer
     * designer.
     */
    final int position;
    final int length;
    /**
     * Supplies the strand provider and the node used in execute.
     */
    final AdapterPrimerBlobListener listener;

    CreatePrimerAction(AdapterPrimerBlobListener listener, final PrimerEditor editor, final int position, final int length)
    {
        this.listener = listener;
        this.editor = editor;
        this.position = position;
        this.length = length;
    }

    public String getName()
    {
        return ACTION_NAME;
    }

    public double getVersion()
    {
        return 1.0;
    }

    public String getClassKey()
    {
        return "";
    }

    private static final String ACTION_NAME = decode("");

    // Reverses the XOR encoding of the string constants.
    private static String decode(String encoded)
    {
        char[] chars = encoded.toCharArray();
        for (int index = 0; index < chars.length; index++)
        {
            int key;
            // The XOR key cycles through five values by character index, so indexes 0 and 5 share
            // a key.
            switch (index % 5)
            {
                case 0:
                    key = 7;
                    break;
                case 1:
                    key = 60;
                    break;
                case 2:
                    key = 2;
                    break;
                case 3:
                    key = 75;
                    break;
                default:
                    key = 117;
                    break;
            }
            chars[index] = (char) (chars[index] ^ key);
        }
        // Interning lets equal decoded names share one String instance.
        return new String(chars).intern();
    }

    protected void execute(ActionEvent e)
    {
        Primer newPrimer;
        // The strand decision uses the same sequence, position and length as the primer built
        // below.
        boolean shouldPrimer = listener.strandProvider.isForward (editor.getSequence(), position, length);

        if (shouldPrimer)
        {
            newPrimer = editor.getPrimerDesigner().createForwardPrimer(editor.getSequence(), position, length);
        }
        else
        {
            newPrimer = editor.getPrimerDesigner().createReversePrimer(editor.getSequence(), position, length);
        }

        final NucleotideSequence newSequence = listener.node.createPrimerSequence(newPrimer);

        // Showing the new sequence is deferred to the Swing event thread, and execute returns
        // without waiting for it.
        SwingUtilities.invokeLater(new ShowPrimerSequenceTask(this, newSequence));


    }
}
