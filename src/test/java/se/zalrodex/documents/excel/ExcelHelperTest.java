/*
 * Writes ExcelMemory rows with ExcelHelper in both .xls and .xlsx and reads them back through the
 * reader that matches the extension, checking text, numbers, large row counts and missing files.
 */
package se.zalrodex.documents.excel;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.nio.file.Path;
import java.util.Collections;
import java.util.List;

import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ExcelHelperTest {

	private final ExcelHelper excel = new ExcelHelper();

	private List read(String file) {
		return file.endsWith(".xls") ? excel.getReadExcelFile(file) : excel.getReadExcel2007File(file);
	}

	@Test
	void writesAndReadsBackXlsAndXlsx(@TempDir Path dir) {
		ExcelMemory first = new ExcelMemory();
		first.convertNumricToAlpha(0, "Anna Berg");
		// Column 23 is set while the columns between stay unset, so the round trip covers a sparse
		// row.
		first.convertNumricToAlpha(23, "12.50");
		ExcelMemory second = new ExcelMemory();
		second.convertNumricToAlpha(1, "Dept 7");
		for (String name : new String[] { "out.xls", "out.xlsx" }) {
			String file = dir.resolve(name).toString();
			if (name.endsWith(".xls")) excel.genExcel97(List.of(first, second), file);
			else excel.genExcel2007(List.of(first, second), file);
			List rows = read(file);
			// Two rows in, two rows out: the reader adds no header row.
			assertEquals(2, rows.size(), name);
			assertEquals("Anna Berg", ((ExcelMemory) rows.get(0)).getconvertNumricToAlpha(0));
			assertEquals("12.50", ((ExcelMemory) rows.get(0)).getconvertNumricToAlpha(23));
			// A column never set reads back as "", not null.
			assertEquals("", ((ExcelMemory) rows.get(1)).getconvertNumricToAlpha(0));
			assertEquals("Dept 7", ((ExcelMemory) rows.get(1)).getconvertNumricToAlpha(1));
		}
	}

	/** Row numbers past 32767 do not wrap. */
	@Test
	void writesMoreRowsThanAShortHolds(@TempDir Path dir) throws Exception {
		ExcelMemory row = new ExcelMemory();
		row.convertNumricToAlpha(0, "Anna Berg");
		String file = dir.resolve("big.xls").toString();
		// nCopies repeats one object 32769 times, so the last row has index 32768, one past the
		// largest short value.
		excel.genExcel97(Collections.nCopies(32769, row), file);
		try (HSSFWorkbook book = new HSSFWorkbook(new FileInputStream(file))) {
			assertEquals("Anna Berg", book.getSheetAt(0).getRow(32768).getCell(0).getStringCellValue());
		}
	}

	@Test
	void numericCellsAndMissingFiles(@TempDir Path dir) throws Exception {
		for (Workbook book : new Workbook[] { new HSSFWorkbook(), new XSSFWorkbook() }) {
			String file = dir.resolve(book instanceof HSSFWorkbook ? "num.xls" : "num.xlsx").toString();
			Row row = book.createSheet("s").createRow(0);
			row.createCell(0).setCellValue(12345678);
			row.createCell(1).setCellValue(3.75);
			try (OutputStream out = new FileOutputStream(file)) {
				book.write(out);
			}
			ExcelMemory read = (ExcelMemory) read(file).get(0);
			assertEquals("12345678", read.getconvertNumricToAlpha(0), file);
			// 3.75 comes back as "3": the reader keeps only the whole part of a numeric cell, and
			// 12345678 is not shown in exponent form.
			assertEquals("3", read.getconvertNumricToAlpha(1));
			// The missing path keeps the current extension, so both readers are checked to return
			// an empty list for a file that does not exist.
			assertTrue(read(dir.resolve("missing" + file.substring(file.lastIndexOf('.'))).toString()).isEmpty());
		}
	}
}
