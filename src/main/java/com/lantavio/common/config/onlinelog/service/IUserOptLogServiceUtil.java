package com.lantavio.common.config.onlinelog.service;

import com.lantavio.common.config.onlinelog.dto.UserOptLogDTO;
import com.lantavio.common.config.onlinelog.dto.UserOptLogQueryDTO;
import com.lantavio.common.config.onlinelog.entity.UserOptLog;
import com.lantavio.common.dto.PageDTO;

/**
 * 管理员用户操作日志服务对外接口。
 *
 */
public interface IUserOptLogServiceUtil {

    /**
     * 保存当前用户操作日志实例
     *
     * @param useroptlog 用户操作日志实体
     */
    void saveUserOptLog(UserOptLog useroptlog);

    /**
     * 保存当前用户操作日志实例
     *
     * @param useroptlogDTO 用户日志数据传输对象
     */
    void saveUserOptLog(UserOptLogDTO useroptlogDTO);

    /**
     * 根据当前请求参数封装成DTO
     * 分页查询当前查询条件的类实例
     *
     * @param useroptlogQueryDTO 查询条件
     * @param start              开始
     * @param limit              每页数量
     * @return 返回分页对象
     */
    PageDTO findUserOptLogByPager(UserOptLogQueryDTO useroptlogQueryDTO, int start, int limit);
}
