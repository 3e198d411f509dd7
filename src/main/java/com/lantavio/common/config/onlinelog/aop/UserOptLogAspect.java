/*
 * Aspect that writes an operation log entry for service calls and an error log entry when they
 * throw. The around advice, bound to EDP, wraps each matched call. It first derives a short
 * resource name from the target class and a resource id from the sole argument. It then times the
 * call, saves an error log and rethrows on exception, and in finally saves the operation log with
 * user data from the security context and a company number from the HTTP session. logUserOpt and
 * logException do the same logging as separate handlers without timing, and they carry no advice
 * annotation here.
 */
package com.lantavio.common.config.onlinelog.aop;

import com.lantavio.common.config.onlinelog.dto.ADTO;
import com.lantavio.common.config.onlinelog.dto.UserErrLogDTO;
import com.lantavio.common.config.onlinelog.entity.UserOptLog;
import com.lantavio.common.config.onlinelog.service.IUserErrLogService;
import com.lantavio.common.config.onlinelog.service.IUserOptLogServiceUtil;
import com.lantavio.common.security.dto.UserDTO;
import com.lantavio.common.security.service.IUserInfoService;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.reflect.InvocationTargetException;
import java.util.Date;

import javax.servlet.http.HttpSession;

import org.apache.commons.beanutils.PropertyUtils;
import org.apache.log4j.Logger;
import org.apache.struts2.ServletActionContext;
import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.annotation.Around;
import org.aspectj.lang.annotation.Aspect;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.security.core.context.SecurityContextHolder;
import org.springframework.security.core.userdetails.UserDetails;

@Aspect
public class UserOptLogAspect {

    /**
     * Pointcut fragment that starts with &&, so it can only be appended to another expression to
     * exclude the named class via within().
     */
    public static final String EXP_EDP = " && ! within(com.lantavio.itsm.onlinelog.service.UserOptLogAspect)";

    /**
     * Matches every method of any *Service class under com.lantavio, except the unread
     * instant-message lookup.
     */
    public static final String EDP = "execution(* com.lantavio..*Service.*(..)) && ! execution(* com.lantavio.common.tools.service.InstantMessageService*.findUnreadIM(..))";

    /**
     * Broader pointcut that adds public methods of any *Action class under com.lantavio to every
     * Service method; the around advice binds EDP instead.
     */
    public static final String EDPALL = "execution(* com.lantavio..*Service.*(..)) || execution(public * com.lantavio..*Action.*(..))";

    private static final Logger LOGGER = Logger.getLogger(UserOptLogAspect.class);

    /**
     * Persists the operation log entries built in around and logUserOpt.
     */
    @Autowired
    private IUserOptLogServiceUtil useroptlogService;

    /**
     * Persists the error log entries built when an advised call throws, and those passed to
     * logException.
     */
    @Autowired
    private IUserErrLogService userErrLogService;

    /**
     * Used only by logUserOpt, to resolve a full name from the logged username.
     */
    @Autowired
    private IUserInfoService userInfoService;

    public UserOptLogAspect() {
        super();
    }

    /**
     * Returns the principal's username when it is a UserDetails and its toString otherwise; with
     * no authentication it returns the literal "Unknown user", which logUserOpt tests for.
     */
    public String getUsername() {
        String username = "Unknown user";
        if (SecurityContextHolder.getContext().getAuthentication() != null) {
            Object principal = SecurityContextHolder.getContext().getAuthentication().getPrincipal();
            if (principal instanceof UserDetails) {
                username = ((UserDetails) principal).getUsername();
            } else {
                username = principal.toString();
            }
        }
        return username;
    }

    /**
     * A UserDetails principal is cast to UserDTO. Otherwise, or with no authentication, a new
     * empty UserDTO is returned, so callers can call getFullName without a null check.
     */
    public UserDTO getCurrentUser(){
        UserDTO dto = new UserDTO();
        if (SecurityContextHolder.getContext().getAuthentication() != null) {
            Object principal = SecurityContextHolder.getContext().getAuthentication().getPrincipal();
            if (principal instanceof UserDetails) {
                dto = (UserDTO) principal;
            }
        }
        return dto;
    }

    public Long getDtoId(Object[] args) throws IllegalAccessException, InvocationTargetException,
            NoSuchMethodException {
        Long dtoId = null;
        if (args.length == 1) {
            Object arg = args[0];
            ADTO adto = null;
            if (arg != null)
                adto = arg.getClass().getAnnotation(ADTO.class);
            if (adto != null) {
                String idName = adto.id();
                dtoId = (Long) PropertyUtils.getSimpleProperty(arg, idName);
            } else if (arg instanceof Long) {
                dtoId = (Long) arg;
            }
        }
        return dtoId;
    }

    /**
     * Name, id and user are gathered before proceeding, so the error log and the operation log
     * both describe the same call.
     */
    @Around(EDP)
    public Object around(ProceedingJoinPoint jp) throws Throwable {

        Object obj = null;
        long execTime = 0;
        String methodName = jp.getSignature().getName();
        String resourceName = jp.getTarget().getClass().getName();
        // Strips the package and the trailing "Service": com.lantavio.x.DictionaryService becomes
        // Dictionary. A class such as FooServiceImpl does not end with "Service", so its fully
        // qualified name is kept.
        if (resourceName.endsWith("Service")) {
            int s = resourceName.lastIndexOf(".") + 1;
            int e = resourceName.lastIndexOf("Service");
            resourceName = resourceName.substring(s, e);
        }
        Long dtoId = null;
        try {
            dtoId = getDtoId(jp.getArgs());
        } catch (Exception e) {
            e.printStackTrace();
        }

        UserDTO userDTO = getCurrentUser();

        // Only Exception is caught, so an Error propagates without an error log, although finally
        // still writes the operation log. When the call throws, execTime stays 0.
        try {
            long begin = System.currentTimeMillis();
            obj = jp.proceed();
            long end = System.currentTimeMillis();
            execTime = end - begin;
        } catch (Exception e) {
            UserErrLogDTO log = new UserErrLogDTO();
            log.setUserFullName(userDTO.getFullName());
            log.setUserName(getUsername());
            log.setTime(new Date());
            log.setMethodName(methodName);
            log.setResourceName(resourceName);
            log.setResourceId(dtoId);
            log.setErrMsg(e.getMessage());
            // The full stack trace is stored only when the exception has a cause; otherwise only
            // its message is kept.
            if (null != e && e.getCause() != null) {
                StringWriter sw = new StringWriter();
                PrintWriter pw = new PrintWriter(sw);
                e.printStackTrace(pw);
                log.setErrCause(sw.getBuffer().toString());
                pw.close();
            }
            userErrLogService.saveUserErrLog(log);

            // After the error log is saved, the failure is rethrown to the caller, and the finally
            // block still writes an operation log for the failed call.
            throw e;
        } finally {
            // Calls whose names contain findPagerIM or attributeValue2String get no operation log,
            // though they are still advised and still get an error log on failure.
            if (methodName.indexOf("findPagerIM") == -1 && methodName.indexOf("attributeValue2String") == -1) {
                // 监控代码到记录用户操作日志
                UserOptLog log = new UserOptLog();
                log.setUserFullName(userDTO.getFullName());
                log.setUserName(getUsername());
                log.setTime(new Date());
                log.setMethodName(methodName);
                log.setResourceName(resourceName);
                log.setResourceId(dtoId);
                log.setExecTime(execTime);

                HttpSession session = null;
                // Reaching the session throws when the call does not run inside a web request; the
                // entry is then saved without a company number.
                try {
                    session = ServletActionContext.getRequest().getSession();
                } catch (Exception ex) {
                    LOGGER.info("This operator my be system");
                }
                if (session != null && session.getAttribute("userCompanyNo") != null) {
                    // The session attribute must hold a Long, or this cast throws inside finally.
                    Long companyNo = (Long) session.getAttribute("userCompanyNo");
                    log.setCompanyNo(companyNo);
                }
                useroptlogService.saveUserOptLog(log);
            }
        }

        // Returns whatever the target returned, so callers see the same result as without the
        // advice.
        return obj;
    }

    /**
     * Records an operation log without timing or calling through. Unlike around, it resolves the
     * full name by looking up the username through userInfoService, skipping the lookup for null
     * or empty names and for the "Unknown user" placeholder. It also logs session failures at
     * error level.
     */
    public void logUserOpt(JoinPoint jp) {
        String methodName = jp.getSignature().getName();
        String resourceName = jp.getTarget().getClass().getName();
        if (resourceName.endsWith("Service")) {
            int s = resourceName.lastIndexOf(".") + 1;
            int e = resourceName.lastIndexOf("Service");
            resourceName = resourceName.substring(s, e);
        }
        Long dtoId = null;
        try {
            dtoId = getDtoId(jp.getArgs());
        } catch (Exception e) {
            e.printStackTrace();
        }
        // 监控代码到记录用户操作日志
        UserOptLog log = new UserOptLog();
        log.setUserName(getUsername());
        log.setTime(new Date());
        log.setMethodName(methodName);
        log.setResourceName(resourceName);
        log.setResourceId(dtoId);
        if (log.getUserName() != null && !"".equals(log.getUserName()) && !"Unknown user".equals(log.getUserName())) {
            UserDTO userDTO = userInfoService.findUserByName(log.getUserName());
            if (userDTO != null) {
                log.setUserFullName(userDTO.getFullName());
            }
        }

        HttpSession session = null;
        try {
            session = ServletActionContext.getRequest().getSession();
        } catch (Exception ex) {
            LOGGER.error(ex);
        }
        if (session != null && session.getAttribute("userCompanyNo") != null) {
            Long companyNo = (Long) session.getAttribute("userCompanyNo");
            log.setCompanyNo(companyNo);
        }
        // Only findPagerIM is excluded here, so attributeValue2String calls are logged, unlike in
        // around.
        if (methodName.indexOf("findPagerIM") == -1)
            useroptlogService.saveUserOptLog(log);
    }

    /**
     * Saves an error log for a join point and the given exception; unlike the error log in around,
     * it sets no full name.
     */
    public void logException(JoinPoint jp, Exception ex) {
        String methodName = jp.getSignature().getName();
        String resourceName = jp.getTarget().getClass().getName();
        if (resourceName.endsWith("Service")) {
            int s = resourceName.lastIndexOf(".") + 1;
            int e = resourceName.lastIndexOf("Service");
            resourceName = resourceName.substring(s, e);
        }

        Long dtoId = null;
        try {
            dtoId = getDtoId(jp.getArgs());
        } catch (Exception e) {
            e.printStackTrace();
        }

        // 记录用户错误日志
        UserErrLogDTO log = new UserErrLogDTO();
        log.setUserName(getUsername());
        log.setTime(new Date());
        log.setMethodName(methodName);
        log.setResourceName(resourceName);
        log.setResourceId(dtoId);
        log.setErrMsg(ex.getMessage());
        // As in around, the stack trace is kept only when the exception has a cause.
        if (null != ex && ex.getCause() != null) {
            StringWriter sw = new StringWriter();
            PrintWriter pw = new PrintWriter(sw);
            ex.printStackTrace(pw);
            log.setErrCause(sw.getBuffer().toString());
            pw.close();
        }
        userErrLogService.saveUserErrLog(log);
    }
}
