/*
 * Integration test of the time zone setting through both the service and the Struts action. It
 * empties the table, stores one zone, and reads it back both as an object and as JSON. It then
 * checks that a second store updates the same row rather than adding another.
 */
package com.lantavio.common.config.basicConfig;

import com.lantavio.common.config.basicConfig.action.TimeZoneAction;
import com.lantavio.common.config.basicConfig.dao.ITimeZoneDAO;
import com.lantavio.common.config.basicConfig.dto.TimeZoneDTO;
import com.lantavio.common.config.basicConfig.entity.TimeZone;
import com.lantavio.common.config.basicConfig.service.ITimeZoneService;
import com.opensymphony.xwork2.ActionProxy;

import java.util.List;

import org.apache.struts2.StrutsSpringTestCase;

public class TimeZoneActionTest extends StrutsSpringTestCase {

	private TimeZoneDTO findThroughAction() throws Exception {
		// Resets the mock request and response so each action run starts clean.
		initServletMockObjects();
		ActionProxy proxy = getActionProxy("/timeZone_findTimeZone");
		proxy.execute();
		return ((TimeZoneAction) proxy.getAction()).getTimeZones();
	}

	/** Store a zone, find it through the action; a second store updates the one setting. */
	public void testStoreFindAndUpdate() throws Exception {
		ITimeZoneDAO dao = (ITimeZoneDAO) applicationContext.getBean("timeZoneDAO");
		ITimeZoneService service = (ITimeZoneService) applicationContext.getBean("timeZoneService");
		// Emptying the table first lets the null result and the single-row count below hold
		// regardless of earlier data.
		for (TimeZone tz : dao.findAll()) {
			dao.delete(tz);
		}
		assertNull(findThroughAction());

		TimeZoneDTO dto = new TimeZoneDTO();
		dto.setTimeZone("Asia/Shanghai");
		service.saveOrUpdateTomeZone(dto);
		initServletMockObjects();
		String json = executeAction("/timeZone_findTimeZone");
		// {"id":1,"timeZone":"Asia\/Shanghai"}
		assertTrue(json, json.contains("\"timeZone\":\"Asia\\/Shanghai\""));
		Long id = findThroughAction().getId();
		assertNotNull(id);

		dto = new TimeZoneDTO();
		dto.setTimeZone("Europe/Berlin");
		service.saveOrUpdateTomeZone(dto);
		TimeZoneDTO found = findThroughAction();
		assertEquals("Europe/Berlin", found.getTimeZone());
		// The same id after the second store shows an update, not a second insert.
		assertEquals(id, found.getId());
		List<TimeZone> rows = dao.findAll();
		assertEquals(1, rows.size());
		assertEquals("Europe/Berlin", rows.get(0).getTimeZone());
	}
}
