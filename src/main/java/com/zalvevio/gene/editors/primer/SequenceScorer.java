/*
 * Computes per-position double scores for a sequence region and answers lookups against stored
 * ScoreEntry lists. getScores either calls the subclass's computeScores directly or scores the
 * reverse complement and flips the result, and createEntry wraps that array. valueFor and valueAt
 * find entries by window length and sequence. isValidFor and isValidAt accept only non-NaN values
 * inside bounds that a PrimerThresholdSource can replace for the three table keys.
 */
package com.zalvevio.gene.editors.primer;

import com.zalvevio.api.base.persistence.PersistenceException;
import com.zalvevio.api.base.session.FactoryManager;
import com.zalvevio.api.free.datatypes.bioinformatics.sequence.Sequence;
import com.zalvevio.api.free.datatypes.bioinformatics.sequence.alphabet.AlphabetTools;

import java.util.Iterator;
import java.util.List;

public abstract class SequenceScorer extends BaseModel
    implements PrimerDataSource
{

    public double valueFor(Sequence sequence, int position, int length, String name)
    {
        // entries is indexed first by length minus offset, then by keyIndexFor(sequence); a null
        // entries or a length outside that range gives NaN.
        int index = length - offset;
        if(entries != null && index >= 0 && index < entries.size())
        {
            // Only entries whose key matches name, ignoring case, count, and the first one
            // covering position wins: an entry starting at 10 answers position 13 with values[3].
            for(Object item : (List)((List)entries.get(index)).get(keyIndexFor(sequence)))
            {
                ScoreEntry entry = (ScoreEntry)item;
                if(!entry.getKey().equalsIgnoreCase(name))
                    continue;
                int start = entry.getStart();
                if(start <= position && position < entry.getEnd())
                    return ((double[])entry.getValues())[position - start];
            }
        }
        return Double.NaN;
    }

    public double valueAt(Sequence sequence, int position, int length)
    {
        int index = length - offset;
        if(entries != null && index >= 0 && index < entries.size())
        {
            // Unlike valueFor, no key is checked, so the first entry of any name that covers
            // position supplies the value.
            Iterator iterator = ((List)((List)entries.get(index)).get(keyIndexFor(sequence))).iterator();
            while(iterator.hasNext())
            {
                ScoreEntry entry = (ScoreEntry)iterator.next();
                int start = entry.getStart();
                if(start <= position && position < entry.getEnd())
                    return ((double[])entry.getValues())[position - start];
            }
        }
        return Double.NaN;
    }

    public SequenceScorer(ScoringContext scoringContext)
    {
        settings = scoringContext;
        init();
    }

    public abstract double scoreMin(Sequence sequence);

    public abstract double scoreMax(Sequence sequence);

    public abstract double getLowerBound();

    public abstract double getUpperBound();

    protected abstract double[] computeScores(Sequence sequence, int start, int end, int length)
        throws PersistenceException;

    @Override
    protected Object getScores(Sequence sequence, int start, int end, int length, boolean forward)
    {
        try
        {
            if(forward)
                return computeScores(sequence, start, end, length);
            // Score the reverse complement of the region, padded by one residue on each side where available
            byte symbols[] = sequence.getSymbols(Math.max(0, start - 1), Math.min(end + 1, sequence.getLength()));
            Sequence reversed = FactoryManager.getInstance().getSequenceFactory().createSequence("", "", AlphabetTools.DNATYPE);
            byte complement[] = new byte[symbols.length];
            for(int n = 0; n < symbols.length; n++)
                complement[n] = AlphabetTools.getDnaAlphabet().getComplement(symbols[symbols.length - 1 - n]);
            reversed.startNoUndoBlock();
            reversed.appendSymbols(complement);
            reversed.endNoUndoBlock();
            // The right padding residue, present only when end is before the sequence end, becomes
            // the first reversed residue, and the left padding is trimmed from the tail. Example:
            // length 100, start 10 and end 20 request symbols 9 to 21, and scoring runs over
            // reversed positions 1 to 11, which gives ten values.
            int startAdjustment = Math.min(1, sequence.getLength() - end);
            double scores[] = computeScores(reversed, startAdjustment, complement.length - Math.min(1, start), length);
            double result[] = new double[end - start];
            // Reversing the output puts result[i] at forward position start + i, so trailing NaN
            // slots of the reversed scoring become leading ones.
            for(int n = 0; n < result.length; n++)
                result[result.length - 1 - n] = scores[n];
            return result;
        }
        catch(PersistenceException e)
        {
            // On failure the stack trace is printed and null is returned, so callers must handle a
            // null array.
            e.printStackTrace();
        }
        return null;
    }

    @Override
    protected ScoreEntry createEntry(int start, Object values, String name)
    {
        // values must be a double[], because valueFor and valueAt cast getValues() back to one.
        return new ScoreEntryImpl(start, (double[])values, name);
    }

    public boolean isValidFor(Sequence sequence, int position, int length, String key)
    {
        double lower = getLowerBound();
        double upper = getUpperBound();
        // The default bounds apply unless this scorer also implements PrimerThresholdSource and
        // key is one of the three table keys; in that case minFor and maxFor for the sequence
        // replace them.
        if((this instanceof PrimerThresholdSource) && (keys[1].equals(key) || keys[0].equals(key) || keys[2].equals(key)))
        {
            PrimerThresholdSource thresholdSource = (PrimerThresholdSource)this;
            lower = thresholdSource.minFor(sequence);
            upper = thresholdSource.maxFor(sequence);
        }
        double value = valueFor(sequence, position, length, key);
        // Both bounds are inclusive and NaN never passes; with bounds 0.4 and 0.6, a value of 0.6
        // is valid.
        return !Double.isNaN(value) && lower <= value && value <= upper;
    }

    public boolean isValidAt(Sequence sequence, int position, int length)
    {
        double lower = getLowerBound();
        double upper = getUpperBound();
        // keyFor only selects the bounds, because valueAt ignores keys.
        String key = keyFor(sequence, position, length);
        if((this instanceof PrimerThresholdSource) && (keys[1].equals(key) || keys[0].equals(key) || keys[2].equals(key)))
        {
            PrimerThresholdSource thresholdSource = (PrimerThresholdSource)this;
            lower = thresholdSource.minFor(sequence);
            upper = thresholdSource.maxFor(sequence);
        }
        double value = valueAt(sequence, position, length);
        return !Double.isNaN(value) && lower <= value && value <= upper;
    }

    private static final String keys[];

    static 
    {
        String decoded[] = new String[3];
        decoded[0] = decode("");
        decoded[1] = decode("");
        decoded[2] = decode("");
        keys = decoded;
    }

    // Reverses the character masking applied to the stored key strings
    private static String decode(String encoded)
    {
        // The characters are XOR-ed with their own five-entry mask cycle.
        char chars[] = encoded.toCharArray();
        for(int n = 0; n < chars.length; n++)
        {
            int mask;
            switch(n % 5)
            {
            case 0:
                mask = 38;
                break;
            case 1:
                mask = 8;
                break;
            case 2:
                mask = 108;
                break;
            case 3:
                mask = 125;
                break;
            default:
                mask = 41;
                break;
            }
            chars[n] = (char)(chars[n] ^ mask);
        }
        return (new String(chars)).intern();
    }
}
