package com.github.ixvivan.basemodslib.client.gui;

import com.github.ixvivan.DotNetLayer.System.Diagnostics.CodeAnalysis.AllowNull;
import com.github.ixvivan.DotNetLayer.System.Diagnostics.CodeAnalysis.MaybeNull;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

/**
 * The {@link Screen} class contains protected data fields that do not have user-defined access. This class breaks
 * and exposes this part of the original class (by re-adding the required and needed data fields) so that matters are easier to follow.
 */
public abstract class ParentableScreen extends Screen
{
    /**
     * Null is allowed. onClose passes this value straight to setScreen without a check.
     */
    @AllowNull
    private final Screen parent;

    /**
     * Initializes this screen to have the specified parent.
     * @param title The title describing this screen.
     * @param parent The parent screen of this object. If it is <code>null</code>, then the "parent" concept isn't recognized in this screen.
     */
    protected ParentableScreen(Component title, @AllowNull Screen parent)
    {
        super(title);
        this.parent = parent;
    }

    /**
     * Gets the parent screen of this instance.
     */
    @MaybeNull
    public final Screen GetParent() { return this.parent; }

    /**
     * Closing always switches to the stored parent. With a null parent, setScreen receives null,
     * so no earlier screen is restored.
     */
    @Override
    public void onClose() { this.minecraft.setScreen(parent); }
}
