/*
 * At web application startup, this listener keeps Spring's root WebApplicationContext in a static
 * field so code without injection can reach beans. Shutdown does nothing.
 */
package com.lantavio.common.config.util;

import javax.servlet.ServletContextEvent;
import javax.servlet.ServletContextListener;

import org.springframework.web.context.WebApplicationContext;
import org.springframework.web.context.support.WebApplicationContextUtils;

public class AppliactionScheduledListener implements ServletContextListener {


	/**
	 * Stays null until contextInitialized runs, and also when no root context is registered by
	 * then.
	 */
	public static WebApplicationContext ctx = null;

	@Override
	public void contextDestroyed(ServletContextEvent arg0) {
	}

	@Override
	public void contextInitialized(ServletContextEvent event)  {
		     ctx = 
		     WebApplicationContextUtils.getWebApplicationContext
		     (event.getServletContext()); 
	}

}
