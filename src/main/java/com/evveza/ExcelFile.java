package com.evveza;

/**
 * The path of the workbook to generate from.
 */
public class ExcelFile {

	private String			excelFile;

	public ExcelFile(String excelFile) {
		super();
		this.excelFile = excelFile;
	}

	public String getExcelFile() {
		return excelFile;
	}
}
