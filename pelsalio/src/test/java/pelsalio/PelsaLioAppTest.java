/*
 * Tests both ways PelsaLioApp starts. run captures a command-line start by swapping System.out and
 * System.err for buffers around main, then returning both texts trimmed. The window test launches
 * without arguments and waits for a visible frame. It then uses fill to type values and click
 * Calculate on the event thread, and polls the result field or the error dialog. Every wait polls
 * at most 200 times, 100 ms apart, which is about 20 seconds.
 */
package pelsalio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.GraphicsEnvironment;
import java.awt.Window;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.Assume;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

/**
 * Runs both starts from the program's folder, as its user does. The window test runs first: the
 * command line start alone creates an application without a window.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class PelsaLioAppTest {

    /**
     * This test runs second under NAME_ASCENDING: after the shared "wi", "windowCalculates…" sorts
     * first because 'n' precedes 't'.
     */
    @Test
    public void withArgumentsItPrintsThePredictedLabel() throws Exception {
        // Element 0 is standard output, which must be exactly the predicted label.
        assertEquals("positive", run("2.6", "9", "80", "4", "0")[0]);
        assertEquals("negative", run("4.2", "3.9", "22", "0", "1")[0]);
        // Four arguments instead of five print nothing to standard output and the error text to
        // standard error.
        String[] tooFew = run("4.2", "3.9", "22", "0");
        assertEquals("", tooFew[0]);
        assertEquals("Error finding attribute", tooFew[1]);
    }

    @Test
    public void windowCalculatesYesOrNoAndReportsBadFields() throws Exception {
        // Skipped where no display is available.
        Assume.assumeFalse(GraphicsEnvironment.isHeadless());
        PelsaLioApp.main(new String[0]);
        // getApplication() before the launch has finished would create a second application.
        for (int i = 0; i < 200 && visible(JFrame.class) == null; i++)
            Thread.sleep(100);
        PelsaLioView view = (PelsaLioView) PelsaLioApp.getApplication().getMainView();
        // The ECOG field takes "yes" or "no", and the window answers "Yes" or "No".
        assertEquals("Yes", calculate(view, "2.6", "9", "80", "4", "no"));
        assertEquals("No", calculate(view, "4.2", "3.9", "22", "0", "yes"));

        // "abc" is not a valid albumin level, so an error dialog is expected instead of a result.
        fill(view, "abc", "3.9", "22", "0", "yes");
        for (int i = 0; i < 200 && visible(JDialog.class) == null; i++)
            Thread.sleep(100);
        JDialog dialog = visible(JDialog.class);
        // The message pane is taken as the first component of the dialog's content pane.
        JOptionPane pane = (JOptionPane) dialog.getContentPane().getComponent(0);
        assertEquals("Please enter a valid albumin level.\n", pane.getMessage());
        dialog.dispose();
        // This waits until the task service is idle, so the result check below sees the finished
        // task rather than one still running.
        for (int i = 0; i < 200 && !PelsaLioApp.getApplication().getContext().getTaskService().getTasks().isEmpty(); i++)
            Thread.sleep(100);
        // After the failed input the result stays as fill left it: empty.
        assertEquals("", view.results.getText());
    }

    private static <T extends Window> T visible(Class<T> windowClass) {
        // Window.getWindows can include hidden windows, so only visible ones count.
        for (Window window : Window.getWindows()) {
            if (windowClass.isInstance(window) && window.isVisible())
                return windowClass.cast(window);
        }
        return null;
    }

    /** Types the values into the window's fields and presses Calculate; returns the result shown. */
    private static String calculate(PelsaLioView view, String... values) throws Exception {
        fill(view, values);
        // fill clears the result first, so only a newly written value ends this wait.
        for (int i = 0; i < 200 && view.results.getText().isEmpty(); i++)
            Thread.sleep(100);
        return view.results.getText();
    }

    private static void fill(final PelsaLioView view, final String... values) throws Exception {
        // invokeAndWait touches the Swing components on the event thread. The result arrives
        // later, which is why callers poll.
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                JTextField[] fields = { view.albumin, view.abneu, view.alt, view.metastatic, view.ecog };
                for (int i = 0; i < fields.length; i++)
                    fields[i].setText(values[i]);
                // Clearing the result field lets callers tell a new answer from an old one.
                view.results.setText("");
                // The Calculate button is the panel's only JButton, so clicking every button
                // clicks just that one.
                for (Component component : view.getComponent().getComponents()) {
                    if (component instanceof JButton)
                        ((JButton) component).doClick();
                }
            }
        });
    }

    /** Standard output and standard error of one command line run, trimmed. */
    private static String[] run(String... args) {
        PrintStream out = System.out;
        PrintStream err = System.err;
        ByteArrayOutputStream outBytes = new ByteArrayOutputStream();
        ByteArrayOutputStream errBytes = new ByteArrayOutputStream();
        // Autoflush makes printed text land in the buffers at once.
        System.setOut(new PrintStream(outBytes, true));
        System.setErr(new PrintStream(errBytes, true));
        try {
            PelsaLioApp.main(args);
        } finally {
            System.setOut(out);
            System.setErr(err);
        }
        // Some output on either stream is required, and standard error is shown if the assertion
        // fails.
        assertTrue(errBytes.toString(), outBytes.size() > 0 || errBytes.size() > 0);
        return new String[] { outBytes.toString().trim(), errBytes.toString().trim() };
    }
}
