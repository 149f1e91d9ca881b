// Stand-in for the workbench type KeyDispatchTools: the host is not rebuilt; only what the plug-in calls is here.
package com.zalvevio.api.clc.gui.framework.event;

import com.zalvevio.api.free.datatypes.bioinformatics.sequence.alphabet.Alphabet;

import java.awt.event.KeyEvent;

public class KeyDispatchTools {
    /** The residue index of the typed character, or -1 when it is no residue. */
    public static byte getSymbolIndexTyped(KeyEvent e, Alphabet alphabet) {
        return alphabet.getResidueIndex(e.getKeyChar());
    }
}
