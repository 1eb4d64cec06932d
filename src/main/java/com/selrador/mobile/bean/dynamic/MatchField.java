/*
 * Holds a pair of field names, ObjectField and SourceField, and gives the pair value equality so
 * two instances naming the same fields compare and hash alike.
 */
package com.selrador.mobile.bean.dynamic;

import java.io.Serializable;

public class MatchField implements Serializable {
	private  static final long serialVersionUID = 1L;
	public String  ObjectField;
	public String  SourceField;
	@Override
	public int hashCode() {
		// Folds both field hashes with the usual 31 multiplier, counting a null field as 0, so
		// equal pairs and both-null pairs get the same hash.
		final int prime = 31;
		int result = 1;
		result = prime * result
				+ ((ObjectField == null) ? 0 : ObjectField.hashCode());
		result = prime * result
				+ ((SourceField == null) ? 0 : SourceField.hashCode());
		return result;
	}
	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		// Requires the exact same class, so a subclass instance never equals a MatchField.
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
