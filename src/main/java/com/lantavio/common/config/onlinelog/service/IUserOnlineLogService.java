package com.lantavio.common.config.onlinelog.service;

import com.lantavio.common.config.onlinelog.dto.UserOnlineLogDTO;
import com.lantavio.common.config.onlinelog.dto.UserOnlineLogQueryDTO;
import com.lantavio.common.dto.PageDTO;

/**
 * Service tracking user logins and logouts per session, plus user lookups by login name.
 */
public interface IUserOnlineLogService {
    /**
     * 根据登陆名username获取companyNo
     *
     * @param username 登陆名
     * @return companyNo，找不到时为null
     */
    public Long findCompanyNoByUserName(String username);

    /**
     * 根据sessionId获取用户名。
     *
     * @param sessionId 注册后用户sessionId
     * @return 当前注册用户
     */
    public String getUserName(String sessionId);

    /**
     * 在线登陆
     *
     * @param dto 登陆信息
     */
    public void online(UserOnlineLogDTO dto);

    /**
     * 离线退出
     *
     * @param sessionId 用户sessionId
     */
    public void offline(String sessionId);

    /**
     * 根据当前请求参数封装成DTO
     * 分页查询当前查询条件的类实例
     */
    public PageDTO findUserOnlineByPager(UserOnlineLogQueryDTO useronlinelogQueryDTO, int start, int limit);

}
