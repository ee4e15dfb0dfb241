package com.framework.common.utils;

import io.github.classgraph.ClassGraph;
import io.github.classgraph.ScanResult;

import java.lang.annotation.Annotation;
import java.util.List;

/**
 * Stand-in for the framework's utils: hands on to ClassGraph.
 */
public class ClassUtil {

	/**
	 * The classes of the package and its sub-packages that carry the annotation.
	 */
	public static List<Class<?>> getByPackageAndAnnotation(Package pkg, Class<? extends Annotation> annotation) {
		try (ScanResult scanResult = new ClassGraph().enableAnnotationInfo().acceptPackages(pkg.getName()).scan()) {
			return scanResult.getClassesWithAnnotation(annotation.getName()).loadClasses();
		}
	}

}
