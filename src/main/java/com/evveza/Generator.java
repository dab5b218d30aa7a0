/*
 * Reads the first sheet of an Excel file into rows, treats row 0 as a header whose cells name
 * placeholder tags, and prints one filled copy of the FieldFormat template for each later row. A
 * header cell may hold several tags separated by ";", so "0;objectName" fills both ${0} and
 * ${objectName} from that column. Columns are applied in order, and replace removes every
 * occurrence of a tag, so the first column naming a tag normally decides its text.
 */
package com.evveza;

import com.evveza.utils.ExcelUtil;
import com.evveza.utils.StringUtils;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;

import org.apache.poi.openxml4j.exceptions.InvalidFormatException;

public class Generator {

	private ExcelFile			excelFile;
	private FieldFormat			fieldFormat;

	public Generator(ExcelFile excelFile, FieldFormat fieldFormat) {
		super();
		this.excelFile = excelFile;
		this.fieldFormat = fieldFormat;
	}

	/**
	 * values[1] feeds ${objectName} and ${toUpperAll}, and each ${i} takes values[i], so a
	 * template using those two tags needs at least two values.
	 */
	@Deprecated
	private void printField(FieldFormat fieldFormat,  String...values) {
		String field = fieldFormat.format();
		if(field.contains("${objectName}")) {
			field = field.replace("${objectName}", StringUtils.toEntityObject(values[1]));
		}
		if(field.contains("${toUpperAll}")) {
			field = field.replace("${toUpperAll}", StringUtils.toUpperAll(values[1]));
		}
		for(int i = 0; i < values.length;i++) {
			if(field.contains("${" + i + "}")) {
				field = field.replace("${" + i + "}", values[i]);
			}
		}
		System.out.println(field);
	}
	
	/**
	 * Walks the header and the row together by column index. Columns beyond head.size() are
	 * ignored, and tags with no matching placeholder in the template change nothing.
	 */
	public void printField(FieldFormat fieldFormat,  List<Object> head,  List<Object> list) {
		String field = fieldFormat.format();
		
		for(int i = 0;i < head.size(); i++) {
			String[] tags = String.valueOf(head.get(i)).split(";");
			// A short row or a null value fills this column's tags with "".
			String value = i < list.size() && list.get(i) != null ? list.get(i).toString() : "";
			for(String tag : tags) {
				switch (tag) {
				case "objectName":
					field = field.replace("${objectName}", StringUtils.toEntityObject(value));
					// continue moves to the next tag, so named tags never reach the numeric check
					// below.
					continue;
				case "toUpperAll":
					field = field.replace("${toUpperAll}", StringUtils.toUpperAll(value));
					continue;
				case "className":
					field = field.replace("${className}", StringUtils.toEntityClass(value));
					continue;
				default:
					// Any other tag leaves the switch and is used only if StringUtils.isDigit
					// accepts it.
					break;
				}
				
				// A numeric tag N fills ${N} from this column's value. For example, header "0" with
				// value "Id" makes ${0} become "Id".
				if(StringUtils.isDigit(tag)) {
					field = field.replace("${" + tag + "}", value);
				}
			}
		}
		
		System.out.println(field);
	}
	
	/**
	 * The input stream is closed by try-with-resources. A sheet with only a header, or no rows,
	 * prints nothing. Read errors are printed and end the run.
	 */
	public void generate() {
		List<List<Object>> list;
		try (InputStream inputStream = new FileInputStream(excelFile.getExcelFile())) {
			list = ExcelUtil.readExcel(inputStream);
			for(int i = 1; i < list.size(); i++) {
				printField(fieldFormat, list.get(0), list.get(i));
			}
		} catch (IOException e) {
			e.printStackTrace();
		} catch (InvalidFormatException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Prints one explanatory line for each of the three named tags. Numeric ${N} tags are not
	 * listed.
	 */
	public static void help() {
		System.out.println("${toUpperAll}  ------>  当前列值全部转成大写");
		System.out.println("${objectName}  ------>  当前列值转成对象名称");
		System.out.println("${className}  ------>  当前列值转成对象类型");
	}
	
	/**
	 * Prints, between dashed markers, sample code building two templates: one with ${0},
	 * ${toUpperAll} and ${objectName}, the other with ${objectName} and ${2}.
	 */
	public static void example() {
	
		System.out.println("--------------------------------word----------------------------------");
		System.out.println("示例公司专用测试");
		System.out.println("--------------------------------word----------------------------------");
		System.out.println("--------------------------------CODE----------------------------------");
		System.out.println("	public static void main(String[] args) {\r\n" + 
							"		ExcelFile excelFile = new ExcelFile(\"E:\\\\twest.xlsx\");\r\n" + 
							"		//后端\r\n" + 
							"		FieldFormat fieldFormat = new FieldFormat(\" /**${0}*/	@Column(name = \\\"${toUpperAll}\\\")	private String ${objectName}; \");\r\n" + 
							"		//前段\r\n" + 
							"		FieldFormat fieldFormat_1 = new FieldFormat(\" {id:\\\"${objectName}\\\",required: true, type:'ro',sorting:'str',align:'left',label:\\\"${2}\\\",width:\\\"*\\\"},\") ;\r\n" + 
							"		Generator generator = new Generator(excelFile, fieldFormat_1);\r\n" + 
							"		//generator.example();\r\n" + 
							"		generator.generate();\r\n" + 
							"	}");
		System.out.println("--------------------------------CODE----------------------------------");
	}
	

}
