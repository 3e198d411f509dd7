/*
 * Thin subclass giving opencsv's reader a project-local type with unchanged behaviour.
 */
package com.lantavio.common.file.csv;

import java.io.Reader;

/**
 * CSV读取，由opencsv完成
 */
public class CSVReader extends com.opencsv.CSVReader {

	public CSVReader(Reader reader) {
		super(reader);
	}
}
