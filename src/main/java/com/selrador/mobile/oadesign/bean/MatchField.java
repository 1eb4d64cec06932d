/*
 * Serializable pair of field names whose equals and hashCode both compare ObjectField and
 * SourceField, treating two nulls as equal, so equal pairs hash alike.
 */
package com.selrador.mobile.oadesign.bean;

import java.io.Serializable;

public class MatchField implements Serializable {

	private static final long serialVersionUID = 1L;

	// 取数据的字段
	public String ObjectField;
	// 赋值给字段
	public String SourceField;

	@Override
	public int hashCode() {
		// With both fields null the hash is 31 * (31 * 1 + 0) + 0 = 961; the fields are public and
		// mutable, so changing one after insertion into a hash set moves the pair to another
		// bucket.
		final int prime = 31;
		int result = 1;
		result = prime * result + ((ObjectField == null) ? 0 : ObjectField.hashCode());
		result = prime * result + ((SourceField == null) ? 0 : SourceField.hashCode());
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		MatchField other = (MatchField) obj;
		if (ObjectField == null) {
			if (other.ObjectField != null)
				return false;
		} else if (!ObjectField.equals(other.ObjectField))
			return false;
		if (SourceField == null) {
			if (other.SourceField != null)
				return false;
		} else if (!SourceField.equals(other.SourceField))
			return false;
		return true;
	}

}
