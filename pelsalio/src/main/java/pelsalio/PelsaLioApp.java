/*
 * A form application that predicts a class with a RapidMiner process, either interactively or from
 * the command line. Both paths load an example set from input.aml, append one data row built from
 * the inputs, run process.xml on that set, and take the predicted label of the last example in the
 * result. The command-line path maps its arguments to attributes named in attributes.ini and
 * prints the prediction. The GUI path reads and validates five form fields in a background task,
 * then shows Yes or No in the results field. RapidMiner must be initialised before any operator is
 * created.
 */
package pelsalio;

import com.rapidminer.RapidMiner;
import com.rapidminer.example.Attribute;
import com.rapidminer.example.Example;
import com.rapidminer.example.ExampleSet;
import com.rapidminer.example.table.DataRow;
import com.rapidminer.example.table.DataRowFactory;
import com.rapidminer.example.table.MemoryExampleTable;
import com.rapidminer.operator.IOContainer;
import com.rapidminer.operator.IOObject;
import com.rapidminer.operator.io.ExampleSource;
import com.rapidminer.tools.OperatorService;

import java.awt.Window;
import java.io.File;
import java.io.FileInputStream;
import java.util.Properties;

import javax.swing.JOptionPane;

import org.jdesktop.application.Action;
import org.jdesktop.application.Application;
import org.jdesktop.application.SingleFrameApplication;
import org.jdesktop.application.Task;

/**
 * The main class of the application.
 */
public class PelsaLioApp extends SingleFrameApplication {

    /**
     * At startup create and show the main frame of the application.
     */
    @Override
    protected void startup() {
        show(new PelsaLioView(this));
    }

    /**
     * This method is to initialize the specified window by injecting resources.
     * Windows shown in our application come fully initialized from the GUI
     * builder, so this additional configuration is not needed.
     */
    @Override
    protected void configureWindow(Window root) {
    }

    /**
     * A convenient static getter for the application instance.
     * @return the instance of PelsaLioApp
     */
    public static PelsaLioApp getApplication() {
        return Application.getInstance(PelsaLioApp.class);
    }

    /**
     * Main method launching the application.
     */
    public static void main(String[] args) {
        // Any argument at all selects the headless path, which reads attributes.ini and
        // initialises RapidMiner itself and never shows the frame.
        if (args.length == 0) {
            // RapidMiner is initialised before launch(), which starts the GUI and returns at once.
            InitRapidMiner();
            launch(PelsaLioApp.class, args);
        }
        else {
            getApplication().launchCommandLine(args);
        }
    }

    /**
     * Points both the RapidMiner home and its plugin location at the lib folder under the working
     * directory, joined with a backslash. It must run before OperatorService.createOperator is
     * called.
     */
    private static void InitRapidMiner() {
        System.setProperty("rapidminer.home", System.getProperty("user.dir") + "\\lib");
        System.setProperty("rapidminer.init.plugins.location", System.getProperty("user.dir") + "\\lib");
        RapidMiner.init();
    }

    /**
     * attributes.ini must hold TotalAttributes plus AttributeNameN and AttributeTypeN for N from 1
     * to that count, and argument N-1 fills attribute N. For example, with TotalAttributes=2 and
     * arguments "3.5 yes", 3.5 is parsed as a double if type 1 is "numeric", and "yes" becomes the
     * nominal index from attribute 2's mapping if type 2 is anything else. Each nested try reports
     * its own failure on stderr.
     */
    public void launchCommandLine(String[] args) {

        Properties configFile = new Properties();

        try {
            // The stream is closed in finally, so it is released even when load throws.
            FileInputStream configStream = new FileInputStream("attributes.ini");
            try {
                configFile.load(configStream);
            } finally {
                configStream.close();
            }

            InitRapidMiner();
            try {
                // load dataset
                ExampleSource exampleSource = OperatorService.createOperator(ExampleSource.class);
                exampleSource.setParameter("attributes", "input.aml");
                ExampleSet exampleSet = exampleSource.createExampleSet();

                try {
                    // add data row and calculate

                    MemoryExampleTable exampleTable = (MemoryExampleTable)exampleSet.getExampleTable();
                    // A missing TotalAttributes key makes Integer.valueOf fail. That exception,
                    // like the explicit throw below, lands in the "Error finding attribute"
                    // handler.
                    int maxAttributes =  Integer.valueOf(configFile.getProperty("TotalAttributes"));
                    // Too few arguments aborts the run; arguments beyond the count are ignored.
                    if (args.length<maxAttributes) throw new Exception();
                    // The row width equals the configured attribute count, and '.' is the decimal
                    // separator passed to the factory.
                    DataRow row = new DataRowFactory(DataRowFactory.TYPE_DOUBLE_ARRAY,'.').create(maxAttributes);
                    for (int i=1; i<=maxAttributes;i++) {
                        Attribute attr = exampleTable.findAttribute(configFile.getProperty("AttributeName"+i));
                        // Any type other than exactly "numeric" is treated as nominal. A missing
                        // type key throws here and is reported as an attribute error.
                        if (configFile.getProperty("AttributeType"+i).equals("numeric"))
                            row.set(attr, Double.valueOf(args[i-1]));
                        else
                            row.set(attr, attr.getMapping().mapString(args[i-1]));
                    }
                        
                    // The row goes into the in-memory table that backs exampleSet, so the set
                    // passed to the process includes it.
                    exampleTable.addDataRow(row);

                    // run process

                    IOContainer resultsContainer = null;
                    try {
                        com.rapidminer.Process process = new com.rapidminer.Process(new File("process.xml"));
                        resultsContainer = process.run(new IOContainer(new IOObject[]{exampleSet}));

                        ExampleSet resultSet = resultsContainer.get(ExampleSet.class);

                        Attribute prediction = resultSet.getAttributes().getPredictedLabel();
                        String predicted = null;
                        // predicted is overwritten for each example, so only the last example's
                        // value survives. An empty result leaves it null, and println then prints
                        // "null".
                        for (Example example: resultSet) {
                            predicted = example.getValueAsString(prediction);
                        }

                        System.out.println(predicted);
                    }
                    catch (Exception ex) {
                        System.err.println("Cannot run RapidMiner process: " + ex.toString());
                    }
                }
                catch (Exception e) {
                    System.err.println("Error finding attribute");
                }
            }
            catch (Exception e) {
                System.err.println("Error reading input.aml");
            }
        }
        catch (Exception e) {
            System.err.println("Error loading attributes.ini");
        }

    }

    /**
     * The framework runs the returned task in the background, and its result reaches succeeded.
     */
    @Action
    public Task Calculate() {
        return new CalculateTask(org.jdesktop.application.Application.getInstance(pelsalio.PelsaLioApp.class));
    }



    /**
     * Validates the form, scores one row through the RapidMiner process, and turns the predicted
     * label into text for the results field.
     */
    private class CalculateTask extends org.jdesktop.application.Task<Object, Void> {

        CalculateTask(org.jdesktop.application.Application app) {
            super(app);
        } 

        /**
         * Validation messages are appended rather than reported one at a time, so every bad field
         * appears in a single dialog.
         */
        @Override protected Object doInBackground() {
            
            PelsaLioApp app = (PelsaLioApp)getApplication();
            PelsaLioView view = (PelsaLioView)app.getMainView();

            view.results.setText("");

            // check fields input validity

            String error = new String();

            // These defaults are only used when validation passes, at which point each has been
            // parsed.
            double albumin = 0;
            double abneu = 0;
            double alt = 0;
            int ecog = 0;
            int metastatic = 0;

            try {
                albumin = Double.valueOf(view.albumin.getText());
                // A negative value adds the out-of-limits message, while unparsable or empty text
                // throws and adds the valid-value message. For example, "-1" gives the first
                // message and "abc" gives the second.
                if (albumin<0)
                    error += "Albumin level is out of allowable limits for the model.\n";
            }
            catch (Exception ex) {
                error += "Please enter a valid albumin level.\n";
            }

            try {
                abneu = Double.valueOf(view.abneu.getText());
                if (abneu<0)
                    error += "Absolute neutrophil count is out of allowable limits for the model.\n";
            }
            catch (Exception ex) {
                error += "Please enter a valid absolute neutrophil count.\n";
            }

            try {
                alt = Double.valueOf(view.alt.getText());
                if (alt<0)
                    error += "Alanine transaminase level is out of allowable limits for the model.\n";
            }
            catch (Exception ex) {
                error += "Please enter a valid alanine transaminase level.\n";
            }

            try {
                String ecogStr = view.ecog.getText();
                // Only y, yes, n or no are accepted, in any case, mapping to 1 or 0. Any other
                // text, including empty, is rejected.
                if (ecogStr.equalsIgnoreCase("y") || ecogStr.equalsIgnoreCase("yes"))
                    ecog = 1;
                else if (ecogStr.equalsIgnoreCase("n") || ecogStr.equalsIgnoreCase("no"))
                    ecog = 0;
                else
                    error += "ECOG status not recognized.\n";
            }
            catch (Exception ex) {
                error += "Please enter a valid ECOG status.\n";
            }

            try {
                // Integer.valueOf rejects fractions, so "2.5" adds the valid-number message.
                metastatic = Integer.valueOf(view.metastatic.getText());
                if (metastatic<0)
                    error += "Number of metastatic sites is out of allowable limits for the model.\n";
            }
            catch (Exception ex) {
                error += "Please enter a valid number of metastatic sites.\n";
            }

            // After the dialog, the task returns null. succeeded ignores null, so the results
            // field stays blank.
            if (!error.isEmpty()) {
                JOptionPane.showMessageDialog(null, error,"Error",JOptionPane.ERROR_MESSAGE);
                return null;
            }

            try {
                // load dataset
                ExampleSource exampleSource = OperatorService.createOperator(ExampleSource.class);
                exampleSource.setParameter("attributes", "input.aml");
                ExampleSet exampleSet = exampleSource.createExampleSet();

                try {
                    // add data row and calculate

                    MemoryExampleTable exampleTable = (MemoryExampleTable)exampleSet.getExampleTable();
                    // The row width is fixed at 42 here. Values are placed by looking up each
                    // attribute in the table.
                    DataRow row = new DataRowFactory(DataRowFactory.TYPE_DOUBLE_ARRAY,'.').create(42);

                    Attribute attr = exampleTable.findAttribute("Alb");
                    row.set(attr,albumin);

                    attr = exampleTable.findAttribute("Ab Neu");
                    row.set(attr, abneu);

                    // The lookup name includes a trailing space and must match the attribute name
                    // exactly.
                    attr = exampleTable.findAttribute("ALT ");
                    row.set(attr, alt);

                    attr = exampleTable.findAttribute("NumMet");
                    row.set(attr, metastatic);

                    attr = exampleTable.findAttribute("ecog0_1");
                    row.set(attr, ecog);

                    // Name and class take fixed nominal values, mapped through each attribute's
                    // own mapping to stored indexes.
                    attr = exampleTable.findAttribute("Name");
                    row.set(attr, attr.getMapping().mapString("Test1"));

                    attr = exampleTable.findAttribute("class");
                    row.set(attr, attr.getMapping().mapString("positive"));

                    exampleTable.addDataRow(row);

                    // run process

                    IOContainer resultsContainer = null;
                    try {
                        com.rapidminer.Process process = new com.rapidminer.Process(new File("process.xml"));
                        resultsContainer = process.run(new IOContainer(new IOObject[]{exampleSet}));

                        ExampleSet resultSet = resultsContainer.get(ExampleSet.class);

                        Attribute prediction = resultSet.getAttributes().getPredictedLabel();
                        String predicted = null;
                        for (Example example: resultSet) {
                            predicted = example.getValueAsString(prediction);
                        }

                        // Returns the last example's prediction. Any failure below prints to
                        // stderr and falls through to the final return null.
                        return predicted;
                    }
                    catch (Exception ex) {
                        System.err.println("Cannot run RapidMiner process: " + ex.toString());
                    }
                }
                catch (Exception e) {
                    System.err.println("Error finding attribute");
                }
            }
            catch (Exception e) {
                System.err.println("Error reading input.aml");
            }

            return null;
        }

        /**
         * Only "negative" and "positive" map to No and Yes; any other label shows "Error.". A null
         * result leaves the field as cleared at the start of the task.
         */
        @Override protected void succeeded(Object result) {
            if (result!=null) {
                PelsaLioApp app = (PelsaLioApp)getApplication();
                PelsaLioView view = (PelsaLioView)app.getMainView();

                String predicted = (String)result;
                if (predicted.equals("negative"))
                    view.results.setText("No");
                else if (predicted.equals("positive"))
                    view.results.setText("Yes");
                else
                    view.results.setText("Error.");
            }
        }
    }


}
