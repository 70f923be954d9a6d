package com.github.ixvivan.DotNetLayer.System.ComponentModel;

/**
 * Specifies that a property or method can be edited in the Properties window.
 */
public enum EditorBrowsableState {
    /**
     * The property or method will be browsable in the Properties window, and therefore can be edited within it.
     */
    Always,
    /**
     * The property or method will not be browsable in the Properties window, and therefore cannot be edited within it.
     */
    Never,
    /**
     * The property or method will just be displayed in the Properties window when advanced mode is set, and therefore can be edited only then.
     */
    Advanced
}
