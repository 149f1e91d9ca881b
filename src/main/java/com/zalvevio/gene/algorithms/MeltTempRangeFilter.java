/*
 * Matches primers whose melting temperature falls outside a range fixed at construction; alignment
 * primers are checked on the low side by their minimum melting temperature. The shared
 * PrimerFilter.invert flag picks between this test and a type check.
 */
package com.zalvevio.gene.algorithms;

import com.zalvevio.api.clc.datatypes.bioinformatics.primer.AlignmentPrimer;
import com.zalvevio.api.clc.datatypes.bioinformatics.primer.Primer;

public class MeltTempRangeFilter extends PrimerFilter
{

    public boolean matches(Primer primer)
    {
        // Invert false: with range 55 to 65, a plain primer at 68 matches and is removed, one at
        // 60 stays.
        if(!PrimerFilter.invert)
            if(primer instanceof AlignmentPrimer)
            {
                AlignmentPrimer aPrimer = (AlignmentPrimer)primer;
                return primer.getMeltTemp() > maxMeltTemp || aPrimer.getMinMeltTemp() < minMeltTemp;
            } else
            {
                return primer.getMeltTemp() > maxMeltTemp || primer.getMeltTemp() < minMeltTemp;
            }
        // With invert set, temperatures are not read and only AlignmentPrimer instances match.
        return primer instanceof AlignmentPrimer;
    }

    public MeltTempRangeFilter(double minMeltTemp, double maxMeltTemp)
    {
        this.minMeltTemp = minMeltTemp;
        this.maxMeltTemp = maxMeltTemp;
    }

    public String getLabel()
    {
        return label;
    }

    private static final String label;
    private double minMeltTemp;
    private double maxMeltTemp;

    static 
    {
	char ac[] = "".toCharArray();
	for(int j = 0; j < ac.length; j++)
	{
	    int key;
	    switch(j % 5)
	    {
	    case 0: key = 108; break;
	    case 1: key = 83; break;
	    case 2: key = 44; break;
	    case 3: key = 2; break;
	    default: key = 21; break;
	    }
	    ac[j] ^= key;
	}
	label = (new String(ac)).intern();
    }
}
