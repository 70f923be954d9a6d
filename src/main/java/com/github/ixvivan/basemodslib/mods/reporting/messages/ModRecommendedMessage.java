package com.github.ixvivan.basemodslib.mods.reporting.messages;

import com.github.ixvivan.DotNetLayer.System.ArgumentNullException;
import com.github.ixvivan.DotNetLayer.System.Diagnostics.CodeAnalysis.NotNull;
import com.github.ixvivan.basemodslib.utils.annotations.Pure;

import net.minecraft.network.chat.Component;

/**
 * A recommendation naming two mods. It exposes them both through accessors and through attributes.
 */
public class ModRecommendedMessage extends RecommendationalMessage
{
    private final String reporting_mod_id;
    private final String recommended_mod_id;

    public ModRecommendedMessage(String reporting_mod_id, String recommended_mod_id) throws ArgumentNullException
    {
        // Checked before super so a null id fails with its own parameter name instead of ending up
        // inside the translatable text.
        ArgumentNullException.ThrowIfNull(reporting_mod_id, "reporting_mod_id");
        ArgumentNullException.ThrowIfNull(recommended_mod_id, "recommended_mod_id");
        super(Component.translatable("ixvivan_base_mods_lib.mod_recommended", reporting_mod_id, recommended_mod_id));
        this.reporting_mod_id = reporting_mod_id;
        this.recommended_mod_id = recommended_mod_id;
        // These attribute names are fixed. Registering either of them again would throw a
        // duplicate-key error.
        RegisterAttribute("REPORTING_MOD_ID", reporting_mod_id);
        RegisterAttribute("RECOMMENDED_MOD_ID", recommended_mod_id);
        // Every attribute is registered by this point, so the storage can be trimmed.
        FinalizeAttributes();
    }

    /**
     * Reads the property that this message has registered.
     * @return The mod identifier that was notifying the presence of another mod.
     */
    @Pure
    public final @NotNull String ReportingModID() { return this.reporting_mod_id; }

    /**
     * Reads the property that this message has registered.
     * @return The mod identifier of the mod that this message provides a recommendation for.
     */
    @Pure
    public final @NotNull String RecommendedModID() { return this.recommended_mod_id; }
}
