/*
 * Configures and creates a row normalization model that rescales each example by its own n-norm.
 * The operator reads the n and constant parameters, rejects n = 0, and hands both to
 * PaDELRowNormalizationModel, which does the per-example computation. The operator itself does not
 * change the data while it builds the model. Metadata is adjusted so that downstream operators see
 * the affected attributes as real-valued with unknown statistics.
 */
package padel.operator.preprocessing.normalization;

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
import com.rapidminer.parameter.ParameterTypeDouble;
import com.rapidminer.parameter.UndefinedParameterError;
import com.rapidminer.tools.Ontology;

import java.util.Collection;
import java.util.Collections;
import java.util.List;

/**
 * Divides each example by its n-norm, (sum of |value|^n)^(1/n), and multiplies by a constant.
 */
public class PaDELRowNormalization extends PreprocessingOperator {
  
  public static final String  POWER_N  = "N";
  public static final String           CONSTANT   = "constant";
  
  public PaDELRowNormalization(OperatorDescription description) {
    super(description);
    
    // Registers a metadata check on the input port that expects numerical attributes and names no
    // required special attributes.
    getExampleSetInputPort().addPrecondition(new ExampleSetPrecondition(getExampleSetInputPort(), Ontology.NUMERICAL,
        (String[]) null));
  }
 
  @Override
  protected Collection<AttributeMetaData> modifyAttributeMetaData(ExampleSetMetaData emd, AttributeMetaData amd)
      throws UndefinedParameterError {
    // Regular numerical attributes change value per example, so they are marked real with an
    // unknown mean and value set. Special attributes pass through, and no attributes are added.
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
    
    double power_n = getParameterAsDouble(POWER_N);
    double constant = getParameterAsDouble(CONSTANT);
    // n = 0 would make the model's exponent 1 / 0 infinite.
    if (power_n == 0) {
      throw new UserError(this, 207, power_n, POWER_N, "n must not be 0");
    }
    
    // The model is built from the set's attributes and the two parameters only; no statistics or
    // per-example values are taken from the data here.
    return new PaDELRowNormalizationModel(exampleSet, power_n, constant);
  }
  
  @Override
  public Class<? extends PreprocessingModel> getPreprocessingModelClass() {
    return PaDELRowNormalizationModel.class;
  }
  
  @Override
  public List<ParameterType> getParameterTypes() {
    List<ParameterType> types = super.getParameterTypes();
    // With n = 1 the norm is the sum of absolute values.
    types.add(new ParameterTypeDouble(POWER_N,
        "n (1 for integral normalization, 2 for vector length normalization).", 0.0,
        Double.POSITIVE_INFINITY, 1.0));
    // The constant also admits 0, which turns every value of a row with a nonzero norm into 0.
    types.add(new ParameterTypeDouble(CONSTANT,
        "Constant to multiply each normalized attribute.", 0.0,
        Double.POSITIVE_INFINITY, 1.0));
    return types;
  }
  
  @Override
  protected int[] getFilterValueTypes() {
    return new int[] {
      Ontology.NUMERICAL
    };
  }
  
  @Override
  public boolean isSupportingView() {
    return false;
  }
}
