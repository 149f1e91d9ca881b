/*
 * Base for primer filters: subclasses decide which primers match, and removeMatching deletes those
 * from a list in place. The static invert flag is shared by every filter, so setting it changes
 * all of them at once.
 */
package com.zalvevio.gene.algorithms;

import com.zalvevio.api.base.process.Activity;
import com.zalvevio.api.clc.datatypes.bioinformatics.primer.Primer;

import java.util.List;
import java.util.ListIterator;

public abstract class PrimerFilter
{

    public abstract boolean matches(Primer primer);

    public abstract String getLabel();

    public void removeMatching(List pairs, Activity activity)
    {
        for(ListIterator i = pairs.listIterator(); i.hasNext();)
        {
            if(!PrimerFilter.invert)
            {
                // Stop is checked before each primer, so a cancelled run returns with later
                // primers still in the list.
                if(activity.shouldStop())
                    return;
                Primer primer = (Primer)i.next();
                if(matches(primer))
                    i.remove();
            }
            else
            {
                if(matches((Primer)(Object)activity))
                    i.remove();
                break;
            }
        }

    }

    public static boolean invert;

}
