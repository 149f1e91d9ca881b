package com.zalvevio.gene.editors.primer;

import com.zalvevio.api.free.datatypes.bioinformatics.sequence.Sequence;

import java.awt.Shape;
import java.awt.geom.Ellipse2D;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Score the GC content of a primer.
 */
public class GcContentModel extends PrimerScoreModel {

	// used in several functions
	private static final String[] lookupStrings = {
			decode(""),
			decode(""),
			decode("") };

	// Restores an obfuscated string constant.
	private static String decode(String encoded) {
		char[] chars = encoded.toCharArray();
		for (int i = 0; i < chars.length; i++) {
			int key;
			switch (i % 5) {
			case 0:
				key = 16;
				break;
			case 1:
				key = 4;
				break;
			case 2:
				key = 61;
				break;
			case 3:
				key = 20;
				break;
			default:
				key = 64;
				break;
			}
			chars[i] = (char) (chars[i] ^ key);
		}
		return new String(chars).intern();
	}

	/**
	 * Create a new ScoreModel by using the supplied ModelSettings.
	 * 
	 * @param context
	 *            the ModelSettings used.
	 */
	public GcContentModel(ModelSettings context) {

		super(context);
	}

	/**
	 * Get a score for the left clamp.
	 * 
	 * @param sequence
	 *            the sequence
	 * @return the score.
	 */
	@Override
	public double scoreLeft(Sequence sequence) {
		return 0;
	}

	/**
	 * Get a score for the right clamp.
	 * 
	 * @param sequence
	 *            the sequence
	 * @return the score.
	 */
	@Override
	public double scoreRight(Sequence sequence) {
		return 1;
	}

	/**
	 * Get the lower bound for the optimal range.
	 * 
	 * @return the lower bound.
	 */
	@Override
	public double getLowerBound() {
		return context.getParameters().getMinValue();
	}

	/**
	 * Get the upper bound for the optimal range.
	 * 
	 * @return the upper bound.
	 */
	@Override
	public double getUpperBound() {
		return context.getParameters().getMaxValue();
	}

	/**
	 * Get the title for the score model.
	 * 
	 * @return the title.
	 */
	@Override
	public String getTitle() {
		return lookupStrings[2];
	}

	/**
	 * Return a key for this model that can be used for lookup.
	 * 
	 * @return this score model's key.
	 */
	@Override
	public String getKey() {
		return lookupStrings[0];
	}

	/**
	 * Return the category for this model.
	 *
	 * @return the category.
	 */
	@Override
	public String getCategory() {
		return lookupStrings[1];
	}

	/**
	 * Compute scores for a provided sequence as the GC fraction of a sliding
	 * window of {@code margin} residues. Positions that cannot be scored are
	 * {@link Double#NaN}.
	 * 
	 * @param sequence
	 *            the sequence to apply scores for.
	 * @param start
	 *            the first position to score, offset into the sequence.
	 * @param end
	 *            the end position, exclusive.
	 * @param margin
	 *            the margin
	 */
	@Override
	protected double[] computeScores(Sequence sequence, int start, int end,
			int margin) {
		List<Double> buffer = new ArrayList<Double>();
		double[] result = new double[end - start];
		Arrays.fill(result, Double.NaN);
		if (start + margin > end) {
			return result;
		}
		double value = 0;
		int pos = 0;
		for (int i = start; i < start + margin; i++) {
			double v = 0;
			byte symbol = sequence.getResidueIndexAt(i);
			if ((symbol == 1) || (symbol == 2)) {
				v = 1;
			} else if (symbol >= 4) {
				v = 0.5;
			}
			value += v;
			buffer.add(v);
		}
		result[pos++] = value / margin;
		for (int i = start + margin; i < end; i++) {
			double v = 0;
			byte symbol = sequence.getResidueIndexAt(i);
			if ((symbol == 1) || (symbol == 2)) {
				v = 1;
			} else if (symbol >= 4) {
				v = 0.5;
			}
			value += v;
			value -= buffer.get(0);
			buffer.remove(0);
			result[pos++] = (value / margin);
			buffer.add(v);
		}
		return result;
	}

	/**
	 * Get a small circle used as marker shape.
	 * 
	 * @return a shape.
	 */
	public Shape getMarkerShape() {
		return new Ellipse2D.Double(-2.5,-2.5,5,5);
	}
}
