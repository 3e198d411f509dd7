/*
 * Keeps a shared list of online user names and an online/offline log by reacting to servlet
 * session events. Binding "loginUserName" to a session logs an online entry through the Spring
 * bean "useronlinelogService" and adds the name to the "onlineUsers" servlet-context attribute.
 * Destroying a session marks its id offline, looks up its user name and removes that name from the
 * list. Both list updates lock on the servlet context, so concurrent logins and logouts work on
 * one list.
 */
package com.lantavio.common.config.onlinelog.action;

import com.lantavio.common.config.onlinelog.dto.UserOnlineLogDTO;
import com.lantavio.common.config.onlinelog.service.IUserOnlineLogService;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.servlet.http.HttpSession;
import javax.servlet.http.HttpSessionAttributeListener;
import javax.servlet.http.HttpSessionBindingEvent;
import javax.servlet.http.HttpSessionEvent;
import javax.servlet.http.HttpSessionListener;

import org.springframework.web.context.WebApplicationContext;
import org.springframework.web.context.support.WebApplicationContextUtils;

public class UserOnlineLogSessionListener implements HttpSessionListener,
		HttpSessionAttributeListener {

	public UserOnlineLogSessionListener() {
	}

	public void sessionCreated(HttpSessionEvent se) {
	}

	public void sessionDestroyed(HttpSessionEvent se) {
		HttpSession session = se.getSession();
		//拿UserOnlieLogService
		WebApplicationContext ctx = WebApplicationContextUtils
				.getWebApplicationContext(session.getServletContext());
		IUserOnlineLogService userservice = (IUserOnlineLogService) ctx
				.getBean("useronlinelogService");
		userservice.offline(session.getId());
		//取得username
		String userName = userservice.getUserName(session.getId());
		//从缓存中删除该信息
		synchronized (ctx.getServletContext()) {
		if(ctx.getServletContext().getAttribute("onlineUsers")!=null){
			List<String> onLineUsers = (List) ctx.getServletContext().getAttribute("onlineUsers");
			if (onLineUsers != null && onLineUsers.size() > 0) {
				// A null name leaves the list unchanged; one remove is enough because the add path
				// never stores a name twice.
				if(userName!=null && onLineUsers.contains(userName)){
					onLineUsers.remove(userName);
					ctx.getServletContext().setAttribute("onlineUsers", onLineUsers);
				}
			}
		}
		}
	}
	public void attributeAdded(HttpSessionBindingEvent se) {
		if("loginUserName".equals(se.getName())){
		UserOnlineLogDTO useronlinelogDto = new UserOnlineLogDTO();
		useronlinelogDto.setUserName(se.getName());
		HttpSession session = se.getSession();
		useronlinelogDto.setUserName(se.getValue().toString());
		useronlinelogDto.setSessionId(session.getId());
		// The online time is the session's creation time, not the moment the name was bound.
		useronlinelogDto.setOnlineTime(new Date(session.getCreationTime()));
		//拿UserOnlieLogService
		WebApplicationContext ctx = WebApplicationContextUtils
				.getWebApplicationContext(session.getServletContext());
		IUserOnlineLogService userservice = (IUserOnlineLogService) ctx
				.getBean("useronlinelogService");
		userservice.online(useronlinelogDto);
		//添加在线用户列表到缓存
		//从缓存中取得用户列表
		List<String> onlineUsers = null;
		// 登录可能并发，读取、新建和修改列表都在同一把锁内
		synchronized (ctx.getServletContext()) {
		//如果没有在线用户在应用中，则认为我现在是第一个用户了
		if(ctx.getServletContext().getAttribute("onlineUsers")==null){
			// The new list is shared only once it is stored at the end of this block.
			onlineUsers = new ArrayList();
		}
		//如果已经有用户在线了，则取得列表
		else{
			onlineUsers = (List) ctx.getServletContext().getAttribute("onlineUsers");
		}
		// Two sessions logged in as "amy" still leave one "amy" entry, and destroying either
		// session removes it.
		if(!onlineUsers.contains(se.getValue().toString())){
			onlineUsers.add(se.getValue().toString());
			ctx.getServletContext().setAttribute("onlineUsers", onlineUsers);
		}
		}
		}
	}
	public void attributeRemoved(HttpSessionBindingEvent event) {
		
	}
	/**
	 * Rebinding "loginUserName" to a new value goes through this empty method, so neither the log
	 * nor the list is updated.
	 */
	public void attributeReplaced(HttpSessionBindingEvent event) {
		
	}

}
