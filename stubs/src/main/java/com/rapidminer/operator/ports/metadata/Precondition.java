// Stand-in for the RapidMiner 5 interface Precondition: stored, never evaluated.
package com.rapidminer.operator.ports.metadata;

public interface Precondition {
}
