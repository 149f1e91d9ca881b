/*
 * Reduces a region to at most one interval per strand. collectMergedIntervals first splits each
 * strandless interval into plus and minus copies and fuses same-strand intervals that overlap.
 * joinAdjacentIntervals then walks that list once, keeping a leftmost and a rightmost interval per
 * strand that grow when a neighbour touches them under the given offset. The plus span, if there
 * is one, is emitted before the minus span.
 */
package com.zalvevio.gene.editors.vectoreditor.actions;

import com.zalvevio.api.free.datatypes.bioinformatics.sequence.interval.Interval;
import com.zalvevio.api.free.datatypes.bioinformatics.sequence.interval.SimpleInterval;
import com.zalvevio.api.free.datatypes.bioinformatics.sequence.region.Region;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

final class ContiguousRegionMerger {
   /**
    * Joins intervals that lie next to each other (with the given offset) into one interval per strand.
    */
   static Region joinAdjacentIntervals(Region region, int offset) {
      List<Interval> intervals = new ArrayList<>();
      // A strand's start and end are first set by the same interval, so both are null or both are
      // set; the cross-updates below rely on this.
      Interval plusStart = null;
      Interval plusEnd = null;
      Interval minusStart = null;
      Interval minusEnd = null;
      Iterator<Interval> iterator = collectMergedIntervals(region).iterator();

      while(iterator.hasNext()) {
         Interval interval = iterator.next();
         if(interval.getStrand().equals(Region.STRAND_PLUS)) {
            // Track the leftmost interval on the plus strand, joining it with adjacent ones.
            if(plusStart == null) {
               plusStart = interval;
            } else if(plusStart.getLastPos().getMax() == interval.getFirstPos().getMin() + offset) {
               // Adjacency means the start's last max equals the new interval's first min plus
               // offset. With offset -1, [1..10] then [11..20] gives 10 == 11 - 1, so the start is
               // extended to the new interval's last position moved through
               // getMovedPosition(offset).
               plusStart = new SimpleInterval(plusStart.getFirstPos(), interval.getLastPos().getMovedPosition(offset), Region.STRAND_PLUS);
               // Extending the start can carry it past the tracked end, so the end becomes the
               // start unless the end still reaches strictly further right.
               plusEnd = plusEnd.getLastPos().getMax() > plusStart.getLastPos().getMax() ? plusEnd : plusStart;
            } else if(plusStart.getFirstPos().getMin() + offset == interval.getLastPos().getMax()) {
               // Mirror case: the new interval ends where the start begins, so it supplies the
               // joined interval's first position.
               plusStart = new SimpleInterval(interval.getFirstPos(), plusStart.getLastPos().getMovedPosition(offset), Region.STRAND_PLUS);
               plusEnd = plusEnd.getLastPos().getMax() > plusStart.getLastPos().getMax() ? plusEnd : plusStart;
            } else if(interval.getFirstPos().getMin() <= plusStart.getFirstPos().getMin()) {
               // A non-adjacent interval starting at or left of the start replaces it, and ties
               // favour the later interval.
               plusStart = interval;
            }

            // Track the rightmost interval on the plus strand, joining it with adjacent ones.
            if(plusEnd == null) {
               plusEnd = interval;
            } else if(plusEnd.getLastPos().getMax() == interval.getFirstPos().getMin() + offset) {
               // The same two joins are applied to the rightmost interval; afterwards the start is
               // replaced by the end when the end begins at or left of it.
               plusEnd = new SimpleInterval(plusEnd.getFirstPos(), interval.getLastPos().getMovedPosition(offset), Region.STRAND_PLUS);
               plusStart = plusStart.getFirstPos().getMin() < plusEnd.getFirstPos().getMin() ? plusStart : plusEnd;
            } else if(plusEnd.getFirstPos().getMin() + offset == interval.getLastPos().getMax()) {
               plusEnd = new SimpleInterval(interval.getFirstPos(), plusEnd.getLastPos().getMovedPosition(offset), Region.STRAND_PLUS);
               plusStart = plusStart.getFirstPos().getMin() < plusEnd.getFirstPos().getMin() ? plusStart : plusEnd;
            } else if(interval.getLastPos().getMax() >= plusEnd.getLastPos().getMax()) {
               // A non-adjacent interval reaching at or past the end's last max becomes the new
               // end.
               plusEnd = interval;
            }
         } else if(interval.getStrand().equals(Region.STRAND_MINUS)) {
            // Track the leftmost interval on the minus strand, joining it with adjacent ones.
            if(minusStart == null) {
               // The minus strand repeats the plus-strand steps, tagging each joined interval as
               // minus.
               minusStart = interval;
            } else if(minusStart.getLastPos().getMax() == interval.getFirstPos().getMin() + offset) {
               minusStart = new SimpleInterval(minusStart.getFirstPos(), interval.getLastPos().getMovedPosition(offset), Region.STRAND_MINUS);
               minusEnd = minusEnd.getLastPos().getMax() > minusStart.getLastPos().getMax() ? minusEnd : minusStart;
            } else if(minusStart.getFirstPos().getMin() + offset == interval.getLastPos().getMax()) {
               minusStart = new SimpleInterval(interval.getFirstPos(), minusStart.getLastPos().getMovedPosition(offset), Region.STRAND_MINUS);
               minusEnd = minusEnd.getLastPos().getMax() > minusStart.getLastPos().getMax() ? minusEnd : minusStart;
            } else if(interval.getFirstPos().getMin() <= minusStart.getFirstPos().getMin()) {
               minusStart = interval;
            }

            // Track the rightmost interval on the minus strand, joining it with adjacent ones.
            if(minusEnd == null) {
               minusEnd = interval;
            } else if(minusEnd.getLastPos().getMax() == interval.getFirstPos().getMin() + offset) {
               minusEnd = new SimpleInterval(minusEnd.getFirstPos(), interval.getLastPos().getMovedPosition(offset), Region.STRAND_MINUS);
               minusStart = minusStart.getFirstPos().getMin() < minusEnd.getFirstPos().getMin() ? minusStart : minusEnd;
            } else if(minusEnd.getFirstPos().getMin() + offset == interval.getLastPos().getMax()) {
               minusEnd = new SimpleInterval(interval.getFirstPos(), minusEnd.getLastPos().getMovedPosition(offset), Region.STRAND_MINUS);
               minusStart = minusStart.getFirstPos().getMin() < minusEnd.getFirstPos().getMin() ? minusStart : minusEnd;
            } else if(interval.getLastPos().getMax() >= minusEnd.getLastPos().getMax()) {
               minusEnd = interval;
            }
         }
      }

      // The span runs from the start's first position to the end's last position, so any gaps
      // between non-adjacent intervals are covered.
      if(plusStart != null && plusEnd != null) {
         intervals.add(new SimpleInterval(plusStart.getFirstPos(), plusEnd.getLastPos(), Region.STRAND_PLUS));
      }

      if(minusStart != null && minusEnd != null) {
         intervals.add(new SimpleInterval(minusStart.getFirstPos(), minusEnd.getLastPos(), Region.STRAND_MINUS));
      }

      return new Region(intervals);
   }

   /**
    * Lists the intervals of the region, splitting strandless ones per strand and merging overlapping
    * intervals on the same strand.
    */
   private static List<Interval> collectMergedIntervals(Region region) {
      List<Interval> intervals = new ArrayList<>();

      // A strandless interval contributes two entries: the i-th interval of the region's
      // plus-strand view and the i-th interval of its minus-strand view.
      for(int i = 0; i < region.numIntervals(); i++) {
         if(region.getIntervalAt(i).getStrand().equals(Region.STRAND_UNDEFINED)) {
            intervals.add(region.getRegionOnStrand(Region.STRAND_PLUS).getIntervalAt(i));
            intervals.add(region.getRegionOnStrand(Region.STRAND_MINUS).getIntervalAt(i));
         } else {
            intervals.add(region.getIntervalAt(i));
         }
      }

      int index = 0;
      // Each merge shrinks the list by one, so the loop terminates; after a merge the same index
      // is checked again against every entry.
      while(index < intervals.size()) {
         Interval current = intervals.get(index);

         for(int j = 0; j < intervals.size(); j++) {
            Interval other = intervals.get(j);
            // Only same-strand intervals merge, and an interval equal to current is skipped, so
            // equal copies are never fused together.
            if(other.equals(current) || !current.getStrand().equals(other.getStrand())) {
               continue;
            }

            // Overlap means current ends at or after other's start and starts strictly before
            // other's end; [1..10] and [5..20] overlap since 10 >= 5 and 1 < 20.
            boolean overlapping = current.getLastPos().getMax() >= other.getFirstPos().getMin()
                  && current.getFirstPos().getMin() < other.getLastPos().getMax();
            boolean sameBounds = current.getLastPos().getMax() == other.getFirstPos().getMin()
                  && current.getFirstPos().getMin() == other.getLastPos().getMax();
            // The union is inserted at current's position. It takes the smaller first min (other's
            // on a tie) and the larger last max (current's on a tie), so [1..10] and [5..20]
            // become [1..20].
            if(overlapping || sameBounds) {
               // Replace both intervals by their union and look at the same index again.
               intervals.add(intervals.indexOf(current), new SimpleInterval(
                     current.getFirstPos().getMin() < other.getFirstPos().getMin() ? current.getFirstPos() : other.getFirstPos(),
                     other.getLastPos().getMax() > current.getLastPos().getMax() ? other.getLastPos() : current.getLastPos(),
                     current.getStrand()));
               intervals.remove(current);
               intervals.remove(other);
               // This cancels the increment below, so the union now at this index is scanned
               // again; break is needed because the list has changed.
               index--;
               break;
            }
         }

         index++;
      }

      return intervals;
   }
}
