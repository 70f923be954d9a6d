// Stand-in for NeoForge's net.neoforged.neoforge.client.gui.IConfigScreenFactory: the config-screen extension point a
// mod registers on its ModContainer; the mod list calls it to open the mod's config screen.
package net.neoforged.neoforge.client.gui;

import net.minecraft.client.gui.screens.Screen;
import net.neoforged.fml.IExtensionPoint;
import net.neoforged.fml.ModContainer;

@FunctionalInterface
public interface IConfigScreenFactory extends IExtensionPoint {
    Screen createScreen(ModContainer container, Screen modListScreen);
}
