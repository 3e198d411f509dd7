/*
 * Thin subclass giving opencsv's writer a project-local type; writing is unchanged.
 */
package com.lantavio.common.file.csv;

import java.io.Writer;

/**
 * CSV写出，由opencsv完成
 */
public class CSVWriter extends com.opencsv.CSVWriter {

	public CSVWriter(Writer writer) {
		super(writer);
	}
}
