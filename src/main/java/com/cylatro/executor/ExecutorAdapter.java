/*
 * Keeps one process-wide ExecutorList. load scans a package for classes annotated with Executive,
 * creates each through its no-argument constructor and adds it to the list, which
 * ExecutiveProcessor later walks. Any failure while scanning or constructing is logged and
 * rethrown as ServiceException.
 */
package com.cylatro.executor;

import com.framework.common.utils.ClassUtil;
import com.framework.common.utils.CollectionUtils;
import com.cylatro.annotation.Executive;
import com.cylatro.exception.ServiceException;
import com.cylatro.support.entity.ExecutorList;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Task executor manager
 * load the executor by the Executive annotation,
 * maintain an executor list of manage all executor.
 * 
 */
public class ExecutorAdapter {
    private static final Logger LOG = LoggerFactory.getLogger(ExecutorAdapter.class);
    private static ExecutorList executorList;

    static {
    	executorList = new ExecutorList();
    }
    
    public static void load(Package pkg) {
        try {
            List<Class<?>> clazzes = ClassUtil.getByPackageAndAnnotation(pkg, Executive.class);
            if(CollectionUtils.isEmpty(clazzes)) {
            	return ;
            }
            for(Class<?> clazz : clazzes) {
            	// Each annotated class must extend AbstractExecutor and have an accessible
            	// no-argument constructor; otherwise the cast or instantiation throws, and the
            	// catch below turns that into ServiceException.
            	add((AbstractExecutor)clazz.newInstance());
            }
        } catch (Exception e) {
            LOG.error("The load scheduler failed.", e);
            throw new ServiceException("The load scheduler failed.", e);
        }

    }

    /**
     * Synchronized on the class, so concurrent adds to the shared list happen one at a time.
     */
    public static synchronized void add(AbstractExecutor e) {
    	executorList.addExecutor(e);
    }
    
    public static ExecutorList getExecutorList() {
		return executorList;
	}
}
