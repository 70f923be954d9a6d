/*
 * Changes nothing of its base class: it only declares a constructor that forwards the title and an
 * optional parent.
 */
package com.github.ixvivan.basemodslib.client.gui;

import com.github.ixvivan.DotNetLayer.System.Diagnostics.CodeAnalysis.AllowNull;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

/**
 * A {@link ParentableScreen} whose parent is optional: closing it returns to the parent when one is given,
 * or leaves no screen open otherwise.
 */
public abstract class SelectiveParentableScreen extends ParentableScreen
{
    /**
     * Initializes this screen to have the specified parent.
     * @param title The title describing this screen.
     * @param parent The parent screen of this object, or <code>null</code> for none.
     */
    protected SelectiveParentableScreen(Component title, @AllowNull Screen parent)
    {
        // The parent, which may be null, goes to ParentableScreen unchanged; any null handling is
        // done there.
        super(title, parent);
    }
}
