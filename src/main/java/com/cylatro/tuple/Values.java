package com.cylatro.tuple;

import java.util.ArrayList;

/**
 * The values of a tuple, in the order of its fields.
 */
public class Values extends ArrayList<Object> {

	private static final long serialVersionUID = -3253812658201853436L;

}
