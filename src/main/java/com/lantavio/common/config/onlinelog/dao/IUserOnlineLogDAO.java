package com.lantavio.common.config.onlinelog.dao;

import com.lantavio.common.config.onlinelog.dto.UserOnlineLogQueryDTO;
import com.lantavio.common.config.onlinelog.entity.UserOnlineLog;
import com.lantavio.common.dao.IEntityDAO;
import com.lantavio.common.dto.PageDTO;

/**
 * DAO for UserOnlineLog entities, looked up by session id or paged by query conditions.
 */
public interface IUserOnlineLogDAO extends IEntityDAO<UserOnlineLog> {

    /**
     * 根据注册用户信息获取当前用户登陆信息。
     *
     * @param sessionId 注册用户信息
     * @return 当前用户登陆信息
     */
    public UserOnlineLog findBySessionId(String sessionId);

    /**
     * 根据当前请求参数封装成DTO
     * 分页查询当前查询条件的类实例
     *
     * @param useronlinelogQueryDTO 参数
     * @param start                 分页开始
     * @param limit                 每页的数量
     * @return 返回分页对象
     */
    public PageDTO findPager(UserOnlineLogQueryDTO useronlinelogQueryDTO, int start, int limit);

}
