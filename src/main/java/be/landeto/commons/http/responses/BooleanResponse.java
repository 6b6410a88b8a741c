/*
 * Extends ErrorBase with one boolean result from key R; a missing R leaves false.
 */
package be.landeto.commons.http.responses;

import be.landeto.commons.http.model.ErrorBase;

import com.google.gson.annotations.SerializedName;

public class BooleanResponse extends ErrorBase {

	@SerializedName("R")
	public boolean result;

	public boolean isResult() {
		return result;
	}
}
