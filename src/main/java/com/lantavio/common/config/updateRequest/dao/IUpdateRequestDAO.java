/*
 * Data-access contract for UpdateRequest entities that adds nothing to the generic IEntityDAO
 * operations.
 */
package com.lantavio.common.config.updateRequest.dao;

import com.lantavio.common.config.updateRequest.entity.UpdateRequest;
import com.lantavio.common.dao.IEntityDAO;

public interface IUpdateRequestDAO extends IEntityDAO<UpdateRequest> {

}
