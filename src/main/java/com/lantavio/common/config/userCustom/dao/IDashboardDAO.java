/*
 * Data-access contract for Dashboard entities. It adds to the generic IEntityDAO operations a
 * fetch of all dashboards and a paged query driven by DashboardQueryDTO.
 */
package com.lantavio.common.config.userCustom.dao;

import com.lantavio.common.config.userCustom.dto.DashboardQueryDTO;
import com.lantavio.common.config.userCustom.entity.Dashboard;
import com.lantavio.common.dao.IEntityDAO;
import com.lantavio.common.dto.PageDTO;

import java.util.List;

public interface IDashboardDAO extends IEntityDAO<Dashboard> {

   public List<Dashboard> findDashboardAll();
   
   public PageDTO findPageDashboard(DashboardQueryDTO queryDTO);
}
