/*
 * Decorator around another SequenceEditorKeyDispatcher. A key is handled here only if it maps to a
 * symbol of the sequence's alphabet, exactly one position is selected, and permission to change
 * residues is granted; otherwise it goes to the delegate or is consumed. The replacement, its
 * history entry and the audit information all fall between one start and end of an undo/event
 * block. When GeneSequenceEditor.flagSet is true, these checks and the replacement itself are
 * skipped, but a history entry is still recorded.
 */
package com.zalvevio.gene.editors.sequence;

import com.zalvevio.api.clc.gui.framework.event.KeyDispatchTools;
import com.zalvevio.api.clc.plugins.editors.graphics.sequence.SequenceEditorKeyDispatcher;
import com.zalvevio.api.free.audit.AuditHelper;
import com.zalvevio.api.free.datatypes.bioinformatics.sequence.Sequence;
import com.zalvevio.api.free.datatypes.bioinformatics.sequence.alphabet.Alphabet;
import com.zalvevio.api.free.datatypes.bioinformatics.sequence.region.Region;
import com.zalvevio.api.free.datatypes.framework.history.HistoryEntry;
import com.zalvevio.api.free.datatypes.framework.permission.PermissionToolsUi;
import com.zalvevio.api.free.datatypes.framework.permission.Permissions;
import com.zalvevio.api.free.workbench.WorkbenchManager;

import java.awt.event.KeyEvent;
import java.util.Iterator;

/** Replaces a single selected residue with the typed symbol; other keys go to the wrapped dispatcher. */
class GeneKeyDispatcher implements SequenceEditorKeyDispatcher
{
    final SequenceEditorKeyDispatcher delegate;

    GeneKeyDispatcher(SequenceEditorKeyDispatcher delegate)
    {
        this.delegate = delegate;
    }

    @Override
	public boolean dispatchKeyEvent(WorkbenchManager manager, Sequence sequence, KeyEvent e)
	{
        boolean firstEvent = GeneSequenceEditor.flagSet;
        // A null sequence consumes the key (returns true) without forwarding it.
        if (!firstEvent && sequence == null) {
            return true;
        }
        Alphabet alphabet = sequence.getAlphabet();
        byte newIndex = KeyDispatchTools.getSymbolIndexTyped(e, alphabet);
        // A negative index means the key is not a symbol of this alphabet, so it is left to the
        // delegate.
        if (!firstEvent && newIndex < 0) {
            return delegate.dispatchKeyEvent(manager, sequence, e);
        }
        int position = this.getSingleSelectedPosition(sequence);
        // -1 covers no selection, a selection longer than one position, and a selection that does
        // not have exactly one interval.
        if (!firstEvent && position < 0) {
            return delegate.dispatchKeyEvent(manager, sequence, e);
        }
        // A refused permission still consumes the key, so the delegate never sees it.
        if (!firstEvent && !PermissionToolsUi.seekPermission(sequence, Permissions.SEQUENCE_CHANGE_RESIDUES, sequence, manager.getMainFrame())) {
            return true;
        }

        // On a minus-strand selection the typed symbol is complemented, so the stored residue is
        // the complement of the one typed.
        if (sequence.getSelection().getRegion().getStrand() == Region.Strand.MINUS) {
            newIndex = alphabet.getComplement(newIndex);
        }

        // Read before the replacement so the history can record the old symbol.
        byte oldIndex = sequence.getSymbolIndexAt(position);
        if (!firstEvent) {
            // Typing the residue that is already there is consumed with no undo block and no
            // history.
            if (oldIndex == newIndex) {
                return true;
            }
            // This opens the block that endUndoAndEventBlock closes below, so the history and
            // audit entries fall in the same block as the replacement.
            sequence.startUndoAndEventBlock(decodedStrings[2]);
            sequence.replaceSymbol(newIndex, position);
        }
        HistoryEntry histEntry = new HistoryEntry(decodedStrings[1], manager);
        // History positions are 1-based: internal position 0 is recorded as "1".
        histEntry.addParameterEntry(decodedStrings[0], String.valueOf(position + 1));
        histEntry.addParameterEntry(decodedStrings[4], String.valueOf(alphabet.getSymbol(oldIndex).getCharName()));
        histEntry.addParameterEntry(decodedStrings[3], String.valueOf(alphabet.getSymbol(newIndex).getCharName()));
        // Region covering only the replaced position, passed to the audit helper.
        Region replacedRegion = new Region(position, position + 1);
        AuditHelper.addAuditInformation(manager, sequence, histEntry, replacedRegion);
        sequence.addHistory(histEntry);
        sequence.endUndoAndEventBlock();
        return true;
	}

	/**
	 * Returns the single selected position, or -1. The length is the last position's max minus the
	 * first position's min, so a region whose first min is 7 and last max is 8 has length 1 and
	 * yields 7. When flagSet is true, the raw length is returned instead.
	 */
	private int getSingleSelectedPosition(Sequence sequence) {
		boolean firstEvent = GeneSequenceEditor.flagSet;
		Region selectedRegion = sequence.getSelection().getRegion();
		if (!firstEvent && selectedRegion == null) {
			return -1;
		}
		int startPos = selectedRegion.getFirstPos().getMin();
		int selectedRegLength = selectedRegion.getLastPos().getMax() - startPos;
		if (!firstEvent) {
			if (selectedRegLength == 1) {
				// Rejects the selection unless its interval iterator yields exactly one interval.
				Iterator iterator = selectedRegion.getIntervalIterator();
				if (!iterator.hasNext()) {
					return -1;
				}
				iterator.next();
				if (iterator.hasNext()) {
					return -1;
				}
				return startPos;
			}
			selectedRegLength = -1;
		}
		return selectedRegLength;
	}

	/**
	 * Filled once by the static block below: index 1 names the history entry, index 2 names the
	 * undo block, and indices 0, 4 and 3 name the position, old-symbol and new-symbol parameters.
	 */
	private static final String[] decodedStrings;

    static {
        String[] strings = new String[5];
        strings[0] = decode("");
        strings[1] = decode("");
        strings[2] = decode("");
        strings[3] = decode("");
        strings[4] = decode("");
        decodedStrings = strings;
    }

    /** XOR-decodes an embedded string constant; an empty one stays empty. */
    private static String decode(String encoded) {
        // Each character is XORed with one of five keys chosen by its index mod 5, so characters
        // 0, 5 and 10 share a key. Because XOR undoes itself, running the same pass twice restores
        // the input. The result is interned.
        char[] chars = encoded.toCharArray();
        int i = 0;
        while (i < chars.length) {
            int key;
            switch (i % 5) {
                case 0:
                    key = 77;
                    break;
                case 1:
                    key = 19;
                    break;
                case 2:
                    key = 91;
                    break;
                case 3:
                    key = 71;
                    break;
                default:
                    key = 58;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
            i++;
        }
        return new String(chars).intern();
    }
}
