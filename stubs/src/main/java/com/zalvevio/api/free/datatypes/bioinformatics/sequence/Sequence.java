// Stand-in for the workbench type Sequence: the host is not rebuilt; only what the plug-in calls is here.
package com.zalvevio.api.free.datatypes.bioinformatics.sequence;

import com.zalvevio.api.clc.plugins.editors.graphics.sequence.util.FeatureInfo;
import com.zalvevio.api.free.datatypes.bioinformatics.sequence.alphabet.Alphabet;
import com.zalvevio.api.free.datatypes.bioinformatics.sequence.alphabet.AlphabetTools;
import com.zalvevio.api.free.datatypes.bioinformatics.sequence.event.SequenceFeatureChangedEvent;
import com.zalvevio.api.free.datatypes.bioinformatics.sequence.event.SequenceResiduesReplacedEvent;
import com.zalvevio.api.free.datatypes.bioinformatics.sequence.ui.SequenceSelection;
import com.zalvevio.api.free.datatypes.framework.history.HistoryEntry;
import com.zalvevio.api.free.datatypes.framework.listener.ObjectEvent;
import com.zalvevio.api.free.datatypes.framework.listener.ObjectListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/** A DNA sequence: residue indexes, linear or circular, selection, listeners, history and features. */
public class Sequence implements BasicSequence {
    private static long nextId = 1;

    private final long id = nextId++;
    private final String name;
    private byte[] symbols = new byte[0];
    private final SequenceSelection selection = new SequenceSelection(this);
    private final List<ObjectListener> listeners = new ArrayList<ObjectListener>();
    private final List<HistoryEntry> history = new ArrayList<HistoryEntry>();
    private final List<FeatureInfo> features = new ArrayList<FeatureInfo>();
    private final Set<String> deniedPermissions = new HashSet<String>();
    private boolean linear = true;

    public Sequence(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public long getId() {
        return id;
    }

    public Alphabet getAlphabet() {
        return AlphabetTools.getDnaAlphabet();
    }

    public int getLength() {
        return symbols.length;
    }

    public boolean isLinear() {
        return linear;
    }

    public void setLinear(boolean linear) {
        this.linear = linear;
    }

    public byte getSymbolIndexAt(int position) {
        return symbols[position];
    }

    public byte getResidueIndexAt(int position) {
        return getSymbolIndexAt(position);
    }

    public byte[] getSymbols(int start, int end) {
        return Arrays.copyOfRange(symbols, start, end);
    }

    public void appendSymbols(byte[] added) {
        int length = symbols.length;
        symbols = Arrays.copyOf(symbols, length + added.length);
        System.arraycopy(added, 0, symbols, length, added.length);
    }

    public void replaceSymbol(byte symbol, int position) {
        symbols[position] = symbol;
        fireEvent(new SequenceResiduesReplacedEvent(this, position + 1, position + 1));
    }

    public SequenceSelection getSelection() {
        return selection;
    }

    public void addListener(ObjectListener listener) {
        listeners.add(listener);
    }

    public void removeListener(ObjectListener listener) {
        listeners.remove(listener);
    }

    public List<ObjectListener> getListeners() {
        return listeners;
    }

    public void fireEvent(ObjectEvent event) {
        for (ObjectListener listener : new ArrayList<ObjectListener>(listeners)) {
            listener.eventOccurred(event);
        }
    }

    public void addHistory(HistoryEntry entry) {
        history.add(entry);
    }

    public List<HistoryEntry> getHistory() {
        return history;
    }

    public void addFeature(FeatureInfo feature) {
        features.add(feature);
        fireEvent(new SequenceFeatureChangedEvent(this));
    }

    public List<FeatureInfo> getFeatures() {
        return features;
    }

    public void denyPermission(String permission) {
        deniedPermissions.add(permission);
    }

    public boolean hasPermission(String permission) {
        return !deniedPermissions.contains(permission);
    }

    /** Undo and event blocks are plain markers here. */
    public void startUndoAndEventBlock(String name) {
    }

    public void endUndoAndEventBlock() {
    }

    public void startNoUndoBlock() {
    }

    public void endNoUndoBlock() {
    }

    @Override
    public String toString() {
        return name;
    }
}
