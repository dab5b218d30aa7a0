package com.evveza;

/**
 * The template filled once for each data row, with placeholders such as ${0} and ${objectName}.
 */
public class FieldFormat {

	private String			template;

	public FieldFormat(String template) {
		super();
		this.template = template;
	}

	public String format() {
		return template;
	}
}
