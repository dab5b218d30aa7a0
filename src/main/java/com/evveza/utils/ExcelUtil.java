/*
 * Converts the first sheet of a workbook into rows of cell text, and main prints that result as
 * JSON. Row and column positions are kept: a missing row becomes an empty list, and a missing cell
 * inside a row becomes an entry, so index i lines up with the header.
 */
package com.evveza.utils;

import com.google.gson.Gson;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.apache.poi.openxml4j.exceptions.InvalidFormatException;
import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.CellType;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.ss.usermodel.WorkbookFactory;

public class ExcelUtil {

	/**
	 * The caller owns the stream and must close it.
	 */
	public static List<List<Object>> readExcel(InputStream inputStream) throws IOException, InvalidFormatException {
		List<List<Object>>			lists			= new ArrayList<>();
		Workbook				wb			= WorkbookFactory.create(inputStream);
		Sheet					sheet		= wb.getSheetAt(0);
		// getLastRowNum is a zero-based index, so rows 0 to 4 give rowNum 5.
		int						rowNum	= sheet.getLastRowNum() + 1;
		for (int i = 0; i < rowNum; i++) {
			List<Object> list = new ArrayList<>();
			Row		row			= sheet.getRow(i);
			// getLastCellNum is already one past the last index. A missing row has no cells.
			int		cellNum	= row == null ? 0 : row.getLastCellNum();
			for (int j = 0; j < cellNum; j++) {
				// Holes inside a row come back as BLANK cells instead of null, so getCellType
				// below can be called.
				Cell			cell		= row.getCell(j, Row.MissingCellPolicy.CREATE_NULL_AS_BLANK);
				String		cellValue		= null;
				CellType type				= cell.getCellType();
				// A formula with a text, boolean or error result is read as that type.
				if (type == CellType.FORMULA && cell.getCachedFormulaResultType() != CellType.NUMERIC) {
					type = cell.getCachedFormulaResultType();
				}
				switch (type) {
					case NUMERIC:
						// The cast truncates, so 3.9 becomes "3", and values beyond int range are
						// clamped to the int limits.
						cellValue = String.valueOf((int)cell.getNumericCellValue());
						break;
					case STRING:
						cellValue = cell.getStringCellValue();
						break;
					// Only formulas with a numeric cached result reach here.
					case FORMULA:
						cellValue = String.valueOf((int) cell.getNumericCellValue());
						break;
					case BLANK:
						cellValue = cell.getStringCellValue();
						break;
					case BOOLEAN:
						cellValue = String.valueOf(cell.getBooleanCellValue());
						break;
					default:
						// Other types, such as error results, leave null, which
						// Generator.printField turns into "".
						break;
				}
				list.add(cellValue);
			}
			lists.add(list);// 将每行数据存到list中
		}
		wb.close();
		return lists;
	}

	/**
	 * Prints the rows of the workbook named by the first argument, or a default path.
	 */
	public static void main(String[] args) throws IOException, InvalidFormatException {
	        File                    file      = new File(args.length > 0 ? args[0] : "D:\\123456.xlsx");
	        InputStream             fStream   = new FileInputStream(file);
	        List<List<Object>>      list      = readExcel(fStream);
	        fStream.close();
	        Gson                    gson      = new Gson();
	        System.out.println(gson.toJson(list));
	}
}
