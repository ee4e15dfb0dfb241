package com.cylatro.tuple;

import java.util.Objects;

/**
 * Named values handed to an executor. Values read as numbers may be given as strings, as they are
 * on the command line.
 */
public class Tuple {

	private Values values;

	private Fields fields;

	public Tuple(Values values, Fields fields) {
		this.values = values;
		this.fields = fields;
	}

	public boolean contains(String field) {
		return fields.contains(field);
	}

	/**
	 * Returns null when the field is absent.
	 */
	public String getStringByField(String field) {
		return contains(field) ? Objects.toString(values.get(fields.fieldIndex(field)), null) : null;
	}

	public Long getLongByField(String field) {
		return Long.valueOf(getStringByField(field));
	}

	public Integer getIntegerByField(String field) {
		return Integer.valueOf(getStringByField(field));
	}

}
