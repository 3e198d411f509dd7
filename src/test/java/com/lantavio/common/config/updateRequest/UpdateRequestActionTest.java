/*
 * Tests the Struts merge and find actions for a stored update interval, entered as day, hour and
 * minute and kept as milliseconds in timeLong. setUp deletes every stored row, so row counts start
 * at zero. find runs on a fresh request so that merge parameters do not carry over into it.
 */
package com.lantavio.common.config.updateRequest;

import com.lantavio.common.config.updateRequest.action.UpdateRequestAction;
import com.lantavio.common.config.updateRequest.dao.IUpdateRequestDAO;
import com.lantavio.common.config.updateRequest.dto.UpdateRequestDTO;
import com.lantavio.common.config.updateRequest.entity.UpdateRequest;
import com.opensymphony.xwork2.ActionProxy;

import java.util.List;

import org.apache.struts2.StrutsSpringTestCase;

public class UpdateRequestActionTest extends StrutsSpringTestCase {

	private IUpdateRequestDAO dao;

	@Override
	protected void setUp() throws Exception {
		super.setUp();
		dao = (IUpdateRequestDAO) applicationContext.getBean("updateRequestDAO");
		// Clearing the table lets the tests assert exactly one row after a merge.
		for (UpdateRequest row : dao.findAll()) {
			dao.delete(row);
		}
	}

	private UpdateRequestDTO findThroughAction() throws Exception {
		initServletMockObjects();
		ActionProxy proxy = getActionProxy("/updateRequest_find");
		proxy.execute();
		return ((UpdateRequestAction) proxy.getAction()).getUpdateRequestDTO();
	}

	/** Merge 1 day 2 hours 30 minutes stores 95400000 ms; find gives back 1, 2 and 30. */
	public void testMergeThenFind() throws Exception {
		request.setParameter("updateRequestDTO.day", "1");
		request.setParameter("updateRequestDTO.hour", "2");
		request.setParameter("updateRequestDTO.minute", "30");
		String json = executeAction("/updateRequest_merge");
		// One day, 2 hours and 30 minutes is 1590 minutes, and 1590 × 60000 = 95400000 ms.
		assertTrue(json, json.contains("\"timeLong\":95400000"));
		List<UpdateRequest> rows = dao.findAll();
		assertEquals(1, rows.size());
		assertEquals(Long.valueOf(95400000L), rows.get(0).getTimeLong());

		UpdateRequestDTO found = findThroughAction();
		assertEquals(rows.get(0).getId(), found.getId());
		assertEquals(1, found.getDay());
		assertEquals(2, found.getHour());
		assertEquals(30, found.getMinute());
	}

	/** With no stored row find leaves the fields unset. */
	public void testFindWithNoStoredRow() throws Exception {
		// The action's DTO itself stays null when there is no stored row.
		assertNull(findThroughAction());
	}

	/** Merge with the stored id updates that row instead of adding one. */
	public void testMergeByIdUpdatesTheRow() throws Exception {
		UpdateRequest row = new UpdateRequest();
		row.setTimeLong(1000L);
		// merge returns the stored instance, whose generated id is then sent with the request.
		row = dao.merge(row);

		request.setParameter("updateRequestDTO.id", row.getId().toString());
		// Only minutes are given, so the result is 45 × 60000 = 2700000 ms, which replaces the
		// stored 1000.
		request.setParameter("updateRequestDTO.minute", "45");
		executeAction("/updateRequest_merge");
		List<UpdateRequest> rows = dao.findAll();
		assertEquals(1, rows.size());
		assertEquals(row.getId(), rows.get(0).getId());
		assertEquals(Long.valueOf(2700000L), rows.get(0).getTimeLong());
	}
}
