package com.framework.common.utils;

import java.util.Collection;

/**
 * Stand-in for the framework's utils.
 */
public class CollectionUtils {

	public static boolean isEmpty(Collection<?> collection) {
		return collection == null || collection.isEmpty();
	}

}
