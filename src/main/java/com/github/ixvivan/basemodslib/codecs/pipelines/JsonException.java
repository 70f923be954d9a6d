/*
 * Wraps a Gson JsonParseException as a SerializationException and forwards the message, localized
 * message and stack trace to it, so reports show the Gson failure.
 */
package com.github.ixvivan.basemodslib.codecs.pipelines;

import com.google.gson.JsonParseException;

/** Used for interception of {@link JsonParseException}'s for the Json De/Encoder Pipelines. */
final class JsonException extends SerializationException {

	private final JsonParseException original;
	
	public JsonException(JsonParseException original) 
	{
		// Set before super() because a Throwable constructor may call fillInStackTrace, which
		// reads this field.
		this.original = original;
		super();
	}
	
	@Override
	public String getMessage() 
	{
		return this.original.getMessage();
	}
	
	@Override
	public String getLocalizedMessage() 
	{
		return this.original.getLocalizedMessage();
	}
	
	@Override
	public StackTraceElement[] getStackTrace() {
		// Returns the wrapped exception's frames, so traces point into Gson rather than to where
		// this wrapper was built.
		return this.original.getStackTrace();
	}
	
	@Override
	public void setStackTrace(StackTraceElement[] stackTrace) 
	{
		super.setStackTrace(stackTrace);
		this.original.setStackTrace(stackTrace);
	}
	
	@Override
	public synchronized Throwable fillInStackTrace() 
	{
		this.original.fillInStackTrace();
		return super.fillInStackTrace();
	}
	
}
