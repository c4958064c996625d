// Stand-in for Aspose.Cells' Workbook. Apache POI reads the workbook (a .csv file is read with Commons
// CSV into a POI sheet); saving writes each sheet's cell text, row by row, on pages of the sheet's paper
// size through the Aspose.Words stand-in. Save formats: 13 PDF, 20 XPS.
package com.aspose.cells;

import com.aspose.words.Document;
import com.aspose.words.DocumentBuilder;

import java.io.File;
import java.io.IOException;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.StringJoiner;

import org.apache.commons.csv.CSVFormat;
import org.apache.commons.csv.CSVRecord;
import org.apache.poi.ss.usermodel.DataFormatter;
import org.apache.poi.ss.usermodel.FormulaEvaluator;
import org.apache.poi.ss.usermodel.PrintSetup;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.WorkbookFactory;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;

public class Workbook
{
    private final org.apache.poi.ss.usermodel.Workbook book;
    private final List<Worksheet> sheets = new ArrayList<>();

    public Workbook(String fileName) throws Exception
    {
        if (fileName.toLowerCase().endsWith(".csv"))
        {
            book = new XSSFWorkbook();
            Sheet sheet = book.createSheet();
            try (Reader in = Files.newBufferedReader(Paths.get(fileName), StandardCharsets.UTF_8))
            {
                for (CSVRecord record : CSVFormat.DEFAULT.parse(in))
                {
                    Row row = sheet.createRow(sheet.getPhysicalNumberOfRows());
                    for (String value : record)
                    {
                        row.createCell(Math.max(row.getLastCellNum(), 0)).setCellValue(value);
                    }
                }
            }
        } else
        {
            book = WorkbookFactory.create(new File(fileName), null, true);
        }
        for (Sheet sheet : book)
        {
            sheets.add(new Worksheet(sheet));
        }
    }

    public List<Worksheet> getWorksheets()
    {
        return sheets;
    }

    public void save(String fileName, int saveFormat) throws Exception
    {
        // Only PDF (13) and XPS (20) are accepted; Aspose.Cells saves many more formats, which
        // this stub refuses.
        if (saveFormat != 13 && saveFormat != 20)
        {
            throw new IllegalArgumentException("save format not stood in for: " + saveFormat);
        }
        Document doc = new Document();
        DocumentBuilder builder = new DocumentBuilder(doc);
        DataFormatter formatter = new DataFormatter();
        FormulaEvaluator evaluator = book.getCreationHelper().createFormulaEvaluator();
        for (Worksheet worksheet : sheets)
        {
            if (worksheet != sheets.get(0))
            {
                builder.insertBreak(5);
            }
            PrintSetup setup = worksheet.sheet.getPrintSetup();
            builder.getPageSetup().setOrientation(setup.getLandscape() ? 2 : 1);
            builder.getPageSetup().setPaperSize(setup.getPaperSize());
            for (Row row : worksheet.sheet)
            {
                StringJoiner line = new StringJoiner("\t");
                // Each row becomes its cells' formatted text joined by tabs, with no grid,
                // borders, fonts or column widths, unlike Aspose.Cells, which lays the sheet out
                // as it would print.
                row.forEach(cell -> line.add(formatter.formatCellValue(cell, evaluator)));
                builder.writeln(line.toString());
            }
        }
        doc.save(fileName, saveFormat == 13 ? 40 : 41);
    }

    public void dispose()
    {
        try
        {
            book.close();
        } catch (IOException e)
        {
            throw new UncheckedIOException(e);
        }
    }
}
