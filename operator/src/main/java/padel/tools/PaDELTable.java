/*
 * Holds a grid of text cells, sized once from the row and column names, filled cell by cell
 * through setValue, and printed as tab-separated text by toString.
 */
package padel.tools;

import com.rapidminer.operator.ResultObjectAdapter;
import com.rapidminer.tools.Tools;

/**
 * A result table of text cells with named rows and columns.
 */
public class PaDELTable extends ResultObjectAdapter {

	private static final long serialVersionUID = 6338291402910294631L;

	private String title;
	private String[] rowNames;
	private String[] columnNames;
	private String[][] values;

	public PaDELTable(String title, String[] rowNames, String[] columnNames) {
		this.title = title;
		this.rowNames = rowNames;
		this.columnNames = columnNames;
		// The grid size is fixed here, so setValue with a row or column outside it throws
		// ArrayIndexOutOfBoundsException. The name arrays are kept as given, not copied.
		this.values = new String[rowNames.length][columnNames.length];
	}

	public void setValue(int row, int column, String value) {
		values[row][column] = value;
	}

	@Override
	public String getName() {
		return title;
	}

	/**
	 * The title, then a tab separated header line and one line per row.
	 */
	@Override
	public String toString() {
		StringBuffer result = new StringBuffer(title);
		// "Attribute" heads the column that holds the row names.
		result.append(Tools.getLineSeparator() + "Attribute");
		for (String columnName : columnNames) {
			result.append("\t" + columnName);
		}
		for (int row = 0; row < rowNames.length; row++) {
			result.append(Tools.getLineSeparator() + rowNames[row]);
			for (int column = 0; column < columnNames.length; column++) {
				// Unset cells print as empty text, so every line still has one tab per column.
				result.append("\t" + (values[row][column] == null ? "" : values[row][column]));
			}
		}
		return result.toString();
	}
}
