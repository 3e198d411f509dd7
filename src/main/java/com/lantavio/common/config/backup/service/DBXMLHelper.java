/*
 * Copies the data of all tables visible through the injected DataSource into a DbUnit flat XML
 * file, and loads such a file back into the database. Both public methods get a DbUnit connection
 * from getConnection, which wraps a JDBC connection from the pool, and close it in their finally
 * block. refreshData reads the file against the live schema's data set, so it expects a file in
 * the layout exportDatabase writes.
 */
package com.lantavio.common.config.backup.service;

import com.lantavio.common.exception.ApplicationException;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.sql.Connection;
import java.sql.SQLException;

import javax.sql.DataSource;

import org.dbunit.DatabaseUnitException;
import org.dbunit.database.DatabaseConnection;
import org.dbunit.database.IDatabaseConnection;
import org.dbunit.dataset.IDataSet;
import org.dbunit.dataset.xml.FlatXmlDataSet;
import org.dbunit.operation.DatabaseOperation;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.transaction.annotation.Transactional;

public class DBXMLHelper {

	@Autowired
	private DataSource dataSource;

	/**
	 * 得到Connection
	 * @return
	 */
	private IDatabaseConnection getConnection() {
		Connection con = null;
		try {
			// A SQLException here is printed and wrapped in ApplicationException, so callers never
			// get a null connection.
			con = dataSource.getConnection();
		} catch (SQLException e) {
			e.printStackTrace();
			throw new ApplicationException(e);
		}
		return new DatabaseConnection(con);
	}

	/**
	 * 导出所有表数据
	 * @param fileName 导出文件
	 * @throws SQLException
	 * @throws DatabaseUnitException
	 * @throws FileNotFoundException
	 * @throws IOException
	 */
	@Transactional
	public void exportDatabase(String fileName) throws SQLException, DatabaseUnitException, FileNotFoundException, IOException {
		IDatabaseConnection conn = null;
		OutputStream stream = null;
		try {
			stream = new FileOutputStream(fileName);
			conn = getConnection();
			// With no table names, DbUnit builds the data set from every table of the connection's
			// schema.
			IDataSet dataset = conn.createDataSet();
			FlatXmlDataSet.write(dataset, stream);
			stream.close();
			stream.flush();
		} catch (Exception ex) {
			ex.printStackTrace();
			// The original exception is rethrown unchanged; the finally block still closes the
			// stream and the connection.
			throw ex;
		} finally {
			if (stream != null) {
				stream.close();
			}
			if (conn != null) {
				conn.close();
			}
		}
	}

	/**
	 * 根据xml文件恢复数据库（需要跟导出数据的方法想对应）
	 * @param input 备份文件
	 */
	@Transactional
	public void refreshData(String input) throws SQLException, DatabaseUnitException, IOException {
		IDatabaseConnection conn = null;
		try {
			conn = getConnection();
			// The live data set supplies the column metadata, so columns missing from an XML row
			// are matched against the real table.
			IDataSet dataset = new FlatXmlDataSet(new FileInputStream(input), conn.createDataSet());
			// REFRESH updates rows whose primary key already exists and inserts the others; rows
			// absent from the file stay untouched.
			DatabaseOperation.REFRESH.execute(conn, dataset);
		} catch (Exception ex) {
			ex.printStackTrace();
			throw ex;
		} finally {
			if (conn != null) {
				try {
					// A failure on close is only printed, so it cannot replace an exception thrown
					// from the try block.
					conn.close();
				} catch (SQLException e) {
					e.printStackTrace();
				}
			}
		}
	}
}
