package com.lantavio.common.config.onlinelog.dao;

import com.lantavio.common.config.onlinelog.dto.UserOptLogQueryDTO;
import com.lantavio.common.config.onlinelog.entity.UserOptLog;
import com.lantavio.common.dao.IEntityDAO;
import com.lantavio.common.dto.PageDTO;

/**
 * DAO for UserOptLog entities with a paged query driven by UserOptLogQueryDTO.
 */
public interface IUserOptLogDAO extends IEntityDAO<UserOptLog> {

    /**
     * 分页查询当前查询条件的类实例
     *
     * @param useroptlogQueryDTO 查询条件
     * @param start              开始
     * @param limit              每页数量
     * @return 返回分页对象
     */
    public PageDTO findPager(UserOptLogQueryDTO useroptlogQueryDTO, int start, int limit);

}
