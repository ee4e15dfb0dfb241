/*
 * Serializable base for business entities, with status codes from INITIALIZED 0 to SUCCESS 100.
 */
package com.cylatro.support;

import java.io.Serializable;

/**
 * Business data base entity
 *
 */
public interface IEntity extends Serializable{

	int INITIALIZED = 0;
	int SUCCESS = 100;
	int FAILTURE = 99;
	int PROCESSING = 1;
}
