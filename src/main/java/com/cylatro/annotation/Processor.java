package com.cylatro.annotation;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * This annotation means that the annotated class is an Processor.
 *
 */
@Target(ElementType.TYPE)
@Documented
@Retention(RetentionPolicy.RUNTIME)
public @interface Processor {
	
	/**
	 * Name of a method on the annotated class; empty unless set.
	 */
	String initMethod() default "";

}
