package com.github.ixvivan.basemodslib.mods.information;

import com.github.ixvivan.DotNetLayer.System.ArgumentNullException;
import com.github.ixvivan.DotNetLayer.System.Diagnostics.CodeAnalysis.NotNull;
import com.github.ixvivan.basemodslib.utils.ISynchronized;

import java.util.Optional;

/**
 * <p>Represents the hardwired mod information to be supplied on each individual mod container.</p>
 */
public interface IModInfo extends ISynchronized
{
    /**
     * <p>Specifies the mod friendly name.</p>
     * */
    String FRIENDLY_NAME = "Friendly Name";
    /**
     * <p>Specifies the mod authors.</p>
     * */
    String AUTHORS = "Authors";
    /**
     * <p>Specifies the mod description.</p>
     * */
    String DESCRIPTION = "Description";
    /**
     * <p>Specifies the mod version.</p>
     * */
    String VERSION = "Version";

    /**
     * <p>Specifies the URL of the mod homepage.</p>
     * */
    String MOD_URL = "URL";

    /**
     * <p>Specifies the URL to be queried for mod update checks.</p>
     * */
    String UPDATE_URL = "Update URL";

    /**
     * <p>Specifies the mod dependencies.</p>
     * */
    String DEPENDENCIES = "Dependencies";

    /**
     * <p>Specifies the mod loading environment.</p>
     * */
    String LOAD_ENVIRONMENT = "Loading Environment";

    /**
     * <p>Specifies the file name of the mod logo , if any.</p>
     * */
    String LOGO_FILE = "Logo File";

    /**
     * <p>Gets the mod ID of this info.</p>
     * @return The mod ID. Cannot be {@code null}.
     * */
    @NotNull String GetModID ( );

    /**
     * <p>Retrieves the mod filesystem.</p>
     * @return A mod filesystem implementation which can access the files included in the mod.
     *         Cannot be {@code null}.
     * */
    @NotNull IModFileSystem GetFileSystem ();

    /**
     * <p>Retrieves the associated attribute with the metadata entry specified.</p>
     * <p>Example: <br/>
     *     <pre>
     *         IModInfo modinfo = ...;
     *         // Retrieves the friendly name of a mod.
     *         modinfo.GetAttribute( IModInfo.FRIENDLY_NAME );
     *     </pre>
     * </p>
     * @param attribute The attribute name to obtain the actual value.
     * @return An {@link Optional} holding the value of the attribute, empty if it is not present. Cannot be {@code null}.
     * @throws ArgumentNullException {@code attribute} is {@code null}.
     * @see #FRIENDLY_NAME
     * */
    @NotNull Optional<Object> GetAttribute ( String attribute ) throws ArgumentNullException;
}
