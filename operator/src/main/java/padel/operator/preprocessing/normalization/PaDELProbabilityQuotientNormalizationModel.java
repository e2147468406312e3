/*
 * Applies probability quotient normalization to each example of a set. For every example it scales
 * the numerical source values so they sum to the constant and writes them to the target
 * attributes. It divides each scaled value by the matching reference to get quotients, takes their
 * median or mean, and then divides every scaled value by that center. References match numerical
 * source attributes by position, so their order must follow the attribute order used when the
 * references were built.
 */
package padel.operator.preprocessing.normalization;

import com.rapidminer.example.Attribute;
import com.rapidminer.example.Attributes;
import com.rapidminer.example.Example;
import com.rapidminer.example.ExampleSet;
import com.rapidminer.operator.preprocessing.normalization.AbstractNormalizationModel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

public class PaDELProbabilityQuotientNormalizationModel extends AbstractNormalizationModel {
  
  private static final long serialVersionUID = 2364829362634167169L;
  private final double constant;
  /**
   * One reference per numerical attribute, indexed in the same order as attributeNames and as the
   * numerical entries of sourceArray.
   */
  private final double[] references;
  /**
   * Category index into centerStrings: 0 selects median, any other value selects mean.
   */
  private final int quotient_center;
  /**
   * Names of the numerical attributes in iteration order, used to label the references in
   * toString. A list keeps that order, so index i names references[i].
   */
  private final List<String> attributeNames;
  
  public PaDELProbabilityQuotientNormalizationModel(ExampleSet exampleSet, double constant, double[] references,
      int quotient_center) {
    super(exampleSet);
    this.constant = constant;
    this.references = references;
    this.quotient_center = quotient_center;
    
    attributeNames = new ArrayList<String>();
    for (Iterator<Attribute> itA = exampleSet.getAttributes().iterator(); itA
        .hasNext();) {
      Attribute attribute = itA.next();
      if (attribute.isNumerical()) {
        attributeNames.add(attribute.getName());
      }
    }
  }
  
  @Override
  public Attributes getTargetAttributes(ExampleSet originalSet) {
    throw new UnsupportedOperationException("Not supported yet.");
  }
  
  @Override
  protected void applyOnData(ExampleSet exampleSet, Attribute[] sourceArray, Attribute[] targetArray) {
    for (Iterator<Example> itE = exampleSet.iterator(); itE.hasNext();) {
      Example example = itE.next();
      // Repeats the row-sum step that the operator performs before computing references, so values
      // and references share one scale.
      double Si = 0.0;
      
      for (int i = 0; i < sourceArray.length; ++i) {
        if (sourceArray[i].isNumerical()) {
          double Sij = example.getValue(sourceArray[i]);
          Si = Si + Sij;
        }
      }
      
      for (int i = 0; i < sourceArray.length; ++i) {
        if (sourceArray[i].isNumerical()) {
          double Sij = example.getValue(sourceArray[i]);
          example.setValue(targetArray[i], Sij / Si * constant);
        }
      }
      
      // Qss has references.length slots and is filled once per numerical source attribute, so the
      // count of numerical source attributes must not exceed the reference count, or the write
      // goes out of bounds.
      double[] Qss = new double[references.length];
      int addIndex = 0;
      for (int i = 0; i < sourceArray.length; ++i) {
        if (sourceArray[i].isNumerical()) {
          Qss[addIndex] = example.getValue(targetArray[i]) / references[addIndex];
          addIndex++;
        }
      }
      // Sorted so that Median can read the middle positions.
      Arrays.sort(Qss);
      
      double medQs = 0.0;
      double meanQs = 0.0;
      // Only the selected center is computed; the other stays 0 and is not read.
      if (quotient_center == 0) {
        medQs = Median(Qss);
      } else {
        meanQs = Mean(Qss);
      }
      
      // Worked example: scaled values 20, 30, 50 with references 10, 30, 40 give quotients 2, 1,
      // 1.25, median 1.25, and final values 16, 24, 40.
      for (int i = 0; i < sourceArray.length; ++i) {
        if (sourceArray[i].isNumerical()) {
          if (quotient_center == 0) {
            example.setValue(targetArray[i], (example.getValue(targetArray[i]) / medQs));
          } else {
            example.setValue(targetArray[i], (example.getValue(targetArray[i]) / meanQs));
          }
          ++addIndex;
        }
      }
    }
  }
  
  @Override
  public double getValue(Attribute attribute, double value) {
    throw new UnsupportedOperationException("Not supported yet.");
  }
  
  public String getName() {
    return "PaDELProbabilityQuotientNormalizationModel";
  }
  
  public String toString() {
    StringBuffer result = new StringBuffer("");
    result.append("Constant: " + constant + "\n");
    // quotient_center must be a valid index into centerStrings for this lookup to succeed.
    result.append("Quotient center: " + PaDELProbabilityQuotientNormalization.centerStrings[quotient_center] + "\n");
    result.append("References example:\n");
    for (int i = 0; i < references.length; i++) {
      result.append(attributeNames.get(i) + ": " + references[i] + "\n");
    }
    return result.toString();
  }
  
  /**
   * Expects a sorted array. An odd length returns the middle element, and an even length returns
   * the average of the two middle ones.
   */
  private double Median(double[] elements) {
    int centre = elements.length / 2;
    if ((elements.length % 2) == 1)
      return elements[centre];
    else
      return (elements[centre - 1] + elements[centre]) / 2.0;
  }
  
  private double Mean(double[] elements) {
    double means = 0.0;
    for (int i = 0; i < elements.length; i++) {
      means = means + elements[i];
    }
    means = means / elements.length;
    return means;
  }
}
