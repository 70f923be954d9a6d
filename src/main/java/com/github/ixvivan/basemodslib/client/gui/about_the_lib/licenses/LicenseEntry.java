/*
 * Holds one license's full text with its button label and optional screen title.
 */
package com.github.ixvivan.basemodslib.client.gui.about_the_lib.licenses;

import net.minecraft.network.chat.Component;

public record LicenseEntry (String license_text, Component license_button_text, Component license_title_screen_text) {}
