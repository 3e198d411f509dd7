/*
 * Integration tests for the database XML backup helper. The round-trip test exports T_TimeZone
 * rows, alters and deletes some of them, and checks that refreshData brings them back. A second
 * test checks that missing paths surface as FileNotFoundException.
 */
package com.lantavio.common.config.backup;

import com.lantavio.common.config.backup.service.DBXMLHelper;

import java.io.File;
import java.io.FileNotFoundException;

import javax.sql.DataSource;

import org.apache.struts2.StrutsSpringTestCase;
import org.springframework.jdbc.core.JdbcTemplate;

public class DBXMLHelperTest extends StrutsSpringTestCase {

	public void testExportThenRefreshRestoresChangedAndDeletedRows() throws Exception {
		DBXMLHelper helper = (DBXMLHelper) applicationContext.getBean("dbXMLHelper");
		JdbcTemplate jdbc = new JdbcTemplate((DataSource) applicationContext.getBean("dataSource"));
		// negative ids: the Hibernate sequence never hands them out
		String insert = "insert into T_TimeZone (id, timeZone) values (?, ?)";
		// the first exported row leaves timeZone out; the later rows must still get it back
		jdbc.update(insert, -803L, null);
		jdbc.update(insert, -801L, "Asia/Shanghai");
		jdbc.update(insert, -802L, "Europe/Paris");
		File backup = File.createTempFile("dbbackup", ".xml");
		try {
			helper.exportDatabase(backup.getPath());
			// One row is changed and one deleted after the export, so the refresh must both
			// overwrite and reinsert.
			jdbc.update("update T_TimeZone set timeZone = ? where id = ?", "changed", -801L);
			jdbc.update("delete from T_TimeZone where id = ?", -802L);

			helper.refreshData(backup.getPath());
			String select = "select timeZone from T_TimeZone where id = ?";
			assertEquals("Asia/Shanghai", jdbc.queryForObject(select, String.class, -801L));
			assertEquals("Europe/Paris", jdbc.queryForObject(select, String.class, -802L));
		} finally {
			// Cleanup runs even when an assertion fails, so later runs start without these ids.
			jdbc.update("delete from T_TimeZone where id in (?, ?, ?)", -801L, -802L, -803L);
			backup.delete();
		}
	}

	public void testFailedExportAndRestoreReachTheCaller() throws Exception {
		DBXMLHelper helper = (DBXMLHelper) applicationContext.getBean("dbXMLHelper");
		// The nanoTime folder name makes the parent directory almost surely absent, so the export
		// cannot create the file and the restore cannot read it.
		String missing = new File(System.getProperty("java.io.tmpdir"), "none" + System.nanoTime() + "/backup.xml").getPath();
		try {
			helper.exportDatabase(missing);
			fail("export into a missing folder");
		} catch (FileNotFoundException expected) {
		}
		try {
			helper.refreshData(missing);
			fail("restore from a missing file");
		} catch (FileNotFoundException expected) {
		}
	}
}
