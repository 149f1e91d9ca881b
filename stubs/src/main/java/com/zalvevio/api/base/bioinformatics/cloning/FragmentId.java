// Stand-in for the workbench type FragmentId: the host is not rebuilt; only what the plug-in calls is here.
package com.zalvevio.api.base.bioinformatics.cloning;

/** Names a fragment of a cutting by the cut it follows. */
public final class FragmentId {
    /** The index of the cut the fragment starts at. */
    final int cut;

    private FragmentId(int cut) {
        this.cut = cut;
    }

    /** The fragment following cut {@code cut}: from that cut to the next one. */
    public static FragmentId followingCut(int cut) {
        return new FragmentId(cut);
    }
}
