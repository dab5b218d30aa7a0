/*
 * Holds the workbook and console helpers that GeneratorTest imports statically, plus tests of how
 * ExcelUtil reads cells and dumps a sheet. write builds an .xlsx from plain Java values, and out
 * runs code while System.out is redirected to a buffer.
 */
package com.evveza.utils;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.util.Arrays;

import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

public class ExcelUtilTest {

	@TempDir
	File						dir;

	/**
	 * Lets callers pass lambdas and method references that throw checked exceptions, such as
	 * Main::main.
	 */
	public interface Run {
		void run() throws Exception;
	}

	// What run prints on System.out.
	public static String out(Run run) throws Exception {
		PrintStream				old		= System.out;
		ByteArrayOutputStream	buf		= new ByteArrayOutputStream();
		// Encoding and decoding both use UTF-8, so Chinese header text compares equal whatever the
		// platform charset.
		System.setOut(new PrintStream(buf, true, "UTF-8"));
		try {
			run.run();
		} finally {
			System.setOut(old);
		}
		return buf.toString("UTF-8");
	}

	// Writes one sheet: a Double or Boolean as such, "=..." as a formula, "" as a blank cell,
	// null as no row or no cell.
	public static String write(File file, Object[]... rows) throws Exception {
		try (XSSFWorkbook wb = new XSSFWorkbook(); OutputStream out = new FileOutputStream(file)) {
			Sheet				sheet	= wb.createSheet();
			for (int i = 0; i < rows.length; i++) {
				// A null row entry still uses up its index, so the row after it keeps its own
				// position.
				Row			row		= rows[i] == null ? null : sheet.createRow(i);
				for (int j = 0; row != null && j < rows[i].length; j++) {
					Object		value	= rows[i][j];
					// For a null value no cell is made, and no branch below touches cell, so
					// nothing is dereferenced. An empty string gets a cell with no value, which is
					// a blank cell.
					Cell		cell	= value == null ? null : row.createCell(j);
					if (value instanceof Double) {
						cell.setCellValue((Double) value);
					} else if (value instanceof Boolean) {
						cell.setCellValue((Boolean) value);
					} else if (value != null && value.toString().startsWith("=")) {
						cell.setCellFormula(value.toString().substring(1));
					} else if (value != null && !value.toString().isEmpty()) {
						cell.setCellValue(value.toString());
					}
				}
			}
			// Stores every formula's result in the file, which readExcelGivesCellText relies on
			// for 3, ab and false.
			wb.getCreationHelper().createFormulaEvaluator().evaluateAll();
			wb.write(out);
		}
		return file.getPath();
	}

	@Test
	public void readExcelGivesCellText() throws Exception {
		// A missing row reads as no cells, a missing cell as blank, a formula as its result's type.
		String path = write(new File(dir, "types.xlsx"), new Object[] {3.7, "name", "=1+2", "", true}, null,
				new Object[] {null, "=\"a\"&\"b\"", "=1>2"});
		// The assertion expects 3.7 to read as "3", the skipped row as an empty list and the
		// absent first cell as "".
		assertEquals(Arrays.asList(Arrays.asList("3", "name", "3", "", "true"), Arrays.asList(), Arrays.asList("", "ab", "false")),
				ExcelUtil.readExcel(new FileInputStream(path)));
	}

	@Test
	public void mainDumpsSheetAsJson() throws Exception {
		String path = write(new File(dir, "dump.xlsx"), new Object[] {"0", "objectName"}, new Object[] {"用户编号", "user_id"});
		// trim drops the line ending that follows the JSON.
		assertEquals("[[\"0\",\"objectName\"],[\"用户编号\",\"user_id\"]]",
				out(() -> ExcelUtil.main(new String[] {path})).trim());
	}
}
