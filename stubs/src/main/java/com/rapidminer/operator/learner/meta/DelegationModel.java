// Stand-in for the RapidMiner 5 interface DelegationModel: a model around a base model.
package com.rapidminer.operator.learner.meta;

import com.rapidminer.operator.Model;

public interface DelegationModel extends Model {

	public Model getBaseModel();

	public String getShortInfo();
}
