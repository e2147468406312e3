package padel.operator.visualization;

import com.rapidminer.example.Attribute;
import com.rapidminer.example.Attributes;
import com.rapidminer.example.Example;
import com.rapidminer.example.ExampleSet;
import com.rapidminer.operator.Operator;
import com.rapidminer.operator.OperatorDescription;
import com.rapidminer.operator.OperatorException;
import com.rapidminer.operator.SimpleResultObject;
import com.rapidminer.operator.UserError;
import com.rapidminer.operator.ports.InputPort;
import com.rapidminer.operator.ports.OutputPort;
import com.rapidminer.parameter.ParameterType;
import com.rapidminer.parameter.ParameterTypeBoolean;
import com.rapidminer.parameter.ParameterTypeDouble;
import com.rapidminer.parameter.ParameterTypeInt;
import com.rapidminer.tools.Ontology;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.TreeMap;

import padel.tools.PaDELTable;

public class PaDELStatistics extends Operator{

	public static final String PARAMETER_SEED = "seed";
	public static final String PARAMETER_CONFIDENCE_LEVEL = "confidence_level";
	public static final String PARAMETER_MONOTONICITY_LEVEL = "monotonicity_level";
	public static final String PARAMETER_DETAILED_REPORT = "detailed_report";



	  /**
	   * The column order here fixes the setValue column indexes 0 to 9 used in doWork.
	   */
	  private static String[] colLabels = {
	    "Type", "Min", "Max", "Distinct", "Empty", "Confidence", "Required", "Linearity", "Variance", "Remarks"
	  };

	  /**
	   * The input port for the example set.
	   */
	  private final InputPort exampleSetInput = this.getInputPorts().createPort("example set");
	  /**
	   * The output port for the statistics table.
	   */
	  private final OutputPort tableOutput     = this.getOutputPorts().createPort("results");
	  /*
	   * The output port for the detailed text report.
	   */
	  private final OutputPort reportOutput     = this.getOutputPorts().createPort("detailed");

	  
	  private final OutputPort exampleSetOriginal = this.getOutputPorts().createPort("original");


	public PaDELStatistics(OperatorDescription description) {
		super(description);
		getTransformer().addPassThroughRule(exampleSetInput,exampleSetOriginal);
	}

	
	
	public void doWork() throws OperatorException {
	    ExampleSet exampleSet = exampleSetInput.getData();
	    if (exampleSet.getAttributes().size() == 0) {
	      throw new UserError(this, 106);
	    }
	    if (exampleSet.size() == 0) {
	      throw new UserError(this, 117);
	    }
	    int m = exampleSet.size();

	    String title = "Statistics for " + m + " examples";
	    Attributes attributes = exampleSet.getAttributes();
	    String[] rowLabels = getAttributeNames(exampleSet);
	    // Rows are attribute names and columns are the static labels. Row index i must follow the
	    // same allAttributes order used in the loops below.
	    PaDELTable result = new PaDELTable(title, rowLabels, PaDELStatistics.colLabels);
	    ArrayList<Integer> numbers = new ArrayList<Integer>();
	    // Examples are visited in a shuffled order so that early stopping sees a random subset
	    // rather than the first rows.
	    for (int i = 0; i < m; i++) {
	      numbers.add(i);
	    }
	    int seed = getParameterAsInt(PARAMETER_SEED);
	    // A negative seed gives a different order on each run. A non-negative seed makes the run
	    // repeatable.
	    if (seed < 0) {
	      Collections.shuffle(numbers);
	    } else {
	      Collections.shuffle(numbers, new Random(seed));
	    }

	    // Read parameters once and for all
	    double confidenceI = getParameterAsDouble(PARAMETER_CONFIDENCE_LEVEL);   // Confidence in discovery scan termination
	    // A level of 1 would make log(1-p) infinite and a level of 0 would make log(p) infinite,
	    // so both ends are pulled just inside the range before h is computed.
	    if (confidenceI == 1.0) {
	      confidenceI = 0.99999;   // Never allow a value of 1
	    } else if (confidenceI == 0.0) {
	      confidenceI = 1E-5;
	    }
	    // Window size for the stopping rule is log(1-p)/log(p)+1, truncated. For p=0.95 that is
	    // log(0.05)/log(0.95) = -2.996/-0.0513 = 58.4, plus 1, so h=59. A window longer than the
	    // m examples is never filled, so h is kept at most m.
	    int h = Math.min(m, (int) (Math.log(1 - confidenceI) / Math.log(confidenceI) + 1));   // Window size for stopping criterion

	    int countA = attributes.allSize();
	    
	    boolean[] aActive = new boolean[countA];	// True if attribute is still discovering
	    double[] aMin = new double[countA];		// Numerical minimum
	    double[] aMax = new double[countA];		// Numerical maximum
	    // Keys are Double for numerical attributes and String for nominal ones. The casts in the
	    // report section rely on this.
	    ArrayList<TreeMap<Object, Integer>> aCounting = new ArrayList<TreeMap<Object, Integer>>();
	    // Value counts
	    
	    int[] aEmpty = new int[countA];		// Number of empty values
	    double[] aConfidence = new double[countA];	// Confidence in discovery process 
	    int[] aRequired = new int[countA];		// Number of examples required
	    double[] s1 = new double[countA];
	    double[] s2 = new double[countA];
	    double[] aStd = new double[countA];		// Std deviation of the recorded std deviations
	    double[] aStdSumS = new double[countA];	// Sum of std deviations 
	    double[] aStdSumS2 = new double[countA];	// Sum of squared std deviations
	    double[] aStdEpsilon = new double[countA];	// Not used
	    int[] hp = new int[countA];			// Number of recorded std deviations
	    int[] hn = new int[countA];			// Next slot in the history window
	    double[][] hh = new double[countA][h];	// History window of std deviations
	    double a, b, c;


	    for (int i = 0; i < countA; i++) {
	      aActive[i] = true;
	      // These start values remain in the table if an attribute yields no non-empty value
	      // before it stops.
	      aMin[i] = Double.MAX_VALUE;
	      aMax[i] = -Double.MAX_VALUE;
	      aCounting.add(new TreeMap<Object, Integer>());
	      aEmpty[i] = 0;
	      aConfidence[i] = 0.0;
	      aRequired[i] = 0;
	      s1[i] = 0.0;
	      s2[i] = 0.0;
	      aStd[i] = 0.0;
	      aStdSumS[i] = 0.0;
	      aStdSumS2[i] = 0.0;
	      aStdEpsilon[i] = 0.0;
	      hp[i] = 0;
	      hn[i] = 0;
	      for (int j = 0; j < h; j++) {
	        hh[i][j] = 0.0;
	      }
	    }
	    
	    Example example;
	    for (int exCount = 0; exCount < m; exCount++) {
	   	// Retrieve example
	      example = exampleSet.getExample(numbers.get(exCount));
	      boolean someActive = false;
	      
	      int attCount = 0;
	      Iterator<Attribute> anA = attributes.allAttributes();
	      while (anA.hasNext()) {
	        Attribute attribute = anA.next();
	        if (aActive[attCount]) {
	          double sigma = 0.0;
	          // Count of non-empty values for this attribute, including the current example. It is
	          // computed before the emptiness check, but an empty value skips all code that uses
	          // it.
	          int nV = exCount + 1 - aEmpty[attCount];
	          if (attribute.isNumerical()) {
	   	    double value = example.getNumericalValue(attribute);

	            if (Double.isNaN(value)) {
		      aEmpty[attCount]++;
		      someActive = true;
	              attCount++;
	              continue;
		    }
		    if (aCounting.get(attCount).containsKey(value)) {
	              aCounting.get(attCount).put(value, aCounting.get(attCount).get(value).intValue()+1);
	            } else{
	              aCounting.get(attCount).put(value, 1);
	            }

	            aMin[attCount] = Math.min(aMin[attCount], value);
	            aMax[attCount] = Math.max(aMax[attCount], value);
	            s1[attCount] += value;
		    s2[attCount] += value * value;
		    // While all values seen are equal, sigma stays 0 instead of being computed from the
		    // sums.
		    if (aMax[attCount] > aMin[attCount]) {
	   	      sigma = standardDeviation(nV, s1[attCount], s2[attCount]);
	            }
	          } 
	          else {
	   	    String tVal = example.getNominalValue(attribute);
	    	    // A "?" value is counted as empty and does not enter the value counts.
	    	    if (tVal.equals("?")) {
	   	      aEmpty[attCount]++;
		      someActive = true;
	              attCount++;
	              continue;
		    }
		    if (aCounting.get(attCount).containsKey(tVal)) 
   	              aCounting.get(attCount).put(tVal, aCounting.get(attCount).get(tVal).intValue()+1);
		    else
	              aCounting.get(attCount).put(tVal, 1);

		    Collection<Integer> values = aCounting.get(attCount).values();
		    a = 0.0;
		    b = 0.0;
		    for (Iterator<Integer> down = values.iterator(); down.hasNext(); ) {
	              c = (down.next().doubleValue() / nV);
		      a += c;
		      b += (c * c);
		    }
		    int nD = aCounting.get(attCount).size();
		    // With a single category there is no spread to measure. Confidence then grows as
		    // 1-p^n: for p=0.95 and nV=59, 0.95^59 is about 0.048, so confidence is about 0.952
		    // and discovery stops.
		    if (nD == 1) {
		      aStd[attCount] = 0.0;
		      aConfidence[attCount] = 1.0 - Math.pow(confidenceI, nV);
		      aRequired[attCount]++;
		      if (aConfidence[attCount] > confidenceI) {
		    	aActive[attCount] = false;
		      }
		      else
		    	someActive = true;
		      attCount++;
		      continue;
		    }
		    // The spread is taken over nD+1 values derived from the category proportions. Since nD
		    // is at least 2 here, the count passed is at least 3 and the n-1 divisor is never
		    // zero.
		    nD++;
		    sigma = standardDeviation(nD, a + nD, b + ((double)nD) * nD);
		  }

		  // Sigma is a sample deviation, so the history only starts once two values exist.
		  if (nV >= 2) {
		    hp[attCount]++;
		    aStdSumS[attCount] += sigma;
		    aStdSumS2[attCount] += (sigma * sigma);
		    // hh is a ring buffer of the last h sigmas. hn wraps to 0 so the oldest entry is
		    // overwritten.
		    hh[attCount][hn[attCount]] = sigma;
		    hn[attCount]++;
		    if (hn[attCount] >= h) {
		      hn[attCount] = 0;
		    }
		    // Recording starts at nV=2, so the window holds h entries at nV=h+1. Confidence is
		    // only judged after that point; before it, confidence stays 0.
		    if (nV > h+1) {
		      c = hh[attCount][0];
		      double d = hh[attCount][0];
		      for (int i = 1; i < h; i++) {
		        c = Math.min(c, hh[attCount][i]);
		        d = Math.max(d, hh[attCount][i]);
		      }
		      aStd[attCount] = standardDeviation(hp[attCount], aStdSumS[attCount], aStdSumS2[attCount]);
		      // If every recorded sigma is identical, the range test cannot divide by aStd, so the
		      // single-category formula is used instead.
		      if (aStd[attCount] == 0.0) {
		        aConfidence[attCount] = 1.0 - Math.pow(confidenceI, nV); 
		      } else {
		        // Confidence falls as the range of recent sigmas grows relative to the deviation
		        // of all recorded sigmas. normCDF of a non-positive argument is at most 0.5, so
		        // this stays within 0..1.
		        aConfidence[attCount] = 2.0 * normCDF(- ((d-c)/aStd[attCount]/2.0));
		      }
		    } else {
		      aConfidence[attCount] = 0.0;
		    }
		  }
		  // aRequired counts the non-empty values consumed while the attribute was active. Empty
		  // values leave through the continue statements above before reaching this line.
		  aRequired[attCount]++;
		// Once confidence exceeds the level, the attribute is frozen and later examples no longer
		// change its statistics.
		if (aConfidence[attCount] > confidenceI) {
		   aActive[attCount] = false;
		}
		else
		   someActive = true;
		}
		attCount++;
	      }
	      // When every attribute has stopped, the remaining examples are never read. Min, Max,
	      // Distinct and Empty therefore describe only the consumed sample.
	      if (!someActive) {
	  	break;
	      }
	    }

	    int i = 0;
	    StringBuffer report = new StringBuffer();
	    DecimalFormat df = new DecimalFormat("#0.000000");

	    double monotonicityLevel = getParameterAsDouble(PARAMETER_MONOTONICITY_LEVEL);
	    boolean detailedReport = getParameterAsBoolean(PARAMETER_DETAILED_REPORT);
	    Iterator<Attribute> anA = attributes.allAttributes();
	      while (anA.hasNext()) {
	        Attribute attribute = anA.next();
	        if (detailedReport) 
	          report.append("Attribute=" + attribute.getName());
		
		if (attribute.isNumerical()){
		  if (detailedReport) 
		    report.append(", Type=Numerical");
	          result.setValue(i, 0, "Numerical");
	          result.setValue(i, 1, Double.toString(aMin[i]));
	          result.setValue(i, 2, Double.toString(aMax[i]));
		} else {
		  if (detailedReport) 
		    report.append(", Type=Categorical");
	          result.setValue(i, 0, "Categorical");
	          result.setValue(i, 1, "-");
	          result.setValue(i, 2, "-");
		}

	        if (detailedReport) 
	          report.append(", Distincts=" + aCounting.get(i).size()+"\n");

	        result.setValue(i, 3, Integer.toString(aCounting.get(i).size()));
	        result.setValue(i, 4, Integer.toString(aEmpty[i]));
		result.setValue(i, 5, df.format(aConfidence[i]));
		result.setValue(i, 6, Integer.toString(aRequired[i]));
		result.setValue(i, 8, df.format(aStd[i]));
		double l = 0.0;
	  
		if (detailedReport) 
		  report.append("Value\tCount\tProportion\tCumulative proportion\n");

		if (attribute.isNumerical()){ 
		  STDEV aStat = new STDEV();
		  // Linearity for numerical attributes is the count-weighted correlation between the rank
		  // of each distinct value (1-based, in ascending key order) and the value itself.
		  l = linearRegression('Z', aStat);
	          Iterator<Map.Entry<Object, Integer>> anE = aCounting.get(i).entrySet().iterator();
		  int nP=0,cD=0;
		  while (anE.hasNext()) {
		    nP++;
		    Map.Entry<Object, Integer> entry = anE.next();
		    Double dKey = (Double) entry.getKey();
		    Integer iValue = entry.getValue();
		    addObservation(aStat, iValue.doubleValue(), nP, dKey);
		    if (detailedReport) {
		      cD+=iValue.intValue();
		      // Keys of integer attributes are printed as integers and all others as doubles.
		      if (attribute.getValueType() == Ontology.INTEGER)
			report.append(dKey.intValue()+"\t"+iValue.intValue()+"\t"+
				df.format(iValue.doubleValue()/aRequired[i])+"\t"+
				df.format((double)cD/aRequired[i])+"\n");
		      else
			report.append(dKey.doubleValue()+"\t"+iValue.intValue()+"\t"+
				df.format(iValue.doubleValue()/aRequired[i])+"\t"+
				df.format((double)cD/aRequired[i])+"\n");
		    }
	  
		  }
		  // With a single distinct value, l keeps the 0 returned by the 'Z' reset.
		  if (nP > 1) { 	// Linear regression requires at least 2 data points
		    l = linearRegression('R', aStat);
	        }
		}
	        else if (aRequired[i] == 0 || aCounting.get(i).size() == 0) 
		  l = 0.0;
		else {
		  // For categorical attributes, linearity is the ratio of distinct values to values
		  // consumed.
		  l = ((double) aCounting.get(i).size()) / aRequired[i];

	    	  if (detailedReport) { 
	            int cD=0;  
		    Iterator<Map.Entry<Object, Integer>> anE = aCounting.get(i).entrySet().iterator();
	      	    while (anE.hasNext()) {
	              Map.Entry<Object, Integer> entry = anE.next();
	              String sKey = (String) entry.getKey();
	              Integer iValue = entry.getValue();
	              cD+=iValue.intValue();
		      report.append(sKey+"\t"+iValue.intValue()+"\t"+
				df.format(iValue.doubleValue()/aRequired[i])+"\t"+
		                df.format((double)cD/aRequired[i])+"\n");
		    }
	          }
		}
		result.setValue(i, 7, df.format(l));
		// An attribute is flagged when linearity exceeds 0.98 and almost every consumed value is
		// new, with the distinct-to-required ratio above the monotonicity level.
		if (l > 0.98 && ((double) aCounting.get(i).size() / aRequired[i]) > monotonicityLevel)
		  result.setValue(i, 9, "Possible monotonic attribute");
		else
		  result.setValue(i, 9, "");
	        
		if (detailedReport) report.append("\n");
		i++;
	      }

	      // The unchanged input is passed through on the original port, matching the pass-through
	      // rule set in the constructor.
	      exampleSetOriginal.deliver(exampleSetInput.getData());
	      reportOutput.deliver(new SimpleResultObject("Detailed statistic results", report.toString()));
	      tableOutput.deliver(result);
	}
	  
	  
	//---------------------------------------------------------------------------------------
	/**
	 * Returns an array of strings containing the names of all attributes in an exampleSet<br>
	 *
	 * @param exampleSet an exampleSet containing Valid data
	 * @return String[] containing the names of all attributes of the example set.
	 */
	  private static String[] getAttributeNames(ExampleSet exampleSet) {
	          Attributes attributes = exampleSet.getAttributes();
	          Iterator<Attribute> anA = attributes.allAttributes();
		  int i=0;
		  String[] names = new String[attributes.allSize()];
	          while (anA.hasNext()) {
		    Attribute attribute = anA.next();
		    names[i++] = attribute.getName();
		  }
		  return names;
	  }

	//---------------------------------------------------------------------------------------
	  /**
	   * Sample standard deviation from a count, a sum and a sum of squares.
	   *
	   * @param a number of values
	   * @param b sum of the values
	   * @param c sum of the squared values
	   * @return the sample standard deviation
	   */
	  private static double standardDeviation(int a, double b, double c) {

	    double c1 = b/a;
	    // The count a must be at least 2, otherwise the n-1 divisor is zero.
	    return Math.sqrt((c - a * c1 * c1) / (a - 1));
	  }


	//-----------------------------------------------------------------------------------------------
	private static double normCDF(double x) {
	  /* Cumulative distribution function of the standard normal distribution. */

	  double flip = 0.0;
	  // 2.5066282746 is sqrt(2*pi). The series tolerance z is scaled by it so that the stopping
	  // test compares terms before the final division.
	  double a = 2.5066282746;
	  double z = a * 5E-6;

	  /* Force x positive. */
	  if (x < 0) {
	    // The function is computed for |x| and the result mirrored at the end, using the symmetry
	    // CDF(-x) = 1-CDF(x).
	    x = -x;
	    flip = 1.0;
	  }

	  if (x == 0.0) {
	    a = 0.5;
	  } else {
	    double x2 = x * x;
	    // For |x| >= 2 a continued fraction of the tail is used; below that, a power series that
	    // converges quickly for small x.
	    if (Math.abs(x) >= 2.0) {
	      /* Use a continued fraction expansion. */
	      double lastDiv = 1.0;
	      double term = 1.0;
	      double a1 = 1.0;
	      a = 1.0;
	      double z1 = x * z * Math.exp(x2 / 2);
	      boolean done = false;
	      while (!done) {
	        lastDiv = 1.0 / (1 + a1 * lastDiv / x2);
	        term = (lastDiv - 1.0) * term;
	        a += term;
	        if (Math.abs(term) > z1) {
	          a1++;
	        } else {
	          done = true;
	        }
	      }
	      a = 1.0 - a * Math.exp(-x2 / 2) / (2.5066282746 * x);
	    } else {
	      double x1 = 1.0;
	      a = x;
	      double a1 = a;
	      boolean done = false;
	      while (!done) {
	        a1 = -a1 * x2 * (2 * x1 - 1) / (2 * x1 * (2 * x1 + 1));
	        a += a1;
	        if (Math.abs(a1) > z) {
	          x1++;
	        } else {
	          done = true;
	        }
	      }
	      a = 0.5 + a / 2.5066282746;
	    }
	  }
	  /* Return the complement if necessary. */
	  if (flip == 1.0)
	    a = 1.0 - a;
	  return a;
	}

	//-----------------------------------------------------------------------------------------------
	private class STDEV {
	  public double Sx;
	  public double Sy;
	  public double Sx2;
	  public double Sy2;
	  public double Sxy;
	  public double N;
	  public double Sd;
	  public double Sd2;
	}

	//-----------------------------------------------------------------------------------------------
	private static void addObservation(STDEV s, double x, double y, double dY) {
	// Add in an observation with weight x; zero weights and infinite values are skipped
	
	  if ((x == 0) || (x == x * 10)) {
	    return;
	  }
	  // y==y*10 holds only for zero and infinities, so this drops infinite ranks and values.
	  if ((y != 0) && (y == y * 10)) {
	    return;
	  }
	  if ((dY != 0) && (dY == dY * 10)) {
	    return;
	  }
	  s.N += x;
	  s.Sx += (x * y);
	  s.Sy += (x * dY);
	  s.Sx2 += (x * y * y);
	  s.Sy2 += (x * dY * dY);
	  s.Sxy += (x * y * dY);
	  double d = Math.abs(y - dY); 
	  s.Sd += (x * d);
	  s.Sd2 += (x * d * d);
	}

	//-----------------------------------------------------------------------------------------------
	private static double linearRegression(char t, STDEV x) {
	// Do linear regression on the given statistics. 
	// t can be one of:
	//  'Z': Initialize Regression Statistics
	//  'A': Get y intercept
	//  'B': Get slope
	//  'E': Get sum of squared residuals
	//  'R': Get correlation coefficient.
	//
	// Returns the requested value, or 0 when it cannot be computed
	
	  double Sxy;	// The centered sum of cross products
	  double Sxx;	// The centered sum of squares of x
	  double Syy;	// The centered sum of squares of y
	  double mx;	// The mean of x
	  double my;	// The mean of y
	  double gg;	// Result accumulator
	  
	  if (t == 'Z') {					// Zero statistics
	    x.N = 0;
	    x.Sx = 0; x.Sy = 0; x.Sx2 = 0; x.Sy2 = 0; x.Sxy = 0;
	    x.Sd = 0; x.Sd2 = 0;
	    return 0;
	  }
	  if (x.N <= 0) {
	    return 0;				// paranoia
	  }
	  // The sums are turned into means in place and N set to 1. Repeated queries are therefore
	  // consistent, but adding observations afterwards would mix scales unless 'Z' is called
	  // first.
	  if (x.N != 1) {
	    x.Sx = x.Sx / x.N; x.Sy = x.Sy / x.N; x.Sx2 = x.Sx2 / x.N; x.Sy2 = x.Sy2 / x.N;
	    x.Sxy = x.Sxy / x.N; x.Sd /= x.N; x.Sd2 /= x.N;
	    x.N = 1;
	  }
	  mx = x.Sx; my = x.Sy;
	  Sxx = x.Sx2 - mx * mx; Sxy = x.Sxy - mx * my; Syy = x.Sy2 - my * my;
	  // A non-positive centered spread of x means all x are equal, so no regression line exists
	  // and 0 is returned.
	  if (Sxx <= 0) {
	    return 0; 
	  }
	  
	  switch (t) {
	  	case 'A': {
		// Calculate and return "A"
	    	  gg = my - (Sxy/Sxx)*mx;
		  break;
	    	}
	    	case 'B': {
		// Calculate and return "B"
		  gg = Sxy / Sxx; break;
	    	}
	    	case 'E': {
		// Calculate and return "E*E"
		  gg = my*my + (Sxy*Sxy)/Sxx; break;
	    	}
	    	case 'R': {
		// Calculate and return "R"
		  double s = Sxx * Syy;
		  // A zero variance in either variable gives no correlation, so 0 is returned instead of
		  // dividing by zero.
		  if (s<=0) {
	    	    gg = 0;
		  } else {
	    	    gg = Sxy / Math.sqrt(s); 
		  }
		  break;
	        }
	    default: {
		gg = 0.0;
	      }
	  }
	  return gg;
	}
	
	  /**
	   * This method returns the list of parameters of this operator.
	   */
	  @Override
	  public List<ParameterType> getParameterTypes() {
	    List<ParameterType> types = super.getParameterTypes();
	    types.add(new ParameterTypeBoolean(PARAMETER_DETAILED_REPORT,
	    				   "Indicates if a detailed statistic report should be provided.",
				           true));
	    // The seed range starts at -1 so the random-order default is allowed.
	    types.add(new ParameterTypeInt(PARAMETER_SEED, "Random seed (use -1 to choose randomly).",
	                                    -1, Integer.MAX_VALUE, -1));
	    types.add(new ParameterTypeDouble(PARAMETER_CONFIDENCE_LEVEL, 
		                            "Confidence level.", 0.0, 
				   		    1.0, 0.95));
            types.add(new ParameterTypeDouble(PARAMETER_MONOTONICITY_LEVEL, 
					    "Cutoff for rate of discovery to detect monotonicity.",
                                            0.0, 1.0, 0.99));
	    return types;
	  }


}
