/*
 * Builds the primer editor's side panel as a two-column grid of 22 spinners and 6 checkboxes that
 * edit one PrimerEditorState. The constructor fills the controls from the state before attaching
 * any listener, then wires the listeners, and finally subscribes to the state so every change it
 * fires re-shows all values. Edits flow from control to listener to state setter, then to the
 * state's event and back into showModel. A state setter given its current value fires nothing,
 * which keeps that round trip from repeating.
 */
package com.zalvevio.gene.editors.primer;

import com.zalvevio.api.free.editors.framework.sidepanel.SidePanelModel;
import com.zalvevio.api.free.gui.ClcSpinner;

import java.awt.GridLayout;

import javax.swing.JCheckBox;
import javax.swing.JPanel;
import javax.swing.SpinnerNumberModel;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * The side panel of the primer editor. Its controls edit the state through the binding and
 * listener classes, and show the state's values whenever the state changes.
 */
public class PrimerEditorPanel extends JPanel {
    private static final long serialVersionUID = 1L;
    public static boolean alternateFlow;

    /**
     * The state that is edited and shown; this class reads it in showModel and subscribes to it,
     * and leaves all writes to the listener objects.
     */
    private final PrimerEditorState model;

    /**
     * Length spinners take whole numbers from 1 to 1000 and start at 1 until showModel puts in the
     * state's values, 18, 20 and 22 by default.
     */
    final ClcSpinner primaryMinSpinner = intSpinner(1, 1000);
    final ClcSpinner primaryPreferredSpinner = intSpinner(1, 1000);
    final ClcSpinner primaryMaxSpinner = intSpinner(1, 1000);
    final ClcSpinner secondaryMinSpinner = intSpinner(1, 1000);
    final ClcSpinner secondaryPreferredSpinner = intSpinner(1, 1000);
    final ClcSpinner secondaryMaxSpinner = intSpinner(1, 1000);
    /**
     * Count spinners allow 0 to 10000; the state starts them at 1 and 10.
     */
    final ClcSpinner minCountSpinner = intSpinner(0, 10000);
    final ClcSpinner maxCountSpinner = intSpinner(0, 10000);
    /**
     * The eight value spinners hold doubles from -1000 to 1000 in steps of 1 and map to the
     * state's values array by position, the first one to index 0.
     */
    final ClcSpinner firstValueSpinner = doubleSpinner(-1000, 1000);
    final ClcSpinner secondValueSpinner = doubleSpinner(-1000, 1000);
    final ClcSpinner thirdValueSpinner = doubleSpinner(-1000, 1000);
    final ClcSpinner fourthValueSpinner = doubleSpinner(-1000, 1000);
    final ClcSpinner fifthValueSpinner = doubleSpinner(-1000, 1000);
    final ClcSpinner sixthValueSpinner = doubleSpinner(-1000, 1000);
    final ClcSpinner seventhValueSpinner = doubleSpinner(-1000, 1000);
    final ClcSpinner eighthValueSpinner = doubleSpinner(-1000, 1000);
    /**
     * The percent spinners, from 0 to 100, show the state's GC fractions multiplied by 100.
     */
    final ClcSpinner minPercentSpinner = doubleSpinner(0, 100);
    final ClcSpinner maxPercentSpinner = doubleSpinner(0, 100);
    /**
     * The range spinners run from -1000 to 1000; the state starts this pair at 50 and 65 and the
     * optional pair at 0.
     */
    final ClcSpinner minRangeSpinner = doubleSpinner(-1000, 1000);
    final ClcSpinner maxRangeSpinner = doubleSpinner(-1000, 1000);
    final ClcSpinner minOptionalRangeSpinner = doubleSpinner(-1000, 1000);
    final ClcSpinner maxOptionalRangeSpinner = doubleSpinner(-1000, 1000);
    /**
     * The four condition boxes map to the state's conditions 0 to 3 by position.
     */
    final JCheckBox firstConditionCheckBox = new JCheckBox();
    final JCheckBox secondConditionCheckBox = new JCheckBox();
    final JCheckBox thirdConditionCheckBox = new JCheckBox();
    final JCheckBox fourthConditionCheckBox = new JCheckBox();
    /**
     * The two switch boxes show the state's first and second switch.
     */
    final JCheckBox firstSwitchCheckBox = new JCheckBox();
    final JCheckBox secondSwitchCheckBox = new JCheckBox();

    public PrimerEditorPanel(PrimerEditorState model) {
        // GridLayout(0, 2) fixes two columns and adds rows as needed, so the 28 controls added
        // below fill 14 rows, left cell first.
        super(new GridLayout(0, 2));
        this.model = model;
        // Because no listener is attached yet, these first setValue calls push nothing back to the
        // state.
        showModel();
        primaryMinSpinner.addChangeListener(new PrimaryMinListener(this));
        primaryPreferredSpinner.addChangeListener(new PrimaryPreferredListener(this));
        primaryMaxSpinner.addChangeListener(new PrimaryMaxListener(this));
        secondaryMinSpinner.addChangeListener(new SecondaryMinListener(this));
        secondaryPreferredSpinner.addChangeListener(new SecondaryPreferredListener(this));
        secondaryMaxSpinner.addChangeListener(new SecondaryMaxListener(this));
        // Each min/max pair gives both of its spinners to each binding so either side can pull the
        // other along; single spinners get bindings without a partner.
        minCountSpinner.addChangeListener(new MinCountBinding(this, minCountSpinner, maxCountSpinner));
        maxCountSpinner.addChangeListener(new MaxCountBinding(this, minCountSpinner, maxCountSpinner));
        firstValueSpinner.addChangeListener(new FirstValueBinding(this));
        secondValueSpinner.addChangeListener(new SecondValueBinding(this));
        thirdValueSpinner.addChangeListener(new ThirdValueBinding(this));
        fourthValueSpinner.addChangeListener(new FourthValueBinding(this));
        fifthValueSpinner.addChangeListener(new FifthValueBinding(this));
        sixthValueSpinner.addChangeListener(new SixthValueBinding(this));
        seventhValueSpinner.addChangeListener(new SeventhValueBinding(this));
        eighthValueSpinner.addChangeListener(new EighthValueBinding(this));
        minPercentSpinner.addChangeListener(new MinPercentBinding(this, minPercentSpinner, maxPercentSpinner));
        maxPercentSpinner.addChangeListener(new MaxPercentBinding(this, minPercentSpinner, maxPercentSpinner));
        minRangeSpinner.addChangeListener(new MinRangeBinding(this, minRangeSpinner, maxRangeSpinner));
        maxRangeSpinner.addChangeListener(new MaxRangeBinding(this, minRangeSpinner, maxRangeSpinner));
        minOptionalRangeSpinner.addChangeListener(new MinOptionalRangeBinding(this, minOptionalRangeSpinner, maxOptionalRangeSpinner));
        maxOptionalRangeSpinner.addChangeListener(new MaxOptionalRangeBinding(this, minOptionalRangeSpinner, maxOptionalRangeSpinner));
        // One enable listener and one forward listener are shared by all four condition boxes
        // rather than created per box.
        EnableActionListener enableListener = new EnableActionListener(this);
        ForwardActionListener forwardListener = new ForwardActionListener(this);
        for (JCheckBox box : new JCheckBox[]{firstConditionCheckBox, secondConditionCheckBox, thirdConditionCheckBox, fourthConditionCheckBox}) {
            // A button tells its last listener first: the enable listener stores the click before
            // the forwarded action makes the panel show the state again.
            box.addActionListener(forwardListener);
            box.addActionListener(enableListener);
        }
        firstSwitchCheckBox.addActionListener(new FirstSwitchListener(this));
        secondSwitchCheckBox.addActionListener(new SecondSwitchListener(this));
        // Runs the enable listener once with a null event, so its effect applies to the initial
        // checkbox states before any click.
        enableListener.actionPerformed(null);
        // The order of this array is the order of the grid cells.
        for (java.awt.Component control : new java.awt.Component[]{primaryMinSpinner, primaryPreferredSpinner, primaryMaxSpinner,
                secondaryMinSpinner, secondaryPreferredSpinner, secondaryMaxSpinner, minCountSpinner, maxCountSpinner,
                firstValueSpinner, secondValueSpinner, thirdValueSpinner, fourthValueSpinner, fifthValueSpinner, sixthValueSpinner,
                seventhValueSpinner, eighthValueSpinner, minPercentSpinner, maxPercentSpinner, minRangeSpinner, maxRangeSpinner,
                minOptionalRangeSpinner, maxOptionalRangeSpinner, firstConditionCheckBox, secondConditionCheckBox,
                thirdConditionCheckBox, fourthConditionCheckBox, firstSwitchCheckBox, secondSwitchCheckBox}) {
            add(control);
        }
        // Registered last, after the controls are filled and wired, so from now on every change
        // the state fires re-runs showModel.
        model.addSidePanelListener((source, event) -> showModel(), false);
    }

    /**
     * Exposes the state under its SidePanelModel type.
     */
    public SidePanelModel getModel() {
        return model;
    }

    /** Shows the state's values in the controls. */
    private void showModel() {
        // Once listeners are attached, each setValue here that changes a spinner's value reaches
        // that spinner's binding, which compares it with the value it pushed last.
        primaryMinSpinner.setValue(model.getPrimaryMin());
        primaryPreferredSpinner.setValue(model.getPrimaryPreferred());
        primaryMaxSpinner.setValue(model.getPrimaryMax());
        secondaryMinSpinner.setValue(model.getSecondaryMin());
        secondaryPreferredSpinner.setValue(model.getSecondaryPreferred());
        secondaryMaxSpinner.setValue(model.getSecondaryMax());
        minCountSpinner.setValue(model.getMinCount());
        maxCountSpinner.setValue(model.getMaxCount());
        // Index i of this array is state value i, so the array has to stay in first-to-eighth
        // order.
        ClcSpinner[] valueSpinners = {firstValueSpinner, secondValueSpinner, thirdValueSpinner, fourthValueSpinner,
                fifthValueSpinner, sixthValueSpinner, seventhValueSpinner, eighthValueSpinner};
        for (int i = 0; i < valueSpinners.length; i++) {
            valueSpinners[i].setValue(model.getValue(i));
        }
        // Fractions become percents here: the default 0.4 and 0.6 show as 40.0 and 60.0.
        minPercentSpinner.setValue(model.getMinValue() * 100D);
        maxPercentSpinner.setValue(model.getMaxValue() * 100D);
        minRangeSpinner.setValue(model.getMinRange());
        maxRangeSpinner.setValue(model.getMaxRange());
        minOptionalRangeSpinner.setValue(model.getMinOptionalRange());
        maxOptionalRangeSpinner.setValue(model.getMaxOptionalRange());
        // Box i shows condition i.
        JCheckBox[] conditionBoxes = {firstConditionCheckBox, secondConditionCheckBox, thirdConditionCheckBox, fourthConditionCheckBox};
        for (int i = 0; i < conditionBoxes.length; i++) {
            conditionBoxes[i].setSelected(model.getCondition(i));
        }
        firstSwitchCheckBox.setSelected(model.isFirstSwitch());
        secondSwitchCheckBox.setSelected(model.isSecondSwitch());
    }

    /**
     * An Integer model with its start value equal to the minimum and a step of 1, so both spinners
     * of an int pair hold Integer values.
     */
    private static ClcSpinner intSpinner(int min, int max) {
        return new ClcSpinner(new SpinnerNumberModel(Integer.valueOf(min), Integer.valueOf(min), Integer.valueOf(max), Integer.valueOf(1)));
    }

    /**
     * A Double model that starts at the minimum with a step of 1.0, so the min/max pairs built
     * here compare as Double.
     */
    private static ClcSpinner doubleSpinner(double min, double max) {
        return new ClcSpinner(new SpinnerNumberModel(Double.valueOf(min), Double.valueOf(min), Double.valueOf(max), Double.valueOf(1)));
    }

    /**
     * Pushes its spinner's value to the state when it changed. With a lower and an upper spinner,
     * the two keep their order: the other one follows a value that passes it.
     */
    abstract class SpinnerBinding implements ChangeListener {
        /**
         * For a pair, lower and upper are both set; for a single spinner both are null. Only lower
         * is tested below, so a pair needs both.
         */
        private final ClcSpinner lower;
        private final ClcSpinner upper;
        /**
         * The value pushed last; it is null until the first change, so the first event always
         * pushes.
         */
        private Object lastValue;

        SpinnerBinding() {
            this(null, null);
        }

        SpinnerBinding(ClcSpinner lower, ClcSpinner upper) {
            this.lower = lower;
            this.upper = upper;
        }

        /**
         * The spinner's value in a form that equals() can compare and that the partner spinner
         * accepts in setValue.
         */
        protected abstract Object currentValue();

        /**
         * Called only when the value differs from the one pushed last.
         */
        protected abstract void pushToModel();

        public void stateChanged(ChangeEvent e) {
            Object value = currentValue();
            if (value.equals(lastValue)) {
                return;
            }
            // Stored before pushing, so that a nested call arriving with the same value while the
            // state handles the push returns at once.
            lastValue = value;
            pushToModel();
            // Both spinners of a pair hold the same boxed type, Integer or Double, so the raw
            // compareTo works; mixing the two types would throw ClassCastException. Example: with
            // count min 1 and max 10, raising min to 12 gives 12 > 10 with lower as the source, so
            // upper is set to 12; upper's own binding then pushes 12 and finds 12 is not above 12.
            if (lower != null && ((Comparable) lower.getValue()).compareTo(upper.getValue()) > 0) {
                (e.getSource() == lower ? upper : lower).setValue(value);
            }
        }
    }
}
