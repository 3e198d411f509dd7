package com.lantavio.common.config.onlinelog.dao;

import com.lantavio.common.config.onlinelog.dto.UserErrLogDTO;
import com.lantavio.common.config.onlinelog.entity.UserErrLog;
import com.lantavio.common.dao.IEntityDAO;
import com.lantavio.common.dto.PageDTO;

/**
 * DAO for UserErrLog entities; adds a paged query on top of the inherited entity operations.
 */
public interface IUserErrLogDAO extends IEntityDAO<UserErrLog> {

    /**
     * 根据当前请求参数封装成DTO
     * 分页查询当前查询条件的类实例
     *
     * @param userErrLogDTO 参数
     * @param start         分页开始
     * @param limit         每页的数量
     * @return 返回分页对象
     */
    PageDTO findUserErrLogPager(UserErrLogDTO userErrLogDTO, int start, int limit);

}
