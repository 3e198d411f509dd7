/*
 * Service contract for dashboards, exchanged as DashboardDTO. It lists them all, pages them with
 * DashboardQueryDTO, saves, edits, deletes them by an array of ids, and imports them from a file,
 * which returns a String result.
 */
package com.lantavio.common.config.userCustom.service;

import com.lantavio.common.config.userCustom.dto.DashboardDTO;
import com.lantavio.common.config.userCustom.dto.DashboardQueryDTO;
import com.lantavio.common.dto.PageDTO;

import java.io.File;
import java.util.List;

public interface IDashboardService {

	public List<DashboardDTO> findDashboardAll();

	public PageDTO findPageDashboard(DashboardQueryDTO querydto);

	public void saveDashboard(DashboardDTO dashboardDTO);

	public void editDashboard(DashboardDTO dashboardDTO);

	public void deteleDashboard(Long[] ids);

	public String importDashboard(File file);
	
}
