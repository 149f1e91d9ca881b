package com.zalvevio.gene.editors.primer;

import com.zalvevio.api.free.datatypes.bioinformatics.sequence.Sequence;
import com.zalvevio.api.free.datatypes.bioinformatics.sequence.region.Region;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

/**
 * Scores every primer of a range of lengths on a sequence. The cache is indexed by primer length
 * minus offset, then by strand (0 forward, 1 reverse).
 */
public abstract class ScoreModelBase implements PrimerBlobFeature {
    protected ModelSettings context;
    protected int offset;
    protected List<List<HashSet<CacheEntry>>> cache;

    protected void initialize() {
        offset = 0;
        cache = null;
    }

    public abstract String getTitle();

    public abstract String getKey();

    public abstract String getCategory();

    public abstract double getScoreAt(Sequence sequence, int index, int length);

    public abstract boolean isInRangeAt(Sequence sequence, int index, int length);

    public abstract double scoreLeft(Sequence sequence);

    public abstract double scoreRight(Sequence sequence);

    public abstract double getLowerBound();

    public abstract double getUpperBound();

    protected abstract Object computeScoresForStrand(Sequence sequence, int start, int end, int length, boolean forward);

    protected abstract CacheEntry createEntry(int start, Object values, String customTitle);

    /** Scores the primers of each length from minLength to maxLength on both strands. */
    public void update(Sequence sequence, int minLength, int maxLength) {
        List<List<HashSet<CacheEntry>>> scores = new ArrayList<List<HashSet<CacheEntry>>>();
        for (int length = minLength; length <= maxLength; length++) {
            List<HashSet<CacheEntry>> strands = new ArrayList<HashSet<CacheEntry>>();
            for (boolean forward : new boolean[]{true, false}) {
                HashSet<CacheEntry> entries = new HashSet<CacheEntry>();
                Object values = computeScoresForStrand(sequence, 0, sequence.getLength(), length, forward);
                if (values != null) {
                    entries.add(createEntry(0, values, getTitle()));
                }
                strands.add(entries);
            }
            scores.add(strands);
        }
        offset = minLength;
        cache = scores;
    }

    /** The strand whose primers are scored: reverse (1) for a selection on the minus strand, else forward (0). */
    protected int getStrandIndex(Sequence sequence) {
        Region selection = sequence.getSelection().getRegion();
        return selection != null && selection.getStrand() == Region.STRAND_MINUS ? 1 : 0;
    }

    /** The name of the scores that hold the position, or null. */
    public String getNameAt(Sequence sequence, int index, int length) {
        int position = length - offset;
        if (cache != null && position >= 0 && position < cache.size()) {
            for (CacheEntry entry : cache.get(position).get(getStrandIndex(sequence))) {
                if (index >= entry.getStart() && index < entry.getEnd()) {
                    return entry.getName();
                }
            }
        }
        return null;
    }

    public boolean isValid() {
        return cache != null;
    }

    public boolean isVisible() {
        return true;
    }

    public boolean isEnabled() {
        return true;
    }

    public String getLabel() {
        return getTitle();
    }

    public String getName() {
        return getTitle();
    }

    public int getState(Sequence sequence, int position, int length) {
        return Double.isNaN(getScoreAt(sequence, position, length)) ? 0 : 1;
    }

    /** Whether the scored primer at the position is a forward one: it lies inside a selection not on the minus strand. */
    public boolean isForwardPrimer(Sequence sequence, int position, int length) {
        return StrandProvider.forwardInside(sequence, position, length) && getState(sequence, position, length) == 1;
    }

    public double getValueAt(Sequence sequence, int position, int length) {
        return getScoreAt(sequence, position, length);
    }

    public double getMinValue(Sequence sequence) {
        return scoreLeft(sequence);
    }

    public double getMaxValue(Sequence sequence) {
        return scoreRight(sequence);
    }

    public double getLowerLimit() {
        return getLowerBound();
    }

    public double getUpperLimit() {
        return getUpperBound();
    }

    public String getDataState(Sequence sequence, int position, int length) {
        return getNameAt(sequence, position, length);
    }

    public boolean isHighlighted(Sequence sequence, int position, int length) {
        return isInRangeAt(sequence, position, length);
    }
}
