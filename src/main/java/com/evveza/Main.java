/*
 * Prints the tag help, then fills a template for an annotated String field from each data row of
 * the workbook named by the first argument, or a default path.
 */
package com.evveza;

public class Main {

	// 生成器使用案例
	public static void main(String[] args) {
		ExcelFile					excelFile		= new ExcelFile(args.length > 0 ? args[0] : "E:\\123456.xlsx");
		FieldFormat				fieldFormat	= new FieldFormat(" /**${0}*/	@Column(name = \"${toUpperAll}\")	private String ${objectName}; ");
		Generator					generator		= new Generator(excelFile, fieldFormat);
		Generator.help();
		generator.generate();
	}
}
