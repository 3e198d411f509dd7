/*
 * Integration tests of event categories through the Struts actions and the service. They cover
 * tree building with permission filtering, the Knowledge_Category_ operation that accompanies each
 * category under the Knowledge root, and update, merge and re-parenting. They also cover subtree
 * removal and copying, the dataFlag 99 filter, and CSV import and export. Helpers save categories
 * through the service and read ids from the actions' JSON, and login puts a user name into the
 * mock session.
 */
package com.lantavio.common.config.category;

import com.lantavio.common.config.category.dao.IEventCategoryDAO;
import com.lantavio.common.config.category.dto.CategoryTreeViewDTO;
import com.lantavio.common.config.category.dto.EventCategoryDTO;
import com.lantavio.common.config.category.entity.EventCategory;
import com.lantavio.common.config.category.service.IEventCategoryService;
import com.lantavio.common.exception.ApplicationException;
import com.lantavio.common.security.dao.IOperationDAO;
import com.lantavio.common.security.dao.IRoleDAO;
import com.lantavio.common.security.dao.IUserDAO;
import com.lantavio.common.security.entity.Operation;
import com.lantavio.common.security.entity.Role;
import com.lantavio.common.security.entity.User;
import com.lantavio.common.security.service.IOperationService;
import com.lantavio.common.security.service.IUserInfoService;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.beanutils.PropertyUtils;
import org.apache.commons.io.IOUtils;
import org.apache.struts2.ServletActionContext;
import org.apache.struts2.StrutsSpringTestCase;

public class EventCategoryActionTest extends StrutsSpringTestCase {

	/**
	 * A nanoTime suffix keeps names unique per test instance, because rows are not cleaned up and
	 * loginName and roleCode are unique columns.
	 */
	private final String u = "" + System.nanoTime();

	public void testTreeShowsOnlyPermittedKnowledgeChildren() throws Exception {
		Long root = knowledgeRoot();
		Long a = save("KA" + u, root, null);
		save("KB" + u, root, null);
		Role role = new Role();
		role.setRoleCode("ROLE_T" + u);
		// The role is granted only A's operation, so the action's Knowledge tree should list A and
		// hide B.
		role.getResources().add(operation(a));
		((IRoleDAO) bean("roleDAO")).save(role);
		user("v" + u, role);
		login("v" + u);
		request.setParameter("types", "Knowledge");
		String json = executeAction("/eventCategory_getCategoryTree");
		assertTrue(json, json.contains("\"KA" + u + "\""));
		assertFalse(json, json.contains("\"KB" + u + "\""));
		login("v" + u);
		// With "dataDic" as the second argument, the service returns both children, unfiltered by
		// the user's grants.
		CategoryTreeViewDTO all = service().findEventCategoryTree("Knowledge", "dataDic");
		assertTrue(names(all.getChildren(), "data").containsAll(Arrays.asList("KA" + u, "KB" + u)));
		Long other = save("O" + u, null, "Ev" + u);
		save("OC" + u, other, null);
		// Under a root other than Knowledge, children are listed without any permission filter.
		assertEquals(set("OC" + u), names(service().findEventCategoryTree("Ev" + u, null).getChildren(), "data"));
	}

	public void testSaveKnowledgeCategoryAddsOperation() throws Exception {
		// The saving user holds only ROLE_SYSADMIN, so findResByLoginName below can find the new
		// number only through that role.
		user("a" + u, sysAdmin());
		request.setParameter("eventCategoryDto.eventName", "KS" + u);
		request.setParameter("eventCategoryDto.parentEventId", "" + knowledgeRoot());
		Long id = idOf(executeAction("/eventCategory_save"));
		Operation op = operation(id);
		assertEquals("Knowledge_Category_View", op.getFunction().getResCode());
		IUserInfoService userInfo = (IUserInfoService) bean("userInfoService");
		assertTrue(Arrays.asList(userInfo.findResByLoginName("a" + u, "Knowledge_Category_")).contains(id));
		// A category whose root is not Knowledge gets no operation.
		assertNull(operation(save("NK" + u, save("R" + u, null, "Ev" + u), null)));
		((IOperationService) bean("operationService")).deleteOperation(op.getResNo());
		assertNull(operation(id));
		// syncKnowledgeCategorys recreates an operation that was deleted on its own.
		service().syncKnowledgeCategorys();
		assertNotNull(operation(id));
	}

	public void testUpdateMergeAndChangeParent() throws Exception {
		Long root = knowledgeRoot();
		Long x = save("X" + u, root, null), y = save("Y" + u, root, null);
		request.setParameter("eventCategoryDto.eventId", "" + x);
		request.setParameter("eventCategoryDto.eventName", "X2" + u);
		request.setParameter("eventCategoryDto.categoryCodeRule", "XC-");
		executeAction("/eventCategory_update");
		assertEquals("X2" + u, operation(x).getResName());
		EventCategoryDTO merge = new EventCategoryDTO();
		merge.setEventId(x);
		merge.setEventDescription("merged");
		// The merge DTO carries only an id and a description; the asserts below show that the
		// other fields survive it.
		service().mergeEventCategory(merge);
		// Fresh mock objects keep the parameters from the update run out of changeParents.
		initServletMockObjects();
		request.setParameter("eventCategoryDto.eventId", "" + x);
		request.setParameter("eventCategoryDto.parentEventId", "" + y);
		executeAction("/eventCategory_changeParents");
		EventCategoryDTO found = service().findEventCategoryById(x);
		assertEquals("X2" + u, found.getEventName());
		assertEquals("XC-", found.getCategoryCodeRule());
		assertEquals("merged", found.getEventDescription());
		assertEquals(y, found.getParentEventId());
		assertEquals("Y" + u, found.getParentEventName());
	}

	public void testRemoveWithSubtreeAndOperation() throws Exception {
		// Makes sure ROLE_SYSADMIN exists before the removal action runs.
		sysAdmin();
		Long p = save("P" + u, knowledgeRoot(), null), q = save("Q" + u, p, null);
		request.setParameter("eventCategoryDto.eventId", "" + p);
		executeAction("/eventCategory_remove");
		// Removing P also removes its child Q and P's operation.
		assertNull(dao().findById(p));
		assertNull(dao().findById(q));
		assertNull(operation(p));
	}

	public void testCopyCategoryWithSubtree() throws Exception {
		Long r = save("R" + u, null, "Ev" + u);
		Long s = save("S" + u, r, null), s1 = save("S1" + u, s, null), n = save("N" + u, r, null);
		save("S2" + u, s1, null);
		request.setParameter("eventCategoryDto.eventId", "" + s);
		request.setParameter("eventCategoryDto.parentEventId", "" + n);
		// The copy gets a new id under N, keeps S's name, and brings along S's children and
		// grandchildren.
		Long copy = idOf(executeAction("/eventCategory_copyCategory"));
		assertFalse(s.equals(copy));
		EventCategoryDTO found = service().findEventCategoryById(copy);
		assertEquals("S" + u, found.getEventName());
		assertEquals(n, found.getParentEventId());
		assertEquals(set("S1" + u, "S2" + u), names(service().findSubCategorys(copy), "eventName"));
	}

	public void testFlattenedTreeAndSubCategoriesSkipFlag99() throws Exception {
		Long r = save("R" + u, null, "Ev" + u);
		Long a = save("A" + u, r, null), b = save("B" + u, r, null);
		save("A1" + u, a, null);
		save("B1" + u, b, null);
		EventCategory deleted = dao().findById(b);
		// Flag 99 marks B as deleted, so B and its child B1 drop out of the flattened list, and
		// findSubCategorys returns null, not an empty list, for B.
		deleted.setDataFlag((byte) 99);
		dao().merge(deleted);
		assertEquals(set("R" + u, "A" + u, "A1" + u), names(service().findEventCategory("Ev" + u), "eventName"));
		assertEquals(set("A1" + u), names(service().findSubCategorys(a), "eventName"));
		assertNull(service().findSubCategorys(b));
	}

	public void testExportAndImportCsv() throws Exception {
		Long r = save("R" + u, null, "Ev" + u);
		EventCategoryDTO described = new EventCategoryDTO();
		described.setEventName("N" + u);
		described.setParentEventId(r);
		described.setEventDescription("LAN, WAN and Wi-Fi");
		service().saveEventCategory(described);
		File f = File.createTempFile("category", ".csv");
		try {
			// the header row that export writes first
			write(f, "ID,CategoryName,Description,Parent,CategoryRoot\n,I1" + u + ",d1," + r + ",\n,I2" + u + ",d2," + r + ",\n");
			// The header row is not counted: there are two data rows, and both are inserted as new
			// because their ID column is empty.
			assertEquals("Total:2,Insert:2,Update:0,Failure:0", service().importEventCategory(f));
			String csv = IOUtils.toString(service().exportEventCategory("Ev" + u), "UTF-8");
			// Export quotes every field and writes the header first; a description containing
			// commas stays one field.
			assertTrue(csv, csv.startsWith("\"ID\",\"CategoryName\",\"Description\",\"Parent\",\"CategoryRoot\""));
			assertTrue(csv, csv.contains("\"I2" + u + "\",\"d2\",\"" + r + "\""));
			assertTrue(csv, csv.contains("\"N" + u + "\",\"LAN, WAN and Wi-Fi\",\"" + r + "\""));
			login("c" + u);
			Set<Object> descriptions = new HashSet<Object>();
			for (CategoryTreeViewDTO child : service().findEventCategoryTree("Ev" + u, null).getChildren()) {
				descriptions.add(child.getAttr().get("description"));
			}
			assertEquals(set("d1", "d2", "LAN, WAN and Wi-Fi"), descriptions);
			// A header row after the data makes the file invalid. The import fails with an
			// ERROR_CSV_FILE_ message and stores none of the file's rows, not even I3, which comes
			// before the bad line.
			write(f, ",I3" + u + ",d3," + r + ",\nID,CategoryName,Description,Parent,CategoryRoot\n");
			try {
				service().importEventCategory(f);
				fail();
			} catch (ApplicationException ex) {
				assertTrue(ex.getMessage(), ex.getMessage().startsWith("ERROR_CSV_FILE_"));
			}
			assertFalse(names(service().findEventCategory("Ev" + u), "eventName").contains("I3" + u));
		} finally {
			f.delete();
		}
	}

	private Object bean(String name) {
		return applicationContext.getBean(name);
	}

	private IEventCategoryService service() {
		return (IEventCategoryService) bean("eventCategoryService");
	}

	private IEventCategoryDAO dao() {
		return (IEventCategoryDAO) bean("eventCategoryDAO");
	}

	/**
	 * Returns the id the service assigned to the DTO on save.
	 */
	private Long save(String name, Long parentId, String root) {
		EventCategoryDTO dto = new EventCategoryDTO();
		dto.setEventName(name);
		dto.setParentEventId(parentId);
		dto.setCategoryRoot(root);
		service().saveEventCategory(dto);
		return dto.getEventId();
	}

	private Long knowledgeRoot() {
		// Reuses the category whose root is Knowledge, creating it on first use.
		EventCategory root = dao().findUniqueBy("categoryRoot", "Knowledge");
		return root != null ? root.getEventId() : save("Knowledge", null, "Knowledge");
	}

	private Operation operation(Long eventId) {
		// Knowledge categories are tied to operations whose resCode is this prefix plus the
		// category id.
		return ((IOperationDAO) bean("operationDAO")).findUniqueBy("resCode", "Knowledge_Category_" + eventId);
	}

	private Role sysAdmin() {
		IRoleDAO roleDAO = (IRoleDAO) bean("roleDAO");
		// Looked up by its unique code and created only when missing, so repeated tests share one
		// role.
		Role role = roleDAO.findUniqueBy("roleCode", "ROLE_SYSADMIN");
		if (role == null) {
			role = new Role();
			role.setRoleCode("ROLE_SYSADMIN");
			roleDAO.save(role);
		}
		return role;
	}

	private void user(String loginName, Role role) {
		User user = new User();
		user.setLoginName(loginName);
		user.getRoles().add(role);
		((IUserDAO) bean("userDAO")).save(user);
	}

	/** what a sign-in leaves in the session; the service reads it through ServletActionContext */
	private void login(String loginName) {
		request.getSession().setAttribute("loginUserName", loginName);
		ServletActionContext.setRequest(request);
	}

	private static Long idOf(String json) {
		// Pulls the first eventId number out of the action's JSON reply.
		Matcher m = Pattern.compile("\"eventId\":(\\d+)").matcher(json);
		assertTrue(json, m.find());
		return Long.valueOf(m.group(1));
	}

	private static Set<String> names(List<?> list, String property) throws Exception {
		Set<String> names = new HashSet<String>();
		for (Object o : list) {
			// Reads the property by name, so the helper works for DTOs and tree nodes alike;
			// duplicates collapse in the set.
			names.add((String) PropertyUtils.getProperty(o, property));
		}
		return names;
	}

	private static Set<String> set(String... names) {
		return new HashSet<String>(Arrays.asList(names));
	}

	private static void write(File f, String text) throws Exception {
		Files.write(f.toPath(), text.getBytes(StandardCharsets.UTF_8));
	}
}
