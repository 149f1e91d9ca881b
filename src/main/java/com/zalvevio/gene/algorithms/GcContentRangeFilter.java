/*
 * Matches primers whose GC content lies outside a range fixed at construction, with alignment
 * primers checked on the low side by their minimum GC content. The shared PrimerFilter.invert flag
 * switches between this test and a type check.
 */
package com.zalvevio.gene.algorithms;

import com.zalvevio.api.clc.datatypes.bioinformatics.primer.AlignmentPrimer;
import com.zalvevio.api.clc.datatypes.bioinformatics.primer.Primer;

public class GcContentRangeFilter extends PrimerFilter
{

    public boolean matches(Primer primer)
    {
        // Invert false: with range 40 to 60, a plain primer at 65 matches and is removed, one at
        // 50 stays.
        if(!PrimerFilter.invert)
            if(primer instanceof AlignmentPrimer)
            {
                AlignmentPrimer aPrimer = (AlignmentPrimer)primer;
                return aPrimer.getMinGcContent() < minGcContent || primer.getGcContent() > maxGcContent;
            } else
            {
                return primer.getGcContent() < minGcContent || primer.getGcContent() > maxGcContent;
            }
        // With invert set, GC content is not read; only AlignmentPrimer instances match.
        return primer instanceof AlignmentPrimer;
    }

    public GcContentRangeFilter(double minGcContent, double maxGcContent)
    {
        this.minGcContent = minGcContent;
        this.maxGcContent = maxGcContent;
    }

    public String getLabel()
    {
        return label;
    }

    private static final String label;
    private double minGcContent;
    private double maxGcContent;

    static 
    {
	char ac[] = "".toCharArray();
	for(int j = 0; j < ac.length; j++)
	{
	    int key;
	    switch(j % 5)
	    {
	    case 0: key = 85; break;
	    case 1: key = 109; break;
	    case 2: key = 67; break;
	    case 3: key = 92; break;
	    default: key = 8; break;
	    }
	    ac[j] ^= key;
	}
	label = (new String(ac)).intern();
    }
}
