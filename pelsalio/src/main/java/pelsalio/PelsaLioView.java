/*
 * Builds the main Swing window for PelsaLioApp as a two-column grid. Each row has a label on the
 * left and its field on the right: five input fields, the Calculate button, and a read-only result
 * field. The button takes its action from PelsaLioApp's action map, so clicking it runs that
 * class's Calculate action.
 */
package pelsalio;

import java.awt.GridLayout;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

import org.jdesktop.application.FrameView;
import org.jdesktop.application.SingleFrameApplication;

/**
 * The main window: the five patient values, the Calculate button and the result.
 */
public class PelsaLioView extends FrameView {

    // Package-private: PelsaLioApp's Calculate task reads the inputs and writes the result.
    JTextField albumin = new JTextField(10);
    JTextField abneu = new JTextField(10);
    JTextField alt = new JTextField(10);
    JTextField metastatic = new JTextField(10);
    JTextField ecog = new JTextField(10);
    /**
     * Made read-only in the constructor, so only code writes the result.
     */
    JTextField results = new JTextField(10);

    public PelsaLioView(SingleFrameApplication app) {
        super(app);
        results.setEditable(false);

        // Zero rows lets the grid add rows as needed; with two columns, each addField call fills
        // exactly one row.
        JPanel panel = new JPanel(new GridLayout(0, 2, 8, 8));
        panel.setBorder(BorderFactory.createEmptyBorder(12, 12, 12, 12));
        addField(panel, "Albumin level:", albumin);
        addField(panel, "Absolute neutrophil count:", abneu);
        addField(panel, "Alanine transaminase (ALT) level:", alt);
        addField(panel, "Number of metastatic sites:", metastatic);
        addField(panel, "ECOG status 0 or 1 (yes / no):", ecog);

        // The button runs the Calculate action of PelsaLioApp.
        JButton calculate = new JButton(app.getContext().getActionMap(PelsaLioApp.class, app).get("Calculate"));
        // The empty label fills the left cell so the button lands in the right column.
        panel.add(new JLabel());
        panel.add(calculate);
        addField(panel, "Result:", results);

        setComponent(panel);
    }

    private static void addField(JPanel panel, String text, JTextField field) {
        JLabel label = new JLabel(text);
        // setLabelFor ties the label to its field for focus mnemonics and accessibility.
        label.setLabelFor(field);
        panel.add(label);
        panel.add(field);
    }
}
