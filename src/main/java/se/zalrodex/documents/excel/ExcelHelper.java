package se.zalrodex.documents.excel;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import org.apache.poi.hssf.usermodel.HSSFCell;
import org.apache.poi.hssf.usermodel.HSSFDataFormat;
import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.hssf.util.HSSFColor;
import org.apache.poi.poifs.filesystem.POIFSFileSystem;
import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.CellStyle;
import org.apache.poi.ss.usermodel.FillPatternType;
import org.apache.poi.ss.usermodel.RichTextString;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.xssf.usermodel.XSSFSheet;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;

/**
 * Reads the first sheet of .xls or .xlsx files into a list with one ExcelMemory per row, and
 * writes such lists back out as 24 text columns per row.
 */
public class ExcelHelper {

	//Read excel 97 files from a given path
	public List getReadExcelFile(String xlsPath) {

		List excel_data = new ArrayList();
		ExcelMemory cell_data = null;

		// create a inputStream
		InputStream inputStream = null;
		try {

			// create a wrapper for the .xls file
			inputStream = new FileInputStream(xlsPath);

			// create a POIFSFileSystem object
			POIFSFileSystem fileSystem = null;

			// create a new org.apache.poi.poifs.filesystem.Filesystem
			fileSystem = new POIFSFileSystem(inputStream);

			// get the Workbook (excel part) stream in a HSSFWorkbook
			// get Workbook instance for XLS file
			HSSFWorkbook workBook = new HSSFWorkbook(fileSystem);

			// Only the first sheet is read. Any others are ignored.
			HSSFSheet sheet = workBook.getSheetAt(0);

			// Get iterator to all the rows in current sheet
			Iterator<Row> rows = sheet.rowIterator();

			// Traversing over each row of XLS file
			while (rows.hasNext()) {

				Row row = rows.next();
				// A fresh ExcelMemory per row keeps values from one row leaking into the next.
				cell_data = new ExcelMemory();
				// For each row, iterate through each columns
				Iterator<Cell> cells = row.cellIterator();

				while (cells.hasNext()) {

					Cell cell = cells.next();
					String cell_value = "";

					// Check the cell type and format accordingly
					switch (cell.getCellType()) {

					case STRING: {
						RichTextString richTextString = cell.getRichStringCellValue();
						cell_value = richTextString.getString();
					}
						break;

					case NUMERIC:
						cell_value = BigDecimal.valueOf(cell.getNumericCellValue()).toPlainString();
						// Numbers are cut at the decimal point, not rounded, so 12.0 becomes "12"
						// and 3.75 becomes "3".
						if (cell_value.contains(".")) {
							cell_value = cell_value.substring(0, (cell_value.indexOf('.')));
						}

						break;

					default:
						System.out.println("Type not supported.");
						break;
					}
					// Each value is stored under its column index. Cells the row doesn't define
					// are never visited, and cells of unsupported types store "".
					cell_data.convertNumricToAlpha(cell.getColumnIndex(), cell_value);
				}
				// One entry is added per row the iterator yields. Rows missing from the sheet are
				// skipped, so a list index need not match the sheet row number.
				excel_data.add(cell_data);
			}

		} catch (IOException e) {
			// On a read error the rows collected so far are still returned, possibly none.
			e.printStackTrace();
		}
		
		return excel_data;
	}
	
	//Excel 97 generation
	public void genExcel97(List data, String fileName) {
		
		FileOutputStream fileOut = null;
		
		try {
			fileOut = new FileOutputStream(fileName);
			
			//create a new Workbook
            HSSFWorkbook workbook = new HSSFWorkbook();
            //Create a blank sheet
            HSSFSheet worksheet = workbook.createSheet("Gespage");
            //loop to add rows and cell with corresponding values
            ExcelMemory value = null;
            
            for(int i=0; i<=data.size()-1; i++) {
            	// Every list element must be an ExcelMemory, or the cast throws
            	// ClassCastException.
            	value = (ExcelMemory) data.get(i);
            	
            	HSSFRow row = worksheet.createRow(i);
                // Exactly 24 columns, indexes 0 to 23, are written for every row, whatever the row
                // holds.
                for(int c=0; c<=23; c++) {
                	HSSFCell cell = row.createCell(c);
                	cell.setCellValue(value.getconvertNumricToAlpha(c));
                }
            }

        	// The workbook is written and flushed before the explicit close. The finally block
        	// closes the stream again, which has no effect on an already closed FileOutputStream.
        	workbook.write(fileOut);
			fileOut.flush();
            //close the file
            fileOut.close();
        	
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			// Closes the stream when writing failed partway, so the file handle isn't left open.
			if (fileOut != null) {
				try {
					fileOut.close();
				} catch (IOException ignored) {
				}
			}
		}
	}

	//Read excel 2007 from a given path
	public List getReadExcel2007File(String xlsxPath) {

		List excel_data = new ArrayList();
		ExcelMemory cell_data = null;

		// Create a inputStream
		InputStream inputStream = null;
		try {
			inputStream = new FileInputStream(xlsxPath);
		} catch (FileNotFoundException e) {
			System.err.println("File not found in the specified path.");
			e.printStackTrace();
			return excel_data;
		}

		// Create a Workbook
		XSSFWorkbook workBook = null;

		try {
			workBook = new XSSFWorkbook(inputStream);

			XSSFSheet sheet = workBook.getSheetAt(0);

			// Get iterator to all the rows in current sheet
			Iterator<Row> rows = sheet.rowIterator();

			// Traversing over each row of XLSX file
			while (rows.hasNext()) {

				Row row = rows.next();
				cell_data = new ExcelMemory();
				// For each row, iterate through each columns
				Iterator<Cell> cells = row.cellIterator();
				
				while (cells.hasNext()) {

					Cell cell = cells.next();
					String cell_value = "";

					// Check the cell type and format accordingly
					switch (cell.getCellType()) {

					case STRING: {
						RichTextString richTextString = cell
								.getRichStringCellValue();
						cell_value = richTextString
								.getString();
	
					}
						break;

					case NUMERIC:
						// Same truncation as the .xls reader: 7.9 becomes "7".
						cell_value = BigDecimal.valueOf(cell
								.getNumericCellValue()).toPlainString();
						if (cell_value.contains(".")) {
							cell_value = cell_value.substring(0,
									(cell_value.indexOf('.')));
						}
						break;

					default:
						System.out.println("Type not supported.");
						break;
					}
					// Same column mapping as the .xls reader: unsupported cell types store "".
					cell_data.convertNumricToAlpha(cell.getColumnIndex(),
							cell_value);
				}
				excel_data.add(cell_data);
			}

		} catch (IOException e) {
			e.printStackTrace();
		}

		return excel_data;
	}

	//Excel 2007 generation
	public void genExcel2007(List data, String fileName) {

		FileOutputStream fileOut = null;

		try {
			fileOut = new FileOutputStream(fileName);

			//create a new Workbook
			Workbook workbook = new XSSFWorkbook();
			//Create a blank sheet
			Sheet worksheet = workbook.createSheet("Gespage");
			ExcelMemory value = null;
			//loop to add rows and cell with corresponding values
			for (int i = 0; i <= data.size()-1; i++) {

				value = (ExcelMemory) data.get(i);

				Row row = worksheet.createRow(i);
				// Always 24 columns per row, matching the .xls writer.
				for (int c = 0; c <= 23; c++) {
					Cell cell = row.createCell(c);
					cell.setCellValue(value.getconvertNumricToAlpha(c));
				}
			}

			workbook.write(fileOut);
			fileOut.flush();

			//close the file
			fileOut.close();

		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			if (fileOut != null) {
				try {
					fileOut.close();
				} catch (IOException ignored) {
				}
			}
		}

	}

	/**
	 * Writes a fixed sample file, poi-test.xlsx, in the working directory, with a string, boolean
	 * and date cell.
	 */
	public void genExcel2007() {
		
		FileOutputStream fileOut = null;
		
		try {
			fileOut = new FileOutputStream("poi-test.xlsx");
			
			//create a new Workbook
            Workbook workbook = new XSSFWorkbook();
            
            //create a new sheet
            Sheet worksheet = workbook.createSheet("POI Worksheet");
            
            //To create a cell in a row, call Row.createCell()
            Row row1 = worksheet.createRow(0);
            
            // Create a cell in row at column A(i.e. 0)
            Cell cellA1 = row1.createCell(0);
            
            // Set a value for cellA1
            cellA1.setCellValue("Hello");
            
            //Apply own style to cell A1
            CellStyle cellStyle = workbook.createCellStyle();
            
            //To set background color of the cell
            //First, choose a color from HSSFColorPredefined
            //Set its fill to this color and set its pattern to Solid
            cellStyle.setFillForegroundColor(HSSFColor.HSSFColorPredefined.GOLD.getIndex());
            // A fill colour only shows once a fill pattern is set. SOLID_FOREGROUND paints the
            // cell with the foreground colour.
            cellStyle.setFillPattern(FillPatternType.SOLID_FOREGROUND);
            cellA1.setCellStyle(cellStyle);
            
            // Create a cell in row at column B(i.e. 1)
            Cell cellB1 = row1.createCell(1);
            
            // Set a value for cellB1
            cellB1.setCellValue("Goodbye");
            
            // Create a new cellStyle and set coloring
            cellStyle = workbook.createCellStyle();
            cellStyle.setFillForegroundColor(HSSFColor.HSSFColorPredefined.LIGHT_CORNFLOWER_BLUE.getIndex());
            cellStyle.setFillPattern(FillPatternType.SOLID_FOREGROUND);
            cellB1.setCellStyle(cellStyle);
            
            // Create a cell in row at column C (i.e. 2)
            Cell cellC1 = row1.createCell(2);
            
            // Set a value for cellC1
            cellC1.setCellValue(true);
            
            // Create a cell in row at column D (i.e. 3)
            Cell cellD1 = row1.createCell(3);
            
            // Set a value for cellD1
            cellD1.setCellValue(new Date());
            
            // Apply custom styling
            cellStyle = workbook.createCellStyle();
            // Dates are stored as numbers, so without a date format the cell would display a plain
            // serial value.
            cellStyle.setDataFormat(HSSFDataFormat.getBuiltinFormat("m/d/yy h:mm"));
            cellD1.setCellStyle(cellStyle);
            
            workbook.write(fileOut);
			fileOut.flush();
            
            //Close the file.
            fileOut.close();
			
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			if (fileOut != null) {
				try {
					fileOut.close();
				} catch (IOException ignored) {
				}
			}
		}
		
	
	}
}
