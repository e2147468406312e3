/*
 * Builds a probability quotient normalization model from a numeric example set. It first rescales
 * every example so its numerical values sum to the constant, and writes the results back into the
 * input set. It then takes one reference per numerical attribute: the median or mean of that
 * attribute's rescaled values, over all examples or only those whose label matches a given text.
 * The references, the constant and the chosen quotient center go to
 * PaDELProbabilityQuotientNormalizationModel, which repeats the rescaling per example and divides
 * by the example's central quotient against the references.
 */
package padel.operator.preprocessing.normalization;

import com.rapidminer.example.Attribute;
import com.rapidminer.example.Example;
import com.rapidminer.example.ExampleSet;
import com.rapidminer.operator.OperatorDescription;
import com.rapidminer.operator.OperatorException;
import com.rapidminer.operator.UserError;
import com.rapidminer.operator.ports.metadata.AttributeMetaData;
import com.rapidminer.operator.ports.metadata.ExampleSetMetaData;
import com.rapidminer.operator.ports.metadata.ExampleSetPrecondition;
import com.rapidminer.operator.ports.metadata.SetRelation;
import com.rapidminer.operator.preprocessing.PreprocessingModel;
import com.rapidminer.operator.preprocessing.PreprocessingOperator;
import com.rapidminer.parameter.ParameterType;
import com.rapidminer.parameter.ParameterTypeCategory;
import com.rapidminer.parameter.ParameterTypeDouble;
import com.rapidminer.parameter.ParameterTypeString;
import com.rapidminer.parameter.ParameterTypeStringCategory;
import com.rapidminer.parameter.UndefinedParameterError;
import com.rapidminer.parameter.conditions.EqualStringCondition;
import com.rapidminer.tools.Ontology;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public class PaDELProbabilityQuotientNormalization extends PreprocessingOperator {
  
  public static final String CONSTANT = "constant";
  public static final String REFERENCE_SOURCE = "reference_source";
  public static final String REFERENCE_LABEL = "reference_label";
  public static final String REFERENCE_CENTER = "reference_center";
  public static final String QUOTIENT_CENTER = "quotient_center";
  /**
   * Choices for reference_source. Index 0, "all", is compared by text in createPreprocessingModel,
   * and index 1 is the value that enables the reference_label parameter.
   */
  public static final String[] referenceSourceStrings = {
      "all", "label_filter"
  };
  /**
   * Choices for both center parameters. The code reads the category index, so 0 means median and
   * any other index means mean, and the model prints the name at that index.
   */
  public static final String[] centerStrings = {
      "median", "mean"
  };
  
  public PaDELProbabilityQuotientNormalization(OperatorDescription description) {
    super(description);
    
    // Registers a metadata check on the input port that expects numerical attributes and names no
    // required special attributes.
    getExampleSetInputPort().addPrecondition(new ExampleSetPrecondition(getExampleSetInputPort(), Ontology.NUMERICAL,
        (String[]) null));
  }
 
  @Override
  protected Collection<AttributeMetaData> modifyAttributeMetaData(ExampleSetMetaData emd, AttributeMetaData amd)
      throws UndefinedParameterError {
    // Only regular numerical attributes change: their values are rescaled, so they become
    // real-valued and their known mean and value set no longer hold. Special attributes such as
    // the label pass through unchanged, and returning only this attribute keeps the attribute list
    // the same.
    if (!amd.isSpecial() && amd.isNumerical()) {
      amd.setType(Ontology.REAL);
      amd.getMean().setUnkown();
      amd.setValueSetRelation(SetRelation.UNKNOWN);
    }
    return Collections.singleton(amd);
  }
  
  @Override
  public PreprocessingModel createPreprocessingModel(ExampleSet exampleSet) throws OperatorException {
    exampleSet.recalculateAllAttributeStatistics();
    
    double constant = getParameterAsDouble(CONSTANT);
    
    //calculating Sij
    for (Iterator<Example> itE = exampleSet.iterator(); itE.hasNext();) {
      Example example = itE.next();
      // Si is the sum of this example's numerical values. All of them are summed before any is
      // rewritten, because the second loop overwrites them in place.
      double Si = 0.0;
      
      for (Iterator<Attribute> itA = exampleSet.getAttributes().iterator(); itA.hasNext();) {
        Attribute attribute = itA.next();
        if (attribute.isNumerical()) {
          double Sij = example.getValue(attribute);
          Si = Si + Sij;
        }
      }
      
      for (Iterator<Attribute> itA = exampleSet.getAttributes().iterator(); itA.hasNext();) {
        Attribute attribute = itA.next();
        if (attribute.isNumerical()) {
          double Sij = example.getValue(attribute);
          // Writes back into the input set. Example: values 2, 3, 5 with constant 100 give Si = 10
          // and new values 20, 30, 50. A row summing to 0 yields infinite or NaN values under
          // double division.
          example.setValue(attribute, Sij / Si * constant);
        }
      }
    }
    
    // The count sizes refRij to hold one reference per numerical attribute, in attribute iteration
    // order; the model relies on this order when it pairs references with attributes.
    int countAttributeNum = 0;
    for (Iterator<Attribute> itA = exampleSet.getAttributes().iterator(); itA.hasNext();) {
      Attribute attribute = itA.next();
      if (attribute.isNumerical()) {
        countAttributeNum = countAttributeNum + 1;
      }
    }
    
    double[] refRij = new double[countAttributeNum];
    int totalExample = exampleSet.size();
    // Any reference_source value other than "all" takes the label-filter branch.
    if (getParameterAsString(REFERENCE_SOURCE).equals(referenceSourceStrings[0])) {
      //all data without filtering label
      int addIndex = 0;
      for (Iterator<Attribute> itA = exampleSet.getAttributes().iterator(); itA.hasNext();) {
        Attribute attribute = itA.next();
        if (attribute.isNumerical()) {
          double[] Rij = new double[totalExample];
          int addI = 0;
          for (Iterator<Example> itE = exampleSet.iterator(); itE.hasNext();) {
            Example example = itE.next();
            Rij[addI++] = example.getValue(attribute);
          }
          // Only Median needs the sort, because it reads the middle positions; Mean does not
          // depend on order.
          Arrays.sort(Rij);
          // Category index 0 of reference_center is median; any other index selects mean.
          if (getParameterAsInt(REFERENCE_CENTER) == 0) {
            refRij[addIndex++] = Median(Rij);
          } else {
            refRij[addIndex++] = Mean(Rij);
          }
        }
      }
    } else {
      //filtering label
      String filterLabel = getParameterAsString(REFERENCE_LABEL);
      int addIndex = 0;
      
      Attribute labelAttribute = exampleSet.getAttributes().getLabel();
      // The label filter needs a label attribute. Without one, a UserError is raised before any
      // reference is built, but after the example values have already been rescaled.
      if (labelAttribute == null) {
        throw new UserError(this, 105);
      }
      for (Iterator<Attribute> itA = exampleSet.getAttributes().iterator(); itA.hasNext();) {
        Attribute attribute = itA.next();
        if (attribute.isNumerical()) {
          List<Double> valueList = new ArrayList<Double>();
          for (Iterator<Example> itE = exampleSet.iterator(); itE.hasNext();) {
            Example example = itE.next();
            // A nominal label is matched by its text. A numerical label is matched by parsing
            // reference_label as a double for each example, which throws NumberFormatException if
            // the text is not a number.
            if (labelAttribute.isNominal()) {
              if (example.getNominalValue(labelAttribute).equals(filterLabel)) {
                valueList.add(example.getValue(attribute));
              }
            } else {
              if (example.getNumericalValue(labelAttribute) == Double
                  .valueOf(filterLabel).doubleValue()) {
                valueList.add(example.getValue(attribute));
              }
            }
          }
          // If no example matches the label, this array is empty: Mean then returns NaN (0 / 0),
          // and Median throws ArrayIndexOutOfBoundsException when it reads index -1.
          double[] Rij = new double[valueList.size()];
          for (int i = 0; i < valueList.size(); i++) {
            Rij[i] = valueList.get(i).doubleValue();
          }
          Arrays.sort(Rij);
          
          if (getParameterAsInt(REFERENCE_CENTER) == 0) {
            refRij[addIndex++] = Median(Rij);
          } else {
            refRij[addIndex++] = Mean(Rij);
          }
        }
      }
    }
    // The model receives the set whose values were rescaled above. The quotient center index is
    // read separately from the reference center.
    return new PaDELProbabilityQuotientNormalizationModel(exampleSet, constant, refRij, getParameterAsInt(QUOTIENT_CENTER));
  }
  
  @Override
  public Class<? extends PreprocessingModel> getPreprocessingModelClass() {
    return PaDELProbabilityQuotientNormalizationModel.class;
  }
  
  @Override
  public List<ParameterType> getParameterTypes() {
    List<ParameterType> types = super.getParameterTypes();
    
    // Constant is the total that each example's numerical values are scaled to, from 0 upward with
    // default 100.
    ParameterType type = new ParameterTypeDouble(CONSTANT,
        "Constant for integral normalization.", 0.0,
        Double.POSITIVE_INFINITY, 100.0);
    type.setExpert(false);
    types.add(type);
    
    type = new ParameterTypeStringCategory(REFERENCE_SOURCE,
        "Examples to use to calculate reference.",
        referenceSourceStrings, referenceSourceStrings[0]);
    type.setExpert(false);
    types.add(type);
    
    type = new ParameterTypeString(REFERENCE_LABEL,
        "Label of examples to use to calculate reference (used only if reference_source is set to label_filter).", true);
    // reference_label is shown only when reference_source is label_filter.
    type.registerDependencyCondition(new EqualStringCondition(this,
        REFERENCE_SOURCE, true, new String[] {
          referenceSourceStrings[1]
        }));
    type.setExpert(false);
    types.add(type);
    
    type = new ParameterTypeCategory(REFERENCE_CENTER,
        "Measure to find the reference.", centerStrings, 0);
    // Both center choices are expert parameters whose default, index 0, is median.
    type.setExpert(true);
    types.add(type);
    
    type = new ParameterTypeCategory(QUOTIENT_CENTER,
        "Measure to find the center of quotient.", centerStrings, 0);
    type.setExpert(true);
    types.add(type);
    
    return types;
  }
  
  @Override
  protected int[] getFilterValueTypes() {
    // Limits the preprocessing to numerical attributes.
    return new int[] {
      Ontology.NUMERICAL
    };
  }
  
  @Override
  public boolean isSupportingView() {
    return false;
  }
  
  /**
   * Median of an already sorted array: for length 3, centre 1 returns elements[1]; for length 4,
   * centre 2 averages elements[1] and elements[2].
   */
  private double Median(double[] elements) {
    int centre = elements.length / 2;
    if ((elements.length % 2) == 1)
      return elements[centre];
    else
      return (elements[centre - 1] + elements[centre]) / 2.0;
  }
  
  /**
   * Arithmetic mean of the array; an empty array gives 0 / 0 = NaN.
   */
  private double Mean(double[] elements) {
    double means = 0.0;
    for (int i = 0; i < elements.length; i++) {
      means = means + elements[i];
    }
    means = means / elements.length;
    return means;
  }
}
