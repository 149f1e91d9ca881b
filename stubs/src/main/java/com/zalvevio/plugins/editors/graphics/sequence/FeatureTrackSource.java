// Stand-in for the workbench type FeatureTrackSource: the host is not rebuilt; only what the plug-in calls is here.
package com.zalvevio.plugins.editors.graphics.sequence;

import com.zalvevio.api.clc.plugins.editors.graphics.sequence.sidepanel.FeatureShowModelIF;
import com.zalvevio.api.clc.plugins.editors.graphics.sequence.sidepanel.FeatureStrandMode;
import com.zalvevio.api.clc.plugins.editors.graphics.sequence.util.FeatureFilter;
import com.zalvevio.api.clc.plugins.editors.graphics.sequence.util.FeatureInfo;
import com.zalvevio.api.free.datatypes.bioinformatics.sequence.Sequence;
import com.zalvevio.api.free.datatypes.bioinformatics.sequence.interval.Interval;
import com.zalvevio.api.free.datatypes.bioinformatics.sequence.region.Region;

import java.util.ArrayList;
import java.util.List;

/** Gives a sequence's features of the shown types on a strand within a range. */
public abstract class FeatureTrackSource {
    private final List<FeatureFilter> filters = new ArrayList<FeatureFilter>();

    protected abstract Sequence getSequence();

    protected abstract List<FeatureInfo> getAllFeatures();

    public void addFilter(FeatureFilter filter) {
        filters.add(filter);
    }

    public List<FeatureInfo> getFeatures(FeatureShowModelIF shown, FeatureStrandMode strandMode, int start, int end, double scale) {
        List<FeatureInfo> result = new ArrayList<FeatureInfo>();
        for (FeatureInfo feature : getAllFeatures()) {
            if ((feature.type == null || shown.shouldShow(feature.type)) && onStrand(feature.region, strandMode)
                    && overlaps(feature.region, start, end) && accepted(feature)) {
                result.add(feature);
            }
        }
        return result;
    }

    private boolean accepted(FeatureInfo feature) {
        for (FeatureFilter filter : filters) {
            if (!filter.accept(getSequence(), feature)) {
                return false;
            }
        }
        return true;
    }

    private static boolean onStrand(Region region, FeatureStrandMode mode) {
        Region.Strand strand = region.getStrand();
        switch (mode) {
            case NEGATIVE:
                return strand == Region.STRAND_MINUS;
            case NEGATIVE_AND_UNDEFINED:
                return strand != Region.STRAND_PLUS;
            default:
                return strand != Region.STRAND_MINUS;
        }
    }

    private static boolean overlaps(Region region, int start, int end) {
        for (Interval interval : region) {
            if (interval.getFirstPos().getMin() < end && start < interval.getLastPos().getMax()) {
                return true;
            }
        }
        return false;
    }
}
