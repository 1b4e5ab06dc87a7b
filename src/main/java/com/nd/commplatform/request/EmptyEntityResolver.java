package com.nd.commplatform.request;

import java.io.StringReader;

import org.xml.sax.EntityResolver;
import org.xml.sax.InputSource;

/**
 * Answers every external entity with empty text, so the settings files read from external storage
 * take nothing from outside themselves.
 */
final class EmptyEntityResolver implements EntityResolver {

	@Override
	public final InputSource resolveEntity(String publicId, String systemId) {
		return new InputSource(new StringReader(""));
	}
}
