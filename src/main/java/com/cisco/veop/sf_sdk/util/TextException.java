/*
 * An SdkException subtype that carries only a message.
 */
package com.cisco.veop.sf_sdk.util;

import com.cisco.veop.sf_sdk.util.error.ErrorTypes.SdkException;

@SuppressWarnings("serial")
public class TextException extends SdkException {

	public TextException(String message) {
		super(message);
	}

}
