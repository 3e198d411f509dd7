/*
 * Tests the Struts actions for service directories and their sub-services, run through their URL
 * mappings with request parameters. Directories and sub-services are created through the service
 * beans. Results are checked either in an action's getters, in its JSON or CSV output, or by
 * reading back through the services and DAO. Every directory name carries a per-instance suffix,
 * so name filters only match rows made by the current test. run and initServletMockObjects reset
 * the request after each action, so parameters must be set again before the next call.
 */
package com.lantavio.common.config.serviceDirectory;

import com.lantavio.common.config.serviceDirectory.action.ServiceDirectoryAction;
import com.lantavio.common.config.serviceDirectory.action.SubServiceAction;
import com.lantavio.common.config.serviceDirectory.dao.ISubServiceDAO;
import com.lantavio.common.config.serviceDirectory.dto.ServiceDirectoryDTO;
import com.lantavio.common.config.serviceDirectory.dto.ServiceDirectoryGridDTO;
import com.lantavio.common.config.serviceDirectory.dto.ServiceDirectoryQueryDTO;
import com.lantavio.common.config.serviceDirectory.dto.SubServiceDTO;
import com.lantavio.common.config.serviceDirectory.dto.SubServiceGridDTO;
import com.lantavio.common.config.serviceDirectory.dto.SubServiceQueryDTO;
import com.lantavio.common.config.serviceDirectory.service.IServiceDirectoryService;
import com.lantavio.common.config.serviceDirectory.service.ISubServiceService;
import com.lantavio.common.dto.PageDTO;
import com.opensymphony.xwork2.ActionProxy;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.List;

import org.apache.struts2.StrutsSpringTestCase;

public class ServiceDirectoryActionTest extends StrutsSpringTestCase {

	/**
	 * System.nanoTime makes the suffix unique per test instance. It is embedded in names and
	 * descriptions, so filters on it match only this test's rows.
	 */
	private final String t = "t" + System.nanoTime();

	private IServiceDirectoryService sds() {
		return (IServiceDirectoryService) applicationContext.getBean("serviceDirectoryService");
	}

	private ISubServiceService sss() {
		return (ISubServiceService) applicationContext.getBean("subServiceService");
	}

	/** Runs the action through its Struts mapping, then gives a fresh request. */
	private Object run(String uri, File importFile) throws Exception {
		// getActionProxy binds the current request parameters to the new action. The import file
		// is not a request parameter, so it is set on the action directly.
		ActionProxy proxy = getActionProxy(uri);
		if (importFile != null) {
			((ServiceDirectoryAction) proxy.getAction()).setImportFile(importFile);
		}
		try {
			proxy.execute();
			return proxy.getAction();
		} finally {
			// The mocks are reset even when execute throws, so a failed call cannot leave
			// parameters behind for the next one.
			initServletMockObjects();
		}
	}

	private Long dir(String name, String desc, String... subs) {
		// The id is null. saveServiceDirectory fills it into the same DTO, and the sub-services
		// and the return value take it from there.
		ServiceDirectoryDTO dto = new ServiceDirectoryDTO(null, name, desc, null);
		sds().saveServiceDirectory(dto);
		for (String s : subs) {
			sss().saveSubService(new SubServiceDTO(null, s, s + " desc", dto.getServiceDirectoryId()));
		}
		return dto.getServiceDirectoryId();
	}

	private PageDTO subPage(Long sdId, int page, int rows) {
		SubServiceQueryDTO q = new SubServiceQueryDTO();
		q.setServiceDirectoryId(sdId);
		return sds().findPageSubService(q, page, rows);
	}

	private ServiceDirectoryGridDTO grid(String name) {
		ServiceDirectoryQueryDTO q = new ServiceDirectoryQueryDTO();
		q.setServiceDirectoryName(name);
		// The first row of a one-row page whose name filter is the given name.
		return (ServiceDirectoryGridDTO) sds().findPagerServiceDirectory(q, 0, 1, null, null).getData().get(0);
	}

	private File csv(String text) throws Exception {
		// A temp file with the text in UTF-8, removed when the JVM exits.
		File f = Files.write(Files.createTempFile("sdImport", ".csv"), text.getBytes("UTF-8")).toFile();
		f.deleteOnExit();
		return f;
	}

	public void testFindPagerServiceDirectory() throws Exception {
		dir("a" + t + "c", "one");
		dir("c" + t + "a", "two");
		dir("b" + t + "b", "x" + t + "y");
		request.setParameter("sdqDto.serviceDirectoryName", t);
		request.setParameter("sidx", "serviceDirectoryName");
		request.setParameter("sord", "desc");
		// Sorted by name descending, the three rows are c…a, b…b, a…c. Page 2 with 2 rows holds
		// only a…c.
		request.setParameter("page", "2");
		request.setParameter("rows", "2");
		PageDTO pages = ((ServiceDirectoryAction) run("/serviceDirectory_findPagerServiceDirectory", null)).getPages();
		assertEquals(3, pages.getTotalSize());
		assertEquals(1, pages.getData().size());
		assertEquals("a" + t + "c", ((ServiceDirectoryGridDTO) pages.getData().get(0)).getServiceDirectoryName());

		// run has cleared the name filter and paging, so only this description filter applies.
		// Only the b…b directory has t in its description.
		request.setParameter("sdqDto.serviceDirectoryDesc", t);
		pages = ((ServiceDirectoryAction) run("/serviceDirectory_findPagerServiceDirectory", null)).getPages();
		assertEquals(1, pages.getTotalSize());
		ServiceDirectoryGridDTO row = (ServiceDirectoryGridDTO) pages.getData().get(0);
		assertEquals("b" + t + "b", row.getServiceDirectoryName());
		assertEquals("x" + t + "y", row.getServiceDirectoryDesc());
	}

	public void testSaveEditDeleteServiceDirectory() throws Exception {
		request.setParameter("sdDto.serviceDirectoryName", "Net" + t);
		request.setParameter("sdDto.serviceDirectoryDesc", "LAN");
		String json = executeAction("/serviceDirectory_saveServiceDirectory");
		assertTrue(json, json.contains("\"serviceDirectoryName\":\"Net" + t + "\""));
		// The new id is taken from the JSON response with a regex.
		Long id = Long.valueOf(json.replaceAll(".*\"serviceDirectoryId\":(\\d+).*", "$1"));
		initServletMockObjects();

		request.setParameter("sdDto.serviceDirectoryId", id.toString());
		request.setParameter("sdDto.serviceDirectoryName", "Wan" + t);
		request.setParameter("sdDto.serviceDirectoryDesc", "WAN");
		executeAction("/serviceDirectory_editServiceDirectory");
		initServletMockObjects();
		ServiceDirectoryDTO edited = sds().findServiceDirectoryById(id);
		assertEquals("Wan" + t, edited.getServiceDirectoryName());
		assertEquals("WAN", edited.getServiceDirectoryDesc());
		// The grid query also sees the edited description.
		assertEquals("WAN", grid("Wan" + t).getServiceDirectoryDesc());

		SubServiceDTO sub = new SubServiceDTO(null, "Router", null, id);
		sss().saveSubService(sub);
		request.setParameter("ids", id.toString());
		// Deleting the directory also removes its sub-service. A missing directory comes back as a
		// DTO with a null id, not as null.
		run("/serviceDirectory_deleteServiceDirectory", null);
		assertNull(sds().findServiceDirectoryById(id).getServiceDirectoryId());
		assertNull(((ISubServiceDAO) applicationContext.getBean("subServiceDAO")).findById(sub.getSubServiceId()));
	}

	public void testFindPageSubService() throws Exception {
		Long id = dir("Sub" + t, null, "s1", "s2", "s3");
		request.setParameter("ssqDto.serviceDirectoryId", id.toString());
		// With 2 rows and no page given, the first page holds the newest two, s3 and s2. Page 2
		// holds s1.
		request.setParameter("rows", "2");
		PageDTO pages = ((ServiceDirectoryAction) run("/serviceDirectory_findPageSubService", null)).getPages();
		assertEquals(3, pages.getTotalSize());
		assertEquals(2, pages.getData().size());
		assertEquals("s3", ((SubServiceGridDTO) pages.getData().get(0)).getSubServiceName());
		assertEquals("s2", ((SubServiceGridDTO) pages.getData().get(1)).getSubServiceName());
		assertEquals("s1", ((SubServiceGridDTO) subPage(id, 2, 2).getData().get(0)).getSubServiceName());
		assertEquals(0, subPage(-1L, 1, 10).getTotalSize());
		// An unknown directory id and a null one both give an empty page.
		assertEquals(0, subPage(null, 1, 10).getTotalSize());
	}

	public void testFindAllServiceDirectory() throws Exception {
		dir("All" + t, "every");
		String json = executeAction("/serviceDirectory_findAllServiceDirectory");
		assertTrue(json, json.contains("\"serviceDirectoryName\":\"All" + t + "\""));
		assertTrue(json, json.contains("\"serviceDirectoryDesc\":\"every\""));
	}

	public void testExportServiceDirectory() throws Exception {
		dir("Exp" + t, "out", "A", "B");
		dir("Other" + t, "no subs");
		request.setParameter("sdqDto.serviceDirectoryName", "Exp" + t);
		String csv = executeAction("/serviceDirectory_exportServiceDirectory");
		assertEquals("text/csv", response.getContentType());
		// Only the Exp directory matches the filter. Its sub-service names are joined, each
		// followed by a comma, into "A,B,".
		assertEquals("\"ServiceDirectoryName\",\"Description\",\"SubService\"\n"
				+ "\"Exp" + t + "\",\"out\",\"A,B,\"\n", csv);
	}

	public void testImportServiceDirectoryData() throws Exception {
		// an export, header row and all, imported again; the tests' platform charset is not UTF-8
		dir("导入" + t, "说明", "x", "y");
		ServiceDirectoryQueryDTO q = new ServiceDirectoryQueryDTO();
		q.setServiceDirectoryName("导入" + t);
		File f = csv("");
		// exportServiceDirectory returns a stream, which is copied over the empty temp file to
		// build an import file in the export format.
		Files.copy(sds().exportServiceDirectory(q, 0, 0, null, null), f.toPath(), StandardCopyOption.REPLACE_EXISTING);
		int before = sds().findAllServiceDirectory().size();
		ServiceDirectoryAction action = (ServiceDirectoryAction) run("/serviceDirectory_importServiceDirectoryData", f);
		// The header row is not counted, and the one data row is inserted as a new directory even
		// though the name already exists.
		assertEquals("Total:1,Insert:1,Update:0,Failure:0", action.getEffect());
		assertEquals(before + 1, sds().findAllServiceDirectory().size());
		// Sorted by id descending, the imported copy comes first, ahead of the original with the
		// same name.
		List<?> rows = sds().findPagerServiceDirectory(q, 0, 10, "desc", "serviceDirectoryId").getData();
		assertEquals(2, rows.size());
		ServiceDirectoryGridDTO g = (ServiceDirectoryGridDTO) rows.get(0);
		assertEquals("导入" + t, g.getServiceDirectoryName());
		assertEquals("说明", g.getServiceDirectoryDesc());
		PageDTO subs = subPage(g.getServiceDirectoryId(), 1, 10);
		assertEquals(2, subs.getTotalSize());
		// The imported copy has its own two sub-services, with y listed first.
		assertEquals("y", ((SubServiceGridDTO) subs.getData().get(0)).getSubServiceName());
	}

	public void testSubServiceSaveEditDelete() throws Exception {
		Long sdId = dir("Own" + t, null);
		request.setParameter("ssDto.serviceDirectoryId", sdId.toString());
		request.setParameter("ssDto.subServiceName", "Wifi");
		request.setParameter("ssDto.subServiceDesc", "wireless");
		Long subId = ((SubServiceAction) run("/subService_saveSubService", null)).getSsDto().getSubServiceId();
		assertEquals(1, subPage(sdId, 1, 10).getTotalSize());

		request.setParameter("ssDto.subServiceId", subId.toString());
		request.setParameter("ssDto.subServiceName", "Wlan");
		request.setParameter("ssDto.subServiceDesc", "radio");
		run("/subService_editSubService", null);
		SubServiceDTO found = sss().findSubServiceById(subId);
		assertEquals("Wlan", found.getSubServiceName());
		assertEquals("radio", found.getSubServiceDesc());

		request.setParameter("sdId", sdId.toString());
		request.setParameter("ids", subId.toString());
		run("/subService_deleteSubService", null);
		assertEquals(0, subPage(sdId, 1, 10).getTotalSize());
		assertNull(((ISubServiceDAO) applicationContext.getBean("subServiceDAO")).findById(subId));
	}

	public void testErrorPaths() throws Exception {
		try {
			// A request without ids is expected to fail with ERROR_DATA_CAN_NOT_DELETE.
			run("/serviceDirectory_deleteServiceDirectory", null);
			fail("a delete without ids must fail");
		} catch (Exception e) {
			assertEquals("ERROR_DATA_CAN_NOT_DELETE", e.getMessage());
		}
		int before = sds().findAllServiceDirectory().size();
		try {
			// The second row has only two columns, so the import is expected to fail with
			// ERROR_CSV_FILE_IO.
			run("/serviceDirectory_importServiceDirectoryData", csv("\"Good" + t + "\",\"d\",\"g\"\n\"Bad" + t + "\",\"d\"\n"));
			fail("a row with two columns must fail the import");
		} catch (Exception e) {
			assertTrue(e.getMessage(), e.getMessage().startsWith("ERROR_CSV_FILE_IO"));
		}
		// The directory count is unchanged, so the valid first row was not kept either.
		assertEquals(before, sds().findAllServiceDirectory().size());
	}
}
