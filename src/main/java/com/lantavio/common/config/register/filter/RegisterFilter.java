/*
 * Servlet filter that blocks every request once the registration check has marked the product
 * overdue. Otherwise it exposes the remaining days and the version type, then passes the request
 * on.
 */
package com.lantavio.common.config.register.filter;

import com.lantavio.common.config.register.service.RegisterService;

import java.io.IOException;

import javax.servlet.Filter;
import javax.servlet.FilterChain;
import javax.servlet.FilterConfig;
import javax.servlet.ServletContext;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

public class RegisterFilter implements Filter {
    public void destroy() {}

    public void doFilter(ServletRequest request, ServletResponse response,
            FilterChain chain) throws IOException, ServletException {
    	Boolean overdue= RegisterService.overdue;
    	
    	// An overdue request gets error status 1000 and never reaches the rest of the chain.
    	if (overdue){//已过期，返回错误状态
    		HttpServletResponse res = (HttpServletResponse)response;  		
  		res.sendError(1000);
    	}
    	else{
    		// -2 is usedDay's initial value and stays when no count was read. For example, DUE_DAY
    		// 30 and usedDay 12 give leftUseDay 18.
    		if(RegisterService.usedDay.intValue()!=-2){
    				request.setAttribute("leftUseDay",RegisterService.DUE_DAY.intValue()-RegisterService.usedDay.intValue());
    		}

    		HttpSession session = ((HttpServletRequest) request).getSession(); 
        //save the version type to application scope
        ServletContext sctx=session.getServletContext();
        // versionType is put into application scope only on the first request that finds it
        // missing.
        if(sctx.getAttribute("versionType")==null){sctx.setAttribute("versionType", RegisterService.versionType);}

            chain.doFilter(request, response);
    	}
    }
    public void init(FilterConfig config) throws ServletException {
    	// Constructing RegisterService runs the registration check once per class load, guarded by
    	// its static initTag.
    	new RegisterService();
    }
}
