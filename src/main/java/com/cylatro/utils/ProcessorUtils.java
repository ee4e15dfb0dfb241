package com.cylatro.utils;

import com.framework.common.utils.ClassUtil;
import com.framework.common.utils.CollectionUtils;
import com.framework.common.utils.StringUtils;
import com.cylatro.annotation.Processor;
import com.cylatro.tuple.Tuple;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Creates the processors of a package and keeps them, with the drivers, as beans.
 */
public class ProcessorUtils {

	private static List<Object> beans = new CopyOnWriteArrayList<Object>();

	/**
	 * Creates every Processor class in the package and below, calls its initMethod with the tuple
	 * when one is named, and registers it.
	 */
	public static void load(Package pkg, Tuple tuple) throws Exception {
		List<Class<?>> clazzes = ClassUtil.getByPackageAndAnnotation(pkg, Processor.class);
		if (CollectionUtils.isEmpty(clazzes)) {
			return;
		}
		for (Class<?> clazz : clazzes) {
			Object bean = clazz.getDeclaredConstructor().newInstance();
			String initMethod = clazz.getAnnotation(Processor.class).initMethod();
			if (!StringUtils.isEmpty(initMethod)) {
				clazz.getMethod(initMethod, Tuple.class).invoke(bean, tuple);
			}
			putBean(bean);
		}
	}

	public static void putBean(Object bean) {
		beans.add(bean);
	}

	/**
	 * Returns the first registered bean that is an instance of the class, or null.
	 */
	public static <T> T getBean(Class<T> clazz) {
		for (Object bean : beans) {
			if (clazz.isInstance(bean)) {
				return clazz.cast(bean);
			}
		}
		return null;
	}

}
