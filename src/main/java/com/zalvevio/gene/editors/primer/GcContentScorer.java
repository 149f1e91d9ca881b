/*
 * Scores each fixed-length window of a sequence region by the average weight of its residues,
 * which gives values inside the constant 0 to 1 range that scoreMin and scoreMax report.
 * computeScores keeps a running sum and slides the window one residue at a time. The acceptance
 * bounds are read from the primer settings of the shared scoring context, and the display texts
 * come from a static table that decode fills once.
 */
package com.zalvevio.gene.editors.primer;

import com.zalvevio.api.free.datatypes.bioinformatics.sequence.Sequence;

import java.awt.Shape;
import java.awt.geom.Ellipse2D;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class GcContentScorer extends SequenceScorer
{

    public GcContentScorer(ScoringContext scoringContext)
    {
        super(scoringContext);
    }

    @Override
    public double scoreMin(Sequence sequence)
    {
        return 0.0D;
    }

    @Override
    public double scoreMax(Sequence sequence)
    {
        return 1.0D;
    }

    @Override
    public double getLowerBound()
    {
        // Both bounds are read on every call rather than cached, so the scorer follows later edits
        // to the primer settings.
        return settings.getPrimerSettings().getLowerBound();
    }

    @Override
    public double getUpperBound()
    {
        return settings.getPrimerSettings().getUpperBound();
    }

    @Override
    public String getName()
    {
        return keys[0];
    }

    @Override
    public String getDescription()
    {
        return keys[2];
    }

    @Override
    public String getTitle()
    {
        return keys[1];
    }

    @Override
    protected double[] computeScores(Sequence sequence, int start, int end, int length)
    {
        // Weights of the residues currently inside the sliding window of the given length
        List<Double> weights = new ArrayList<>();
        // There is one slot per position from start to end, pre-filled with NaN, so slots with no
        // complete window stay NaN, and so does the whole array when the region is shorter than
        // length.
        double scores[] = new double[end - start];
        Arrays.fill(scores, Double.NaN);
        if(start + length <= end)
        {
            double sum = 0.0D;
            for(int position = start; position < start + length; position++)
            {
                // Residue indexes 1 and 2 weigh 1, indexes 4 and up weigh 0.5
                double weight = 0.0D;
                byte residue = sequence.getResidueIndexAt(position);
                if(residue == 1 || residue == 2)
                    weight = 1.0D;
                else if(residue >= 4)
                    weight = 0.5D;
                sum += weight;
                weights.add(Double.valueOf(weight));
            }
            // Example: with length 3 over residue indexes 1, 0 and 4, the weights are 1, 0 and
            // 0.5, so scores[0] is 1.5 / 3 = 0.5.
            scores[0] = sum / length;
            int index = 1;
            // Each step adds the residue entering the window; with start 0, end 5 and length 3,
            // scores[0..2] are filled and scores[3] and scores[4] stay NaN.
            for(int position = start + length; position < end; position++)
            {
                double weight = 0.0D;
                byte residue = sequence.getResidueIndexAt(position);
                if(residue == 1 || residue == 2)
                    weight = 1.0D;
                else if(residue >= 4)
                    weight = 0.5D;
                // The oldest weight is read before remove(0) drops it, and the new weight is
                // appended afterwards, so the list stays a first-in, first-out queue of exactly
                // length weights.
                sum = sum + weight - weights.get(0);
                weights.remove(0);
                scores[index] = sum / length;
                weights.add(Double.valueOf(weight));
                index++;
            }
        }
        return scores;
    }

    public Shape createShape()
    {
        return new Ellipse2D.Double(-2.5D, -2.5D, 5D, 5D);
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
        // Each character is XOR-ed with a mask chosen by its index modulo 5, and the result is
        // interned.
        char chars[] = encoded.toCharArray();
        for(int n = 0; n < chars.length; n++)
        {
            int mask;
            switch(n % 5)
            {
            case 0:
                mask = 113;
                break;
            case 1:
                mask = 4;
                break;
            case 2:
                mask = 120;
                break;
            case 3:
                mask = 63;
                break;
            default:
                mask = 75;
                break;
            }
            chars[n] = (char)(chars[n] ^ mask);
        }
        return (new String(chars)).intern();
    }
}
