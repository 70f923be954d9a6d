package com.github.ixvivan.basemodslib.integration.modmenu;

import com.github.ixvivan.basemodslib.config.gui.ConfigurationScreenFactory;
import com.terraformersmc.modmenu.api.ConfigScreenFactory;

import net.minecraft.client.gui.screens.Screen;

/**
 * Internal class for the BmlConfig to be able to provide the ModMenu Screens if needs.
 * @param factory The internal Screen Factory
 * @param <T> The target Screen type
 */
public record ConfigurationScreenFactoryToConfigScreenFactory<T extends Screen>(ConfigurationScreenFactory<T> factory)
        implements ConfigScreenFactory<T> {
    /**
     * ModMenu calls this with the screen to return to; the parent is handed over unchanged.
     */
    @Override
    public T create(Screen parent) {
        // Pure delegation: any handling of the parent or the returned screen is the wrapped
        // factory's.
        return factory.Create(parent);
    }
}
