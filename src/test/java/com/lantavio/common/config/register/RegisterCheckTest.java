/*
 * Tests the registration check in RegisterService and in RegisterFilter, using a registration file
 * at the path held in RegisterService's private static REG_FILE_PATH. The service's results live
 * in public static fields, and UserDAO.licenseNumber is also static. setUp saves all of them and
 * tearDown puts them back, so values set by one test do not carry into the next. Both methods also
 * reset the private static initTag to false through reflection, and each test writes its own file,
 * which is deleted afterwards.
 */
package com.lantavio.common.config.register;

import com.lantavio.common.config.register.filter.RegisterFilter;
import com.lantavio.common.config.register.service.RegisterService;
import com.lantavio.common.exception.ApplicationException;
import com.lantavio.common.security.dao.UserDAO;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileWriter;
import java.io.PrintStream;
import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.Base64;
import java.util.List;

import junit.framework.TestCase;

import org.springframework.mock.web.MockFilterChain;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.mock.web.MockHttpServletResponse;

/**
 * The registration check only ever refuses here: no file, too few lines, an expired end date.
 * No test writes a file the check accepts.
 */
public class RegisterCheckTest extends TestCase {

	private File regFile;
	private Object[] saved;
	private Integer savedUserLicense;

	protected void setUp() throws Exception {
		// The stored path has spaces encoded as %20, which File would take literally, so they are
		// turned back into spaces.
		regFile = new File(((String) staticField("REG_FILE_PATH").get(null)).replace("%20", " "));
		saved = new Object[] { RegisterService.overdue, RegisterService.usedDay, RegisterService.DUE_DAY,
				RegisterService.versionType, RegisterService.licenseNumber, RegisterService.technicianNumber,
				RegisterService.version };
		savedUserLicense = UserDAO.licenseNumber;
		staticField("initTag").set(null, false);
	}

	protected void tearDown() throws Exception {
		// Deleting the file gives the next test a start with no file, which
		// testMissingFileFailsServiceAndFilterStart asserts.
		regFile.delete();
		RegisterService.overdue = (Boolean) saved[0];
		RegisterService.usedDay = (Integer) saved[1];
		RegisterService.DUE_DAY = (Integer) saved[2];
		RegisterService.versionType = (String) saved[3];
		RegisterService.licenseNumber = (Integer) saved[4];
		RegisterService.technicianNumber = (Integer) saved[5];
		RegisterService.version = (String) saved[6];
		UserDAO.licenseNumber = savedUserLicense;
		staticField("initTag").set(null, false);
	}

	/**
	 * getDeclaredField with setAccessible reaches the private fields. Because the fields are
	 * static, get and set are called with a null receiver.
	 */
	private static Field staticField(String name) throws Exception {
		Field f = RegisterService.class.getDeclaredField(name);
		f.setAccessible(true);
		return f;
	}

	private void writeRegFile(List<String> encodedLines) throws Exception {
		regFile.getParentFile().mkdirs();
		// FileWriter uses the platform charset. The lines written here are Base64 or encoder
		// output, so the charset does not change their bytes.
		FileWriter w = new FileWriter(regFile);
		for (String line : encodedLines) {
			w.write(line + "\n");
		}
		w.close();
	}

	public void testMissingFileFailsServiceAndFilterStart() throws Exception {
		assertFalse(regFile.exists());
		try {
			new RegisterService();
			fail("constructed without a registration file");
		} catch (ApplicationException e) {
			assertTrue(e.getMessage(), e.getMessage().startsWith("READ_REG_FILE_ERROR"));
		}
		try {
			// A null FilterConfig is enough, because the file read fails during init with the same
			// READ_REG_FILE_ERROR message as the constructor.
			new RegisterFilter().init(null);
			fail("filter started without a registration file");
		} catch (ApplicationException e) {
			assertTrue(e.getMessage(), e.getMessage().startsWith("READ_REG_FILE_ERROR"));
		}
	}

	public void testMainSampleLinesAreRefusedAsTooShort() throws Exception {
		// System.out is swapped to capture what main prints and is restored in finally, even if
		// main throws.
		PrintStream out = System.out;
		ByteArrayOutputStream buf = new ByteArrayOutputStream();
		System.setOut(new PrintStream(buf, true));
		try {
			RegisterService.main(new String[0]);
		} finally {
			System.setOut(out);
		}
		// Splitting on an optional carriage return accepts both line-ending styles.
		List<String> lines = Arrays.asList(buf.toString().trim().split("\\r?\\n"));
		String[] expected = { "2011-05-01 12:28:38", "2011-06-01 23:12:33", "-1", "ITSOP", "COMPANY", "10", "10" };
		assertEquals(expected.length, lines.size());
		for (int i = 0; i < expected.length; i++) {
			assertEquals(expected[i], RegisterService.decode(lines.get(i)));
		}

		writeRegFile(lines);
		// Seven lines are too few, so the service marks itself overdue and leaves usedDay at its
		// saved value. encodeRegisterInfo still reports seven entries.
		new RegisterService();
		assertTrue(RegisterService.overdue);
		assertEquals(saved[1], RegisterService.usedDay);
		assertEquals(7, RegisterService.encodeRegisterInfo().size());
	}

	public void testExpiredFileIsOverdueWithUsedDaysPinned() throws Exception {
		// Official, 31 days from start to end, ended long ago; 5 days used so only the end date refuses it
		String[] info = { "2012-01-01 00:00:00", "2012-02-01 00:00:00", "5", "ITSOP", "7", "3", "Official", "2.0.4" };
		Base64.Encoder b = Base64.getEncoder();
		String[] encoded = new String[info.length];
		for (int i = 0; i < info.length; i++) {
			// The values are plain ASCII, so the platform charset of getBytes does not matter.
			encoded[i] = b.encodeToString(info[i].getBytes());
		}
		writeRegFile(Arrays.asList(encoded));

		new RegisterService();
		assertTrue(RegisterService.overdue);
		// From 2012-01-01 to 2012-02-01 is 31 days, which becomes DUE_DAY.
		assertEquals(Integer.valueOf(31), RegisterService.DUE_DAY);
		// The fifth value, 7, ends up as UserDAO.licenseNumber.
		assertEquals(Integer.valueOf(7), UserDAO.licenseNumber);
		// After expiry the used-day entry is reported as 31, the due days, instead of the 5 that
		// was written.
		info[2] = "31";
		assertEquals(Arrays.asList(info), RegisterService.encodeRegisterInfo());
	}

	public void testFilterAnswers1000WhileOverdue() throws Exception {
		// overdue is set directly, so the filter is tested without any registration file.
		RegisterService.overdue = true;
		MockHttpServletResponse response = new MockHttpServletResponse();
		MockFilterChain chain = new MockFilterChain();
		new RegisterFilter().doFilter(new MockHttpServletRequest(), response, chain);
		assertEquals(1000, response.getStatus());
		// The mock chain records a request only when it is invoked. A null request means the
		// filter stopped it.
		assertNull("request passed on while overdue", chain.getRequest());

	}
}
