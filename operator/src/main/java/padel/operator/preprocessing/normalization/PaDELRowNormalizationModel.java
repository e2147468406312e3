/*
 * Normalizes each example by its n-norm. For every example it sums |value|^n over the numerical
 * source attributes, takes the 1/n root, and writes value / norm * constant into the matching
 * target attribute. Only power_n and constant are used in that computation, so the model carries
 * no statistics from the training data.
 */
package padel.operator.preprocessing.normalization;

import com.rapidminer.example.Attribute;
import com.rapidminer.example.Attributes;
import com.rapidminer.example.Example;
import com.rapidminer.example.ExampleSet;
import com.rapidminer.operator.preprocessing.normalization.AbstractNormalizationModel;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

public class PaDELRowNormalizationModel extends AbstractNormalizationModel {
  
  private static final long serialVersionUID = 5623829591693167169L;
  private final double power_n;
  private final double constant;
  private final Set<String> attributeNames;
  
  public PaDELRowNormalizationModel(ExampleSet exampleSet, double power_n, double constant) {
    super(exampleSet);
    this.power_n = power_n;
    this.constant = constant;
    
    attributeNames = new HashSet<String>();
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
      // Pi accumulates |Aij|^n over the numerical attributes and then becomes the norm.
      double Pi = 0.0;
      
      for (int i = 0; i < sourceArray.length; ++i) {
        if (sourceArray[i].isNumerical()) {
          double Aij = example.getValue(sourceArray[i]);
          Pi = Pi + Math.pow(Math.abs(Aij), power_n);
        }
      }
      // Example: values 3 and -4 with n = 2 give Pi = sqrt(9 + 16) = 5; with n = 1, Pi = 7.
      Pi = Math.pow(Pi, 1 / power_n);
      
      // Pi is complete before the first write, so writing a target cannot change the norm used for
      // the rest of the row.
      for (int i = 0; i < sourceArray.length; ++i) {
        if (sourceArray[i].isNumerical()) {
          double Aij = example.getValue(sourceArray[i]);
          // With constant 1, the example 3, -4 with n = 2 becomes 0.6, -0.8. A row of all zeros
          // has norm 0 and produces NaN through 0 / 0.
          example.setValue(targetArray[i], Aij / Pi * constant);
        }
      }
    }
  }
  
  @Override
  public double getValue(Attribute attribute, double value) {
    throw new UnsupportedOperationException("Not supported yet.");
  }
  
  public String getName() {
    return "PaDELRowNormalizationModel";
  }
  
  public String toString() {
    StringBuffer result = new StringBuffer("Power n: " + power_n + ", ");
    result.append("Constant: " + constant);
    return result.toString();
  }
}
