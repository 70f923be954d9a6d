/*
 * ExceptionTranslator produces this type for every VirtualMachineError except OutOfMemoryError.
 * All three constructors just pass their arguments to SystemException.
 */
package com.github.ixvivan.DotNetLayer.System;

import com.github.ixvivan.DotNetLayer.System.Diagnostics.CodeAnalysis.AllowNull;

/**
 * Exception thrown whenever an Virtual machine error occures.
 */
public final class ExecutionEngineException extends SystemException
{
    public ExecutionEngineException() {
        super();
    }

    public ExecutionEngineException(@AllowNull String message) {
        super(message);
    }

    public ExecutionEngineException(@AllowNull String message, @AllowNull Exception innerException)
    {
        super(message, innerException);
    }
}
