/*
 * Builds a dialog with a single OK button. The constructor hands title and parent to the dialog
 * base and sets the text. The base then asks this class for its button-area controls through the
 * register callback.
 */
package com.github.ixvivan.basemodslib.client.gui;

import com.github.ixvivan.DotNetLayer.System.Action1;
import com.github.ixvivan.DotNetLayer.System.ArgumentNullException;
import com.github.ixvivan.DotNetLayer.System.Diagnostics.CodeAnalysis.AllowNull;

import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.CommonComponents;
import net.minecraft.network.chat.Component;

/**
 * A dialog that informs the user: a title, a text and one OK button that closes it back to its parent.
 */
public class InformationalDialogScreen extends AbstractDialogScreen
{
    /**
     * Creates the dialog.
     * @param title The title of the dialog.
     * @param text The text that the dialog shows.
     * @param parent The screen that the OK button returns to, or <code>null</code> for none.
     * @throws ArgumentNullException Thrown when <b>text</b> is <code>null</code>.
     */
    public InformationalDialogScreen(Component title, Component text, @AllowNull Screen parent) throws ArgumentNullException
    {
        // The parent may be null here; the text check is not done in this constructor.
        super(title, parent);
        // Runs after the super constructor, so the base is fully set up before the text is stored.
        SetText(text);
    }

    @Override
    protected void RegisterButtonAreaControls(Action1<AbstractWidget> register)
    {
        // The button's own reference b is ignored; pressing it only calls onClose.
        register.action(Button.builder(CommonComponents.GUI_OK, b -> onClose()).build());
    }
}
