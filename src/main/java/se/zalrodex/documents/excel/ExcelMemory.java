package se.zalrodex.documents.excel;

import java.util.Arrays;

/**
 * One sheet row as 24 text columns, A to X, by column index 0 to 23. Columns never set read as "";
 * other indexes are ignored.
 */
public class ExcelMemory {

	private final String[] columns = new String[24];

	public ExcelMemory() {
		Arrays.fill(columns, "");
	}

	public void convertNumricToAlpha(int column, String value) {
		if (column >= 0 && column < columns.length) {
			// An index outside 0 to 23 is dropped without error. A null value is stored and read
			// back as null.
			columns[column] = value;
		}
	}

	public String getconvertNumricToAlpha(int column) {
		return (column >= 0 && column < columns.length) ? columns[column] : "";
	}
}
