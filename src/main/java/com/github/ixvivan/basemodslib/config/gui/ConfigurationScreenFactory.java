package com.github.ixvivan.basemodslib.config.gui;

import net.minecraft.client.gui.screens.Screen;

/**
 * <p>Creates a mod's configuration screen.</p>
 * @param <T> The type of the configuration screen.
 */
@FunctionalInterface
public interface ConfigurationScreenFactory<T extends Screen>
{
    /**
     * <p>Creates the configuration screen.</p>
     * @param parent The screen to return to when the configuration screen closes.
     * @return The configuration screen.
     */
    T Create(Screen parent);
}
