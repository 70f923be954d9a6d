/*
 * Converts a Java Throwable into the matching exception of this layer's .NET-style hierarchy. A
 * throwable that already belongs to that hierarchy comes back unchanged, and null input gives
 * null. Otherwise the type switch picks a target type, passes the message through, and turns the
 * cause chain into inner exceptions by calling itself on each cause. The result keeps the original
 * stack trace. Types with no case give null, so a caller must handle a null result.
 */
package com.github.ixvivan.DotNetLayer;

import com.github.ixvivan.DotNetLayer.System.ArgumentException;
import com.github.ixvivan.DotNetLayer.System.ArrayTypeMismatchException;
import com.github.ixvivan.DotNetLayer.System.ExecutionEngineException;
import com.github.ixvivan.DotNetLayer.System.FormatException;
import com.github.ixvivan.DotNetLayer.System.IndexOutOfRangeException;
import com.github.ixvivan.DotNetLayer.System.InvalidCastException;
import com.github.ixvivan.DotNetLayer.System.InvalidOperationException;
import com.github.ixvivan.DotNetLayer.System.NotSupportedException;
import com.github.ixvivan.DotNetLayer.System.NullReferenceException;
import com.github.ixvivan.DotNetLayer.System.ObjectDisposedException;
import com.github.ixvivan.DotNetLayer.System.OutOfMemoryException;
import com.github.ixvivan.DotNetLayer.System.TimeoutException;
import com.github.ixvivan.DotNetLayer.System.UnauthorizedAccessException;

import java.io.UTFDataFormatException;
import java.nio.channels.ClosedChannelException;
import java.util.FormatterClosedException;
import java.util.concurrent.CancellationException;

/**
 * Helper utility class for performing exception translation between Java and .NET.
 */
public final class ExceptionTranslator
{
    /**
     * The private constructor stops instantiation; the class is used only through its static
     * method.
     */
    private ExceptionTranslator() {}

    /**
     * Translates an Java exception to a .NET compatible.
     * @param e The exception to translate.
     * @return The translated exception, or null if the translation is impossible or e is null reference.
     */
    public static com.github.ixvivan.DotNetLayer.System.Exception TranslateException(Throwable e)
    {
        // This also ends the recursion when getCause() reaches the end of the chain.
        if (e == null) return null;
        // If it is .NET Exception then no need for any translation.
        if (e instanceof com.github.ixvivan.DotNetLayer.System.Exception ne)
            return ne;

        // Save the old stack trace before reconstruction.
        var captured_trace = e.getStackTrace();

        // Cases match top to bottom and the first match wins. The compiler rejects a subclass case
        // placed after its superclass case, so each subclass case must stay above its superclass
        // case.
        com.github.ixvivan.DotNetLayer.System.Exception ex =
                switch (e)
                {
                    // For example, a NullPointerException with message "x" and no cause becomes a
                    // NullReferenceException("x") whose inner exception is null.
                    case NullPointerException javaEx -> new NullReferenceException(javaEx.getMessage(), TranslateException(javaEx.getCause()));
                    // CancellationException extends IllegalStateException, so this case must stay
                    // above the IllegalStateException case. A cancellation with no message picks
                    // up TimeoutException's default message.
                    case CancellationException javaEx -> new TimeoutException(javaEx.getMessage(), TranslateException(javaEx.getCause()));
                    // NumberFormatException is a subclass of IllegalArgumentException, so it has
                    // to be matched before the broader case on the next line.
                    case NumberFormatException javaEx -> new FormatException(javaEx.getMessage(), TranslateException(javaEx.getCause()));
                    // Every other IllegalArgumentException subclass ends up here as an
                    // ArgumentException.
                    case IllegalArgumentException javaEx -> new ArgumentException(javaEx.getMessage(), TranslateException(javaEx.getCause()));
                    // FormatterClosedException extends IllegalStateException, so this case must
                    // come before the InvalidOperationException case.
                    case FormatterClosedException javaEx -> new ObjectDisposedException(javaEx.getMessage(), TranslateException(javaEx.getCause()));
                    case IllegalStateException javaEx -> new InvalidOperationException(javaEx.getMessage(), TranslateException(javaEx.getCause()));
                    case ClassCastException javaEx -> new InvalidCastException(javaEx.getMessage(), TranslateException(javaEx.getCause()));
                    // The access error and the access exception share one target type.
                    case IllegalAccessError javaEx -> new UnauthorizedAccessException(javaEx.getMessage(), TranslateException(javaEx.getCause()));
                    case IllegalAccessException javaEx -> new UnauthorizedAccessException(javaEx.getMessage(), TranslateException(javaEx.getCause()));
                    // This also covers ArrayIndexOutOfBoundsException and
                    // StringIndexOutOfBoundsException, since both are subclasses.
                    case IndexOutOfBoundsException javaEx -> new IndexOutOfRangeException(javaEx.getMessage(), TranslateException(javaEx.getCause()));
                    case CloneNotSupportedException javaEx -> new NotSupportedException(javaEx.getMessage(), TranslateException(javaEx.getCause()));
                    case ClosedChannelException javaEx -> new ObjectDisposedException(javaEx.getMessage(), TranslateException(javaEx.getCause()));
                    case UTFDataFormatException javaEx -> new FormatException(javaEx.getMessage(), TranslateException(javaEx.getCause()));
                    case UnsupportedOperationException javaEx -> new NotSupportedException(javaEx.getMessage(), TranslateException(javaEx.getCause()));
                    case NegativeArraySizeException javaEx -> new IndexOutOfRangeException(javaEx.getMessage(), TranslateException(javaEx.getCause()));
                    // The name is fully qualified to tell this layer's class apart from
                    // java.lang.ArithmeticException, which is matched by the pattern.
                    case ArithmeticException javaEx -> new com.github.ixvivan.DotNetLayer.System.ArithmeticException(javaEx.getMessage(), TranslateException(javaEx.getCause()));
                    case ArrayStoreException javaEx -> new ArrayTypeMismatchException(javaEx.getMessage(), TranslateException(javaEx.getCause()));
                    // OutOfMemoryError must come before its superclass VirtualMachineError.
                    case OutOfMemoryError javaEx -> new OutOfMemoryException(javaEx.getMessage(), TranslateException(javaEx.getCause()));
                    // Any other VM error, such as StackOverflowError, falls through to here.
                    case VirtualMachineError javaEx -> new ExecutionEngineException(javaEx.getMessage(), TranslateException(javaEx.getCause()));
                    // Any other type, for example a plain IOException, gives null. When such a
                    // type is a cause, the inner exception is null.
                    default -> null;
                };
        // Here update the System.Exception stack trace to the original one.
        if (ex != null) ex.setStackTrace(captured_trace);
        // The result is null only when no case matched.
        return ex;
    }
}
