package com.cylatro.tuple;

import java.util.HashMap;
import java.util.Map;

/**
 * The field names of a tuple. A null name takes no position, so the names that are set pair with
 * the values in order; a repeated name reads its last value.
 */
public class Fields {

	private Map<String, Integer> index = new HashMap<String, Integer>();

	public Fields(String... fields) {
		int position = 0;
		for (String field : fields) {
			if (field != null) {
				index.put(field, position++);
			}
		}
	}

	public boolean contains(String field) {
		return index.containsKey(field);
	}

	public int fieldIndex(String field) {
		return index.get(field);
	}

}
