package com.zalvevio.gene.editors.primer;

import com.zalvevio.api.free.editors.framework.sidepanel.SidePanelModel;

import java.awt.event.ActionEvent;
import java.util.Objects;

/**
 * The primer editor's parameters, shown in its side panel. Each setter stores its value and, when
 * it changed, tells the listeners.
 */
public class PrimerEditorState extends SidePanelModel {
    public static int counter;
    public static int toggleCount;
    public static int probeCount;

    private int primaryMin = 18;
    private int primaryPreferred = 20;
    private int primaryMax = 22;
    private int secondaryMin = 18;
    private int secondaryPreferred = 20;
    private int secondaryMax = 22;
    private int minCount = 1;
    private int maxCount = 10;
    private double minFraction = 0.4;
    private double maxFraction = 0.6;
    private double minRange = 50;
    private double maxRange = 65;
    private double minOptionalRange;
    private double maxOptionalRange;
    private final double[] values = new double[8];
    private final boolean[] conditions = new boolean[4];
    private boolean firstSwitch;
    private boolean secondSwitch;

    private <T> T changed(T oldValue, T newValue, String name) {
        if (!Objects.equals(oldValue, newValue)) {
            fireModelChanged(name);
        }
        return newValue;
    }

    public int getPrimaryMin() { return primaryMin; }
    public int getPrimaryPreferred() { return primaryPreferred; }
    public int getPrimaryMax() { return primaryMax; }
    public int getSecondaryMin() { return secondaryMin; }
    public int getSecondaryPreferred() { return secondaryPreferred; }
    public int getSecondaryMax() { return secondaryMax; }
    public int getMinCount() { return minCount; }
    public int getMaxCount() { return maxCount; }
    /** The lower end of the optimal GC fraction range. */
    public double getMinValue() { return minFraction; }
    /** The upper end of the optimal GC fraction range. */
    public double getMaxValue() { return maxFraction; }
    public double getMinRange() { return minRange; }
    public double getMaxRange() { return maxRange; }
    public double getMinOptionalRange() { return minOptionalRange; }
    public double getMaxOptionalRange() { return maxOptionalRange; }
    /** The value of the first (0) to eighth (7) value spinner. */
    public double getValue(int index) { return values[index]; }
    /** The first (0) to fourth (3) condition. */
    public boolean getCondition(int index) { return conditions[index]; }
    public boolean isFirstSwitch() { return firstSwitch; }
    public boolean isSecondSwitch() { return secondSwitch; }

    public void setPrimaryMin(int v) { primaryMin = changed(primaryMin, v, "primaryMin"); }
    public void setPrimaryPreferred(int v) { primaryPreferred = changed(primaryPreferred, v, "primaryPreferred"); }
    public void setPrimaryMax(int v) { primaryMax = changed(primaryMax, v, "primaryMax"); }
    public void setSecondaryMin(int v) { secondaryMin = changed(secondaryMin, v, "secondaryMin"); }
    public void setSecondaryPreferred(int v) { secondaryPreferred = changed(secondaryPreferred, v, "secondaryPreferred"); }
    public void setSecondaryMax(int v) { secondaryMax = changed(secondaryMax, v, "secondaryMax"); }
    public void setMinCount(int v) { minCount = changed(minCount, v, "minCount"); }
    public void setMaxCount(int v) { maxCount = changed(maxCount, v, "maxCount"); }
    public void setMinFraction(double v) { minFraction = changed(minFraction, v, "minFraction"); }
    public void setMaxFraction(double v) { maxFraction = changed(maxFraction, v, "maxFraction"); }
    public void setMinRange(double v) { minRange = changed(minRange, v, "minRange"); }
    public void setMaxRange(double v) { maxRange = changed(maxRange, v, "maxRange"); }
    public void setMinOptionalRange(double v) { minOptionalRange = changed(minOptionalRange, v, "minOptionalRange"); }
    public void setMaxOptionalRange(double v) { maxOptionalRange = changed(maxOptionalRange, v, "maxOptionalRange"); }
    public void setFirstValue(double v) { setValue(0, v); }
    public void setSecondValue(double v) { setValue(1, v); }
    public void setThirdValue(double v) { setValue(2, v); }
    public void setFourthValue(double v) { setValue(3, v); }
    public void setFifthValue(double v) { setValue(4, v); }
    public void setSixthValue(double v) { setValue(5, v); }
    public void setSeventhValue(double v) { setValue(6, v); }
    public void setEighthValue(double v) { setValue(7, v); }
    public void setFirstCondition(boolean v) { setCondition(0, v); }
    public void setSecondCondition(boolean v) { setCondition(1, v); }
    public void setThirdCondition(boolean v) { setCondition(2, v); }
    public void setFourthCondition(boolean v) { setCondition(3, v); }
    public void setFirstSwitch(boolean v) { firstSwitch = changed(firstSwitch, v, "firstSwitch"); }
    public void setSecondSwitch(boolean v) { secondSwitch = changed(secondSwitch, v, "secondSwitch"); }

    private void setValue(int index, double v) {
        values[index] = changed(values[index], v, "value" + index);
    }

    private void setCondition(int index, boolean v) {
        conditions[index] = changed(conditions[index], v, "condition" + index);
    }

    /** Whether the first or second condition holds. */
    public boolean isPrimaryConditionActive() {
        return conditions[0] || conditions[1];
    }

    /** Whether the third or fourth condition holds. */
    public boolean isSecondaryConditionActive() {
        return conditions[2] || conditions[3];
    }

    /** An action of the panel: the listeners hear of it as a change. */
    public void handleAction(ActionEvent e) {
        fireModelChanged(e.getSource());
    }
}
