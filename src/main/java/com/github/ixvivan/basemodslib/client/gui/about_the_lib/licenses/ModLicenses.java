/*
 * Groups one mod's id and display name with the license entries loaded for it.
 */
package com.github.ixvivan.basemodslib.client.gui.about_the_lib.licenses;

import com.github.ixvivan.DotNetLayer.System.Collections.Generic.IEnumerable;

public record ModLicenses (
        String mod_id,
        String mod_friendly_name,
        IEnumerable<LicenseEntry> entries
) {}
