/*
 * Shows one license's text as a multi-line widget, titled by the entry's title text or a literal
 * fallback.
 */
package com.github.ixvivan.basemodslib.client.gui.about_the_lib.licenses;

import com.github.ixvivan.basemodslib.client.gui.about_the_lib.BaseAboutScreen;

import net.minecraft.client.gui.components.MultiLineTextWidget;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

public final class LicenseViewerScreen extends BaseAboutScreen
{
    public LicenseViewerScreen(Screen parent, LicenseEntry entry) {
        super(ConstructTitle(entry), parent );

        AddWorkAreaWidget(new MultiLineTextWidget(Component.literal(entry.license_text()), minecraft.font));
    }

    private static Component ConstructTitle(LicenseEntry entry)
    {
        Component c = entry.license_title_screen_text();

        // Entries from the plain-file fallback carry a null title, so they get this fixed heading.
        return c == null ? Component.literal("License file") : c;
    }
}
