package com.zalvevio.gene.editors.primer;

import com.zalvevio.api.base.persistence.PersistenceException;
import com.zalvevio.api.base.session.FactoryManager;
import com.zalvevio.api.free.datatypes.bioinformatics.sequence.Sequence;
import com.zalvevio.api.free.datatypes.bioinformatics.sequence.alphabet.AlphabetTools;

import java.util.HashSet;
import java.util.Iterator;

/**
 * A ScoreModel used for determining whether a primer is within range of
 * optimality.
 */
public abstract class PrimerScoreModel extends ScoreModelBase implements
		PrimerDataProvider {
	
	/**
	 * Create a new ScoreModel by using the supplied ModelSettings.
	 * 
	 * @param context
	 *            the ModelSettings used.
	 */
	public PrimerScoreModel(ModelSettings context) {
		this.context = context;
		this.initialize();
	}

	/**
	 * Return the score for the name
	 * @param name the name used to extract the score for
	 * @return the score, {@link Double#NaN} if unscored.
	 */
	public double getNamedScoreAt(Sequence sequence, int index, int length, String name) {
		int position = length - this.offset;
		if (cache != null && position < cache.size() && (position >= 0)) {
			HashSet<CacheEntry> set;
			Iterator<CacheEntry> i;
			CacheEntry entry;
			int start;
			set = cache.get(position).get(this.getStrandIndex(sequence));
			i = set.iterator();
			
			while (i.hasNext()) {
				entry = i.next();
				if (entry.getName().equalsIgnoreCase(name)) {
					start = entry.getStart();
					if ((index >= start) && (index < entry.getEnd())) {
						return ((double[]) entry.getValues())[index - start];
					}
				}
			}
		}
		return Double.NaN;
	}

	/**
	 * Retrieve a score at a particular position.
	 * 
	 * @param sequence
	 *            the full sequence to work on.
	 * @param index
	 *            the position.
	 * @param length
	 *            the primer length, not adjusted for the offset. Used for
	 *            caching.
	 * @return the score, {@link Double#NaN} if unscored.
	 */
	public double getScoreAt(Sequence sequence, int index, int length) {
		int position = length - this.offset;
		if (cache != null && position < cache.size() && (position >= 0)) {
			HashSet<CacheEntry> set;
			Iterator<CacheEntry> i;
			CacheEntry entry;
			int start;
			set = cache.get(position).get(this.getStrandIndex(sequence));
			i = set.iterator();
			
			while (i.hasNext()) {
				entry = i.next();
				start = entry.getStart();
				if ((index >= start) && (index < entry.getEnd())) {
					return ((double[]) entry.getValues())[index - start];
				}
			}
		}
		return Double.NaN;
	}
	
	/**
	 * Get a score for the left clamp.
	 * 
	 * @param sequence
	 *            the sequence
	 * @return the score.
	 */
	public abstract double scoreLeft(Sequence sequence);

	/**
	 * Get a score for the right clamp.
	 * 
	 * @param sequence
	 *            the sequence
	 * @return the score.
	 */
	public abstract double scoreRight(Sequence sequence);

	/**
	 * Get the lower bound for the optimal range.
	 * 
	 * @return the lower bound.
	 */
	public abstract double getLowerBound();

	/**
	 * Get the upper bound for the optimal range.
	 * 
	 * @return the upper bound.
	 */
	public abstract double getUpperBound();

	/**
	 * Compute scores for a provided sequence. Start and end define the bounds
	 * for the computation.
	 * 
	 * @param sequence
	 *            the sequence to apply scores for.
	 * @param start
	 *            the first position to score.
	 * @param end
	 *            the end position, exclusive.
	 * @throws PersistenceException
	 *             if the sequence could not be accessed.
	 */
	protected abstract double[] computeScores(Sequence sequence, int start,
			int end, int length) throws PersistenceException;

	/**
	 * Call {@link #computeScores} depending on current strand. If it needs to
	 * compute scores for the reverse strand, it will first reverse complement
	 * the sequence and then reverse the computed scores. In addition it will
	 * compute for +/- 1 on the reverse sequence, so that end scores can be
	 * computed.
	 * 
	 * @param sequence
	 *            the sequence.
	 * @param start
	 *            the starting point.
	 * @param end
	 *            the end point.
	 * @return the computed values, or null if the sequence could not be accessed.
	 */
	@Override
	protected Object computeScoresForStrand(Sequence sequence, int start, int end, int length,
			boolean forward) {
		try {
			if (forward) {
				return computeScores(sequence, start, end, length);
			}
			byte[] symbols = sequence.getSymbols(Math.max(0, start - 1), Math.min(end + 1, sequence.getLength()));
			Sequence reversed = FactoryManager.getInstance().getSequenceFactory().createSequence("", "", AlphabetTools.DNATYPE);
			byte[] flipped = new byte[symbols.length];
			for (int i = 0; i < symbols.length; i++) {
				flipped[i] = AlphabetTools.getDnaAlphabet().getComplement(symbols[symbols.length - 1 - i]);
			}
			reversed.startNoUndoBlock();
			reversed.appendSymbols(flipped);
			reversed.endNoUndoBlock();
			int startAdjustment = Math.min(1, sequence.getLength() - end);
			double[] values = computeScores(reversed, startAdjustment,
					flipped.length - Math.min(1, start), length);
			double[] result = new double[end - start];
			for (int i = 0; i < result.length; i++) {
				result[result.length - 1 - i] = values[i];
			}
			return result;
		} catch (PersistenceException e) {
			e.printStackTrace();
		}
		return null;
	}

	// used in several functions
	private static final String[] lookupStrings = { decode(""), decode(""), decode("") };

	// Restores an obfuscated string constant.
	private static String decode(String encoded) {
		char[] chars = encoded.toCharArray();
		for (int i = 0; i < chars.length; i++) {
			int key;
			switch (i % 5) {
			case 0:
				key = 55;
				break;
			case 1:
				key = 81;
				break;
			case 2:
				key = 38;
				break;
			case 3:
				key = 4;
				break;
			default:
				key = 9;
				break;
			}
			chars[i] = (char) (chars[i] ^ key);
		}
		return new String(chars).intern();
	}

	/**
	 * Create a cacheentry for values. Used by
	 * {@link #computeScoresForStrand(Sequence, int, int, int, boolean)} to be able to convert
	 * the correct kind of values based on the return value in
	 * {@link #computeScores(Sequence, int, int, int)}.
	 * 
	 * @param start
	 *            the starting point.
	 * @param values
	 *            the values.
	 * @param customTitle
	 *            the title for this entry
	 * @return a cache entry based on the values.
	 */
	@Override
	protected CacheEntry createEntry(int start, Object values,
			String customTitle) {
		return new ArrayCacheEntry(start, (double[])values, customTitle);
	}

	/**
	 * Returns whether the named score at the specified position lies within
	 * the optimal range.
	 * @param name the name
	 * @return true if within range
	 */
	public boolean isInRangeNamed(Sequence sequence, int index, int length,
			String name) {
		double lowerBound = this.getLowerBound();
		double upperBound = this.getUpperBound();
		if (this instanceof ConditionalScoreModel) {
			if (lookupStrings[1].equals(name)) {
				lowerBound = ((ConditionalScoreModel) this).getMinScore(sequence);
				upperBound = ((ConditionalScoreModel) this).getMaxScore(sequence);
			} else if (lookupStrings[2].equals(name)) {
				lowerBound = ((ConditionalScoreModel) this).getMinScore(sequence);
				upperBound = ((ConditionalScoreModel) this).getMaxScore(sequence);
			} else if (lookupStrings[0].equals(name)) {
				lowerBound = ((ConditionalScoreModel) this).getMinScore(sequence);
				upperBound = ((ConditionalScoreModel) this).getMaxScore(sequence);
			}
		}

		double score = this.getNamedScoreAt(sequence, index, length, name);
		return (!Double.isNaN(score) && ((lowerBound <= score) && (score <= upperBound)));
	}

	/**
	 * Returns whether the score at the specified position lies within the
	 * optimal range.
	 * @return true if within range
	 */
	public boolean isInRangeAt(Sequence sequence, int index, int length) {
		double lowerBound = this.getLowerBound();
		double upperBound = this.getUpperBound();
		String name = this.getNameAt(sequence, index, length);
		if (this instanceof ConditionalScoreModel) {
			if (lookupStrings[1].equals(name)) {
				lowerBound = ((ConditionalScoreModel) this).getMinScore(sequence);
				upperBound = ((ConditionalScoreModel) this).getMaxScore(sequence);
			} else if (lookupStrings[2].equals(name)) {
				lowerBound = ((ConditionalScoreModel) this).getMinScore(sequence);
				upperBound = ((ConditionalScoreModel) this).getMaxScore(sequence);
			} else if (lookupStrings[0].equals(name)) {
				lowerBound = ((ConditionalScoreModel) this).getMinScore(sequence);
				upperBound = ((ConditionalScoreModel) this).getMaxScore(sequence);
			}
		}

		double score = this.getScoreAt(sequence, index, length);
		return (!Double.isNaN(score) && ((lowerBound <= score) && (score <= upperBound)));
	}
}
