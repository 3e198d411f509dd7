/*
 * Integration tests for the online-user, operation and error logs, run against the Spring context
 * of a Struts test case. A session listener reacts when the attribute loginUserName is bound. On
 * that event it stores an online row and keeps a user list in the servlet context under
 * onlineUsers. When a session is destroyed, it fills in the offline time. Calls on the service
 * beans are expected to leave operation-log rows, keyed by user, method name, resource name and
 * resource id; calls that throw also leave error-log rows. Each test filters its queries by a
 * login name unique to the test instance, so rows left in the database by other runs do not match.
 */
package com.lantavio.common.config.onlinelog;

import com.lantavio.common.config.onlinelog.action.UserOnlineLogSessionListener;
import com.lantavio.common.config.onlinelog.dto.ADTO;
import com.lantavio.common.config.onlinelog.dto.UserErrLogDTO;
import com.lantavio.common.config.onlinelog.dto.UserOnlineLogDTO;
import com.lantavio.common.config.onlinelog.dto.UserOnlineLogQueryDTO;
import com.lantavio.common.config.onlinelog.dto.UserOptLogDTO;
import com.lantavio.common.config.onlinelog.dto.UserOptLogQueryDTO;
import com.lantavio.common.config.onlinelog.service.IUserErrLogService;
import com.lantavio.common.config.onlinelog.service.IUserOnlineLogService;
import com.lantavio.common.config.onlinelog.service.IUserOptLogServiceUtil;
import com.lantavio.common.config.serviceDirectory.service.IServiceDirectoryService;
import com.lantavio.common.config.util.AppConfigUtils;
import com.lantavio.common.dto.PageDTO;
import com.lantavio.common.exception.ApplicationException;
import com.lantavio.common.security.dao.IUserDAO;
import com.lantavio.common.security.dto.UserDTO;
import com.lantavio.common.security.entity.User;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

import javax.servlet.ServletContext;
import javax.servlet.http.HttpSessionBindingEvent;
import javax.servlet.http.HttpSessionEvent;

import org.apache.struts2.StrutsSpringTestCase;
import org.springframework.mock.web.MockHttpSession;
import org.springframework.mock.web.MockServletContext;
import org.springframework.security.authentication.UsernamePasswordAuthenticationToken;
import org.springframework.security.core.context.SecurityContextHolder;
import org.springframework.transaction.PlatformTransactionManager;
import org.springframework.transaction.support.TransactionTemplate;
import org.springframework.web.context.WebApplicationContext;
import org.springframework.web.context.support.StaticWebApplicationContext;

public class OnlineLogTest extends StrutsSpringTestCase {

	/** A DTO whose @ADTO names the property the aspect logs as resource id. */
	@ADTO(id = "resourceId")
	public static class IdErrLogDTO extends UserErrLogDTO {
	}

	/**
	 * System.nanoTime makes this login name differ between test instances. It serves as the saved
	 * user's login, the signed-in principal and the query filter, so counts such as a total size
	 * of 1 only see this test's rows.
	 */
	private final String name = "log" + System.nanoTime();

	@Override
	protected void tearDown() throws Exception {
		// The security context is bound to the thread, so a principal set by signIn would
		// otherwise still be there in the next test.
		SecurityContextHolder.clearContext();
		super.tearDown();
	}

	private Object bean(String id) {
		return applicationContext.getBean(id);
	}

	/**
	 * The principal is a UserDTO with null credentials. The log assertions later expect its login
	 * name and its full name, "Full " + name.
	 */
	private void signIn() {
		UserDTO user = new UserDTO();
		user.setLoginName(name);
		user.setFullName("Full " + name);
		SecurityContextHolder.getContext().setAuthentication(new UsernamePasswordAuthenticationToken(user, null));
	}

	private void saveUser(String loginName) {
		final User user = new User();
		user.setLoginName(loginName);
		user.setFullName("Full " + loginName);
		// Company number 7 is what findCompanyNoByUserName is expected to return for this login.
		user.setCompanyNo(7L);
		// The DAO save runs inside a TransactionTemplate, which commits when the callback returns
		// normally. The callback returns null because there is nothing to hand back.
		new TransactionTemplate((PlatformTransactionManager) bean("transactionManager")).execute(s -> {
			((IUserDAO) bean("userDAO")).save(user);
			return null;
		});
	}

	/** the WebApplicationContext that ContextLoaderListener puts there in the web app, which the listener reads */
	private void webApp(ServletContext context) {
		// The child context has the test's application context as parent, so the listener's bean
		// lookups reach the test's beans. refresh must run before the context is used.
		StaticWebApplicationContext web = new StaticWebApplicationContext();
		web.setParent(applicationContext);
		web.setServletContext(context);
		web.refresh();
		context.setAttribute(WebApplicationContext.ROOT_WEB_APPLICATION_CONTEXT_ATTRIBUTE, web);
	}

	public void testSessionLoginAndLogoutKeepOnlineLog() throws Exception {
		saveUser(name);
		webApp(servletContext);
		IUserOnlineLogService service = (IUserOnlineLogService) bean("useronlinelogService");
		UserOnlineLogSessionListener listener = new UserOnlineLogSessionListener();
		MockHttpSession session = new MockHttpSession(servletContext, name + "-1");
		MockHttpSession second = new MockHttpSession(servletContext, name + "-2");
		// Binding an attribute with any other name records nothing, so no user name is known yet
		// for the session.
		listener.attributeAdded(new HttpSessionBindingEvent(session, "other", "x"));
		assertNull(service.getUserName(session.getId()));
		listener.attributeAdded(new HttpSessionBindingEvent(session, "loginUserName", name));
		// A second session for the same user. The frequency check below expects the user list to
		// hold that name once, not once per session.
		listener.attributeAdded(new HttpSessionBindingEvent(second, "loginUserName", name));
		assertEquals(name, service.getUserName(session.getId()));
		List<?> users = (List<?>) servletContext.getAttribute("onlineUsers");
		assertEquals(1, Collections.frequency(users, name));
		assertEquals(Long.valueOf(7), service.findCompanyNoByUserName(name));
		// An unknown login name gives null rather than an exception.
		assertNull(service.findCompanyNoByUserName(name + "-none"));

		UserOnlineLogQueryDTO query = new UserOnlineLogQueryDTO();
		query.setSessionId(session.getId());
		// The query is built before the first session ends and is later pointed at each session's
		// own online row.
		listener.sessionDestroyed(new HttpSessionEvent(session));
		PageDTO page = service.findUserOnlineByPager(query, 0, 10);
		assertEquals(1, page.getTotalSize());
		UserOnlineLogDTO row = (UserOnlineLogDTO) page.getData().get(0);
		assertEquals("Full " + name, row.getUserFullName());
		assertEquals(name, row.getUserName());
		// The online time is expected to equal the mock session's creation time, to the
		// millisecond.
		assertEquals(session.getCreationTime(), row.getOnlineTime().getTime());
		assertNotNull(row.getOfflineTime());
		// The name leaves the user list when the first session ends, even though the second
		// session is still open.
		assertFalse(((List<?>) servletContext.getAttribute("onlineUsers")).contains(name));
		query.setSessionId(second.getId());
		// The second session's row was never ended, so its offline time stays null.
		assertNull(((UserOnlineLogDTO) service.findUserOnlineByPager(query, 0, 10).getData().get(0)).getOfflineTime());
	}

	public void testConcurrentFirstLoginsKeepBothNames() throws Exception {
		// The latch starts at 2. Each read of onlineUsers counts down and then waits, so both
		// logins read the list before either one can write it back. Later reads find the count at
		// zero and do not block.
		final CountDownLatch bothRead = new CountDownLatch(2);
		// the first read of the list answers only when the other login has read it too, or after a second
		MockServletContext context = new MockServletContext() {
			@Override
			public Object getAttribute(String attribute) {
				Object value = super.getAttribute(attribute);
				if ("onlineUsers".equals(attribute)) {
					bothRead.countDown();
					try {
						// The one-second bound lets a thread go on if the other never reads the
						// list, so the test cannot hang.
						bothRead.await(1, TimeUnit.SECONDS);
					} catch (InterruptedException e) {
						Thread.currentThread().interrupt();
					}
				}
				return value;
			}
		};
		webApp(context);
		UserOnlineLogSessionListener listener = new UserOnlineLogSessionListener();
		ExecutorService pool = Executors.newFixedThreadPool(2);
		List<Future<?>> logins = new ArrayList<Future<?>>();
		// Both users are saved before their logins run, so the listener can look each of them up.
		for (String user : new String[] { name + "-a", name + "-b" }) {
			saveUser(user);
			MockHttpSession session = new MockHttpSession(context, user);
			logins.add(pool.submit(() -> listener.attributeAdded(new HttpSessionBindingEvent(session, "loginUserName", user))));
		}
		for (Future<?> login : logins) {
			// get rethrows a failure from a pool thread, wrapped in an ExecutionException, so an
			// exception in the listener fails the test.
			login.get();
		}
		pool.shutdown();
		// The comparison uses sets, so the order in which the two threads added their names does
		// not matter.
		assertEquals(new HashSet<Object>(Arrays.asList(name + "-a", name + "-b")), new HashSet<Object>((List<?>) context.getAttribute("onlineUsers")));
	}

	public void testServiceCallLeavesOperationLog() throws Exception {
		signIn();
		// nanoTime gives an id that is not expected to exist. The test checks only the log row the
		// lookup leaves behind.
		long id = System.nanoTime();
		((IServiceDirectoryService) bean("serviceDirectoryService")).findServiceDirectoryById(id);
		// Because of the @ADTO annotation on IdErrLogDTO, the saveUserErrLog log is expected to
		// carry this DTO's resourceId, id + 1, as its resource id.
		IdErrLogDTO err = new IdErrLogDTO();
		err.setResourceId(id + 1);
		((IUserErrLogService) bean("userErrLogService")).saveUserErrLog(err);
		IUserOptLogServiceUtil optLogs = (IUserOptLogServiceUtil) bean("userOptLogServiceUtil");
		UserOptLogDTO saved = new UserOptLogDTO();
		saved.setUserName(name);
		saved.setMethodName("manual");
		saved.setExecTime(5L);
		// A row written directly through the service keeps the given exec time of 5, which is
		// checked at the end.
		optLogs.saveUserOptLog(saved);

		UserOptLogQueryDTO query = new UserOptLogQueryDTO();
		query.setUserName(name);
		// Filtering by method name picks out the row for the findServiceDirectoryById call made
		// above.
		query.setMethodName("findServiceDirectoryById");
		List<?> rows = optLogs.findUserOptLogByPager(query, 0, 10).getData();
		assertEquals(1, rows.size());
		UserOptLogDTO log = (UserOptLogDTO) rows.get(0);
		assertEquals("Full " + name, log.getUserFullName());
		assertEquals("ServiceDirectory", log.getResourceName());
		assertEquals(Long.valueOf(id), log.getResourceId());
		assertNotNull(log.getTime());
		assertNotNull(log.getExecTime());
		query.setMethodName("saveUserErrLog");
		log = (UserOptLogDTO) optLogs.findUserOptLogByPager(query, 0, 10).getData().get(0);
		assertEquals("UserErrLog", log.getResourceName());
		assertEquals(Long.valueOf(id + 1), log.getResourceId());
		query.setMethodName("manual");
		log = (UserOptLogDTO) optLogs.findUserOptLogByPager(query, 0, 10).getData().get(0);
		assertEquals(Long.valueOf(5), log.getExecTime());
	}

	public void testFailingCallLeavesErrorLogAndExport() throws Exception {
		signIn();
		IUserErrLogService errLogs = (IUserErrLogService) bean("userErrLogService");
		UserErrLogDTO query = new UserErrLogDTO();
		query.setUserName(name);
		try {
			// The subfolder csv/missing does not exist under the error-log path. The failure is
			// expected as an ApplicationException whose message starts with ERROR_EXPORT_FILE_IO.
			errLogs.exportUserErrLog(query, 0, 10, "csv/missing");
			fail("export into a missing folder must fail");
		} catch (ApplicationException ex) {
			assertTrue(ex.getMessage().startsWith("ERROR_EXPORT_FILE_IO"));
		}
		UserOnlineLogDTO unknown = new UserOnlineLogDTO();
		unknown.setUserName(name + "-none");
		try {
			((IUserOnlineLogService) bean("useronlinelogService")).online(unknown);
			fail("online for an unknown user must fail");
		} catch (NullPointerException expected) {
		}

		query.setMethodName("exportUserErrLog");
		PageDTO page = errLogs.findUserErrLogPager(query, 0, 10);
		assertEquals(1, page.getTotalSize());
		UserErrLogDTO row = (UserErrLogDTO) page.getData().get(0);
		assertEquals("Full " + name, row.getUserFullName());
		assertEquals("UserErrLog", row.getResourceName());
		// For the failed export, the error row keeps the ApplicationException message, and its
		// cause text names FileNotFoundException.
		assertTrue(row.getErrMsg().startsWith("ERROR_EXPORT_FILE_IO"));
		assertTrue(row.getErrCause().contains("FileNotFoundException"));
		query.setMethodName("online");
		row = (UserErrLogDTO) errLogs.findUserErrLogPager(query, 0, 10).getData().get(0);
		assertEquals("UserOnlineLog", row.getResourceName());
		// For the NullPointerException from online, no cause is recorded.
		assertNull(row.getErrCause());
		UserOptLogQueryDTO failed = new UserOptLogQueryDTO();
		failed.setUserName(name);
		failed.setMethodName("online");
		// The failed online call still leaves one operation-log row as well as its error row.
		assertEquals(1, ((IUserOptLogServiceUtil) bean("userOptLogServiceUtil")).findUserOptLogByPager(failed, 0, 10).getData().size());

		// With no method name in the filter, the export covers all of this user's error rows,
		// including both failures above.
		query.setMethodName(null);
		File dir = new File(AppConfigUtils.getInstance().getErrorLogPath());
		// The directory listing is taken first, so the new export file can be found as the one
		// name not in it.
		List<String> before = Arrays.asList(dir.list());
		errLogs.exportUserErrLog(query, 0, 10, "csv");
		for (File f : dir.listFiles()) {
			if (!before.contains(f.getName())) {
				String csv = new String(Files.readAllBytes(f.toPath()), "UTF-8");
				// The file is deleted before the assertions, so a failing check does not leave it
				// in the log folder.
				f.delete();
				assertTrue(f.getName().endsWith(".csv"));
				assertTrue(csv.contains("ERROR_EXPORT_FILE_IO"));
				assertTrue(csv.contains("UserOnlineLog"));
				return;
			}
		}
		fail("no export file in " + dir);
	}
}
