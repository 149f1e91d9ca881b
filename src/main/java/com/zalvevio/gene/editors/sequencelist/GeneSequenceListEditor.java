/*
 * Builds the GUI provider for the gene sequence list editor by wrapping a GeneSequenceBase tied to
 * this editor in a SequenceListGuiProvider. When the static hookEnabled flag is set, each call
 * also increments the shared PrimerEditorState.probeCount counter. A static initializer fills
 * PLUGIN_GROUP by XOR-ing each character of a literal with a repeating five-step key, then
 * interning the result.
 */
package com.zalvevio.gene.editors.sequencelist;

import com.zalvevio.api.clc.plugins.editors.graphics.sequence.EditorGuiProvider;
import com.zalvevio.gene.editors.primer.PrimerEditorState;
import com.zalvevio.gene.editors.sequence.GeneSequenceBase;
import com.zalvevio.progene.editors.sequencelist.ProgeneSequenceListEditor;
import com.zalvevio.progene.editors.sequencelist.SequenceListGuiProvider;

public class GeneSequenceListEditor extends ProgeneSequenceListEditor
{

    
    protected EditorGuiProvider createEditorGuiProvider()
    {
        // The flag is read once at entry, so a change to hookEnabled while the provider is being
        // built does not affect this call's counting.
        boolean flag = hookEnabled;
        SequenceListGuiProvider sequenceListGuiProvider;
        // The base keeps a reference to this editor, so each call returns a new provider bound to
        // the calling instance.
        GeneSequenceBase sequenceBase = new GeneSequenceBase(this);
        sequenceListGuiProvider = new SequenceListGuiProvider(sequenceBase);
        if(flag)
            PrimerEditorState.probeCount++;
        return sequenceListGuiProvider;
    }

    public static final String PLUGIN_GROUP;
    public static boolean hookEnabled;
    
    static 
    {
        // Decodes the plugin group name with a rotating XOR key
        char ac[] = "".toCharArray();
        // Each character is XOR-ed in place; a zero-length input leaves the loop body unrun and
        // yields an empty group name.
        int i = 0;
        while(i < ac.length)
        {
            int j1;
            // The key repeats with period five, so positions 0, 5, 10 and so on all use the case 0
            // value, and position 7 uses the case 2 value because 7 % 5 = 2.
            switch(i % 5)
            {
            case 0:
                j1 = 11;
                break;

            case 1:
                j1 = 97;
                break;

            case 2:
                j1 = 8;
                break;

            case 3:
                j1 = 108;
                break;

            default:
                j1 = 58;
                break;
            }
            ac[i] = (char)(ac[i] ^ j1);
            i++;
        }
        // Interning makes equal group names share one canonical String instance, so they can be
        // compared by reference.
        PLUGIN_GROUP = (new String(ac)).intern();
    }

    public GeneSequenceListEditor()
    {
    }

}
