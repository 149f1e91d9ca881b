/*
 * Orders restriction sites by whether flags.matchesSequence accepts each site's sequence, reading
 * CloningFlags.toggled once per comparison to choose the branch.
 */
package com.zalvevio.gene.editors.cloning;

import com.zalvevio.api.clc.plugins.editors.graphics.cloning.RestrictionSite;

import java.util.Comparator;

class MatchingSequenceComparator implements Comparator<RestrictionSite> {
   final CloningFlags flags;

   MatchingSequenceComparator(CloningFlags flags) {
      this.flags = flags;
   }

   public int compare(RestrictionSite o1, RestrictionSite o2) {
      boolean toggled = CloningFlags.toggled;
      boolean firstMatches = this.flags.matchesSequence(o1.sequence);
      boolean secondMatches = this.flags.matchesSequence(o2.sequence);
      if (toggled) {
         return firstMatches ? 1 : 0;
      }
      // Two sites that both match, or both fail to match, compare equal, so a stable sort keeps
      // their earlier order.
      if (firstMatches == secondMatches) {
         return 0;
      }
      // sites on the matching sequence sort first
      return firstMatches ? -1 : 1;
   }
}
