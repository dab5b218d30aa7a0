/*
 * Runs the generator end to end on workbooks written by ExcelUtilTest.write and compares what it
 * prints, captured by ExcelUtilTest.out, with expected text. Row 0 of a sheet holds tags naming
 * the placeholders each column fills, and every later row yields one filled template line after
 * the three help lines.
 */
package com.evveza;

import static com.evveza.utils.ExcelUtilTest.out;
import static com.evveza.utils.ExcelUtilTest.write;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.util.Arrays;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

public class GeneratorTest {

	@TempDir
	File						dir;

	private static final String	NL		= System.lineSeparator();

	@Test
	public void mainFillsTemplateForEachRow() throws Exception {
		// The header tags column 0 as ${0} and column 1 as ${objectName} and ${toUpperAll}, so
		// user_id fills the template as userId and USER_ID.
		String path = write(new File(dir, "a.xlsx"), new Object[] {"0", "objectName;toUpperAll"},
				new Object[] {"用户编号", "user_id"}, new Object[] {"用户名称", "USER_NAME"});
		assertEquals(out(Generator::help)
				+ " /**用户编号*/\t@Column(name = \"USER_ID\")\tprivate String userId; " + NL
				+ " /**用户名称*/\t@Column(name = \"USER_NAME\")\tprivate String userName; " + NL,
				out(() -> Main.main(new String[] {path})));
	}

	@Test
	public void headerTagsFillPlaceholdersFromTheirColumn() throws Exception {
		// printField is called directly with header and row lists, so no workbook or stored
		// template is needed here.
		Generator generator = new Generator(null, null);
		// The first column carrying a tag wins; a numeric tag may share its cell with others.
		assertEquals("用户编号 userId USER_ID OrderItem" + NL, out(() -> generator.printField(
				new FieldFormat("${0} ${objectName} ${toUpperAll} ${className}"),
				Arrays.asList("0", "objectName;toUpperAll", "className", "objectName"),
				Arrays.asList("用户编号", "user_id", "order_item", "other"))));
		// Both tags in "0;objectName" read column 0, giving user_name unchanged for ${0} and
		// userName for ${objectName}.
		assertEquals("user_name userName OrderItem" + NL, out(() -> generator.printField(
				new FieldFormat("${0} ${objectName} ${className}"),
				Arrays.asList("0;objectName", "className"), Arrays.asList("user_name", "order_item"))));
		// A short row or a null value fills its tags with "".
		assertEquals("a||" + NL, out(() -> generator.printField(new FieldFormat("${0}|${objectName}|${className}"),
				Arrays.asList("0", "objectName", "className"), Arrays.asList("a", null))));
	}

	@Test
	public void helpAndExamplePrintTheirText() throws Exception {
		String[] help = out(Generator::help).split(NL);
		assertEquals(3, help.length);
		assertTrue(help[0].startsWith("${toUpperAll}") && help[1].startsWith("${objectName}") && help[2].startsWith("${className}"));
		assertTrue(out(Generator::example).contains("generator.generate();"));
	}

	@Test
	public void missingWorkbookPrintsStackTraceAndNoLine() throws Exception {
		// System.err is swapped to capture the stack trace and restored in finally, so later tests
		// print to the real stream.
		PrintStream				old		= System.err;
		ByteArrayOutputStream	err		= new ByteArrayOutputStream();
		System.setErr(new PrintStream(err, true));
		try {
			// Only the help text reaches System.out, so the failed read adds no template line.
			assertEquals(out(Generator::help), out(() -> Main.main(new String[] {new File(dir, "none.xlsx").getPath()})));
		} finally {
			System.setErr(old);
		}
		assertTrue(err.toString().contains("FileNotFoundException"));
	}

	@Test
	public void emptyOrHeaderOnlySheetPrintsNoLine() throws Exception {
		for (Object[][] rows : new Object[][][] {{}, {{"0", "objectName"}}}) {
			// Naming the file after rows.length gives 0.xlsx and 1.xlsx, one file per case.
			Generator generator = new Generator(new ExcelFile(write(new File(dir, rows.length + ".xlsx"), rows)), new FieldFormat("${0}"));
			assertEquals("", out(generator::generate));
		}
	}
}
